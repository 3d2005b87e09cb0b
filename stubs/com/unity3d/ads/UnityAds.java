// Stand-in for the Unity Ads SDK, which can't be had here: it reaches no dashboard, so the game's placements are unknown.
// A run lists the placements it wants ready in readyPlacements; a shown ad plays nothing and completes.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
    public enum FinishState { SKIPPED, COMPLETED }

    public enum UnityAdsError { }

    public enum UnityAdsShowError { }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    /** The placements reported ready after initialize; empty unless a run fills it. */
    public static final List<String> readyPlacements = new ArrayList<>();

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String placementId : readyPlacements) {
                for (IUnityAdsListener listener : listeners) listener.onUnityAdsReady(placementId);
            }
        });
    }

    /**
     * Shows any placement, ready or not, and never calls onUnityAdsShowFailure, unlike the real
     * SDK, which fails unready placements.
     */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener showListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener listener : listeners) listener.onUnityAdsStart(placementId);
            if (showListener != null) showListener.onUnityAdsShowStart(placementId);
            for (IUnityAdsListener listener : listeners) listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            if (showListener != null) showListener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }
}
