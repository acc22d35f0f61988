// Stand-in for RongCloud IMLib's message body base (io.rong.imlib.model.MessageContent).
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    /** The body as sent: JSON bytes. */
    public abstract byte[] encode();
}
