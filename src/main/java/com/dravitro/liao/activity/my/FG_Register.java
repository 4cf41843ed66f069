/*
 * Runs the phone-number sign-up screen: the user ticks the agreement, asks for an SMS code, fills
 * in phone, code and password, and submits. Three text-change callbacks keep a non-empty flag for
 * each field. The register click checks these flags before attemptPhoneRegist validates formats
 * and registerUser sends the request. A successful code request starts a 60-second countdown in
 * which a background thread posts ticks to a handler that updates the fetch button. The remaining
 * seconds are saved to the "VERIFY_MOBILE" preferences when the view is destroyed and resumed by
 * initViews on the next open; registerSuccess clears the start flag so no countdown resumes after
 * sign-up.
 */
package com.dravitro.liao.activity.my;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.dravitro.liao.bean.my.hm.HM_Register;
import com.dravitro.liao.bean.my.hm.HM_VerCode;
import com.dravitro.liao.bean.my.hm.VerCode;
import com.dravitro.liao.h5.utils.H5_PageForward;
import com.dravitro.liao.utils.Utils_Event;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class FG_Register extends FG_Common {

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

    @BindView(R.id.ll_login_pwd)
    LinearLayout ll_login_pwd;
    @BindView(R.id.et_login_pwd)
    ClearEditText et_login_pwd;

    @BindView(R.id.btn_register)
    TextView btn_register;
    @BindView(R.id.iv_selected)
    ImageView iv_selected;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;

    /**
     * Each is true while the matching field holds at least one character; they are set only by the
     * three text-change callbacks.
     */
    private boolean isFull_phone;
    private boolean isFull_code;
    private boolean isFull_password;
    /**
     * Whether the password is currently shown as plain text; toggled by the eye icon.
     */
    private boolean isDisplayPassword = false;
    protected String randomId;
    /**
     * Whether the agreement checkbox is ticked; fetching a code is refused while it is false.
     */
    protected boolean selected = false;

    /**
     * Prefix of the countdown label; the handler appends the remaining seconds and a closing
     * parenthesis.
     */
    @BindString(R.string.after_second_send_verification_code)
    String afterSecondSendVerificationCode;
    @BindString(R.string.fetch_check_code)
    String getVerificationCode;

    /**
     * Seconds left in the code countdown: set to 60 after a successful request, decremented once
     * per tick, and zero when idle or finished.
     */
    private int currentCount = 0;
    /**
     * Loop condition of countRunnable, shared by the ticking thread, the handler and the lifecycle
     * methods; clearing it lets the thread exit after its current sleep.
     */
    private boolean isContinue = true;
    private static final int MSG_CHANGE_COUNT = 3;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHANGE_COUNT:
                    // Each tick removes one second; because the thread sends its first tick before
                    // sleeping, a count of 60 shows 59 at once.
                    currentCount--;
                    // At zero the button is re-enabled, its label restored and the loop flag
                    // cleared; tv_fetch_code is null after unbinding, in which case this branch
                    // does nothing.
                    if (currentCount <= 0) {
                        if (tv_fetch_code != null) {
                            fetchCodeBtnStatus(true);
                            if (!TextUtils.isEmpty(getVerificationCode))
                                tv_fetch_code.setText(getVerificationCode);
                            isContinue = false;
                        }
                    } else {
                        if (tv_fetch_code != null)
                            tv_fetch_code.setText(afterSecondSendVerificationCode + currentCount + ")");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // createView must run before initViews, which touches the bound views.
        View baseView = createView(container);
        initViews();
        initData();
        return baseView;
    }

    protected View createView(ViewGroup container) {
        // The inflated layout and the register title string go to addChildView, whose result
        // becomes the fragment's root view.
        View view = bindView(R.layout.fg_register_new, container);
        return addChildView(view, getResources().getString(R.string.register));
    }

    private void initData() {

    }

    protected void initViews() {
        GradientDrawable drawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_06), 0.5f, 5);
        tv_fetch_code.setBackgroundDrawable(drawable);
        drawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0f, 24);
        btn_register.setBackgroundDrawable(drawable);

        // The button starts enabled and is disabled below only if a saved countdown is still
        // running.
        fetchCodeBtnStatus(true);
        Utils_SharedPreferences sharePreferences = new Utils_SharedPreferences(getActivity(), "VERIFY_MOBILE");
        long lastDate = sharePreferences.getLong("VERIFY_MOBILE_DATE", 0);
        int verifyCount = sharePreferences.getInt("VERIFY_MOBILE_COUNT", 0);
        // Whole seconds since the countdown state was last saved; with no saved date this is the
        // time since the epoch, so the remainder below is negative and nothing resumes.
        int count = (int) ((new Date().getTime() - lastDate) / 1000);
        int isStart = sharePreferences.getInt("VERIFY_MOBILE_START", 0);
        // VERIFY_MOBILE_START is 1 after a code request succeeded and 0 after registration.
        // Example: 45 seconds saved and the screen reopened 20 seconds later gives 25, and the
        // countdown resumes from 25; reopened 50 seconds later gives -5, and the button stays
        // enabled.
        if (isStart == 1) {
            verifyCount = verifyCount - count;
            // Only a remainder strictly between 0 and 60 resumes, so a saved 60 with no time
            // elapsed does not.
            if (verifyCount < 60 && verifyCount > 0) {
                fetchCodeBtnStatus(false);
                currentCount = verifyCount;
                isContinue = true;
                new Thread(countRunnable).start();
            }
        }
    }

    // Sends a countdown tick to the handler once per second while isContinue is set
    Runnable countRunnable = new Runnable() {
        @Override
        public void run() {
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

    /**
     * Called by the phone field's text watcher; only emptiness is recorded here, and the number's
     * format is checked on submit.
     */
    void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            isFull_phone = false;
        } else {
            isFull_phone = true;
        }
    }

    void textChangeCode(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            isFull_code = false;
        } else {
            isFull_code = true;
        }
    }

    void textChangePassword(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            isFull_password = false;
        } else {
            isFull_password = true;
        }
    }

    /**
     * true shows the enabled style with color_06 text and accepts clicks; false shows color_03
     * text and disables the view, which is how the countdown blocks repeat requests.
     */
    protected void fetchCodeBtnStatus(boolean status) {
        if (status) {
            GradientDrawable drawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
                    getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_06), 0.5f, 5);
            tv_fetch_code.setBackgroundDrawable(drawable);
            tv_fetch_code.setTextColor(getResources().getColor(R.color.color_06));
            tv_fetch_code.setEnabled(true);
        } else {
            GradientDrawable drawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
                    getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_03), 0.5f, 5);
            tv_fetch_code.setBackgroundDrawable(drawable);
            tv_fetch_code.setTextColor(getResources().getColor(R.color.color_03));
            tv_fetch_code.setEnabled(false);
        }
    }

    /**
     * Resets VERIFY_MOBILE_START so the next open of this screen does not resume a countdown, then
     * closes the host activity.
     */
    protected void registerSuccess() {
        handler.removeCallbacks(countRunnable);
        Utils_SharedPreferences sharePreferences = new Utils_SharedPreferences(getActivity(), "VERIFY_MOBILE");
        sharePreferences.put("VERIFY_MOBILE_START", 0);
        finishActivity();
    }

    @OnClick({R.id.ll_service_protocl,
            R.id.iv_selected,
            R.id.iv_eye,
            R.id.tv_fetch_code,
            R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_service_protocl:
                String h5Url = "";
                // Which agreement page opens depends on the device brand reported by
                // Utils_Common.phoneBrand().
                if ("VIVO".equals(Utils_Common.phoneBrand())) {
                    h5Url = " https://static.app.example/user-agreement-vivo.html";
                } else {
                    h5Url = " https://static.app.example/user-agreement.html";
                }
                H5_PageForward.h5ForwardToH5Page(getActivity(), h5Url, getResources().getString(R.string.user_protocl_hint), 2023, true);
                break;
            case R.id.iv_selected:
                if (selected) {
                    iv_selected.setImageResource(R.drawable.unselected);
                    selected = false;
                } else {
                    iv_selected.setImageResource(R.drawable.selected);
                    selected = true;
                }
                break;
            case R.id.iv_eye:
                if (isDisplayPassword) {
                    isDisplayPassword = false;
                    iv_eye.setImageResource(R.drawable.icon_eyec);
                    et_login_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isDisplayPassword = true;
                    iv_eye.setImageResource(R.drawable.icon_eye);
                    et_login_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_fetch_code:
                // Checks run in order: agreement ticked, then phone format, then network; a
                // failing network check ends the click without a message.
                if (!selected) {
                    ToastUtil.toast(getActivity(), getResources().getString(R.string.first_selected_protocl));
                    return;
                }
                if (Utils_Common.isPhoneNumValid(et_phone.getText().toString())) {
                    if (Utils_Network.isNetworkAvaiable(getActivity())) {
                        HM_VerCode hm_verCode = new HM_VerCode();
                        hm_verCode.mobile = et_phone.getText().toString();
                        // VerCode.reg marks the request as a sign-up code.
                        hm_verCode.type = VerCode.reg;
                        API_ServiceHome.verifyCodeGte(getActivity(), hm_verCode, new ProgressSubscriber<BN_VerifyCode>(getActivity()) {
                            @Override
                            protected void _onNext(BN_VerifyCode bn_verifyCode) {
                                // The countdown starts only after the server accepts the request,
                                // and the start flag is persisted so a reopened screen can resume
                                // it.
                                currentCount = 60;
                                isContinue = true;
                                fetchCodeBtnStatus(false);
                                new Thread(countRunnable).start();
                                new Utils_SharedPreferences(getActivity(), "VERIFY_MOBILE").put("VERIFY_MOBILE_START", 1);
                            }

                            @Override
                            protected void _onError(BN_Exception exception) {
                                // Stops any running tick loop and re-enables the button so the
                                // user can retry.
                                isContinue = false;
                                fetchCodeBtnStatus(true);
                                ToastUtil.toast(getActivity(), exception.getErrorDesc());
                            }
                        }, false, mLifeCycleEvents);
                    }
                } else {
                    ToastUtil.toast(getActivity(), getResources().getString(R.string.user_phone_not_true));
                }
                break;
            case R.id.btn_register:
                Utils_Event.onEvent("register_btn");
                // Non-short-circuit & over the three flags; any empty field shows one generic
                // toast instead of the specific format messages.
                boolean flag = isFull_phone & isFull_code & isFull_password;
                if (flag) {
                    attemptPhoneRegist(et_phone.getText().toString(), et_phone_code.getText().toString(), et_login_pwd.getText().toString());
                } else {
                    ToastUtil.toast(getActivity(), getResources().getString(R.string.register_info_not_null));
                }
                break;
        }
    }

    /**
     * Validates phone, then code, then password, and toasts only the first failure; registerUser
     * runs only if all pass, and it takes password before code.
     */
    private void attemptPhoneRegist(String phone, String code, String password) {
        if (Utils_Common.isPhoneNumValid(phone)) {
            if (Utils_Common.isVerifyCodeValid(code)) {
                if (Utils_Common.isPasswordValid(password)) {
                    registerUser(phone, password, code);
                } else {
                    ToastUtil.toast(getActivity(), getResources().getString(R.string.password_length));
                }
            } else {
                ToastUtil.toast(getActivity(), getResources().getString(R.string.code_error));
            }
        } else {
            ToastUtil.toast(getActivity(), getResources().getString(R.string.user_phone_not_true));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The remaining seconds and the current time are saved together so initViews can subtract
        // the elapsed time on the next open; nothing is saved when the count is zero.
        Utils_SharedPreferences sharePreferences = new Utils_SharedPreferences(getActivity(), "VERIFY_MOBILE");
        long date = new Date().getTime();
        if (currentCount != 0) {
            sharePreferences.put("VERIFY_MOBILE_DATE", date);
            sharePreferences.put("VERIFY_MOBILE_COUNT", currentCount);
        }
        // The ticking thread is not posted to the handler, so it is stopped through isContinue.
        isContinue = false;
        handler.removeCallbacks(countRunnable);
    }

    protected void registerUser(final String phone, String password, String code) {
        // Without network nothing is sent and no message is shown.
        if (Utils_Network.isNetworkAvaiable(getActivity())) {
            HM_Register register = new HM_Register();
            register.setMobile(phone);
            register.setPassword(password);
            register.setVerifyCode(code);
            API_ServiceHome.register(getActivity(), register, new ProgressSubscriber<BN_Token>(getActivity(), true) {
                @Override
                protected void _onNext(BN_Token bn_token) {
                    // The token and login state are written before the events are posted, so a
                    // subscriber that reads these preferences when an event arrives finds them
                    // set.
                    userSharedPreferences.put("S_USER_TOKEN", bn_token.getToken());
                    userSharedPreferences.put("LOGIN_TYPE", "login_mobile");
                    userSharedPreferences.put("isLogin", true);
                    EventBus.getDefault().post(new ET_RegsiterOrLoginSpecailLogic(ET_RegsiterOrLoginSpecailLogic.TASKID_REGISTER_COMPLETE));
                    EventBus.getDefault().post(new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_FETCH_PERSON_INFO));
                    // registerSuccess runs last because it finishes the activity.
                    registerSuccess();
                }

                @Override
                protected void _onError(BN_Exception exception) {
                    ToastUtil.toast(getActivity(), exception.getErrorDesc());
                }
            }, false, mLifeCycleEvents);
        }
    }
}
