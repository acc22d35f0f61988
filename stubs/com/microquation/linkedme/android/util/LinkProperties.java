// Stand-in for the LinkedME deep-link SDK's link (com.microquation.linkedme.android.util.LinkProperties),
// passed to the handle activity as a Parcelable extra.
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class LinkProperties implements Parcelable {
    private final String channel;
    private final HashMap<String, String> controlParams;
    private final String link;
    private final boolean newUser;

    public LinkProperties(String channel, HashMap<String, String> controlParams, String link, boolean newUser) {
        this.channel = channel;
        this.controlParams = controlParams;
        this.link = link;
        this.newUser = newUser;
    }

    public String getChannel() {
        return channel;
    }

    /** getControlParams. */
    public HashMap<String, String> avU() {
        return controlParams;
    }

    /** getLMLink. */
    public String avW() {
        return link;
    }

    /** isLMNewUser. */
    public boolean avX() {
        return newUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(channel);
        out.writeSerializable(controlParams);
        out.writeString(link);
        out.writeInt(newUser ? 1 : 0);
    }

    @SuppressWarnings("unchecked")
    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            return new LinkProperties(in.readString(), (HashMap<String, String>) in.readSerializable(),
                    in.readString(), in.readInt() == 1);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
