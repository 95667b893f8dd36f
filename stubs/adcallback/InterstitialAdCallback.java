package adcallback;

import com.google.android.gms.internal.ads.in;

/** Stand-in for the ads SDK's interstitial ad load callback: an ad load callback. */
public class InterstitialAdCallback extends in {
}
