// Stand-in for PLDroidShortVideo's record state listener (com.qiniu.pili.droid.shortvideo.PLRecordStateListener, obfuscated o).
package com.qiniu.pili.droid.shortvideo;

public interface o {
    void onReady();

    void onError(int code);

    /** onDurationTooShort. */
    void ahv();

    /** onRecordStarted. */
    void ahw();

    /** onRecordStopped. */
    void ahx();

    /** onSectionIncreased. */
    void a(long incDuration, long totalDuration, int sectionCount);

    /** onSectionDecreased. */
    void b(long decDuration, long totalDuration, int sectionCount);

    /** onRecordCompleted. */
    void ahy();
}
