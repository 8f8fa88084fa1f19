/*
 * Checks the SDK facade against the manifest and assets of the test build: the Application class
 * and its proxy listener, plugin loading, and the fallback when none is configured. It also covers
 * the getters over params, meta-data and channel file names, and the forwarding of activity
 * callbacks.
 */
package com.ixnofen.sdk;

import static com.ixnofen.sdk.ExampleGame.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;

import com.ixnofen.sdk.plugin.JZPay;
import com.ixnofen.sdk.plugin.JZRole;
import com.ixnofen.sdk.plugin.JZUser;
import com.ixnofen.server.IxnoFenServer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.zennovex.base.proxyframework.net.HttpRequestPresenter;
import com.zennovex.base.proxyframework.net.ICallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JALROLIOTest {
    private final JALROLIO jz = JALROLIO.getInstance();
    private Activity activity;
    private List<String> outcomes;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Notifiers are set, but init is left to each test, so a test can change the plugin config
        // first.
        outcomes = ExampleGame.listen();
    }

    @Test
    public void startBuildsXiaomiApplicationFromManifest() throws Exception {
        // Robolectric built this Application from the manifest before the test ran.
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof JZApplication);
        // The proxy application has already configured the platform SDK with the app id and key
        // from the meta-data.
        assertEquals("1000001", MiCommplatform.getInstance().getAppInfo().getAppId());
        assertEquals("demo-xiaomi-key", MiCommplatform.getInstance().getAppInfo().getAppKey());

        // HttpRequestPresenter goes over HTTP: the server replacement refuses an empty auth request
        IxnoFenServer.start(ExampleGame.serverPort());
        final int[] status = {0};
        // The server must refuse the empty JSON body, so a 400 proves the request really went over
        // HTTP.
        HttpRequestPresenter.getInstance().post(jz.getMetaData().getString("JZ_AUTH_URL"), "{}", new ICallback() {
            public void onSuccess(String data) { status[0] = 200; }
            public void onFailure(int code, Throwable e) { status[0] = code; }
        });
        // status starts at 0, and any reply sets it to 200 or to the failure code, which ends the
        // wait.
        runUntil(() -> status[0] != 0);
        assertEquals(400, status[0]);

        application.onConfigurationChanged(new Configuration());
        application.onTerminate();
        List<String> logs = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XiaomiApplication")) {
            logs.add(item.msg);
        }
        // Expected order: attach before create, then the listener's own id line and masked key
        // line, then the two forwarded calls.
        assertEquals(Arrays.asList("onProxyAttachBaseContext", "onProxyCreate", "appId=1000001", "appKey=***",
                "onProxyConfigurationChanged", "onTerminate"), logs);
    }

    @Test
    public void initLoadsXiaomiPlugins() {
        jz.init(activity);
        assertEquals(Arrays.asList("init success"), outcomes);
        assertTrue(JZUser.getInstance().isSupport("login"));
        // The configured user plugin does not support logout, unlike the fallback, which supports
        // everything.
        assertFalse(JZUser.getInstance().isSupport("logout"));
        assertTrue(JZPay.getInstance().isSupport("pay"));
        assertTrue(JZRole.getInstance().isSupport("submitGameRoleInfo"));
        assertFalse(JZRole.getInstance().isSupport("pay"));
    }

    /**
     * Loads a plug-in config from assets that have none, so every type lacks its plug-in.
     */
    static void loadNoPlugins() {
        // The wrapper keeps the app context but serves the system assets, where the config file is
        // missing, so loadAssetProperties logs and returns empty properties.
        PluginFactory.getInstance().loadPluginInfo(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
    }

    @Test
    public void typesWithoutPluginFallBackToSimpleDefaults() throws Exception {
        // Must run before init so init finds no plugin class for any type.
        loadNoPlugins();
        jz.init(activity);
        assertTrue(outcomes.isEmpty());
        assertTrue(JZUser.getInstance().isSupport("logout"));
        assertTrue(JZRole.getInstance().isSupport("pay"));

        JZUser user = JZUser.getInstance();
        user.login();
        user.login("custom");
        user.logout();
        user.showAccountCenter();
        user.postGiftCode("GIFT");
        user.exit();
        // a game thread without a looper
        Thread game = new Thread(() -> {
            // These two calls must still produce their toasts, which the loop below checks after
            // the main looper runs.
            JZUser.getInstance().isVerified();
            JZRole.getInstance().submitGameRoleInfo(new RoleInfo());
        });
        game.start();
        // join, then idle: the thread must finish queuing its work before the main looper runs it.
        game.join();
        shadowOf(Looper.getMainLooper()).idle();
        // One toast per call made above, eight in all, including the two from the background
        // thread.
        for (String call : new String[]{"登录", "自定义登录", "账号切换", "打开账号中心", "实名认证", "礼包", "游戏退出", "上传角色信息"}) {
            assertTrue(call, ShadowToast.showedToast("调用[" + call + "]接口成功，还需要经过打包工具来打出最终的渠道包"));
        }
        assertTrue(outcomes.isEmpty());
    }

    @Test
    public void gettersReadSdkParamsMetaDataAndChannelMarks() {
        jz.init(activity);
        assertEquals("ixnofen-demo", jz.getAppID());
        assertEquals("demo-app-key", jz.getAppKey());
        // Numeric settings come back as ints, as 7 here and 3 for the sub id.
        assertEquals(7, jz.getCurrChannel());
        assertEquals("portrait", jz.getOrientation());
        assertEquals("1.0", jz.getSDKVersionCode());
        assertEquals("xiaomi", jz.getPf());
        assertEquals("ixnofen-demo", jz.getSdkAppId());
        assertEquals(3, jz.getSubId());
        assertEquals("http://localhost:18761/auth", jz.getAuthURL());
        assertTrue(jz.isAuth());
        assertEquals("http://localhost:18761/order", jz.getOrderURL());
        assertEquals(".XiaomiApplication", jz.getMetaData().getString("JZ_APPLICATION_PROXY_NAME"));
        // Channel ids come from asset file names and are returned as ints, 1001 and 2002 here.
        assertEquals(1001, jz.getADChannel());
        assertEquals(2002, jz.getLogicChannel());
        assertEquals(1, jz.getVersionCode());
    }

    @Test
    public void activityCallbackGetsEachCallOnceInOrder() {
        final List<String> calls = new ArrayList<String>();
        // A dynamic proxy records each interface method name; equals is answered by identity, so
        // setting the same callback twice can be recognized as a duplicate.
        IActivityCallback callback = (IActivityCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IActivityCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("equals")) {
                        return proxy == args[0];
                    }
                    calls.add(method.getName());
                    return null;
                });
        // Set twice, then null: the expected list has each call once, so the duplicate must not
        // register twice and the null must be ignored.
        jz.setActivityCallback(callback);
        jz.setActivityCallback(callback);
        jz.setActivityCallback(null);
        jz.onCreate();
        jz.onStart();
        jz.onResume();
        jz.onNewIntent(null);
        jz.onActivityResult(1, 2, null);
        jz.onBackPressed();
        jz.onPause();
        jz.onStop();
        jz.onRestart();
        jz.onDestroy();
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onNewIntent", "onActivityResult",
                "onBackPressed", "onPause", "onStop", "onRestart", "onDestroy"), calls);
    }
}
