/*
 * Drives the login screens under Robolectric, then checks the server's tokens and codes maps, the
 * USER_INFO prefs and the latest toast. Small static helpers open a fragment inside
 * AC_ContainFGBase, type into fields and click; the other account tests reuse them. A click only
 * drains the main looper, so anything that waits for a server answer goes through waitFor. A
 * session is proven by mapping the stored token back to the mobile the server issued it for.
 */
package com.dravitro.liao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.AC_Login;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.my.BuyHistoryFragment;
import com.dravitro.liao.activity.my.FG_Login;
import com.dravitro.liao.activity.my.FG_Message_Login;
import com.dravitro.liao.utils.Utils_Logic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Jobs 30-32: log in by password (agreement gate, wrong password), by SMS code (wrong code), by WeChat. */
public class LoginTest extends AppTestBase {

    static AC_ContainFGBase open(Class<?> fragment) {
        // setup() takes the activity through create, start and resume, so the fragment's views
        // exist when the helper returns.
        Intent intent = AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(), fragment.getName(), "");
        return Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
    }

    /**
     * setText bypasses the keyboard; only the field's text listeners see the change.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs what the click posted to the main looper; server answers arrive on other threads
        // and are not covered by this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks the agreement, then logs in on an FG_Login screen. */
    static void passwordLogin(Activity a, String mobile, String password) {
        // The agreement must be ticked first, otherwise the login is refused before any request is
        // sent.
        click(a, R.id.ll_protocl);
        type(a, R.id.et_login_name, mobile);
        type(a, R.id.et_login_pwd, password);
        click(a, R.id.btn_login);
    }

    /** Asks for an SMS code of TYPE on screen A and returns it as the server sent it. */
    static String fetchCode(StubServer server, Activity a, String mobile, String type) {
        type(a, R.id.et_phone, mobile);
        click(a, R.id.tv_fetch_code);
        // Codes are keyed as mobile and type joined by a colon, e.g. "13800000002:login"; the
        // request goes out on another thread, so this polls until the server has recorded it.
        waitFor(() -> server.codes.containsKey(mobile + ":" + type));
        return server.codes.get(mobile + ":" + type);
    }

    private String storedMobile() {
        // The prefs file and keys are read by their literal names; a missing login flag fails here
        // before the token is looked up.
        Utils_SharedPreferences user = new Utils_SharedPreferences(RuntimeEnvironment.getApplication(), "USER_INFO");
        assertTrue(user.getBoolean("isLogin", false));
        // An unknown or empty token maps to null, which fails the caller's equality check.
        return server.tokens.get(user.getString("S_USER_TOKEN", ""));
    }

    private static void waitForToast(String text) {
        // The toast comes after the server answers on another thread, so this polls instead of
        // checking once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensThePendingScreen() {
        // Starting login with a target fragment name records an intent; building the activity from
        // it carries the pending target into the login screen.
        Utils_Logic.toLogin(RuntimeEnvironment.getApplication(), BuyHistoryFragment.class.getName(), "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AC_Login login = Robolectric.buildActivity(AC_Login.class, intent).setup().get();
        passwordLogin(login, "13800000001", "123456");
        // Finishing the login activity is taken as the sign that the login went through.
        waitFor(login::isFinishing);
        assertEquals("13800000001", storedMobile());
        // After the login, the pending screen is started as the fragment class extra of a new
        // container intent.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BuyHistoryFragment.class.getName(), next.getStringExtra(AC_ContainFGBase.FRAGMENT_CLASS_NAME));
    }

    @Test
    public void loginWithoutTheAgreementTickIsRefused() {
        AC_ContainFGBase login = open(FG_Login.class);
        type(login, R.id.et_login_name, "13800000001");
        type(login, R.id.et_login_pwd, "123456");
        click(login, R.id.btn_login);
        // The refusal toast is shown within the click itself, so it can be checked at once.
        assertEquals(login.getString(R.string.protocl_hint_2), ShadowToast.getTextOfLatestToast());
        // One more looper pass lets any request the click posted run before checking that the
        // server issued no token.
        waitFor(() -> true);
        assertTrue(server.tokens.isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServerError() {
        AC_ContainFGBase login = open(FG_Login.class);
        // The same mobile logs in with 123456 above, so 654321 is a wrong password.
        passwordLogin(login, "13800000001", "654321");
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCodeLogin() {
        AC_ContainFGBase a = open(FG_Message_Login.class);
        // fetchCode types the mobile into the phone field and returns the code the server recorded
        // for "login".
        type(a, R.id.et_phone_code, fetchCode(server, a, "13800000002", "login"));
        click(a, R.id.btn_messag_login);
        waitFor(a::isFinishing);
        assertEquals("13800000002", storedMobile());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        AC_ContainFGBase a = open(FG_Message_Login.class);
        String code = fetchCode(server, a, "13800000002", "login");
        // Picks a code sure to differ from the real one: 222222 if the server sent 111111,
        // otherwise 111111.
        type(a, R.id.et_phone_code, code.equals("111111") ? "222222" : "111111");
        click(a, R.id.btn_messag_login);
        waitForToast("验证码错误");
        assertFalse(a.isFinishing());
        // A refused code must not leave a session on the server.
        assertTrue(server.tokens.isEmpty());
    }

    @Test
    public void weixinLoginSaysWeixinIsNotInstalled() {
        AC_ContainFGBase login = open(FG_Login.class);
        // The click ends at the not-installed toast because the test device has no WeChat app.
        click(login, R.id.iv_weixin);
        assertEquals(login.getString(R.string.no_install_weixin), ShadowToast.getTextOfLatestToast());
    }
}
