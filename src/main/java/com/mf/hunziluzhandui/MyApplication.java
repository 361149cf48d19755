/*
 * Builds the app-wide MiAppInfo, passes it to the Xiaomi game-center SDK's Init, and then starts
 * the MiMo ad SDK with debug and staging both off. appInfo and miSplashEnd are static, so other
 * classes can read them without a reference to the Application. miSplashEnd becomes true only when
 * the SDK calls onMiSplashEnd.
 */
package com.mf.hunziluzhandui;

import android.app.Application;
import android.util.Log;

import com.njmk.qll.mi.R;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MyApplication extends Application {
    public static MiAppInfo appInfo;
    public static boolean miSplashEnd;
    @Override
    public void onCreate() {
        super.onCreate();

        appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");

        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int code) {
                Log.i("Demo","Init success");
            }
            public void onMiSplashEnd() {
                miSplashEnd = true;
            }
        });

        // Uses the same app id string as appInfo, and takes the app name from the app_name string
        // resource.
        MiMoNewSdk.init(
                this,
                "YOUR_MI_APP_ID",
                getString(R.string.app_name),
                new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .setStaging(false)
                        .build()
        );



    }
}
