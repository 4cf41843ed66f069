/*
 * Receives the WeChat payment result that the WeChat open SDK delivers to this screen and turns it
 * into app state and events. Both onCreate and onNewIntent hand the incoming intent to the SDK,
 * which calls back onResp on this activity. onResp reads the payment extension data from the
 * response. On success it records an analytics event, sets the user's VIP flag, posts a pay event
 * on EventBus and closes. An unsupported-version result shows a toast, and any other code posts a
 * failure event, so every branch ends by finishing the activity.
 */
package com.dravitro.liao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.eventtypes.ET_PaySpecailLogic;
import com.dravitro.liao.utils.Utils_Event;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";

	private IWXAPI api;
	private String outTradeNo;
	private String pageFrom;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		// onNewIntent reuses this instance, so it must be created before any later intent arrives.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() returning the newest pay result instead of the intent that first
		// launched the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		DebugLog.d(TAG, "onPayFinish,errCode = " + resp.errCode + ","+resp.errStr + ","+resp.transaction+","+resp.openId);

		pageFrom = new Utils_SharedPreferences(this, "PAY_FILE").getString("FROM_PAGE", "");

		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		// The extension data is only read from the bundle form of the response, and is null when
		// none was attached.
		String extData = bundle.getString("_wxapi_payresp_extdata");
		if (resp.errCode == BaseResp.ErrCode.ERR_OK){
			Utils_Event.onEventWithSource("check_pay",extData);
			new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO").put("isVip", true);
			EventBus.getDefault().post(new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_WEIXIN_PAY, outTradeNo));
			finish();
		} else if(resp.errCode == BaseResp.ErrCode.ERR_UNSUPPORT){
			// runOnUiThread runs the block at once when already on the UI thread, otherwise it
			// queues it there.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(WXPayEntryActivity.this, getString(R.string.note_weixin_api_version_not_support), Toast.LENGTH_SHORT).show();
					finish();
				}
			});
		} else{
			// Any code other than OK or unsupported, for example a user cancel, lands here.
			EventBus.getDefault().post(new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_WEIXIN_PAY_FAIL));
			finish();
		}
	}

}
