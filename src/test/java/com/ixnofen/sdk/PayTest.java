/*
 * Checks JZPay end to end: an order from the local order server becomes a Xiaomi purchase, the
 * stub's pay code decides the outcome string, and a pay-status report goes to a fixed address. The
 * @Before sign-in must run first, because the order server refuses userids that its auth did not
 * give. Other cases cover a refused or unreadable order, a pay with no plugin loaded that goes to
 * a verify address, and HttpRequestPresenter parsing a reply into JZOrder.
 */
package com.ixnofen.sdk;

import static com.ixnofen.sdk.ExampleGame.order;
import static com.ixnofen.sdk.ExampleGame.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Base64;

import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.plugin.JZPay;
import com.ixnofen.sdk.plugin.JZUser;
import com.ixnofen.server.IxnoFenServer;
import com.jalrolio.da.DataConstant;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.zennovex.base.proxyframework.net.HttpRequestPresenter;
import com.zennovex.base.proxyframework.net.ModelCallback;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends GameTest {
    /**
     * Recorded calls read "url params", so the trailing space makes startsWith match this exact
     * URL.
     */
    private static final String REPORT = DataConstant.BASE_URL + DataConstant.OPERATE_REPORTPAYSTATUS + " ";
    private final PayParams params = order("cp-7");

    @Before
    public void loggedInGame() throws Exception {
        JZUser.getInstance().login();
        runUntil(() -> request.calls.size() == 1);
        // Clearing the login report and the sign-in outcomes lets each test read its own pay
        // results from index 0.
        request.calls.clear();
        outcomes.clear();
    }

    private String payAndReport() throws Exception {
        JZPay.getInstance().pay(params);
        // Waits for both the status report and the outcome, since a finished pay produces each of
        // them.
        runUntil(() -> request.calls.size() == 1 && outcomes.size() == 1);
        // This is the order id the local server gave ("IXF" plus its count), not the game's cp-7.
        return MiCommplatform.getInstance().getLastBuyInfo().getCpOrderId();
    }

    @Test
    public void orderBecomesXiaomiPurchaseThatEndsUnpaid() throws Exception {
        String cpOrderId = payAndReport();
        MiBuyInfo buyInfo = MiCommplatform.getInstance().getLastBuyInfo();
        assertTrue(cpOrderId, cpOrderId.startsWith("IXF"));
        assertEquals(1200, buyInfo.getAmount());
        Bundle extra = buyInfo.getExtraInfo();
        // The seven extras are joined with | so that one comparison covers them all. The empty
        // slot after 30 is partyName, which the local server always sends empty.
        assertEquals("88|v3|30||Hero|r1|S1", extra.getString("balance") + "|" + extra.getString("vip") + "|"
                + extra.getString("lv") + "|" + extra.getString("partyName") + "|" + extra.getString("roleName") + "|"
                + extra.getString("roleId") + "|" + extra.getString("serverName"));
        // The stub's default pay code ends the purchase unpaid, which gives a failure with both
        // message parts empty and status=3 in the report.
        assertEquals("pay failed " + cpOrderId + "  ", outcomes.get(0));
        String report = request.calls.get(0);
        assertTrue(report, report.startsWith(REPORT) && report.contains("orderid=" + cpOrderId) && report.contains("status=3"));
    }

    @Test
    public void paidCancelledAndPendingAnswers() throws Exception {
        MiCommplatform.getInstance().setPayCode(0);
        String cpOrderId = payAndReport();
        // A success reads "pay success <server order id> cp-7 <Base64 extension>", so splitting on
        // spaces puts the extension at index 4.
        String[] paid = outcomes.get(0).split(" ");
        assertEquals("pay success " + cpOrderId + " cp-7", paid[0] + " " + paid[1] + " " + paid[2] + " " + paid[3]);
        assertTrue(new String(Base64.decode(paid[4], Base64.DEFAULT)).contains("\"cpOrderId\":\"" + cpOrderId + "\""));
        assertTrue(request.calls.get(0), request.calls.get(0).contains("status=1"));

        request.calls.clear();
        outcomes.clear();
        // -18003 is reported as a cancel with status=2. Calls and outcomes are cleared first so
        // that index 0 belongs to this pay.
        MiCommplatform.getInstance().setPayCode(-18003);
        cpOrderId = payAndReport();
        assertEquals("pay cancel " + cpOrderId, outcomes.get(0));
        assertTrue(request.calls.get(0), request.calls.get(0).startsWith(REPORT) && request.calls.get(0).contains("status=2"));

        outcomes.clear();
        // -18006 gives a toast and no outcome, so the wait is on the toast. Calls are neither
        // cleared nor checked here.
        MiCommplatform.getInstance().setPayCode(-18006);
        JZPay.getInstance().pay(params);
        runUntil(() -> ShadowToast.showedToast("操作正在进行中"));
        assertTrue(outcomes.isEmpty());
    }

    @Test
    public void refusedOrUnreadableOrderFails() throws Exception {
        // the server replacement forgets its users when it restarts
        IxnoFenServer.stop();
        // start hands back the running server unless stop came first. The fresh server has no
        // users, so this order's userid is refused, and the create-order failure follows with no
        // recorded call.
        IxnoFenServer.start(ExampleGame.serverPort());
        JZPay.getInstance().pay(params);
        runUntil(() -> outcomes.size() == 1);
        assertEquals("pay failed cp-7 支付失败 创建订单失败", outcomes.get(0));
        assertTrue(request.calls.isEmpty());

        // an order whose extension lacks the amount starts no Xiaomi purchase
        request.offline = true;
        // Offline sends the localhost order request to reply. Its extension decodes to JSON that
        // has a cpOrderId but no amount.
        request.reply = "{\"sdk_orderid\":\"IXF9\",\"extension\":\""
                + Base64.encodeToString("{\"cpOrderId\":\"IXF9\"}".getBytes(), Base64.NO_WRAP) + "\"}";
        JZPay.getInstance().pay(params);
        runUntil(() -> outcomes.size() == 2);
        assertEquals("pay failed cp-7  ", outcomes.get(1));
        // Shows that no purchase reached the Xiaomi stub in this test.
        assertNull(MiCommplatform.getInstance().getLastBuyInfo());
    }

    @Test
    public void payWithoutPluginGoesToVerifyServer() throws Exception {
        // With no plugins loaded, pay goes to a verify address instead of the order server, and
        // init must run again to pick that up.
        JALROLIOTest.loadNoPlugins();
        JALROLIO.getInstance().init(activity);
        request.reply = "{\"verified\":true}";
        JZPay.getInstance().pay(params);
        runUntil(() -> outcomes.size() == 1);
        request.reply = null;
        JZPay.getInstance().pay(params);
        runUntil(() -> outcomes.size() == 2);
        assertEquals("pay success cp-7 1200 {\"verified\":true}", outcomes.get(0));
        // 500 and "refused" are the code and exception message RecordingRequest fails with when
        // reply is null.
        assertEquals("pay failed cp-7 500 refused", outcomes.get(1));
        String verify = request.calls.get(0);
        assertTrue(verify, verify.startsWith("http://order-test.example:88/getOrderId.php")
                && verify.contains("type=pay") && verify.contains("\"orderID\":\"cp-7\""));
    }

    @Test
    public void modelCallbackGetsReplyParsed() {
        request.reply = "{\"sdk_orderid\":\"S9\",\"cp_orderid\":\"C9\"}";
        final JZOrder[] reply = new JZOrder[1];
        // The address is not localhost, so RecordingRequest answers inside post, and the test
        // relies on reply[0] being set before the assertion without any wait. The results sit in
        // arrays because anonymous classes can only capture effectively final locals.
        HttpRequestPresenter.getInstance().post("http://order.example/", "{}", new ModelCallback<JZOrder>() {
            public void onSuccess(JZOrder order) { reply[0] = order; }
            public void onFailure(int code, Throwable e) { }
        });
        assertEquals("S9 C9", reply[0].getSdk_orderid() + " " + reply[0].getCp_orderid());

        request.reply = "not json";
        final int[] failure = {0};
        HttpRequestPresenter.getInstance().post("http://order.example/", "{}", new ModelCallback<JZOrder>() {
            public void onSuccess(JZOrder order) { }
            public void onFailure(int code, Throwable e) { failure[0] = code; }
        });
        // Text that does not parse reaches onFailure with code -1.
        assertEquals(-1, failure[0]);
    }
}
