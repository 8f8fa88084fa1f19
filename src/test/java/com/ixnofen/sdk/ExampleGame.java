/*
 * Runs one full game session against the local server replacement. Listeners are set before init
 * so the init outcome is caught, and each step then waits on the outcomes list by pumping the main
 * looper. Login yields the second outcome, pay the third and exit the fourth, while role
 * submission yields none. Its helpers serverPort, order, listen and runUntil are reused by the
 * other tests.
 */
package com.ixnofen.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixnofen.sdk.notifier.ExitNotifier;
import com.ixnofen.sdk.notifier.InitNotifier;
import com.ixnofen.sdk.notifier.LoginNotifier;
import com.ixnofen.sdk.notifier.PayNofitier;
import com.ixnofen.sdk.plugin.JZPay;
import com.ixnofen.sdk.plugin.JZRole;
import com.ixnofen.sdk.plugin.JZUser;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.server.IxnoFenServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The game's part, run by Robolectric on the JZApplication that Android built from the manifest:
 * mvn -q test -Dtest=ExampleGame. It starts the IxnoFen server replacement, inits the SDK, logs in,
 * pays one order, submits a role and exits, printing each outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() throws Exception {
        // The port comes from the auth URL in the meta-data, so the server listens where the SDK
        // will call.
        IxnoFenServer.start(serverPort());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Notifiers go in before init; set afterwards, they would miss the init result.
        final List<String> outcomes = listen();
        JALROLIO.getInstance().init(activity);

        JZUser.getInstance().login();
        // Two outcomes: the init result and the login result.
        runUntil(() -> outcomes.size() == 2);

        JZPay.getInstance().pay(order("cp-1001"));
        runUntil(() -> outcomes.size() == 3);

        // Role submission reports nothing to the notifiers, so the next wait counts only the exit
        // result.
        JZRole.getInstance().submitGameRoleInfo(new RoleInfo());
        JZUser.getInstance().exit();
        runUntil(() -> outcomes.size() == 4);
        // Stopping the server lets the next test start it again on the same port.
        IxnoFenServer.stop();
    }

    static int serverPort() throws Exception {
        // URL.getPort returns -1 when the URL names no port.
        return new URL(JALROLIO.getInstance().getMetaData().getString("JZ_AUTH_URL")).getPort();
    }

    static PayParams order(String orderID) {
        PayParams params = new PayParams();
        params.setOrderID(orderID);
        params.setProductId("gem60");
        params.setProductName("60 gems");
        // With price 600 and buyNum 2, VerifyUtils reports this order's amount as 1200.
        params.setPrice(600);
        params.setBuyNum(2);
        params.setCoinNum(88);
        params.setServerId("1");
        params.setServerName("S1");
        params.setRoleId("r1");
        params.setRoleName("Hero");
        params.setRoleLevel(30);
        params.setVip("v3");
        params.setExtension("ext");
        return params;
    }

    /**
     * Sets notifiers that print each outcome and keep it in the list that comes back.
     */
    static List<String> listen() {
        // Synchronized because callbacks may arrive on network threads while the test thread polls
        // the size.
        final List<String> outcomes = Collections.synchronizedList(new ArrayList<String>());
        JALROLIO jz = JALROLIO.getInstance();
        jz.setInitNotifier(new InitNotifier() {
            public void onSuccess() { print(outcomes, "init success"); }
            public void onFailed(String code, String message) { print(outcomes, "init failed " + code + " " + message); }
        });
        jz.setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo userInfo) { print(outcomes, "login success " + userInfo.getUserid()); }
            public void onFailed(String code, String message) { print(outcomes, "login failed " + code + " " + message); }
            public void onCancel() { print(outcomes, "login cancel"); }
        });
        jz.setPayNotifier(new PayNofitier() {
            public void onSuccess(String orderID, String amount, String extension) {
                print(outcomes, "pay success " + orderID + " " + amount + " " + extension);
            }
            public void onFailed(String orderID, String code, String message) {
                print(outcomes, "pay failed " + orderID + " " + code + " " + message);
            }
            public void onCancel(String orderID) { print(outcomes, "pay cancel " + orderID); }
        });
        jz.setExitNotifier(new ExitNotifier() {
            public void onSuccess() { print(outcomes, "exit success"); }
            public void onFailed(String code, String message) { print(outcomes, "exit failed " + code + " " + message); }
        });
        return outcomes;
    }

    private static void print(List<String> outcomes, String outcome) {
        System.out.println(outcome);
        outcomes.add(outcome);
    }

    /**
     * Lets the main looper run until the condition holds, 10 seconds at most.
     */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock, so each idle pass and each 10 ms sleep counts toward the 10
        // seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply in 10 s");
            }
            // Idling runs any work queued on the main looper, so outcomes delivered there can land
            // in the list.
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background threads time between polls.
            Thread.sleep(10);
        }
    }
}
