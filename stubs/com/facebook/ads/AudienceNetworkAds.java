// Stand-in for Meta's Audience Network SDK, which can't be had here: it reaches no ad server.
// Every load that has a listener is answered on the main looper, filled unless a test sets noFill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    /** Set only by a test: every load then fails with no fill. */
    public static boolean noFill = false;

    /**
     * Does nothing here; Audience Network's call starts its SDK.
     */
    public static void initialize(Context context) {
    }

    /** Answers a load of ad, unless the ad is destroyed first; filled marks it loaded. */
    static void answerLoad(Ad ad, AdListener listener, Runnable filled) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad.isAdInvalidated()) return;
            if (noFill) {
                listener.onError(ad, new AdError("No Fill"));
            } else {
                filled.run();
                listener.onAdLoaded(ad);
            }
        });
    }
}
