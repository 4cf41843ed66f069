/*
 * Signs a user in with a phone number and an SMS code. Tapping the fetch button requests a code
 * and starts a 60-second countdown. A background thread posts a message every second, and the
 * main-thread handler decrements currentCount, relabels the button and re-enables it at zero. When
 * the view is destroyed, the remaining seconds and a timestamp go into the VERIFY_MOBILE
 * preferences, and initViews reads them back so a reopened screen resumes the countdown. A
 * successful code login stores the token, clears the resume flag, posts events and closes the
 * activity.
 */
package com.dravitro.liao.activity.my;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.fragment.customview.ClearEditText;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Common;
import com.common.android.library_common.util_common.Utils_Network;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.FG_Common;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.dravitro.liao.bean.eventtypes.ET_RegsiterOrLoginSpecailLogic;
import com.dravitro.liao.bean.my.BN_Token;
import com.dravitro.liao.bean.my.BN_VerifyCode;
import com.dravitro.liao.bean.my.hm.HM_LoginVerifyCode;
import com.dravitro.liao.bean.my.hm.HM_VerCode;
import com.dravitro.liao.bean.my.hm.VerCode;
import com.dravitro.liao.utils.Utils_Event;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class FG_Message_Login extends FG_Common {
	
	/**
	 * The what code of the only message the countdown thread posts to the handler.
	 */
	private static final int MSG_CHANGE_COUNT = 3;
	@BindView(R.id.ll_phone)
	LinearLayout ll_phone;
	@BindView(R.id.et_phone)
	ClearEditText et_phone;
	@BindView(R.id.ll_phone_code)
	LinearLayout ll_phone_code;
	@BindView(R.id.et_phone_code)
	ClearEditText et_phone_code;
	@BindView(R.id.tv_fetch_code)
	TextView tv_fetch_code;
	@BindView(R.id.btn_messag_login)
	TextView btn_messag_login;
	
	protected String randomId;
	
	/**
	 * Set by the text watchers that the view binding attaches: true while the phone or code field
	 * is non-empty.
	 */
	private boolean isFull_phone, isFull_code;
	@BindString(R.string.after_second_send_verification_code)
	String afterSecondSendVerificationCode;
	@BindString(R.string.fetch_check_code)
	String getVerificationCode;
	/**
	 * Seconds left on the countdown; onDestroyView skips saving when this is 0.
	 */
	private int currentCount = 0;
	
	/**
	 * Loop condition of countRunnable, written on the main thread and read by the worker. It is
	 * cleared by the handler at zero, by a failed code request and in onDestroyView, so the worker
	 * thread leaves its loop.
	 */
	private boolean isContinue = true;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each message is one tick, and the first arrives right after the thread starts.
			// Starting from 60, the label therefore shows 59 first, and the button comes back on
			// the 60th tick.
			if(msg.what == MSG_CHANGE_COUNT) {
				currentCount--;
				if (currentCount <= 0) {
					// The binding nulls the views on unbind, so a tick that arrives after the view
					// is gone still decrements the count but touches no widget.
					if (tv_fetch_code != null) {
						fetchCodeBtnStatus(true);
						if (!TextUtils.isEmpty(getVerificationCode)) {
							tv_fetch_code.setText(getVerificationCode);
						}
						isContinue = false;
					}
				} else {
					if (tv_fetch_code != null) {
						// The label is the prefix string, then the seconds, then ")", for example
						// the prefix followed by "42)".
						tv_fetch_code.setText(afterSecondSendVerificationCode + currentCount + ")");
					}
				}
			}
		}
	};
	
	Runnable countRunnable = new Runnable() {
		@Override
		public void run() {
			
			// The sleep paces one tick per second; an interrupt only cuts that wait short and the
			// loop goes on while isContinue holds.
			while(isContinue) {
				handler.sendEmptyMessage(MSG_CHANGE_COUNT);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = createView(container);
		initViews();
		return rootView;
	}
	
	protected View createView(ViewGroup container){
		return addChildView(bindView(R.layout.fg_message_login, container), getResources().getString(R.string.message_login));
	}
	
	protected void initViews() {
		GradientDrawable shape = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
				getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_06), 0.5f, 5f);
		tv_fetch_code.setBackgroundDrawable(shape);
		
		GradientDrawable shape3 = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
				getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0f, 24f);
		btn_messag_login.setBackgroundDrawable(shape3);
		
		// Prefills the last number that logged in successfully, which phoneCodeLogin saves under
		// this key.
		String oldAccount = appSharedPreferences.getString("LOGIN_ACCOUNT", "");
		if(!TextUtils.isEmpty(oldAccount)){
			et_phone.setText(oldAccount);
		}
		fetchCodeBtnStatus(true);
		Utils_SharedPreferences mobileSharedPreferences = new Utils_SharedPreferences(getActivity(), "VERIFY_MOBILE");
		long fetchCodeDate = mobileSharedPreferences.getLong("VERIFY_MOBILE_DATE", 0);
		int countValue = mobileSharedPreferences.getInt("VERIFY_MOBILE_COUNT", 0);
		// Whole seconds since onDestroyView saved the count; with no saved date the default 0
		// makes this very large.
		int diffValue = (int) ((new Date().getTime() - fetchCodeDate) / 1000);
		int isStart = mobileSharedPreferences.getInt("VERIFY_MOBILE_START", 0);
		// START is 1 from a successful code request until a successful login. If 45 seconds were
		// saved and the screen reopens 20 seconds later, result is 25 and the countdown resumes at
		// 25. Reopened 50 seconds later, result is -5 and the button stays enabled; a result of
		// exactly 60 also does not resume.
		if(isStart == 1){
			int result = countValue - diffValue;
			if(result < 60 && result > 0){
				fetchCodeBtnStatus(false);
				currentCount = result;
				isContinue = true;
				new Thread(countRunnable).start();
			}
		}
	}
	
	void onTextChanged(CharSequence text, int start, int before, int count) {
		if (TextUtils.isEmpty(text)) {
			isFull_phone = false;
		} else {
			isFull_phone = true;
		}
	}
	
	void textChangeCode(CharSequence text, int start, int before, int count) {
		if (TextUtils.isEmpty(text)) {
			isFull_code = false;
		} else {
			isFull_code = true;
		}
	}
	
	/**
	 * True makes the fetch button clickable with color_06 text; false greys it with color_03 and
	 * blocks clicks while a countdown runs.
	 */
	protected void fetchCodeBtnStatus(boolean isFetch) {
		if (isFetch) {
			GradientDrawable shape = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
					getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_06), 0.5f, 5f);
			tv_fetch_code.setBackgroundDrawable(shape);
			tv_fetch_code.setTextColor(getResources().getColor(R.color.color_06));
			tv_fetch_code.setEnabled(true);
		} else {
			GradientDrawable shape = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
					getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_03), 0.5f, 5f);
			tv_fetch_code.setBackgroundDrawable(shape);
			tv_fetch_code.setTextColor(getResources().getColor(R.color.color_03));
			tv_fetch_code.setEnabled(false);
		}
	}
	
	@OnClick({R.id.tv_fetch_code, R.id.btn_messag_login})
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.tv_fetch_code:
				// An invalid number shows a toast; with no network the tap does nothing.
				if(Utils_Common.isPhoneNumValid(et_phone.getText().toString())){
					if (Utils_Network.isNetworkAvaiable(getActivity())) {
						HM_VerCode hm_verCode = new HM_VerCode();
						hm_verCode.mobile = et_phone.getText().toString();
						hm_verCode.type = VerCode.login;
						API_ServiceHome.verifyCodeGte(getActivity(), hm_verCode, new ProgressSubscriber<BN_VerifyCode>(getActivity()) {
							@Override
							protected void _onNext(BN_VerifyCode bn_verifyCode) {
								// The countdown starts only once the server accepts the request.
								// Setting START to 1 lets initViews resume it if the screen is
								// reopened.
								currentCount = 60;
								isContinue = true;
								fetchCodeBtnStatus(false);
								new Thread(countRunnable).start();
								new Utils_SharedPreferences(getActivity(), "VERIFY_MOBILE").put("VERIFY_MOBILE_START", 1);
							}

							@Override
							protected void _onError(BN_Exception bn_exception) {
								// Stops any running countdown loop and re-enables the button so
								// the user can ask again.
								isContinue = false;
								fetchCodeBtnStatus(true);
								ToastUtil.toast(getActivity(), bn_exception.getErrorDesc());
							}
						}, false, mLifeCycleEvents);
					}
				}else{
					ToastUtil.toast(getActivity(), getResources().getString(R.string.user_phone_not_true));
				}
				break;

			case R.id.btn_messag_login:
				Utils_Event.onEvent("msg_login_btn");
				// Both fields must be non-empty before attemptPhoneLogin checks their formats.
				if(isFull_phone & isFull_code){
					attemptPhoneLogin(et_phone.getText().toString(), et_phone_code.getText().toString());
				}else{
					ToastUtil.toast(getActivity(), getResources().getString(R.string.message_login_not_full));
				}
				break;
		}
	}
	
	/**
	 * The phone format is checked first, so when both values are bad only the phone toast appears.
	 */
	private void attemptPhoneLogin(String phoneNum, String code){
		if(Utils_Common.isPhoneNumValid(phoneNum)){
			if(Utils_Common.isVerifyCodeValid(code)){
				phoneCodeLogin(phoneNum, code);
			}else{
				ToastUtil.toast(getActivity(), getResources().getString(R.string.code_error));
			}
		}else{
			ToastUtil.toast(getActivity(), getResources().getString(R.string.user_phone_not_true));
		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Utils_SharedPreferences mobileSharedPreferences = new Utils_SharedPreferences(getActivity(), "VERIFY_MOBILE");
		long currentData = new Date().getTime();
		int countValue = this.currentCount;
		// Only a running count is saved, as a timestamp and seconds pair that initViews later
		// subtracts elapsed time from.
		if(countValue != 0){
			mobileSharedPreferences.put("VERIFY_MOBILE_DATE", currentData);
			mobileSharedPreferences.put("VERIFY_MOBILE_COUNT", countValue);
		}
		// stop the countdown thread, it is not posted to the handler
		isContinue = false;
		handler.removeCallbacks(countRunnable);
	}

	private void phoneCodeLogin(String mMobile, String code){
		HM_LoginVerifyCode hm_loginVerifyCode = new HM_LoginVerifyCode();
		hm_loginVerifyCode.mobile = mMobile;
		hm_loginVerifyCode.verifyCode = code;
		API_ServiceHome.loginByVerifyCode(getActivity(), hm_loginVerifyCode, new ProgressSubscriber<BN_Token>(getActivity(), true) {
				@Override
				protected void _onNext(BN_Token bn_jPush) {
					// Saving the number here is what lets initViews prefill it next time.
					appSharedPreferences.put("LOGIN_ACCOUNT", et_phone.getText().toString());
					
					// Marks the session as logged in by code and stores the returned token in the
					// user preferences.
					userSharedPreferences.put("LOGIN_TYPE", "no_pwd_login");
					userSharedPreferences.put("isLogin", true);
					userSharedPreferences.put("S_USER_TOKEN", bn_jPush.getToken());
					EventBus.getDefault().post(new ET_RegsiterOrLoginSpecailLogic(ET_RegsiterOrLoginSpecailLogic.TASKID_MESSAGE_LOGIN_SUCCESS));
					loginSuccess("no_pwd_login");
				}

				@Override
				protected void _onError(BN_Exception bn_exception) {
					ToastUtil.toast(getActivity(), bn_exception.getErrorDesc());
				}
			}, false, mLifeCycleEvents);
	}

	protected void loginSuccess(String loginType) {
		
		handler.removeCallbacks(countRunnable);
		
		Utils_SharedPreferences mobileSharedPreferences = new Utils_SharedPreferences(getActivity(), "VERIFY_MOBILE");
		// Resetting START keeps initViews from resuming a leftover countdown after login.
		mobileSharedPreferences.put("VERIFY_MOBILE_START", 0);
		
		// Announces that login is complete and asks for the person info to be fetched before the
		// activity closes.
		EventBus.getDefault().post(new ET_RegsiterOrLoginSpecailLogic(ET_RegsiterOrLoginSpecailLogic.TASKID_LOGIN_COMPLETE));
		EventBus.getDefault().post(new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_FETCH_PERSON_INFO));
		
		finishActivity();
	}
}
