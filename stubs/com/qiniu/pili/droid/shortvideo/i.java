// Stand-in for PLDroidShortVideo's face beauty settings (com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting, obfuscated i).
package com.qiniu.pili.droid.shortvideo;

public class i {
    /**
     * Values are dropped, unlike PLFaceBeautySetting.
     */
    public i(float beauty, float whiten, float redden) {
    }
}
