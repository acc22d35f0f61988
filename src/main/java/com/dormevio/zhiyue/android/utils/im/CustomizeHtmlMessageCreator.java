/*
 * Acts as the CREATOR for CustomizeHtmlMessage: it rebuilds instances from a Parcel through the
 * Parcel constructor and allocates typed arrays.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

class CustomizeHtmlMessageCreator implements Parcelable.Creator<CustomizeHtmlMessage> {
        @Override
        public CustomizeHtmlMessage createFromParcel(Parcel source) {
        return  new CustomizeHtmlMessage(source);
        }

        @Override
        public CustomizeHtmlMessage[] newArray(int size) {
        return new CustomizeHtmlMessage[size];
        }

}
