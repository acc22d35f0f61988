/*
 * The card base is the lock's reply data as a hex string, from getCardReaderPublicKey.
 */
package com.brarolia.library.api;

/**
 * Result of putting a card reader into reader mode, with the reader's card base.
 */
public interface OnEntryCardReaderModeCallback {
    void onEntryCardReaderModeResult(String cardBase, int code, String msg);
}
