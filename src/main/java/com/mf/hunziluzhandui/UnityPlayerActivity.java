/*
 * Hosts the Unity player and connects the game to Xiaomi login, payment and ad SDKs and to Umeng
 * analytics. onCreate builds the player, starts login, and creates the ad loaders, which begin
 * loading one interstitial and one reward video. It then calls ad(), which may start a repeating
 * interstitial timer. Loaded ads sit in two MutableLiveData holders. The show methods clear a
 * holder in onAdShown and start the next load, so at most one ready ad of each kind is kept.
 * Public Game* methods trigger shows or purchases and report back to Unity through
 * UnityPlayer.UnitySendMessage. Interstitials from game events are gated by check_Time's 60-second
 * limit and run on the UI thread. Purchases are routed through handler so that miUniPay runs on
 * the main looper.
 */
package com.mf.hunziluzhandui;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.njmk.qll.mi.R;
import com.r.k.d.q;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class UnityPlayerActivity extends Activity
{
    /**
     * Tag used for most log lines in this class.
     */
    public String TAG="zzz";

    /**
     * Message code in handler that carries a MiBuyInfo to miUniPay. It sits in the same switch as
     * the SDK codes -102 and -18006, so it must not equal either of them.
     */
    private static final int ID_PAYMENT = 10000;


    /**
     * Sets the ad video orientation. When it is false, loadInterstitial loads nothing, while
     * loadRewardAd still loads in the vertical orientation.
     */
    public boolean isHorizontal=true;
    //全屏信息流广告
    private MMAdFullScreenInterstitial mHorFullScreenInterstitialAd;
    //激励广告
    private MMAdRewardVideo mAdHorRewardVideo;

    /**
     * GameGetSP sets this to "0" and GameSP sets it to "1" before a reward show. onAdVideoComplete
     * reads it to choose which Unity callback to send.
     */
    public String adIndex="";
    public String payIndex="";

    /**
     * Holds the single loaded reward video, or null when none is ready. It is filled by the load
     * callback and cleared in onAdShown. It is used as a plain holder, read and written through
     * getValue and setValue on the UI thread.
     */
    public MutableLiveData<MMRewardVideoAd> mRewardVideoAd=new MutableLiveData<>();
    public  MutableLiveData<MMFullScreenInterstitialAd> mInterstitialAd=new MutableLiveData<>();

    /**
     * Wall-clock milliseconds of the last interstitial that check_Time allowed. A value of 0 lets
     * the next check pass.
     */
    public long lastInterstitialTime;
    /**
     * Set to this in onCreate. Ad constructors, configs, runOnUiThread and SDK calls all go
     * through it, so none of them may run before onCreate.
     */
    public UnityPlayerActivity mActivity;

    /**
     * After a 15000 ms delay, repeats every q.endsaShow()*1000 ms; for example, 30 gives one run
     * every 30000 ms. Timer.schedule throws IllegalArgumentException if that period is 0 or less.
     * The timer is cancelled in onDestroy.
     */
    private Timer interstitialTimer;
    /**
     * Each call creates a new Timer and calls q.t with this activity before anything is scheduled.
     * The repeating task is added only when q.Control() returns a nonzero value.
     */
    public void ad() {
        interstitialTimer=new Timer();
        q.t(this,this,"910219","2030");
        Log.e(TAG, "ad: "+q.Control() );
        // When q.Control() returns 0, the Timer is still created but has no task, so onDestroy can
        // still cancel it.
        if (q.Control()!=0) {
            interstitialTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    // TimerTask runs on the Timer thread. MutableLiveData.setValue and showing the
                    // ad must run on the main thread, so the work is posted there. This path skips
                    // check_Time and never updates lastInterstitialTime.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(TAG, "黑包插屏");
                            // Unlike GameWin, an empty holder here only starts a load. The next
                            // timer tick shows the ad if the load has finished by then.
                            if (mInterstitialAd.getValue()!=null){
                                showInterstitialAd();
                            }else{
                                loadInterstitial();
                            }
                        }
                    });
                }
            }, 15000, q.endsaShow()*1000);
        }

    }

    protected UnityPlayer mUnityPlayer;

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // requestWindowFeature must be called before setContentView, so it runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The UnityPlayer view becomes the whole content view. Each lifecycle and input override
        // below forwards to this object.
        mUnityPlayer = new UnityPlayer(this);
        mActivity = this;
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // The SDK's activity hook runs before login. createAd below depends on mActivity already
        // being set, because it passes mActivity to both ad objects and to their load configs.
        MiCommplatform.getInstance().onMainActivityCreate(this);
        //游戏登录
        login();


        //创建广告
        createAd();
        //UMengSDK初始化
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "xiaomi", UMConfigure.DEVICE_TYPE_PHONE, null);

        // Every branch ends by calling ad(). Below API 26 no runtime permission check is made. At
        // API 26 or higher, READ_PHONE_STATE is requested when missing, and because
        // requestPermissions is asynchronous, ad() runs before the user answers.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            Log.e("aaaa", "版本<=8.0");
            ad();
            Log.e("开关", "==========");
        }else {
            if (PackageManager.PERMISSION_GRANTED != this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
                //如果没有授予该权限就去提示用户请求
                this.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                Log.e("aaaa", "未授权,去授权");
                ad();
            }else{
                Log.e("aaaa", "已授权...");
                ad();
                Log.e("开关", "==========");
            }
        }


        handler.sendMessage(handler.obtainMessage(5555555, null));
    }
    /**
     * Built in a field initializer while the activity is created on the main thread. Its
     * no-argument constructor therefore binds it to the main looper, and messages sent from any
     * thread are handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Cases -102 and -18006 only show toasts, using the demo_payment_please_login and
                // demo_islogin strings.
                case -102:
                    Toast.makeText(UnityPlayerActivity.this.mActivity, getResources().getString(R.string.demo_payment_please_login), Toast.LENGTH_LONG).show();
                    break;
                case -18006:
                    Toast.makeText(UnityPlayerActivity.this.mActivity, getResources().getString(R.string.demo_islogin), Toast.LENGTH_SHORT).show();
                    break;

                case ID_PAYMENT:
                    Log.e(TAG, "handleMessage: ID_PAYMENT");
                    // msg.obj must be a MiBuyInfo, such as the one createMiBuyInfo builds for
                    // GameBuy. Any other type throws ClassCastException here, before the try
                    // block.
                    final MiBuyInfo buyInfo = (MiBuyInfo) msg.obj;
                    try {
                        Log.e(TAG, "handleMessage: ID_PAYMENT111");
                        // Result code 0 sends GameBuyCallBack with an empty message to the Unity
                        // object Main Camera. Codes -18005, -18003 and -18004 only show toasts,
                        // and any other code is ignored.
                        MiCommplatform.getInstance().miUniPay(mActivity, buyInfo, new OnPayProcessListener() {
                            public void finishPayProcess(int code) {
                                Log.e(TAG, "finishPayProcess:ss: "+code);

                                switch (code) {
                                    case 0:
                                        // 支付成功
                                        UnityPlayer.UnitySendMessage("Main Camera", "GameBuyCallBack", "");
                                        break;
                                    case -18005:
                                        Toast.makeText(mActivity, getResources().getString(R.string.demo_already_purchased), Toast.LENGTH_LONG).show();
                                        break;
                                    case -18003:
                                        Toast.makeText(mActivity, getResources().getString(R.string.demo_payment_failed), Toast.LENGTH_LONG).show();
                                        break;
                                    case -18004:
                                        Toast.makeText(mActivity, getResources().getString(R.string.demo_payment_cancel), Toast.LENGTH_LONG).show();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    };






    private static final String REWARD_VIDEO_AD_TAG_ID = "YOUR_REWARD_VIDEO_TAG_ID";
    private static final String INTERSTITIAL_AD_TAG_ID = "YOUR_INTERSTITIAL_TAG_ID";


    /**
     * Each ad object is constructed with mActivity and has onCreate called before any load uses
     * it. That is why the two loads come last.
     */
    public void createAd() {
        mHorFullScreenInterstitialAd = new MMAdFullScreenInterstitial(mActivity, INTERSTITIAL_AD_TAG_ID);
        mHorFullScreenInterstitialAd.onCreate();

        mAdHorRewardVideo = new MMAdRewardVideo(mActivity, REWARD_VIDEO_AD_TAG_ID);
        mAdHorRewardVideo.onCreate();
        loadInterstitial();  loadRewardAd();

    }

    /**
     * Loads only when isHorizontal is true; otherwise mInterstitialAd stays null. A load error or a
     * null result starts another load at once, with no delay or retry limit.
     */
    public void loadInterstitial()
    {
        // A new config is built for every load, including the immediate reloads triggered from the
        // callbacks.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight=1920;
        adConfig.imageWidth=1080;
        adConfig.setInsertActivity(mActivity);//加载插屏广告应该传一个Activity类型的变量
        if (isHorizontal){
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        }else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }

        if (isHorizontal){
            mHorFullScreenInterstitialAd.load(adConfig, new MMAdFullScreenInterstitial. FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG, "onFullScreenInterstitialAdLoadError: "+mmAdError );
                    loadInterstitial();
                }

                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                    if (mmFullScreenInterstitialAd==null){
                        Log.e(TAG, "有进插屏" );
                        loadInterstitial();
                    }else{
                        // Once this value is set, GameWin and the other show paths see an
                        // interstitial as ready.
                        mInterstitialAd.setValue(mmFullScreenInterstitialAd);
                    }


                };

            });

        }
    }
    public void loadRewardAd() {

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight=1920;
        adConfig.imageWidth=1080;
        // The reward count, reward name and userId are fixed, so every reward video request is
        // configured the same way.
        adConfig.rewardCount=1;
        adConfig.rewardName="金币";
        adConfig.userId="test1234";
        adConfig.setRewardVideoActivity(mActivity);//激励广告加载广告前需要传一个Activity的参数
        // The two branches differ only in videoOrientation. Both store a non-null ad and reload at
        // once on a null result or a load error.
        if (isHorizontal) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            mAdHorRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {

                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {

                    if (mmRewardVideoAd!=null){
                        mRewardVideoAd.setValue(mmRewardVideoAd);
                    }else{
                        loadRewardAd();
                    }
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG, "onRewardVideoAdLoadError: "+mmAdError );
                    loadRewardAd();
                }

            });
        }else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            mAdHorRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {

                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {

                    if (mmRewardVideoAd!=null){
                        mRewardVideoAd.setValue(mmRewardVideoAd);
                    }else{
                        loadRewardAd();
                    }
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG, "onRewardVideoAdLoadError: "+mmAdError );
                    loadRewardAd();
                }

            });
        }
    }



    /**
     * Each call uses a new random UUID as the order id, so repeated purchases of the same product
     * get different order ids.
     */
    private MiBuyInfo createMiBuyInfo(String ProductCode,int ProductCount) {
        final MiBuyInfo buyInfo = new MiBuyInfo();

        buyInfo.setProductCode(ProductCode);// 游戏自定义的商品编码
        buyInfo.setCount(ProductCount);// 商品数量
        buyInfo.setCpOrderId(UUID.randomUUID().toString());// 每次支付生成唯一订单号
        return buyInfo;
    }


    // 始终向Unity回报为中国用户
    public void GameGetIP() {
        Log.e(TAG, "GameGetIP: 双语");
        UnityPlayer.UnitySendMessage("IsChina", "GameGetIPCallBack", "true");
    }

    /**
     * Sets adIndex to "1" before posting, so a completed video sends GameSPCallBack. If no ad is
     * ready, a toast is shown and a new load starts, and Unity gets no callback.
     */
    public void GameSP(){
        adIndex="1";
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardVideoAd.getValue()!=null){
                    Log.e("zzzzzzz", "选择关卡");
                    showReward();
                }else{
                    Log.e(TAG, "run: reward is null");
                    Toast.makeText(mActivity, "视频未加载成功", Toast.LENGTH_SHORT).show();
                    loadRewardAd();
                }
            }
        });

    }

    /**
     * Works like GameSP except that adIndex is "0", so a completed video sends GameGetSPCallBack
     * instead.
     */
    public void GameGetSP(){
        adIndex="0";
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardVideoAd.getValue()!=null){
                    Log.e("zzzzzzz", "学校模式");
                    showReward();
                }else{
                    Log.e(TAG, "run: reward is null");
                    Toast.makeText(mActivity, "视频未加载成功", Toast.LENGTH_SHORT).show();
                    loadRewardAd();
                }
            }
        });

    }
    /**
     * Goes through handler instead of calling miUniPay directly, so the payment starts on the main
     * thread whatever thread calls GameBuy. The product code and count are fixed.
     */
    public void GameBuy() {
        Log.e(TAG, "GameSPBuy: 进支付");
        payIndex="1";
        handler.sendMessage(handler.obtainMessage(ID_PAYMENT, createMiBuyInfo("aaa4",1)));
    }


    /**
     * Interstitials are limited to one per 60 s by check_Time. When no ad is ready, lastInterstitialTime goes
     * back to 0 so the next call is not throttled.
     */
    public void GameWin(){
        // check_Time runs on the calling thread and records the time before the UI task checks for
        // an ad. Resetting to 0 inside the task undoes that record when nothing could be shown.
        if (check_Time()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (mInterstitialAd.getValue() != null) {
                        Log.e(TAG, "ShowAD:胜利 ");
                        showInterstitialAd();
                    } else {
                        Log.e(TAG, "run: value is null");
                        lastInterstitialTime = 0;
                        loadInterstitial();
                    }
                }
            });
        }
    }
    /**
     * Same gating and fallback as GameWin; only the log text differs.
     */
    public void GamePause(){
        if (check_Time()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (mInterstitialAd.getValue() != null) {
                        Log.e(TAG, "ShowAD:暂停 ");
                        showInterstitialAd();
                    } else {
                        Log.e(TAG, "run: value is null");
                        lastInterstitialTime = 0;
                        loadInterstitial();
                    }
                }
            });
        }
    }

    /**
     * Same gating and fallback as GameWin; only the log text differs.
     */
    public void GameFail(){
        if (check_Time()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (mInterstitialAd.getValue() != null) {
                        Log.e(TAG, "ShowAD:失败 ");
                        showInterstitialAd();
                    } else {
                        Log.e(TAG, "run: value is null");
                        lastInterstitialTime = 0;
                        loadInterstitial();
                    }
                }
            });
        }
    }

    /**
     * Adds one gate in front of GameWin's logic. When q.Control() returns 0, check_Time is not
     * even called, so lastInterstitialTime stays unchanged.
     */
    public void GameYSPro(){
        if (q.Control()!=0){
            if (check_Time()) {
                mActivity.runOnUiThread( new Runnable() {
                    @Override
                    public void run() {

                        if (mInterstitialAd.getValue() != null) {
                            Log.e("zzzzzzz", "黑包插屏");
                            showInterstitialAd();
                        } else {
                            Log.e(TAG, "run: value is null");
                            lastInterstitialTime = 0;
                            loadInterstitial();
                        }
                    }
                });
            }
        }

    }

   // EXIT
    public void EXIT(){
        // Opens the SDK exit flow. Any onExit code other than 10001 leaves the app running.
        MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    // 用户确认退出后结束进程
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });

    }


    /**
     * Same gating and fallback as GameWin; only the log text differs.
     */
    public void GameYS() {
        if (check_Time()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (mInterstitialAd.getValue() != null) {
                        Log.e(TAG, "ShowAD:按键 ");
                        showInterstitialAd();
                    } else {
                        Log.e(TAG, "run: value is null");
                        lastInterstitialTime = 0;
                        loadInterstitial();
                    }
                }
            });
        }

    }

    /**
     * The login result is only logged. No field is set and nothing else in this class waits for
     * it.
     */
    public void login(){
        MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                switch (code) {
                    case 0:
                        Log.e(TAG, "finishLoginProcess: ");
                        break;
                    case -102:
                        Log.e(TAG, "finishLoginProcess: -102");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // Keep the latest intent available through getIntent().
    @Override protected void onNewIntent(Intent intent)
    {
        setIntent(intent);
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        // ad() runs on every branch of onCreate, so the timer exists here. Cancelling it first
        // stops further ticks from posting ad work to a destroyed activity.
        interstitialTimer.cancel();
        mUnityPlayer.quit();
        super.onDestroy();
        // The SDK's destroy hook runs after super.onDestroy, so it is the last step of teardown.
        MiCommplatform.getInstance().onMainActivityDestory();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();


        // MobclickAgent.onPause here and MobclickAgent.onResume in onResume form the pair Umeng
        // uses to measure page sessions.
        MobclickAgent.onPause(this);

    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();

        MobclickAgent.onResume(this);

    }

    @Override protected void onStart()
    {
        super.onStart();
        mUnityPlayer.start();
    }

    @Override protected void onStop()
    {
        super.onStop();
        mUnityPlayer.stop();
    }

    // Forward configuration changes to Unity.
    @Override public void onConfigurationChanged(Configuration newConfig) { super.onConfigurationChanged(newConfig); mUnityPlayer.configurationChanged(newConfig); }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus) { super.onWindowFocusChanged(hasFocus); mUnityPlayer.windowFocusChanged(hasFocus); }

    // Multiple-key events are injected straight into Unity.
    @Override public boolean dispatchKeyEvent(KeyEvent event) { if (event.getAction() == KeyEvent.ACTION_MULTIPLE) return mUnityPlayer.injectEvent(event); return super.dispatchKeyEvent(event); }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    // Back is consumed on release too (see onKeyDown), so it never reaches Unity.
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)     { if (keyCode == KeyEvent.KEYCODE_BACK) return true; return mUnityPlayer.injectEvent(event); }
    /**
     * Back is never passed to Unity. It opens the SDK exit flow and returns true whatever the user
     * chooses. All other keys go to Unity.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)   {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {
                @Override
                public void onExit(int code) {
                    if (code == 10001) {
                        // 用户确认退出后结束进程
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            });
            return true;}
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
    /**
     * Generic motion input, such as joystick or hover events, is passed straight to Unity as well.
     */
    public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }


    // Forward low-memory signals to Unity.
    @Override public void onLowMemory() { super.onLowMemory(); mUnityPlayer.lowMemory(); }
    /**
     * Only TRIM_MEMORY_RUNNING_CRITICAL reaches Unity. Lower trim levels go only to super.
     */
    @Override public void onTrimMemory(int level) { super.onTrimMemory(level); if (level == TRIM_MEMORY_RUNNING_CRITICAL) mUnityPlayer.lowMemory(); }

    /**
     * Precondition: mRewardVideoAd holds a loaded ad, otherwise getValue() returns null and this
     * throws. The listener is attached before showAd so no event is missed. onAdShown clears
     * mRewardVideoAd and preloads, so a second show before the load finishes finds null.
     */
    public void showReward() {

        mRewardVideoAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                // Clearing the holder as soon as the ad is shown means the same ad object is never
                // shown again. The next load runs while this ad is still on screen.
                mRewardVideoAd.setValue(null);
                loadRewardAd();
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                Log.e(TAG, "onAdError: " + mmAdError);
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                Log.e(TAG, "onAdVideoComplete: ");
                // The Unity reward callback is sent only from onAdVideoComplete; onAdReward and
                // onAdVideoSkipped just log. Any adIndex other than "0", including its initial
                // empty string, sends GameSPCallBack.
                if (adIndex=="0"){
                    Log.e(TAG, "adIndex == 0" );
                    UnityPlayer.UnitySendMessage("Main Camera", "GameGetSPCallBack", "");
                }else {
                    Log.e(TAG, "adIndex != 0,value="+adIndex );
                    UnityPlayer.UnitySendMessage("Main Camera", "GameSPCallBack", "");
                }
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                Log.e(TAG, "onAdClosed: ");
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                Log.e(TAG, "onAdReward: ");
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                Log.e(TAG, "onAdVideoSkipped: ");
            }

        });


        // showAd is called on the same object the listener was set on, because nothing between the
        // two getValue calls changes the holder.
        mRewardVideoAd.getValue().showAd(mActivity);
    }
    /**
     * Precondition: mInterstitialAd holds a loaded ad. As with rewards, onAdShown clears it and
     * starts the next load.
     */
    public void showInterstitialAd() {
        mInterstitialAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.
                FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                Log.e(TAG, "onAdRenderFail: ");
            }

            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                // As with rewards, the holder is cleared on shown rather than on close, so GameWin
                // sees no ad while this one is on screen and a reload is already in progress.
                mInterstitialAd.setValue(null);
                loadInterstitial();
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

        });

        mInterstitialAd.getValue().showAd(mActivity);
    }


    /**
     * Returns true and records the current time when at least 60000 ms have passed. For example,
     * last=100000 and now=150000 gives a gap of 50000, so it returns false. With
     * lastInterstitialTime at 0 the first call always passes.
     */
    public boolean check_Time(){
        // The clock is read twice. The value stored is the second read, a few milliseconds later
        // than the one that was compared.
        long nowTime=System.currentTimeMillis();
        if (nowTime-lastInterstitialTime>=60*1000){
            lastInterstitialTime=System.currentTimeMillis();
            return true;
        }
        return false;
    }



}
