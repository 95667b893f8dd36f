package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ads SDK's cache service proxy, and the service itself as an in-process binder:
 * codes 1 and 2 answer from lookup 1 or 2 of the entries it holds, by request key.
 */
public final class J6 extends U5 {
    static final String DESCRIPTOR = "ads.cache.ICacheService";

    public J6(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public static final class Service extends Binder {
        public final List<Map<String, G6>> lookups = List.of(new HashMap<>(), new HashMap<>());

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1 && code != 2) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            I6 request = (I6) W5.a(data, I6.CREATOR);
            G6 entry = lookups.get(code - 1).get(request.a);
            reply.writeNoException();
            // A missing entry is answered as one without contents.
            W5.c(reply, entry != null ? entry : new G6(null, false, false, false));
            return true;
        }
    }
}
