// Stand-in for Google Mobile Ads' rewarded-ad reward item (library not served): a type only.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
