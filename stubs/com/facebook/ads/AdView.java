// Stand-in for Audience Network's banner view (see AudienceNetworkAds). It draws no ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private boolean destroyed;

    /**
     * Ignores placement and size, which Audience Network's banner uses.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    /** With no listener, nobody hears how the load went. */
    public void loadAd() {
    }

    public void loadAd(AdViewLoadConfig config) {
        AudienceNetworkAds.answerLoad(this, config.listener, () -> { });
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }

    public static class AdViewLoadConfig {
        private AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
