/*
 * Login screen with two ways to sign in: account plus password, or phone plus SMS verification
 * code. It also offers third-party authorization through UMShareAPI. Launchers pack a target
 * fragment name, title and bundle into the arguments, and onCreateView reads them before initView
 * and initData run. Each successful path stores the token in userSharedPreferences and then calls
 * loginSuccess, which opens that target and finishes the activity. The SMS resend countdown is
 * state shared across threads: a background thread loops on isContinue, while the handler updates
 * currentCount and the button on the thread that owns the handler. onDestroyView saves an
 * unfinished countdown so initData can resume it.
 */
package com.dravitro.liao.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.fragment.customview.ClearEditText;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Common;
import com.common.android.library_common.util_common.Utils_Dialog;
import com.common.android.library_common.util_common.Utils_Network;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_common.util_common.shape.Utils_Shape.ShapeType;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.AC_Login;
import com.common.android.library_common.util_ui.OnActivityForResultListener;
import com.google.gson.Gson;
import com.dravitro.liao.R;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.api.system.API_ServiceSystem;
import com.dravitro.liao.application.BtApplication;
import com.dravitro.liao.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.dravitro.liao.bean.eventtypes.ET_RegsiterOrLoginSpecailLogic;
import com.dravitro.liao.bean.my.BN_ThirdLogin;
import com.dravitro.liao.bean.my.BN_Token;
import com.dravitro.liao.bean.my.BN_VerifyCode;
import com.dravitro.liao.bean.my.hm.HM_Login;
import com.dravitro.liao.bean.my.hm.HM_LoginVerifyCode;
import com.dravitro.liao.bean.my.hm.HM_VerCode;
import com.dravitro.liao.bean.my.hm.VerCode;
import com.dravitro.liao.h5.utils.H5_PageForward;
import com.dravitro.liao.utils.FinalData;
import com.dravitro.liao.utils.Utils_Event;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页面
 *
 */
public class FG_Login extends FG_BtBase implements OnActivityForResultListener {

	private static final String TAG = FG_Login.class.getSimpleName();
	/**
	 * Resend-button labels: the first is restored when the countdown ends, the second is a prefix
	 * that the handler completes with the remaining seconds and a closing ")".
	 */
	@BindString(R.string.fetch_check_code)
	String getVerificationCode;
	@BindString(R.string.after_second_send_verification_code)
	String afterSecondSendVerificationCode;
	@BindView(R.id.et_login_name)  ClearEditText et_login_name;
	@BindView(R.id.et_login_pwd)  ClearEditText et_password;
	@BindView(R.id.et_phone)  ClearEditText et_phone;
	@BindView(R.id.et_phone_code)  ClearEditText et_phone_code;


	@BindView(R.id.tv_fetch_code)  TextView tv_fetch_code;// 获取验证码
	@BindView(R.id.ll_login_name) LinearLayout ll_login_name;// 用户名布局
	@BindView(R.id.ll_login_pwd) LinearLayout ll_login_pwd;// 用户密码布局
	@BindView(R.id.ll_phone) LinearLayout ll_phone;// 用户手机号布局
	@BindView(R.id.ll_phone_code) LinearLayout ll_phone_code;// 用户验证码布局
	@BindView(R.id.btn_login)  TextView login;// 登录
	@BindView(R.id.iv_weixin)  ImageView iv_weixin;// 微信登录
	@BindView(R.id.iv_eye)  ImageView iv_eye;// 密码可见和不可见
	@BindView(R.id.tv_forgot_pwd)  TextView tv_forgot_pwd;// 忘记密码
	@BindView(R.id.ll_account_login) LinearLayout ll_account_login;// 账户登录
	@BindView(R.id.ll_third_login) LinearLayout ll_third_login;// 第三方登录
	@BindView(R.id.ll_third_login_line) LinearLayout ll_third_login_line;// 第三方登录分隔线

	@BindView(R.id.iv_agree)  ImageView iv_agree;
	@BindView(R.id.ll_protocl) LinearLayout ll_protocl;
	@BindView(R.id.tv_protocl) TextView tv_protocl;
	@BindView(R.id.ll_no_pwd_login) LinearLayout ll_no_pwd_login;
	/**
	 * Taken in onCreate; used for WEIXIN installation checks, OAuth, platform info and forwarding
	 * activity results.
	 */
	UMShareAPI mShareAPI;
	/**
	 * Starts false, so the login button refuses to proceed until the protocol row has been tapped
	 * once; each tap flips it.
	 */
	protected boolean agreeProtocl;

