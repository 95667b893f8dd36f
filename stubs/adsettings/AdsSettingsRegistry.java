package adsettings;

import com.google.android.gms.internal.ads.Y7;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the ads SDK's settings registry: c the flag values set, else each flag's default. */
public final class AdsSettingsRegistry {
    public static final AdsSettingsRegistry shared = new AdsSettingsRegistry();
    public final Flags c = new Flags();

    public static final class Flags {
        public final Map<Y7, Object> values = new ConcurrentHashMap<>();

        public Object a(Y7 flag) {
            return values.getOrDefault(flag, flag.defaultValue);
        }
    }
}
