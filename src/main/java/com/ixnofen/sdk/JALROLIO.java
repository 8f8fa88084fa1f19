/*
 * Acts as a single shared hub between the host Application, the plugin classes and the game. The
 * Application hooks come first: onAppAttachBaseContext loads plugin info, SDK params and
 * meta-data, builds the application listener list by reflection and forwards attach, and the later
 * create, configuration and terminate hooks reach the same list. onAppCreate stores the
 * Application that the channel getters read. init then stores the current Activity, which
 * getVersionCode and the meta-data getters use, and initializes each plugin in turn. Activity
 * lifecycle calls fan out to the registered IActivityCallback list, while plugin results go to at
 * most one notifier of each kind.
 */
package com.ixnofen.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ixnofen.sdk.notifier.ExitNotifier;
import com.ixnofen.sdk.notifier.InitNotifier;
import com.ixnofen.sdk.notifier.LoginNotifier;
import com.ixnofen.sdk.notifier.LogoutNotifier;
import com.ixnofen.sdk.notifier.PayNofitier;
import com.ixnofen.sdk.notifier.SwitchAccountNotifier;
import com.ixnofen.sdk.notifier.VerifiedNotifier;
import com.ixnofen.sdk.plugin.JZAnalytics;
import com.ixnofen.sdk.plugin.JZDownload;
import com.ixnofen.sdk.plugin.JZPay;
import com.ixnofen.sdk.plugin.JZPush;
import com.ixnofen.sdk.plugin.JZRole;
import com.ixnofen.sdk.plugin.JZShare;
import com.ixnofen.sdk.plugin.JZUser;
import com.ixnofen.sdk.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化运行时环境<br/>
 */
public class JALROLIO {

    /**
     * Prepended to class names that start with ".", so ".Foo" becomes "com.ixnofen.sdk.Foo".
     */
    private static final String DEFAULT_PKG_NAME = "com.ixnofen.sdk";

    /**
     * Meta-data key naming a single application listener class; it is appended after the proxy
     * listeners, so it receives each event last.
     */
    private static final String APP_GAME_NAME = "JZ_Game_Application";
    /**
     * Meta-data key holding a comma-separated list of application listener class names, loaded in
     * the listed order.
     */
    private static final String APP_PROXY_NAME = "JZ_APPLICATION_PROXY_NAME";

    /**
     * Prefixes handed to SDKTools when resolving the ad channel and the logic channel numbers.
     */
    private static final String AD_PREFIX = "ad_";
    private static final String LOGIC_CHANNEL_PREFIX = "fdchannel_";

    /**
     * The Activity passed to init; it stays null until then, and getVersionCode calls methods on
     * it, so init must have run first.
     */
    private Activity context;
    /**
     * Set only by onAppCreate; getADChannel and getLogicChannel pass it to SDKTools, so they
     * expect the Application to have been created.
     */
    private Application application;

    //Handler
    private Handler mainThreadHandler;

    //通知类
    private InitNotifier mInitNotifier;
    /**
     * Each notifier slot, like mInitNotifier, holds one listener: a later set call replaces the
     * earlier one, and an event fired while the slot is null is dropped.
     */
    private ExitNotifier mExitNotifier;
    private LoginNotifier mLoginNotifier;
    private LogoutNotifier mLogoutNotifier;
    private PayNofitier mPayNofitier;
    private SwitchAccountNotifier mSwitchAccountNotifier;
    private VerifiedNotifier mVerifiedNotifier;

    /**
     * Created on the first getInstance call and never reset in this class, so every caller shares
     * the same lists, notifiers and cached channels.
     */
    private static JALROLIO instance;

    /**
     * Activity callbacks in registration order; setActivityCallback keeps nulls and duplicates
     * out.
     */
    private List<IActivityCallback> activityCallbacks;

    /**
     * Rebuilt by each onAppAttachBaseContext call: the proxy listeners first in listed order, then
     * the game listener.
     */
    private List<IApplicationListener> applicationListeners;

    //渠道配置
    private SDKParams developInfo;