	/**
	 * Read from the arguments in onCreateView; an empty or null fgName makes loginSuccess open
	 * nothing and only finish.
	 */
	protected String fgName;// 登录成功后跳转的页面
	protected String fgTitle;// 登录成功后跳转页面的标题
	protected String randomId;
	protected Bundle extra; // 登录成功后跳转页面的参数

	/**
	 * These four flags are set by the textChange methods, which then call loginBtnStatus.
	 */
	protected boolean isFullCode;// 验证码文本框是否有内容
	boolean isFull_Mobile;// 手机号是否有内容
	boolean isFull_Pwd;// 密码是否有内容
	boolean isFull_MobileName;// 用户名是否有内容

	/**
	 * Chooses the branch in btn_login and in loginSuccess; nothing in this class sets it to false,
	 * so the phone-code branches run only if a subclass changes it.
	 */
	protected boolean normalLogin = true;

	/**
	 * Seconds left before the code can be requested again; it is decremented only in the handler
	 * and is zero when no countdown is running.
	 */
	private int currentCount = 0; // 短信验证码重新获取的倒计时
	/**
	 * Loop condition of countRunnable's thread; clearing it is the only way that thread stops.
	 */
	private boolean isContinue = true; // 是否进行短信验证码,重新发送时间控制
	private static final int MSG_CHANGE_COUNT = 3;// 计时器handler的msg.what
	private static final String serviceNum = FinalData.CUSTOM_TEL;// 客服电话
	private boolean isDisplayPassword = false;// 是否显示密码
	// 启动登录页
	public static void skipToLogin(final Context context) {
		// Empty fgName and fgTitle mean loginSuccess opens no follow-up page after login.
		Bundle extras = new Bundle();
		extras.putString("fgName", "");
		extras.putString("fgTitle", "");
		Intent intent = AC_Login.createIntent(context, FG_Login.class.getName(), context.getResources().getString(R.string.login), extras, AC_Login.class);
		// NEW_TASK lets callers start the screen from a non-activity Context; the
		// application-level flag set next is cleared again in onDestroyView.
		intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT| Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		BtApplication.getInstance().setLoginCreate(true);
	}

