// Stand-in for PLDroidShortVideo's focus listener (com.qiniu.pili.droid.shortvideo.PLFocusListener, obfuscated j).
package com.qiniu.pili.droid.shortvideo;

public interface j {
    /** onManualFocusStart. */
    void cD(boolean result);

    /** onManualFocusStop. */
    void cE(boolean result);

    /** onManualFocusCancel. */
    void ahA();

    /** onAutoFocusStart. */
    void ahB();

    /** onAutoFocusStop. */
    void ahC();
}
