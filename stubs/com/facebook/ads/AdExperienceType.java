// Stand-in for Audience Network's ad experience (see AudienceNetworkAds).
package com.facebook.ads;

public enum AdExperienceType {
    AD_EXPERIENCE_TYPE_REWARDED
}
