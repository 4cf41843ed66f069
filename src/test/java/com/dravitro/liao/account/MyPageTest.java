package com.dravitro.liao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.AC_Login;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.MainActivity;
import com.dravitro.liao.activity.my.BuyHistoryFragment;
import com.dravitro.liao.activity.my.FG_Login;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Jobs 28 and 29: the "My" tab as a member and as a guest, its login gates, logging out. */
public class MyPageTest extends AppTestBase {

    private MainActivity activity;
    private View root;

    private void openMyTab(String waitText) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = activity.findViewById(android.R.id.content);
        // the home tab's leaderboard credits 看达人榜 before the profile is asked for
        settle();
        activity.findViewById(R.id.ll_tab_4).performClick();
        waitFor(() -> visibleTexts(root).contains(waitText));
        // the tab asks for the profile on resume and again when shown: both answers are in
        settle();
    }

    @Test
    public void memberSeesProfileCoinsAndCard() {
        loginAs("13800000003");
        openMyTab("老会员");
        List<String> texts = visibleTexts(root);
        assertTrue(texts.toString(), texts.contains("您的金币:" + server.users.get("13800000003").get("coin").getAsInt()));
        assertTrue(texts.toString(), texts.contains("提示：会员已过有效期"));
        assertTrue(texts.toString(), texts.contains("续费"));
    }

    @Test
    public void guestIsSentToLoginWithTheTarget() {
        openMyTab("点击登录");
        assertFalse(visibleTexts(root).contains("退出登录"));
        activity.findViewById(R.id.ll_check_list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AC_Login.class.getName(), next.getComponent().getClassName());
        assertEquals(FG_Login.class.getName(), next.getStringExtra(AC_ContainFGBase.FRAGMENT_CLASS_NAME));
        assertEquals(BuyHistoryFragment.class.getName(), next.getBundleExtra(AC_ContainFGBase.FRAGMENT_ARGS).getString("fgName"));
    }

    /** After logging out, a new login must send the new token, not the one cached before. */
    @Test
    public void logoutThenAnotherLoginShowsTheNewUser() {
        loginAs("13800000001");
        openMyTab("tester");
        activity.findViewById(R.id.tv_logout).performClick();
        waitFor(() -> visibleTexts(root).contains("点击登录"));
        assertFalse(visibleTexts(root).contains("您的金币:100"));

        activity.findViewById(R.id.ll_login_info).performClick();
        AC_ContainFGBase login = Robolectric.buildActivity(AC_ContainFGBase.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        LoginTest.passwordLogin(login, "13800000002", "123456");
        waitFor(login::isFinishing);
        waitFor(() -> visibleTexts(root).contains("金币多"));
        assertTrue(visibleTexts(root).contains("您的金币:2000"));
    }
}