    //meta-data
    private Bundle metaData;

    /**
     * Cached ad channel, where a value of 0 or less means not yet resolved; a channel that
     * resolves to 0 is therefore looked up again on every call.
     */
    private int adchannel;
    /**
     * Cached logic channel, following the same zero-means-unresolved rule as adchannel.
     */
    private int channel;

    public static JALROLIO getInstance() {
        if (instance == null) {
            instance = new JALROLIO();
        }
        return instance;
    }

    /**
     * The handler is bound to the main looper, so work posted through runOnMainThread lands on the
     * UI thread whatever thread calls it.
     */
    private JALROLIO() {
        mainThreadHandler = new Handler(Looper.getMainLooper());
        activityCallbacks = new ArrayList<IActivityCallback>(1);
        applicationListeners = new ArrayList<IApplicationListener>(2);
    }

    /**
     * Loads the named class by reflection and calls its no-argument constructor; a name starting
     * with "." is placed under DEFAULT_PKG_NAME, so ".GameApp" becomes "com.ixnofen.sdk.GameApp".
     * Returns null for a null or empty name, or when loading or instantiation throws one of the
     * caught exceptions.
     */
    private IApplicationListener newApplicationInstance(Application application, String strApplicationClassName) {
        IApplicationListener delegate = null;
        try {
            if (strApplicationClassName != null && !SDKTools.isNullOrEmpty(strApplicationClassName)) {
                if (strApplicationClassName.startsWith(".")) {
                    strApplicationClassName = DEFAULT_PKG_NAME + strApplicationClassName;
                }
                // The named class must implement IApplicationListener and have an accessible
                // no-argument constructor.
                Class<IApplicationListener> delegateClass = (Class<IApplicationListener>) Class.forName(strApplicationClassName);

                delegate = delegateClass.newInstance();
            }
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return delegate;
    }


    /**
     * 获取广告渠道号
     *
     * @return
     */
    public int getADChannel() {
        // A positive cached value is returned at once; otherwise the channel is read again from
        // SDKTools.
        if (adchannel > 0) {
            return adchannel;
        }
        String adStr = SDKTools.getAdChannel(application, AD_PREFIX);
        System.out.println("adStr值：" + adStr);
        if (!TextUtils.isEmpty(adStr)) {
            // Integer.valueOf throws NumberFormatException for text that is not a decimal int, and
            // that exception reaches the caller.
            adchannel = Integer.valueOf(adStr);
        } else {
            adchannel = 0;
        }
        return adchannel;
    }

    /**
     * 获取 AppId
     *
     * @return
     */
    public String getAppID() {
        // Returns "" when the SDK params are missing or lack FD_APPID; getAppKey and
        // getSDKVersionCode follow the same pattern with their own keys.
        String appID = "";
        if (developInfo != null && developInfo.contains("FD_APPID")) {
            appID = developInfo.getString("FD_APPID");
        }
        return appID;
    }

    public String getAppKey() {
        String appKey = "";
        if (developInfo != null && developInfo.contains("FD_APPKEY")) {
            appKey = developInfo.getString("FD_APPKEY");
        }
        return appKey;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * 获取AUTH认证地址
     *
     * @return
     */
    public String getAuthURL() {
        // Reads the value through the Activity stored by init; isAuth treats a null result as no
        // custom auth URL.
        return SDKTools.getMetaData(JALROLIO.getInstance().getContext(), "JZ_AUTH_URL");
    }

    /**
     * 获取当前Activity
     *
     * @return
     */
    public Activity getContext() {
        return context;
    }

    /**
     * 获取SDK渠道ID值
     *
     * @return
     */
    public int getCurrChannel() {
        // Unlike getLogicChannel, this reads FD_Channel from the SDK params on every call, caches
        // nothing, and returns 0 when the key is absent.
        int channel = 0;
        if (developInfo != null && developInfo.contains("FD_Channel")) {
            channel = developInfo.getInt("FD_Channel");
        }
        return channel;
    }

    /**
     * 获取逻辑渠道号
     *
     * @return
     */
    public int getLogicChannel() {
        if (channel > 0) {
            return channel;
        }
        String ch = SDKTools.getLogicChannel(application, LOGIC_CHANNEL_PREFIX);
        if (!TextUtils.isEmpty(ch)) {
            channel = Integer.valueOf(ch);
        } else {
            channel = 0;
        }
        return channel;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    /**
     * 获取订单地址
     *
     * @return
     */
    public String getOrderURL() {
        return SDKTools.getMetaData(JALROLIO.getInstance().getContext(), "JZ_ORDER_URL");
    }

    // 获取屏幕方向
    public String getOrientation() {
        // Falls back to "landscape" unless the SDK params carry FD_ORIENTATION.
        String orientation = "landscape";
        if (developInfo != null && developInfo.contains("FD_ORIENTATION")) {
            orientation = developInfo.getString("FD_ORIENTATION");
        }
        return orientation;
    }

    /**
     * 获取PF基本渠道信息
     *
     * @return
     */
    public String getPf() {
        return SDKTools.getMetaData(JALROLIO.getInstance().getContext(), "PF");
    }

    public SDKParams getSDKParams() {
        return developInfo;
    }

    public String getSDKVersionCode() {
        String ver = "";
        if (developInfo != null && developInfo.contains("FD_SDK_VERSION_CODE")) {
            ver = developInfo.getString("FD_SDK_VERSION_CODE");
        }
        return ver;
    }

    /**
     * 获取SdkAppID
     *
     * @return
     */
    public String getSdkAppId() {
        return SDKTools.getMetaData(JALROLIO.getInstance().getContext(), "SDKAPPID");
    }

    /**
     * 获取子渠道ID值
     *
     * @return
     */
    public int getSubId() {
        // A null SubId gives 0; any other value must parse as a decimal int, or parseInt throws
        // NumberFormatException.
        String subid = SDKTools.getMetaData(JALROLIO.getInstance().getContext(), "SubId");
        if (subid != null) {
            return Integer.parseInt(subid);
        }
        return 0;
    }

    /**
     * 获取版本号
     *
     * @return
     */
    public int getVersionCode() {
        int version = 0;
        // Uses the Activity stored by init; flag 0 asks for no extra package details, and a failed
        // lookup leaves the result at 0.
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * 初始化
     *
     * @param ctx
     */
    public void init(Activity ctx) {
        // The Activity is stored before any plugin starts, so getContext already returns it while
        // the plugins initialize.
        context = ctx;
        // Each plugin starts in its own try block, in the order user, pay, push, share, analytics,
        // download, role, so an exception in one does not stop the rest.
        try {
            JZUser.getInstance().init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JZPay.getInstance().init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JZPush.getInstance().init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JZShare.getInstance().init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JZAnalytics.getInstance().init();
        } catch (Exception e) {//分析初始化异常，可以不用处理。
            e.printStackTrace();
        }
        try {
            // An exception from the download plugin is caught and not printed, unlike the others.
            JZDownload.getInstance().init();
        } catch (Exception e) {
        }
        try {
            JZRole.getInstance().init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回是否启用自己的认证地址
     *
     * @return
     */
    public boolean isAuth() {
        // Custom auth counts as enabled whenever the JZ_AUTH_URL lookup returns a non-null value.
        return getAuthURL() != null;
    }

    /**
     * This and the other Activity lifecycle methods forward the call unchanged to every registered
     * callback, in registration order.
     */
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Runs from the Application's attachBaseContext, before onAppCreate, so the SDK params and
     * meta-data are in place before any listener or plugin reads them.
     */
    public void onAppAttachBaseContext(Application application, Context base) {
        Log.d("FDSDK", "onAppAttachBaseContext");
        // Clearing first means a repeated attach rebuilds the list instead of appending duplicate
        // listeners.
        applicationListeners.clear();
        // Plugin info is loaded before the SDK params and meta-data are fetched from the same
        // factory.
        PluginFactory.getInstance().loadPluginInfo(base);
        developInfo = PluginFactory.getInstance().getSDKParams(base);
        metaData = PluginFactory.getInstance().getMetaData(base);
        // add proxy class name list from meta-data
        if (metaData.containsKey(APP_PROXY_NAME)) {
            String applicationListenerClassNameList = metaData.getString(APP_PROXY_NAME);
            // Names are not trimmed: ".A,,com.x.B" splits into ".A", "" and "com.x.B", the empty
            // entry is skipped, ".A" resolves under DEFAULT_PKG_NAME, and a space after a comma
            // would become part of a class name.
            String[] applicationListenerClassNames = applicationListenerClassNameList.split(",");
            for (String clsName : applicationListenerClassNames) {
                if (!TextUtils.isEmpty(clsName)) {
                    Log.d("FDSDK", "add a new application listener:" + clsName);
                    IApplicationListener applicationListener = newApplicationInstance(application, clsName);
                    if (applicationListener != null) {
                        applicationListeners.add(applicationListener);
                    }
                }
            }
        }
        // add game class name from meta-data

        if (metaData.containsKey(APP_GAME_NAME)) {

            String gameApplicationName = metaData.getString(APP_GAME_NAME);
            // A class that fails to load or instantiate yields null and is simply not added.
            IApplicationListener gameApplicationListener = newApplicationInstance(application, gameApplicationName);
            if (gameApplicationListener != null) {
                Log.e("FDSDK", "add a game application listener:" + gameApplicationName);
                applicationListeners.add(gameApplicationListener);
            }
        }

        // Attach is forwarded only once the full list is built, so the listeners receive it in the
        // same order as every later event.
        for (IApplicationListener applicationListener : applicationListeners) {
            applicationListener.onProxyAttachBaseContext(base);
        }
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        for (IApplicationListener applicationListener : applicationListeners) {
            applicationListener.onProxyConfigurationChanged(newConfig);
        }
    }

    /**
     * Stores the Application for the channel getters before forwarding create to the listeners.
     */
    public void onAppCreate(Application application) {
        this.application = application;

        for (IApplicationListener applicationListener : applicationListeners) {
            applicationListener.onProxyCreate();
        }
    }

    public void onBackPressed() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onBackPressed();
            }
        }
    }

    public void onCreate() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onCreate();
            }
        }
    }

