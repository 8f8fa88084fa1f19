/*
 * Drives sign-in through JZUser against the Xiaomi stub, the local auth server and
 * RecordingRequest, then checks the outcome strings GameTest collects, the saved user and the
 * recorded login report. Only requests to fixed addresses are recorded, so the count of recorded
 * calls shows when the login report, the last step of a sign-in, has gone out. The cases are a
 * full sign-in, a cancel and three failures, and account calls that must stay silent.
 */
package com.ixnofen.sdk;

import static com.ixnofen.sdk.ExampleGame.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dramevia.login.IxnoFenLoginImp;
import com.ixnofen.sdk.plugin.JZRole;
import com.ixnofen.sdk.plugin.JZUser;
import com.jalrolio.da.DataConstant;
import com.jalrolio.da.storage.SharedPreferencesHelper;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class LoginTest extends GameTest {

    @Test
    public void loginAuthenticatesSavesUserAndReports() throws Exception {
        JZUser.getInstance().login();
        // Auth goes to the local server and is not recorded, so the first recorded call is the
        // login report, and waiting for it waits for the whole sign-in.
        runUntil(() -> request.calls.size() == 1);

        String userid = IxnoFenLoginImp.getUserInfo(activity).getUserid();
        // The local server hands out numeric userids, so any non-digit means the userid came from
        // somewhere else.
        assertTrue(userid, userid.matches("\\d+"));
        assertEquals(Arrays.asList("init success", "login success " + userid), outcomes);
        assertTrue(((String) SharedPreferencesHelper.getInstance(activity).get("userInfo", "")).contains(userid));
        String report = request.calls.get(0);
        // RecordingRequest puts one space between URL and parameters, so the trailing space pins
        // this exact URL rather than a prefix of a longer one.
        assertTrue(report, report.startsWith(DataConstant.BASE_URL + DataConstant.OPERATE_REPORTLOGIN + " "));
        assertTrue(report, report.contains("userid=" + userid) && report.contains("uid=guest-")
                && report.contains("session="));
        // Scans every log line to check that neither the session id nor the userid is written to
        // the log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("session") || item.msg.contains(userid));
        }
    }

    @Test
    public void loginCancelAndFailures() {
        MiCommplatform.getInstance().setLoginCode(-12);
        loginNow();
        // -1 gives a failure with both message parts empty, hence the two trailing spaces in the
        // expected string.
        MiCommplatform.getInstance().setLoginCode(-1);
        loginNow();
        MiCommplatform.getInstance().setLoginCode(0);
        // Offline makes even the localhost auth request recorded and answered from reply: first
        // with unreadable text, then, with reply null, with a refusal, and both end in the same
        // server-error message.
        request.offline = true;
        request.reply = "not json";
        loginNow();
        request.reply = null;
        loginNow();
        assertEquals(Arrays.asList("init success", "login cancel", "login failed  ",
                "login failed 登录失败 服务器返回异常", "login failed 登录失败 服务器返回异常"), outcomes);
    }

    /**
     * Each case here ends without the live server (no request at all, or one answered inline while
     * offline), so idling the main looper delivers the result and runUntil is not needed.
     */
    private void loginNow() {
        JZUser.getInstance().login();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitRoleAndOtherUserCallsReachXiaomiPlugins() throws Exception {
        JZUser user = JZUser.getInstance();
        user.logout();
        user.showAccountCenter();
        user.login("custom");
        user.postGiftCode("GIFT");
        user.isVerified();
        JZRole.getInstance().submitGameRoleInfo(new RoleInfo());
        user.exit();
        // Waits only for exit's outcome. The three assertions then require that the earlier calls
        // added no outcome, no toast and no recorded request.
        runUntil(() -> outcomes.size() == 2);
        assertEquals(Arrays.asList("init success", "exit success"), outcomes);
        assertNull(ShadowToast.getLatestToast());
        assertTrue(request.calls.isEmpty());
    }
}
