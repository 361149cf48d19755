// Stand-in for the ad SDK's error report; the stand-in ads never fail, so none is made here.
package com.xiaomi.ad.mediation;

public class MMAdError {
}
