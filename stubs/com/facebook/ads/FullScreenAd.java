// Part of the Audience Network stand-in (see AudienceNetworkAds): what its interstitial and rewarded video share.
package com.facebook.ads;

abstract class FullScreenAd<L extends AdListener> implements Ad {
    private boolean loaded;
    private boolean destroyed;
    protected L listener;

    protected void load(L listener) {
        this.listener = listener;
        AudienceNetworkAds.answerLoad(this, listener, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
