/*
 * Sets up process-wide state at application start. onCreate first stores the instance and the
 * application context in static fields. It then registers network settings, starts third-party
 * SDKs and registers activity lifecycle callbacks. Most SDK setup, WeChat registration and the NFC
 * adapter depend on a stored privacy-consent flag, and onCreate leaves those statics unset when
 * consent is missing. The lifecycle callbacks count started activities to detect when the whole
 * app goes to the background. Helper methods read stored user beans to answer login and real-name
 * questions.
 */
package com.jalnono.citizencardapp.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.alipay.mobile.android.verify.sdk.MPVerifyService;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.intcreator.commmon.android.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.unicom.xiaowo.account.shield.UniAccountHelper;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.rx.NetError;
import com.jalnono.citizencardapp.rxjavaUtils.rx.NetProvider;
import com.jalnono.citizencardapp.rxjavaUtils.rx.RequestHandler;
import com.jalnono.citizencardapp.rxjavaUtils.rx.RetrofitHelper;
import com.jalnono.citizencardapp.utils.CrashHandler;
import com.jalnono.citizencardapp.utils.PushHelper;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.utils.log.ToastUtils;
import com.jalnono.citizencardapp.utils.img.GlideEngine;
import com.luck.picture.lib.config.PictureSelectionConfig;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class Myapplication extends AppContext {

    /**
     * Set to this in onCreate and returned by getInstance.
     */
    private static Myapplication sInstance;
    /**
     * Application context saved in onCreate, so static callers such as JsApi can reach it without
     * an Activity. It is null before onCreate runs.
     */
    private static Context context;
    /**
     * Number of activities started and not yet stopped. It drops to 0 when no activity of the app
     * is visible.
     */
    private int countActivity = 0;
    /**
     * Set once the background transition has been handled. The toast then fires once per trip to
     * the background, and the next first start can log the return.
     */
    private boolean isBackground = false;
    private IsoDep isoDep;

    IService mService;

    public static boolean isTestType;

    public static IWXAPI mIWXAPI;
    /**
     * onCreate assigns this only in the consent branch, so callers must allow for null.
     */
    public static NfcAdapter nfcAdapter;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String channelNo = "3303000001";

    public AMapLocation mBDLocation = null;

    public static int fragmentindex;
    public static int showblack;

    /**
     * Any nonzero value suppresses the background toast in onActivityStopped; counting still
     * happens.
     */
    public static int actionLifeState = 0;

    public IsoDep getIsoDep() {
        return isoDep;
    }

    public void setIsoDep(IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    /**
     * SmartRefreshLayout HeaderFooter
     */
    static {
        // Registered in the class initializer, so the defaults are in place before any
        // SmartRefreshLayout creates its header or footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Every layout using the default header gets half_transport3 and white as its
                // primary colors.
                layout.setPrimaryColorsId(R.color.half_transport3, android.R.color.white);
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }


    public static Myapplication getInstance() {
        if (sInstance == null) {
            sInstance = new Myapplication();
        }
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so that getInstance and getContext return the live
        // application during the SDK setup below.
        sInstance = this;
        context = getApplicationContext();
        initXApi();
        PictureSelectionConfig.imageEngine = new GlideEngine();//图片选择器的图片加载

        // Only the exact stored value "0" enables the consent block below; any other value, or
        // none, skips it.
        String agentComfire = SharePerfUtils.getString(this, "parvite_comfire");
        // The native library is not in the tree and no Java code calls into it.
        try {
            System.loadLibrary("nllvm1717052779924");
        } catch (UnsatisfiedLinkError e) {
            Log.e("Myapplication", "nllvm1717052779924 not loaded: " + e.getMessage());
        }
        // Pre-initialisation runs whether or not consent is stored. Full push setup happens later
        // in initUMengConfigure, inside the consent branch.
        PushHelper.preInit(this); //初始化推送 预注册
        MPVerifyService.setup(this);//阿里人脸识别

        if (!TextUtils.isEmpty(agentComfire) && agentComfire.equals("0")) {
            MPVerifyService.markUserAgreedPrivacyPolicy(this);//阿里人脸识别隐私政策
            LogUtils.e("aaaa", agentComfire);
            EsscSDK.init(this, "https://ssc.mohrss.gov.cn");
            //微信
            initWechat();
            initUMengConfigure();//初始化推送Sdk
            // Tells the location SDK that its privacy notice was shown and accepted, which the
            // consent check above has already established.
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);

            UniAccountHelper.getInstance().setLogEnable(false);
            UniAccountHelper.getInstance().init(this, BaseConst.clientId, BaseConst.clientSecret);

            nfcAdapter = NfcAdapter.getDefaultAdapter(getApplicationContext());
        }

        // From here on, setup runs whether or not consent is stored.
        Utils.init(this);
        isTestType = false;
        ToastUtils.init(this);
        // From Android 11 the crash handler is installed only when the app holds all-files access;
        // on older releases it is always installed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                CrashHandler.getInstance().init(this);
            }
        } else {
            CrashHandler.getInstance().init(this);
        }

        //解决字体大小和缩放问题
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        // Making scaledDensity equal to density makes sp units render like dp, so the system
        // font-size setting no longer enlarges text.
        dm.scaledDensity = dm.density;
        //禁止弹窗 //28版本以上
        disableAPIDialog();

        // Registered at the end of onCreate, so counting begins with the first activity that
        // starts after setup.
        onRegiestActivityLife();

    }

    /**
     * On Android 9 and later, uses reflection to get the current ActivityThread and set its
     * mHiddenApiWarningShown field to true, so the system treats the hidden-API warning dialog as
     * already shown. Any reflection failure is caught and only printed, so startup goes on.
     */
    private void disableAPIDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private void initUMengConfigure() {
        // Full push setup runs only in the main process and on a new thread. Secondary processes
        // skip it, and onCreate does not wait for it.
        if (PushHelper.isMainProcess(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushHelper.init(getApplicationContext());
                }
            }).start();
        }
    }

    /**
     * Registers a NetProvider with RetrofitHelper. It turns logging on and adds no HTTPS or cookie
     * customisation. It returns an empty interceptor array rather than null, zero for both
     * timeouts and no request handler, and handleError returns false.
     */
    private void initXApi() {
        //初始化xapi
        RetrofitHelper.registerProvider(new NetProvider() {

            @Override
            public boolean configLogEnable() {
                return true;
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {
            }

            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }
        });

    }

    private void initUShare() {
        UMShareAPI.get(this);

    }


    /**
     * Returns the context saved in onCreate, so it is null if called before onCreate.
     */
    public static Context getContext() {
        return context;
    }


    private void initWechat() {
        // onCreate calls this only in the consent branch, and otherwise leaves mIWXAPI null.
        mIWXAPI = WXAPIFactory.createWXAPI(this, null);
        mIWXAPI.registerApp(APP_ID);

    }


    /**
     * Logged in means a stored UserKeyBean exists and both login_name and ses_id are non-empty. A
     * missing bean or an empty field gives false.
     */
    public boolean isLogin(Context context1) {
        UserKeyBean useraccountKeyBean = SharePerfUtils.getUserKeyBean(context1);
        if (useraccountKeyBean != null) {
            if (!StringUtils.isEmpty(useraccountKeyBean.login_name)
                    && !StringUtils.isEmpty(useraccountKeyBean.ses_id)) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }

    }

    //实名认证
    public boolean isRealname(Context context) {
        // True only when the stored user detail has a non-null, non-empty name. The content of the
        // name is not checked further.
        UserDetailMessageResp bean = SharePerfUtils.getUserDetailBean(context);
        if (bean == null) {
            return false;
        } else {
            if (bean.name != null && !bean.name.equals("")) {

                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * Only the started and stopped callbacks change state. The created, resumed, paused,
     * save-state and destroyed callbacks just log the activity's finishing and destroyed flags.
     */
    private void onRegiestActivityLife() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.e("Lifecycle", activity.getLocalClassName() + " was Created" + "activity==null   " + (activity == null) + "     activity.isFinishing()  " + activity.isFinishing() + "    activity.isDestroyed()  " + activity.isDestroyed()); //输出内容
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: A starts (1); opening B starts B (2), then stops A (1). The count never
                // reaches 0 during in-app navigation.
                countActivity++;
                // Only the first start after a recorded background trip clears isBackground and
                // logs the return to the foreground.
                if (countActivity == 1) {
                    if (isBackground) {
                        Log.e("ActivityLifec", "onActivityStarted: 应用进入前台");
                        isBackground = false;
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.e("Lifecycle", activity.getLocalClassName() + " was oResumed" + "activity==null   " + (activity == null) + "activity.isFinishing()   " + activity.isFinishing() + "activity.isDestroyed() " + activity.isDestroyed()); //输出内容


            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.e("Lifecycle", activity.getLocalClassName() + " was Pauseed" + "activity==null   " + (activity == null) + "activity.isFinishing()   " + activity.isFinishing() + "activity.isDestroyed()  " + activity.isDestroyed()); //输出内容


            }

            @Override
            public void onActivityStopped(Activity activity) {
                countActivity--;
                // isRun is also called here just for logging, so the running tasks are queried on
                // every stop.
                LogUtils.e("ActivityLifec", "onActivityStarted: " + isRun(activity));

                //数值从1到0说明应用由前台进入后台
                if (countActivity <= 0) {
                    if (!isBackground) {
                        // Before marking the app as backgrounded, isRun must also find a task of
                        // this package. If it finds none, isBackground stays false and the next
                        // stop at count 0 checks again.
                        if (isRun(activity)) {
                            isBackground = true;
                            if (actionLifeState==0) {
                                Log.e("ActivityLifec", "onActivityStarted: 应用进入后");
                                // Shown at most once per background trip, and only while
                                // actionLifeState is 0.
                                ToastUtils.showShortToast("温州市民卡应用已进入后台");
                            }

                        }

                    }
                }


            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Log.e("Lifecycle", activity.getLocalClassName() + " was SaveInstanceState" + "activity==null " + (activity == null) + "activity.isFinishing()   " + activity.isFinishing() + "activity.isDestroyed()  " + activity.isDestroyed()); //输出内容

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.e("Lifecycle", activity.getLocalClassName() + " was Destroyed" + "activity==null" + (activity == null) + "  activity.isFinishing()  " + activity.isFinishing() + "  activity.isDestroyed()" + activity.isDestroyed()); //输出内容

            }
        });
    }




    /**
     * Scans up to 100 running tasks and returns true at the first one whose top or base activity
     * belongs to this package. An empty list gives false. The package literal must match the
     * installed package name for the check to succeed.
     */
    public boolean isRun(Context context) {
        boolean isAppRunning = false;
        String MY_PKG_NAME = "com.jalnono.citizencardapp";
        //获取ActivityManager
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获得当前运行的task(任务)
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
            //找到本应用的 task
            if (taskInfo.topActivity.getPackageName().equals(MY_PKG_NAME) || taskInfo.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                isAppRunning = true;
                Log.i("ActivityService isRun()", taskInfo.topActivity.getPackageName() + " info.baseActivity.getPackageName()=" + taskInfo.baseActivity.getPackageName());
                break;
            }
        }
        Log.i("ActivityService isRun()", "com.ad 程序   ...isAppRunning......" + isAppRunning);
        return isAppRunning;
    }


    public interface ActivityLifecLintener {
        void onServiceStart();
    }


}
