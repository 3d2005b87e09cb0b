// Stand-in for the Google Mobile Ads SDK (AdMob), which can't be had here: it reaches no ad server.
// Every load is answered on the main looper, filled unless a test sets noFill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.function.Consumer;

public class MobileAds {
    /** Set only by a test: every load then fails with no fill. */
    public static boolean noFill = false;

    /** Answers a load on the main looper: filled, or a no-fill error under noFill. */
    public static void answerLoad(Runnable filled, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                failed.accept(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            } else {
                filled.run();
            }
        });
    }

    /**
     * Reports an empty status; AdMob's maps each adapter to its state.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
