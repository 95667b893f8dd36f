package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** Stand-in for the ads SDK's cache entry: its contents (null when none), flags f, g, i, length h. */
public final class G6 implements Parcelable {
    public static final Creator<G6> CREATOR = new Creator<G6>() {
        public G6 createFromParcel(Parcel in) {
            return new G6(in.createByteArray(), in.readInt() == 1, in.readInt() == 1, in.readInt() == 1);
        }

        public G6[] newArray(int size) {
            return new G6[size];
        }
    };
    final byte[] contents;
    public boolean f;
    public boolean g;
    public boolean i;
    public long h;

    public G6(byte[] contents, boolean f, boolean g, boolean i) {
        this.contents = contents;
        this.f = f;
        this.g = g;
        this.i = i;
        h = contents == null ? 0 : contents.length;
    }

    public synchronized boolean c() {
        return contents != null;
    }

    public synchronized InputStream b() {
        return new ByteArrayInputStream(contents);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(contents);
        out.writeInt(f ? 1 : 0);
        out.writeInt(g ? 1 : 0);
        out.writeInt(i ? 1 : 0);
    }
}
