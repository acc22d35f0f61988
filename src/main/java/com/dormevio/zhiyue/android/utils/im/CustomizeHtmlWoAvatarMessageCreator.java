/*
 * Acts as the CREATOR for CustomizeHtmlWoAvatarMessage: it rebuilds instances from a Parcel with
 * the Parcel constructor and allocates typed arrays of the given size.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

class CustomizeHtmlWoAvatarMessageCreator implements Parcelable.Creator<CustomizeHtmlWoAvatarMessage> {
        @Override
        public CustomizeHtmlWoAvatarMessage createFromParcel(Parcel source) {
        return  new CustomizeHtmlWoAvatarMessage(source);
        }

        @Override
        public CustomizeHtmlWoAvatarMessage[] newArray(int size) {
        return new CustomizeHtmlWoAvatarMessage[size];
        }

}
