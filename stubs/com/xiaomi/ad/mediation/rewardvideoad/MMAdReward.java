// Stand-in for the ad SDK's reward report.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
