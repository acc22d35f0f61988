/*
 * Only a holder for ContribType; reordering its constants shifts the ordinals that managers are
 * indexed by.
 */
package com.dormevio.zhiyue.android.api.constant;

public class ContribConstants {

    /**
     * The contrib lists a user can open; ContribManagers keeps one manager per constant, indexed
     * by ordinal.
     */
    public enum ContribType {
        ALL, MYLIKE, MYPARTAKE, ACTIVE
    }
}