	/**
	 * Same launch as above but with a follow-up fragment, which loginSuccess opens by class name
	 * with the given title.
	 */
	public static void skipToLogin(final Context context, final String fgName, final String fgTitle) {
		Bundle extras = new Bundle();
		extras.putString("fgName", fgName);
		extras.putString("fgTitle", fgTitle);
		Intent intent = AC_Login.createIntent(context, FG_Login.class.getName(), context.getResources().getString(R.string.login), extras, AC_Login.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT| Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		BtApplication.getInstance().setLoginCreate(true);
	}

	// 启动登录页
	public static void skipToLogin(final Context context, final String fgName, final String fgTitle, Bundle extra) {
		Bundle extras = new Bundle();
		extras.putString("fgName", fgName);
		extras.putString("fgTitle", fgTitle);
		// Nested under "extra" so onCreateView can pull it back out and loginSuccess can hand it
		// to the follow-up fragment unchanged.
		extras.putBundle("extra", extra);
		Intent intent = AC_Login.createIntent(context, FG_Login.class.getName(), context.getResources().getString(R.string.login), extras, AC_Login.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT| Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		BtApplication.getInstance().setLoginCreate(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registers this fragment with the hosting activity so activityForResultHandler receives
		// results and forwards them to the SDK; the cast requires the host to be an
		// AC_ContainFGBase.
		super.onCreate(savedInstanceState);
		((AC_ContainFGBase) getActivity()).setOnActivityForResultListener(this);
		mShareAPI = UMShareAPI.get(getActivity());
		// Hands the saved state to the SDK so an authorization pending when the activity was
		// recreated can be recovered; every callback of this listener is empty, so a recovered
		// result triggers no login.
		UMShareAPI.get(getActivity()).fetchAuthResultWithBundle(getActivity(), savedInstanceState, new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {

			}

			@Override
			public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {

			}

			@Override
			public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {

			}

			@Override
			public void onCancel(SHARE_MEDIA share_media, int action) {

			}
		});
		setNeedEventBus(true);
	}

	/**
	 * Pairs with fetchAuthResultWithBundle in onCreate: the SDK writes its pending-auth state into
	 * outState here.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		UMShareAPI.get(getActivity()).onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		final View fg_login = createView(container);
		// Arguments are read before initView and initData so the page targets are set before any
		// login can finish.
		Bundle bundle = getArguments();
		if (bundle != null) {
			fgName = bundle.getString("fgName");
			fgTitle = bundle.getString("fgTitle");
			extra = bundle.getBundle("extra");
		}
		Utils_Event.onEvent("login");
		initView();
		initData();
		return fg_login;
	}

	/**
	 * Protected so a subclass can inflate a different layout while keeping the rest of the flow;
	 * the title passed in is the login string.
	 */
	protected View createView(ViewGroup container) {
		return addChildView(bindView(R.layout.fg_login, container), getResources().getString(R.string.login));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Builds the header's register action, prefills the last account and turns the protocol text
	 * into two clickable links.
	 */
	protected void initView() {
		mHeadViewRelativeLayout.getCustomTextView().setTextColor(getResources().getColor(R.color.color_05));
		mHeadViewRelativeLayout.showCustomTextView(getResources().getString(R.string.register));

		GradientDrawable loginDrawable = Utils_Shape.getGradientDrawable(getActivity(), ShapeType.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0, 24);
		login.setBackgroundDrawable(loginDrawable);

		// LOGIN_ACCOUNT is written after a successful password or code login, so both the account
		// field and the phone field start with the last account used.
		String userName = appSharedPreferences.getString("LOGIN_ACCOUNT", "");
		if (!TextUtils.isEmpty(userName)) {
			et_login_name.setText(userName);
		}

		if (!TextUtils.isEmpty(userName)) {
			et_phone.setText(userName);
		}


		// 光标停留在文字最后
	 	Utils_Common.changeEditTextToLastSelection(et_login_name);

		String protocl = getResources().getString(R.string.protocl_hint_1);

		// The resource text must contain this four-character phrase and end with the
		// four-character second link, because both span ranges below are fixed at four characters;
		// a missing phrase gives indexOf -1 and an invalid span start.
		int protocl_beginIndex = protocl.indexOf("用户协议");
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder(protocl);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_06));
		// First span colors the agreement phrase; the second colors the last four characters,
		// which the privacy link uses.
		stringBuilder.setSpan(foregroundColorSpan, protocl_beginIndex, protocl_beginIndex + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan foregroundColorSpan_2 = new ForegroundColorSpan(getResources().getColor(R.color.color_06));
		stringBuilder.setSpan(foregroundColorSpan_2, protocl.length() - 4, protocl.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		// Without LinkMovementMethod the ClickableSpans below would draw but never receive taps.
		tv_protocl.setMovementMethod(LinkMovementMethod.getInstance());
		ClickableSpan SpanClick = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				String url="";
				// The phone brand string picks which of two agreement pages is opened.
				if ("VIVO".equals(Utils_Common.phoneBrand())){
					 url = " https://static.example/user-agreement-vivo.html";
				}else {
					url = " https://static.example/user-agreement.html";
				}

				H5_PageForward.h5ForwardToH5Page(getActivity(), url, getResources().getString(R.string.user_protocl_hint), 2023, true);
				Utils_Event.onEvent(SApplication.getContext(), "button_user_agreement");
			}

			// Drawing override keeps the link color and removes the default underline a
			// ClickableSpan would draw.
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.color_06));
				ds.setUnderlineText(false);
			}
		};
		stringBuilder.setSpan(SpanClick, protocl_beginIndex, protocl_beginIndex + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		ClickableSpan SpanClickService = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				String url="";
				if ("VIVO".equals(Utils_Common.phoneBrand())){
					url = "https://static.example/privacy-policy-vivo.html";
				}else {
					url = "https://static.example/privacy-policy.html";
				}
				H5_PageForward.h5ForwardToH5Page(getActivity(), url, getResources().getString(R.string.private_protocl_hint), 2023, true);
				Utils_Event.onEvent(SApplication.getContext(), "button_privacy_policy");
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.color_06));
				ds.setUnderlineText(false);
			}
		};
		// The privacy link covers exactly the trailing four characters, the same range as the
		// second color span above.
		stringBuilder.setSpan(SpanClickService, protocl.length() - 4, protocl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_protocl.setText(stringBuilder);
		// A transparent highlight stops a colored block from flashing over the link when it is
		// tapped.
		tv_protocl.setHighlightColor(getResources().getColor(R.color.transparent));
	}

	/**
	 * Enables the fetch button first, then resumes a countdown that onDestroyView saved, using the
	 * elapsed wall-clock time.
	 */
	protected void initData() {
		fetchCodeBtnStatus(true);
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "LOGIN_MOBILE");
		long startDate = sharedPreferences.getLong("VERIFY_MOBILE_DATE", 0);
		int curCount = sharedPreferences.getInt("VERIFY_MOBILE_COUNT", 0);
		// Example: 45 seconds were saved and the page reopens 10 seconds later, so diff is 10 and
		// the countdown resumes at 35; after 50 seconds the result is -5 and nothing resumes.
		int diff = (int) ((new Date().getTime() - startDate) / 1000);

		if (sharedPreferences.getInt("VERIFY_MOBILE_START", 0) == 1) {
			// Only remainders strictly between 0 and 60 restart the thread; anything else leaves
			// the button enabled from the call above.
			if (curCount - diff < 60 && curCount - diff > 0) {
				fetchCodeBtnStatus(false);
				currentCount = curCount - diff;
				isContinue = true;
				// A fresh thread is started because the previous one ended when onDestroyView
				// cleared isContinue.
				new Thread(countRunnable).start();
			}
		}
	}

	/**
	 * Called by every textChange method after it updates its flag; it has an empty body here and
	 * is protected so subclasses can override it.
	 */
	protected void loginBtnStatus() {

	}

	//点击 获取验证码的状态
	protected void fetchCodeBtnStatus(boolean isClick) {
		// true gives the enabled style and re-enables the view; false gives the greyed style and
		// disables it, which blocks repeat requests during the countdown.
		GradientDrawable drawable = null;
		if (isClick) {
			drawable = Utils_Shape.getGradientDrawable(getActivity(),ShapeType.RECTANGLE, getResources().getColor(R.color.color_05),getResources().getColor(R.color.color_06), 0.5f, 5);
			tv_fetch_code.setEnabled(true);
			tv_fetch_code.setBackgroundDrawable(drawable);
			tv_fetch_code.setTextColor(getResources().getColor(R.color.color_06));

		} else {
			drawable = Utils_Shape.getGradientDrawable(getActivity(), ShapeType.RECTANGLE, getResources().getColor(R.color.color_05),getResources().getColor(R.color.color_03), 0.5f, 5);
			tv_fetch_code.setEnabled(false);
			tv_fetch_code.setBackgroundDrawable(drawable);
			tv_fetch_code.setTextColor(getResources().getColor(R.color.color_03));

		}
	}


	@Override
	public void activityForResultHandler(int requestCode, int resultCode, Intent data) {
		Log.i("loginPage handler", requestCode+","+resultCode);
		// Passes every result through so the OAuth client activity can report back to mShareAPI.
		mShareAPI.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sets the flag from whether the text is empty, then hands off to loginBtnStatus; the three
	 * methods below work the same way for their own fields.
	 */
	void textChangeMobile(CharSequence s, int start, int before, int count) {

		if (TextUtils.isEmpty(s)) {
			isFull_Mobile = false;
		} else {
			isFull_Mobile = true;
		}
		loginBtnStatus();
	}

	void textChangeMobileCode(CharSequence s, int start, int before, int count) {

		if (TextUtils.isEmpty(s)) {
			isFullCode = false;
		} else {
			isFullCode = true;
		}
		loginBtnStatus();
	}

	void textChangePwd(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(s)) {
			isFull_Pwd = false;
		} else {
			isFull_Pwd = true;
		}
		loginBtnStatus();
	}

	void textChangeName(CharSequence s, int start, int before, int count) {

		if (TextUtils.isEmpty(s)) {
			isFull_MobileName = false;
		} else {
			isFull_MobileName = true;
		}
		loginBtnStatus();
	}

	@OnClick({ R.id.tv_fetch_code, R.id.btn_login,R.id.tv_forgot_pwd,
			R.id.tv_message_login, R.id.iv_weixin, R.id.ll_protocl, R.id.iv_eye, R.id.tv_no_pwd_login_hint})
	void onClick(View v) {
		switch (v.getId()) {


			// Forgot-password and message-login each open their own screen in a new
			// AC_ContainFGBase; this page stays open underneath.
			case R.id.tv_forgot_pwd://忘记密码/设置新密码

				Utils_Event.onEvent("forgot_pwd");
				Intent forgotPwdIntent = AC_ContainFGBase.createIntent(getActivity(), FG_Find_Pwd.class.getName(), "");
				startActivity(forgotPwdIntent);
				break;

			case R.id.tv_message_login:
				Utils_Event.onEvent("msg_login");
				Intent messageLoginIntent = AC_ContainFGBase.createIntent(getActivity(), FG_Message_Login.class.getName(), "");
				startActivity(messageLoginIntent);
				break;

			case R.id.iv_weixin:// 微信登录
				Utils_Event.onEvent("weixin_login");
				// Authorization starts only when the WEIXIN app is installed; otherwise a toast
				// explains and nothing else happens.
				if (mShareAPI.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
					login(SHARE_MEDIA.WEIXIN);
				} else {
					ToastUtil.toast(getActivity(), getResources().getString(R.string.no_install_weixin));
				}
				break;
			case R.id.btn_login:// 登录
				Utils_Event.onEvent("login_btn");
				// The protocol check comes first, so an unticked box blocks both password and code
				// login before any field is validated.
				if (!agreeProtocl) {
					ToastUtil.toast(SApplication.getContext(), getResources().getString(R.string.protocl_hint_2));
					return;
				}

				if (normalLogin) {
					// Password login only checks that both fields are non-empty; format rules are
					// left to the server, whose error text is shown in _onError.
					if (TextUtils.isEmpty(et_login_name.getText().toString()) || TextUtils.isEmpty(et_password.getText().toString())) {
						ToastUtil.toast(getActivity(), getResources().getString(R.string.user_account_or_pwd_not_null));
						return;
					}
					HM_Login hm_login = new HM_Login();
					hm_login.mobile = et_login_name.getText().toString();
					hm_login.password = et_password.getText().toString();

					API_ServiceHome.loginByPassword(getActivity(), hm_login, new ProgressSubscriber<BN_Token>(getActivity(),true) {
						@Override
						protected void _onNext(BN_Token token) {
							// The account is saved for prefill, then the login type, flag and
							// token, all before loginSuccess, which finishes the page.
							appSharedPreferences.put("LOGIN_ACCOUNT", et_login_name.getText().toString());
							userSharedPreferences.put("LOGIN_TYPE", "login_mobile");
							userSharedPreferences.put("isLogin", true);
							userSharedPreferences.put("S_USER_TOKEN", token.getToken());
							loginSuccess("login_mobile");
						}
						@Override
						protected void _onError(BN_Exception exception) {
							ToastUtil.toast(getActivity(), exception.getErrorDesc());
						}

					}, false, mLifeCycleEvents);
				} else {
					// Code-login branch; attemptPhoneLogin validates the phone and code formats
					// before any request.
					attemptPhoneLogin(et_phone.getText().toString(), et_phone_code.getText().toString());
				}

				break;
			case R.id.tv_fetch_code:

				// Phone format is checked first; with no network the tap does nothing and shows no
				// message.
				if(Utils_Common.isPhoneNumValid(et_phone.getText().toString())) {
					if (Utils_Network.isNetworkAvaiable(getActivity())) {
						HM_VerCode hm_verCode = new HM_VerCode();
						hm_verCode.mobile = et_phone.getText().toString();
						hm_verCode.type = VerCode.login;
						API_ServiceHome.verifyCodeGte(getActivity(), hm_verCode, new ProgressSubscriber<BN_VerifyCode>(getActivity()) {
							@Override
							protected void _onNext(BN_VerifyCode verifyCodeGet) {
								// The 60-second countdown and its thread start only after the
								// server confirms the code was sent; VERIFY_MOBILE_START=1 lets
								// initData resume it later.
								currentCount = 60;
								isContinue = true;
								fetchCodeBtnStatus(false);
								new Thread(countRunnable).start();
								new Utils_SharedPreferences(getActivity(), "LOGIN_MOBILE").put("VERIFY_MOBILE_START", 1);
							}

							@Override
							protected void _onError(BN_Exception exception) {
								// On failure the loop flag is cleared and the button re-enabled so
								// the user can try again at once.
								isContinue = false;
								fetchCodeBtnStatus(true);
								ToastUtil.toast(getActivity(), exception.getErrorDesc());
							}

						},false,mLifeCycleEvents);
					}
				}else {
					ToastUtil.toast(getActivity(), getResources().getString(R.string.user_phone_not_true));
				}
				break;
			// The checkbox icon is swapped on each tap to match the new agreeProtocl value.
			case R.id.ll_protocl:
				agreeProtocl = !agreeProtocl;
				if (agreeProtocl) {
					iv_agree.setImageResource(R.drawable.selected);
				} else {
					iv_agree.setImageResource(R.drawable.icon_protocl_selected);
				}
				break;


			// Swapping the TransformationMethod shows or masks the text; the cursor is moved back
			// to the end because the swap would otherwise reset it.
			case R.id.iv_eye:// 是否可见密码

				if (isDisplayPassword)
				{
					isDisplayPassword = false;
					iv_eye.setImageResource(R.drawable.icon_eyec);
					et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
					Utils_Common.changeEditTextToLastSelection(et_password);
				} else
				{
					isDisplayPassword = true;
					iv_eye.setImageResource(R.drawable.icon_eye);
					et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
					Utils_Common.changeEditTextToLastSelection(et_password);
				}
				break;
		}
	}

	/**
	 * The header's custom text was set to the register label in initView, so tapping it opens
	 * FG_Register.
	 */
	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();
		Utils_Event.onEvent("register");
		Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_Register.class.getName(), "");
		startActivity(intent);
	}


	// 验证码登录
	private void attemptPhoneLogin(String phone, String phone_code) {
		// Phone is checked before code, so a bad phone shows only the phone error even when the
		// code is also wrong.
		if(Utils_Common.isPhoneNumValid(phone)) {
			if (Utils_Common.isVerifyCodeValid(phone_code)) {
				phoneCodeLogin(phone, phone_code);
			} else {
				ToastUtil.toast(getActivity(), getResources().getString(R.string.code_error));
			}
		}else {
			ToastUtil.toast(getActivity(), getResources().getString(R.string.user_phone_not_true));
		}

	}


	private void phoneCodeLogin(String phone, String phone_code) {
		HM_LoginVerifyCode hm_login_verify = new HM_LoginVerifyCode();
		hm_login_verify.mobile = phone;
		hm_login_verify.verifyCode = phone_code;

		// Same success flow as password login, but the account is taken from et_phone and the
		// login type is "no_pwd_login".
		API_ServiceHome.loginByVerifyCode(getActivity(), hm_login_verify, new ProgressSubscriber<BN_Token>(getActivity(), true) {
			@Override
			protected void _onNext(BN_Token token) {
				appSharedPreferences.put("LOGIN_ACCOUNT", et_phone.getText().toString());
				userSharedPreferences.put("LOGIN_TYPE", "no_pwd_login");
				userSharedPreferences.put("isLogin", true);
				userSharedPreferences.put("S_USER_TOKEN", token.getToken());
				loginSuccess("no_pwd_login");
			}
			@Override
			protected void _onError(BN_Exception exception) {
				ToastUtil.toast(getActivity(), exception.getErrorDesc());
			}

		}, false, mLifeCycleEvents);
	}

	/**
	 * Shared finish step for every login path; the loginType argument is not read in this method.
	 */
	protected void loginSuccess(String loginType){
		// Device report is fire-and-forget: both callbacks are empty and the page closes without
		// waiting for it.
		API_ServiceSystem.device(getActivity(), new ProgressSubscriber(getActivity()) {
			@Override
			protected void _onNext(Object o) {
			}

			@Override
			protected void _onError(BN_Exception exception) {
			}
		},false, mLifeCycleEvents);

		// After a code login the resend state is cleared so initData will not resume a countdown
		// for an account that is already signed in.
		if(!normalLogin) {
			handler.removeCallbacks(countRunnable);
			Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "LOGIN_MOBILE");
			sharedPreferences.put("VERIFY_MOBILE_START", 0);
		}

		// Posts login-complete and a person-info refresh; this class's own subscriber ignores
		// TASKID_LOGIN_COMPLETE, so this post does not close the page again.
		EventBus.getDefault().post(new ET_RegsiterOrLoginSpecailLogic(ET_RegsiterOrLoginSpecailLogic.TASKID_LOGIN_COMPLETE));
		EventBus.getDefault().post(new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_FETCH_PERSON_INFO));

		// The follow-up page is started before finishActivity, so it opens on top as this screen
		// closes.
		if (!TextUtils.isEmpty(fgName)) {
			Intent fgIntent = AC_ContainFGBase.createIntent(getActivity(), fgName, fgTitle, extra);
			startActivity(fgIntent);
		}
		finishActivity();

	}
	// 第三方登录
	private void login(SHARE_MEDIA platform) {
		// Two stages: doOauthVerify authorizes, and its ACTION_AUTHORIZE completion requests the
		// profile through umAuthListener, which then calls thirdLogin.
		mShareAPI.doOauthVerify(getActivity(), platform, new UMAuthListener() {

			@Override
			public void onStart(SHARE_MEDIA platform) {
				DebugLog.i("login start", platform.name());
				Utils_Dialog.showProgressDialog(getActivity());
			}

			@Override
			public void onError(SHARE_MEDIA platform, int action, Throwable t) {
				DebugLog.i("login", t.getMessage());
				Utils_Dialog.dismessProgressDialog();
			}

			@Override
			public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
				// Only the authorize action moves on; other completion actions leave the progress
				// dialog shown by onStart open.
				if (action == UMAuthListener.ACTION_AUTHORIZE) {
					Utils_Dialog.dismessProgressDialog();
					mShareAPI.getPlatformInfo(getActivity(), platform, umAuthListener);
				}
			}

			@Override
			public void onCancel(SHARE_MEDIA platform, int action) {
				Utils_Dialog.dismessProgressDialog();

			}
		});
	}


	/**
	 * Sends whatever profile fields were found, empty strings included, to the server; on success
	 * it stores login type "wx" but, unlike the other paths, saves no LOGIN_ACCOUNT.
	 */
	protected void thirdLogin(final String avatar, final String nickname, final String openId, final String unionId){
		API_ServiceHome.loginByOauth2WithoutAuth(getActivity(), avatar, nickname, openId, unionId, new ProgressSubscriber<BN_Token>(getActivity(),true) {
			@Override
			protected void _onNext(BN_Token token) {
				userSharedPreferences.put("LOGIN_TYPE", "wx");
				userSharedPreferences.put("isLogin", true);
				userSharedPreferences.put("S_USER_TOKEN", token.getToken());
				loginSuccess("");
			}
			@Override
			protected void _onError(BN_Exception exception) {
				ToastUtil.toast(getActivity(), exception.getErrorDesc());
			}
		}, false, mLifeCycleEvents);
	}

	/**
	 * Receives the profile from getPlatformInfo and maps it to avatar, nickname, openId and
	 * unionId, each starting as an empty string.
	 */
	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
			// 授权开始的回调
			Utils_Dialog.showProgressDialog(getActivity());
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			// 只记录字段名,不记录令牌等取值
			Log.d("user info", "user info:" + data.keySet());
			Utils_Dialog.dismessProgressDialog();
			String avatar = "";
			String nickname = "";
			String openId = "";
			String unionId = "";
			// The SINA profile arrives as a JSON string under "result" and is parsed with Gson;
			// other platforms return flat key/value pairs.
			if (platform == SHARE_MEDIA.SINA) {

				if (data != null) {

					String result = data.get("result");
					Gson gson = new Gson();
					BN_ThirdLogin thirdLogin = gson.fromJson(result, BN_ThirdLogin.class);
					openId = thirdLogin.getIdstr();
					nickname = thirdLogin.getScreen_name();
					avatar = thirdLogin.getProfile_image_url();
				}
			} else {
				if (data != null) {
					// Both naming schemes are accepted, such as screen_name or nickname and
					// profile_image_url or headimgurl; empty values are skipped so an earlier
					// non-empty one is not overwritten.
					for (String key : data.keySet()) {
						if (key.equals("screen_name") || key.equals("nickname")) {
							if (!TextUtils.isEmpty(data.get(key))) {
								nickname = data.get(key).toString();
							}
						} else if (key.equals("openid")) {
							if (!TextUtils.isEmpty(data.get(key))) {
								openId = data.get(key).toString();
							}
						} else if (key.equals("profile_image_url") || key.equals("headimgurl")) {
							if (!TextUtils.isEmpty(data.get(key))) {
								avatar = data.get(key).toString();
							}
						} else if (key.equals("unionid")) {
							if (!TextUtils.isEmpty(data.get(key))) {
								unionId = data.get(key).toString();
							}
						}
						DebugLog.e("wxinfo", key);
					}
				}
			}
			// Called even when data was null, in which case all four arguments are empty strings.
			thirdLogin(avatar, nickname, openId, unionId);
		}

		// Error and cancel both close the dialog and show a fixed toast; no login request is made.
		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Log.i("share", action + t.getMessage());
			Utils_Dialog.dismessProgressDialog();
			Toast.makeText(getActivity(), "授权失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Utils_Dialog.dismessProgressDialog();
			Toast.makeText(getActivity(), "授权取消", Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the SDK and clears the flag that skipToLogin set when this screen was launched.
		UMShareAPI.get(getActivity()).release();
		BtApplication.getInstance().setLoginCreate(false);
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "LOGIN_MOBILE");
		long currentDate = new Date().getTime();
		// 验证码倒计时未结束时保存状态
		if (currentCount != 0) {
			// A non-zero count means the countdown is still running, so its time and remaining
			// seconds are saved for initData to compute the remainder.
			sharedPreferences.put("VERIFY_MOBILE_DATE", currentDate);
			sharedPreferences.put("VERIFY_MOBILE_COUNT", currentCount);
		}
		// 计时线程没有post到handler，靠isContinue停止
		isContinue = false;
		handler.removeCallbacks(countRunnable);
	}

	/* 短信验证码开始计时 */
	private Handler handler = new Handler() {
		// Each MSG_CHANGE_COUNT is one elapsed second. Example: starting at 60, the first message
		// shows 59 and the sixtieth reaches 0, restores the button and its label, and clears
		// isContinue.
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_CHANGE_COUNT:
					currentCount--;

					if (currentCount <= 0) {
						// The null checks on the bound view guard messages that arrive while no
						// view is bound; in that case isContinue is not cleared at zero.
						if (tv_fetch_code != null) {
							fetchCodeBtnStatus(true);
							if (!TextUtils.isEmpty(getVerificationCode)) {
								tv_fetch_code.setText(getVerificationCode);
							}
							isContinue = false;
						}
					} else {
						if (tv_fetch_code != null) {
							tv_fetch_code.setText(afterSecondSendVerificationCode + currentCount + ")");
						}
					}
					break;
			}
			super.handleMessage(msg);
		}
	};
	Runnable countRunnable = new Runnable() {
		@Override
		public void run() {
			// Sends one tick and sleeps a second until isContinue is cleared by the handler at
			// zero, a fetch error or onDestroyView; a message already queued may still arrive
			// after that.
			while (isContinue) {
				handler.sendEmptyMessage(MSG_CHANGE_COUNT);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}
	};
	/* 短信验证码结束计时 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ET_RegsiterOrLoginSpecailLogic eT_RegsiterOrLoginSpecailLogic) {
		// A registration or message-login success elsewhere makes this login screen redundant, so
		// it closes; its own login-complete event is deliberately not matched.
		if (eT_RegsiterOrLoginSpecailLogic.taskId == ET_RegsiterOrLoginSpecailLogic.TASKID_REGISTER_COMPLETE
				|| eT_RegsiterOrLoginSpecailLogic.taskId == ET_RegsiterOrLoginSpecailLogic.TASKID_MESSAGE_LOGIN_SUCCESS) {
			finishActivity();
		}
	}
}
