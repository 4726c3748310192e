// Stand-in for Google Mobile Ads: a rewarded video that is always ready
// and, when shown, stands for the video watched to its end.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd {

    public static void load(Context context, String adUnit, AdRequest adRequest, RewardedInterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new RewardedInterstitialAd());
    }

    /**
     * Rewards at once; the library first shows an ad.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        listener.onUserEarnedReward(new RewardItem());
    }
}
