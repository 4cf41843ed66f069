/*
 * Exercises the VIP purchase page hosted in AC_ContainFGBase against the test server, and the
 * WeChat pay-result activity. open logs in and waits until the buy button shows its pay label,
 * openAndSelect switches to coin prices if asked and picks a card by grid position, and tapBuy
 * clicks the button and drains the main looper. Each test then checks the server's user record,
 * the latest toast and whether the page finished. The pay-result tests call
 * WXPayEntryActivity.onResp directly with a chosen error code.
 */
package com.dravitro.liao.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.home.BuyVipFragment;
import com.dravitro.liao.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Jobs 39 and 40: buy a VIP card with WeChat Pay (stays unpaid) or with coins; the pay result. */
public class BuyVipTest extends AppTestBase {

    /**
     * Set by open; every helper and assertion reads the page through it, so open must run first.
     */
    private AC_ContainFGBase buy;

    private TextView buyButton() {
        return buy.findViewById(R.id.tv_buy);
    }

    /** Opens the buy page as MOBILE once both card lists have answered. */
    private void open(String mobile) {
        loginAs(mobile);
        Intent intent = AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(), BuyVipFragment.class.getName(), "");
        buy = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
        // The pay label appears only once the cash card list has answered.
        waitFor(() -> buyButton().getText().toString().startsWith("立即支付"));
        // the coin list loads beside the cash list
        settle();
    }

    /** Opens the buy page as MOBILE, in coin mode if COINS, and selects the card at POSITION. */
    private void openAndSelect(String mobile, boolean coins, int position) {
        open(mobile);
        if (coins) {
            buy.findViewById(R.id.tv_coin).performClick();
            // Idling lets the grid rebind to the coin cards before a position is picked.
            shadowOf(Looper.getMainLooper()).idle();
        }
        GridView grid = buy.findViewById(R.id.gv_card);
        // The view is null and both position and id are the index; the grid's item listener still
        // receives the click.
        grid.performItemClick(null, position, position);
    }

    private void tapBuy() {
        buyButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cashOrderIsMadeButStaysUnpaid() {
        openAndSelect("13800000001", false, 1);
        // Position 1 among the cash cards fills the button text with 18 and 0.6.
        assertEquals(buy.getString(R.string.home_hint_14, "18", "0.6"), buyButton().getText().toString());
        tapBuy();
        JsonObject user = server.users.get("13800000001");
        // The order list appears on the server record only once the order request has been
        // handled.
        waitFor(() -> user.has("orders"));
        JsonObject order = user.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("月卡", order.get("title").getAsString());
        waitFor(() -> true);
        // With no payment ever reported, the order stays unpaid, no VIP deadline is set and the
        // page stays open.
        assertEquals("unpaid", order.get("state").getAsString());
        assertFalse(user.has("vipDeadline"));
        assertFalse(buy.isFinishing());
    }

    @Test
    public void coinsBuyTheCard() {
        // This user has enough coins for the card at position 1 of the coin list.
        openAndSelect("13800000002", true, 1);
        assertEquals(buy.getString(R.string.home_hint_13), buyButton().getText().toString());
        tapBuy();
        waitFor(buy::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = server.users.get("13800000002");
        // The balance left after the purchase must be 1500.
        assertEquals(1500, user.get("coin").getAsInt());
        assertEquals("周卡", user.get("vipCardName").getAsString());
    }

    @Test
    public void tooFewCoinsShowTheServerError() {
        openAndSelect("13800000001", true, 1);
        tapBuy();
        // The server's error text reaches the toast unchanged, and the balance stays at 100.
        waitFor(() -> "金币不足，需要500金币，当前100金币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, server.users.get("13800000001").get("coin").getAsInt());
        assertFalse(buy.isFinishing());
    }

    @Test
    public void coinModeWithoutItsListKeepsNoCashCard() {
        // Makes the coin list request fail so that coin mode has no cards of its own.
        server.route("GET", "/vip/listVipCard4Coin", c -> {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "金币套餐加载失败");
        });
        open("13800000002");
        buy.findViewById(R.id.tv_coin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching to coin mode must empty the grid rather than keep the cash cards, so no card
        // stays selected.
        assertEquals(0, ((GridView) buy.findViewById(R.id.gv_card)).getCount());
        tapBuy();
        settle();
        // With nothing selected, the buy button only asks for a card.
        assertEquals("请选择会员套餐", ShadowToast.getTextOfLatestToast());
    }

    private WXPayEntryActivity payResult(int errCode) {
        // Built with no intent; the response is injected by calling onResp directly, without the
        // WeChat SDK.
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        pay.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        return pay;
    }

    @Test
    public void failedPaymentIsReportedOnTheBuyPage() {
        openAndSelect("13800000001", false, 0);
        // A user cancel counts as failed: the result screen closes and the buy page stays open.
        WXPayEntryActivity pay = payResult(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(pay.isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());
    }

    /** The paid answer can't come from the billing stand-in: only this test gives it. */
    @Test
    public void paidAnswerClosesTheBuyPage() {
        openAndSelect("13800000001", false, 0);
        payResult(BaseResp.ErrCode.ERR_OK);
        assertTrue(buy.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A paid result stores the VIP flag in the USER_INFO preferences.
        assertTrue(new Utils_SharedPreferences(buy, "USER_INFO").getBoolean("isVip", false));
    }
}
