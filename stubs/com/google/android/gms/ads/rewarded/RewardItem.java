// Stand-in for Google Mobile Ads: the reward for a watched video.
package com.google.android.gms.ads.rewarded;

/**
 * No amount or type, unlike the library.
 */
public class RewardItem {
}
