package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the ads SDK's cache request: a the entry's key. */
public final class I6 implements Parcelable {
    public static final Creator<I6> CREATOR = new Creator<I6>() {
        public I6 createFromParcel(Parcel in) {
            return new I6(in.readString());
        }

        public I6[] newArray(int size) {
            return new I6[size];
        }
    };
    public final String a;

    public I6(String a) {
        this.a = a;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(a);
    }
}
