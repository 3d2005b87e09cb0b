// Stand-in for Audience Network's ad (see AudienceNetworkAds).
package com.facebook.ads;

public interface Ad {
    boolean isAdInvalidated();
}
