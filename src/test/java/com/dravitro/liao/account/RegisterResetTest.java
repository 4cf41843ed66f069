/*
 * Reuses LoginTest's helpers to drive the register and find-password screens, checking the
 * server's users, tokens and codes maps and the toasts shown. Registration is run twice for one
 * mobile to see the second refused. The countdown test finds the resend ticker thread by comparing
 * live threads before and after the code request, closes the screen and checks a new one still
 * shows the countdown. The reset test ends by logging in with the new password.
 */
package com.dravitro.liao.account;

import static com.dravitro.liao.account.LoginTest.click;
import static com.dravitro.liao.account.LoginTest.fetchCode;
import static com.dravitro.liao.account.LoginTest.open;
import static com.dravitro.liao.account.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.TextView;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.my.FG_Find_Pwd;
import com.dravitro.liao.activity.my.FG_Login;
import com.dravitro.liao.activity.my.FG_Register;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Jobs 33 and 34: register (once per mobile) and reset a forgotten password. */
public class RegisterResetTest extends AppTestBase {

    /**
     * Ticks the agreement before asking for a code, since a code request without it is refused
     * locally.
     */
    private AC_ContainFGBase register(String mobile) {
        AC_ContainFGBase a = open(FG_Register.class);
        click(a, R.id.iv_selected);
        type(a, R.id.et_phone_code, fetchCode(server, a, mobile, "reg"));
        type(a, R.id.et_login_pwd, "abc123");
        click(a, R.id.btn_register);
        // Returns without waiting, so each caller decides whether to expect the screen to finish
        // or a refusal toast.
        return a;
    }

    @Test
    public void registerOnceThenTheMobileIsTaken() {
        AC_ContainFGBase first = register("13700000009");
        waitFor(first::isFinishing);
        // The server keeps the password as typed on the register screen.
        assertEquals("abc123", server.users.get("13700000009").get("password").getAsString());
        // A finished registration also leaves a session, so exactly one token exists.
        assertEquals(1, server.tokens.size());

        AC_ContainFGBase second = register("13700000009");
        // The second attempt still gets a code; the refusal comes from the server's answer to the
        // register call.
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
    }

    @Test
    public void codeNeedsTheAgreementTick() {
        AC_ContainFGBase a = open(FG_Register.class);
        type(a, R.id.et_phone, "13700000009");
        click(a, R.id.tv_fetch_code);
        assertEquals(a.getString(R.string.first_selected_protocl), ShadowToast.getTextOfLatestToast());
        // The tick is checked before any request, so the server never records a code.
        assertTrue(server.codes.isEmpty());
    }

    /** Leaving a screen during the resend countdown stops its ticking thread; reopening resumes the countdown. */
    @Test
    public void aCountdownLeftRunningGoesOnWhenTheScreenIsReopened() {
        // Both screens share the same countdown behaviour, so the same steps run for each; only
        // the register screen needs the agreement tick.
        for (Class<?> screen : Arrays.asList(FG_Register.class, FG_Find_Pwd.class)) {
            Intent intent = AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(), screen.getName(), "");
            ActivityController<AC_ContainFGBase> left = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup();
            AC_ContainFGBase a = left.get();
            if (screen == FG_Register.class) {
                click(a, R.id.iv_selected);
            }
            // Snapshot of live threads so the one started by the code request can be told apart.
            Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
            fetchCode(server, a, "13700000009", screen == FG_Register.class ? "reg" : "reset");
            // The fetch button is disabled while the countdown runs.
            waitFor(() -> !a.findViewById(R.id.tv_fetch_code).isEnabled());
            // The ticker is the new thread whose stack shows an inner or anonymous class of the
            // screen's fragment, found by the class name followed by "$".
            Thread ticker = Thread.getAllStackTraces().keySet().stream().filter(t -> !before.contains(t)
                    && Arrays.toString(t.getStackTrace()).contains(screen.getName() + "$")).findFirst().get();
            // Destroying the activity must end the ticker thread; the wait fails after its timeout
            // if it keeps running.
            left.pause().stop().destroy();
            waitFor(() -> !ticker.isAlive());
            // A new instance of the screen opens with the fetch button still disabled, so the
            // countdown state outlives the destroyed screen.
            assertFalse(screen.getName(), open(screen).findViewById(R.id.tv_fetch_code).isEnabled());
        }
    }

    @Test
    public void resetClosesWithANoteAndTheNewPasswordLogsIn() {
        AC_ContainFGBase a = open(FG_Find_Pwd.class);
        type(a, R.id.et_phone_code, fetchCode(server, a, "13800000001", "reset"));
        type(a, R.id.et_login_pwd, "newpw1");
        click(a, R.id.iv_eye);
        // the eye shows the typed password as plain text
        assertTrue(((TextView) a.findViewById(R.id.et_login_pwd)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(a, R.id.btn_next);
        waitFor(a::isFinishing);
        // The note is the toast left by the reset, checked once the screen has finished.
        assertEquals(a.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());

        AC_ContainFGBase login = open(FG_Login.class);
        LoginTest.passwordLogin(login, "13800000001", "newpw1");
        waitFor(login::isFinishing);
        // Takes the first token's mobile; this holds only while the login here is the one call
        // that issues a token.
        assertEquals("13800000001", server.tokens.values().iterator().next());
    }
}