    public void onDestroy() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onDestroy();
            }
        }
    }

    /**
     * This and the following result methods relay a plugin outcome to the matching notifier,
     * passing the arguments through unchanged.
     */
    public void onExitFailed(String errorCode, String errorMessage) {
        if (mExitNotifier != null) {
            mExitNotifier.onFailed(errorCode, errorMessage);
        }
    }

    public void onExitSuccess() {
        if (mExitNotifier != null) {
            mExitNotifier.onSuccess();
        }
    }

    public void onInitFailed(String errorCode, String errorMessage) {
        if (mInitNotifier != null) {
            mInitNotifier.onFailed(errorCode, errorMessage);
        }
    }

    public void onInitSuccess() {
        if (mInitNotifier != null) {
            mInitNotifier.onSuccess();
        }
    }

    public void onLoginCancel() {
        if (mLoginNotifier != null) {
            mLoginNotifier.onCancel();
        }
    }

    /**
     * 账号登录失败
     *
     * @param errorCode
     * @param errorMessage
     */
    public void onLoginFailed(String errorCode, String errorMessage) {
        if (this.mLoginNotifier != null) {
            this.mLoginNotifier.onFailed(errorCode, errorMessage);
        }
    }

    /**
     * 账号登录成功
     */
    public void onLoginSuccess(UserInfo userInfo) {
        if (mLoginNotifier != null) {
            mLoginNotifier.onSuccess(userInfo);
        }
    }

    public void onLogoutFailed(String errorCode, String errorMessage) {
        if (mLogoutNotifier != null) {
            mLogoutNotifier.onFailed(errorCode, errorMessage);
        }
    }

    public void onLogoutSuccess() {
        if (this.mLogoutNotifier != null) {
            this.mLogoutNotifier.onSuccess();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onNewIntent(intent);
            }
        }
    }

    public void onPause() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onPause();
            }
        }
    }

    /**
     * 支付被取消
     *
     * @param orderID
     */
    public void onPayCancle(String orderID) {
        // A pay cancellation reaches the notifier's onCancel with only the order ID.
        if (mPayNofitier != null) {
            mPayNofitier.onCancel(orderID);
        }
    }

    /**
     * 支付失败
     *
     * @param orderID
     * @param errorCode
     * @param errorMessage
     */
    public void onPayFailed(String orderID, String errorCode, String errorMessage) {
        if (mPayNofitier != null) {
            mPayNofitier.onFailed(orderID, errorCode, errorMessage);
        }
    }

    /**
     * 支付成功
     *
     * @param orderID
     * @param amount
     * @param extension
     */
    public void onPaySuccess(String orderID, String amount, String extension) {
        if (mPayNofitier != null) {
            // The amount is passed on as the string received, without parsing.
            mPayNofitier.onSuccess(orderID, amount, extension);
        }
    }

    public void onRestart() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onRestart();
            }
        }
    }

    public void onResume() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onResume();
            }
        }
    }

    public void onStart() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStart();
            }
        }
    }

    public void onStop() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStop();
            }
        }
    }

    /**
     * 切换账号被取消
     */
    public void onSwitchAccountCancle() {
        if (mSwitchAccountNotifier != null) {
            mSwitchAccountNotifier.onCancel();
        }
    }

    /**
     * 切换账号失败
     */
    public void onSwitchAccountFailed(String errorCode, String errorMessage) {
        if (mSwitchAccountNotifier != null) {
            mSwitchAccountNotifier.onFailed(errorCode, errorMessage);
        }
    }

    /**
     * 切换账号成功
     */
    public void onSwitchAccountSuccess(UserInfo userInfo) {
        if (mSwitchAccountNotifier != null) {
            mSwitchAccountNotifier.onSuccess(userInfo);
        }
    }

    /**
     * Forwards termination to every application listener in list order.
     */
    public void onTerminate(Application application) {
        for (IApplicationListener applicationListener : applicationListeners) {
            applicationListener.onTerminate();
        }
    }

    /**
     * 账号验证成功
     */
    public void onVerifiedSuccess(boolean isVerified, int age, String result) {
        // Passes the verification flag, age and raw result string to the verified notifier as
        // received.
        if (mVerifiedNotifier != null) {
            mVerifiedNotifier.onSuccess(isVerified, age, result);
        }
    }

    /**
     * 在主线程运行
     *
     * @param action
     */
    public void runOnMainThread(Runnable action) {
        // Handler.post always queues the action, so it runs after the current main-thread message
        // even when called from the main thread; runOnUiThread is the fallback when no handler
        // exists.
        if (mainThreadHandler != null) {
            mainThreadHandler.post(action);
        } else if (context != null) {
            context.runOnUiThread(action);
        }
    }

    public void setActivityCallback(IActivityCallback callback) {
        // contains compares with equals, so a callback equal to one already registered is ignored,
        // and so is null.
        if (!activityCallbacks.contains(callback) && callback != null) {
            activityCallbacks.add(callback);
        }
    }

    /**
     * Each notifier setter replaces the previous notifier of that kind; passing null stops
     * delivery of those events.
     */
    public void setExitNotifier(ExitNotifier notifier) {
        mExitNotifier = notifier;
    }

    public void setInitNotifier(InitNotifier notifier) {
        mInitNotifier = notifier;
    }

    public void setLoginNotifier(LoginNotifier notifier) {
        mLoginNotifier = notifier;
    }

    public void setLogoutNotifier(LogoutNotifier notifier) {
        mLogoutNotifier = notifier;
    }

    public void setPayNotifier(PayNofitier notifier) {
        mPayNofitier = notifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        mSwitchAccountNotifier = notifier;
    }

    public void setVerifiedNotifier(final VerifiedNotifier notifier) {
        mVerifiedNotifier = notifier;
    }
}
