/*
 * Resets a forgotten password using a phone number, an SMS verification code and a new password.
 * The fetch-code button asks the server to send a reset code and then disables itself. A
 * background thread then posts one message per second to handler, which counts currentCount down
 * and shows the seconds left. onDestroyView stores the time and the remaining count in the
 * "FORGEOT_MOBILE" preferences, and initView reads them back, so a countdown survives leaving and
 * reopening the screen. A successful reset posts an EventBus event that this fragment receives
 * itself, which closes the activity.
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

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.customview.ClearEditText;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Common;
import com.common.android.library_common.util_common.Utils_Network;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_custom_dialog.NiftyDialogBuilder;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.FG_Common;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.eventtypes.ET_SetingPwdSpecialLogic;
import com.dravitro.liao.bean.my.hm.HM_Reset;
import com.dravitro.liao.bean.my.hm.HM_VerCode;
import com.dravitro.liao.bean.my.hm.VerCode;
import com.dravitro.liao.utils.FinalData;
import com.dravitro.liao.utils.Utils_Event;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机号重置
 */

public class FG_Find_Pwd extends FG_Common {
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_fetch_code)
    TextView tvFetchCode;
    @BindView(R.id.et_phone_code)
    ClearEditText etPhoneCode;
    @BindView(R.id.ll_phone_code)
    LinearLayout llPhoneCode;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.et_login_pwd)
    ClearEditText et_login_pwd;
    /**
     * Track whether each input is non-empty; only the text-change methods at the bottom write
     * them.
     */
    private boolean isFull_phone;
    private boolean isFull_code;
    private boolean isFull_password;
    @BindView(R.id.tv_no_pwd_login_hint)
    TextView tvNoPwdLoginHint;
    @BindString(R.string.fetch_check_code)
    String getVerificationCode;
    /**
     * Whether the password field currently shows plain text; it starts masked.
     */
    private boolean isDisplayPassword = false;
    @BindString(R.string.after_second_send_verification_code)
    String afterSecondSendVerificationCode;
    protected String randomId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turned on so onEventMainThread receives the ET_SetingPwdSpecialLogic posted after a
        // successful reset.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = createView(container);
        initView();
        return view;
    }

    /**
     * Inflates fg_find_pwd_new and wraps it with the forgot-password title; initView depends on
     * the views bound here.
     */
    protected View createView(ViewGroup container) {
        View view = bindView(R.layout.fg_find_pwd_new, container);
        return addChildView(view,getResources().getString(R.string.forgot_pwd_2));
    }

    /**
     * true makes the button clickable with color_06 for its second shape color and its text; false
     * disables it and uses color_03 for both. Both states share color_05 and the shape values 0.5f
     * and 5.
     */
    protected void fetchCodeBtnStatus(boolean status) {
        if (status) {
            GradientDrawable bg = Utils_Shape.getGradientDrawable(getActivity(),
                    Utils_Shape.ShapeType.RECTANGLE,
                    getResources().getColor(R.color.color_05),
                    getResources().getColor(R.color.color_06),
                    0.5f, 5);
            tvFetchCode.setBackgroundDrawable(bg);
            tvFetchCode.setTextColor(getResources().getColor(R.color.color_06));
            tvFetchCode.setEnabled(true);
        } else {
            //按钮背景色要变一下
            GradientDrawable bg = Utils_Shape.getGradientDrawable(getActivity(),
                    Utils_Shape.ShapeType.RECTANGLE,
                    getResources().getColor(R.color.color_05),
                    getResources().getColor(R.color.color_03),
                    0.5f, 5);
            tvFetchCode.setBackgroundDrawable(bg);
            tvFetchCode.setEnabled(false);
            tvFetchCode.setTextColor(getResources().getColor(R.color.color_03));
        }
    }

    /**
     * isContinue keeps the counting thread looping; currentCount holds the seconds left and is 0
     * when no countdown is active.
     */
    private boolean isContinue = true;
    private int currentCount = 0;
    private static final int MSG_CHANGE_COUNT = 3;//倒计时数字变化

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // countRunnable runs on its own Thread, so it stops when it next reads isContinue, within
        // about a second; ticks it already queued are dropped here.
        handler.removeMessages(MSG_CHANGE_COUNT);
        // 停止倒计时线程
        isContinue = false;
        Utils_SharedPreferences aPreferences = new Utils_SharedPreferences(getActivity(), "FORGEOT_MOBILE");
        long currentTime = new Date().getTime(); //保存当前时间
        // A count of 0 means no countdown is running, so nothing is written. Otherwise the current
        // time and the remaining seconds are stored: leaving with 42 seconds left saves now and
        // 42, which initView turns back into a countdown.
        if (currentCount == 0) {
            return;
        }
        aPreferences.put("VERIFY_MOBILE_DATE", currentTime);
        aPreferences.put("VERIFY_MOBILE_COUNT", currentCount);
    }

    @OnClick({R.id.btn_next, R.id.tv_fetch_code,  R.id.iv_eye})
    void onClick(View v) {
        switch (v.getId()) {
            // Validation runs in the order phone, code, password, and only the first failure is
            // toasted. Without a network the click returns without sending a request.
            case R.id.btn_next:
                Utils_Event.onEvent("forgot_pwd_btn");
                if(!Utils_Common.isPhoneNumValid(etPhone.getText().toString())){
                    ToastUtil.toast(getActivity(),getResources().getString(R.string.user_phone_not_true));
                    return;
                }
                if(!Utils_Common.isVerifyCodeValid(etPhoneCode.getText().toString())){
                    ToastUtil.toast(getActivity(),getResources().getString(R.string.code_error));
                    return;
                }
                if(!Utils_Common.isPasswordValid(et_login_pwd.getText().toString())){
                    ToastUtil.toast(getActivity(),getResources().getString(R.string.password_length));
                    return;
                }
                if (Utils_Network.isNetworkAvaiable(getActivity())) {
                    HM_Reset reset = new HM_Reset();
                    reset.mobile = etPhone.getText().toString();
                    reset.verifyCode = etPhoneCode.getText().toString();
                    reset.password = et_login_pwd.getText().toString();
                    // On success a toast is shown and ET_SetingPwdSpecialLogic is posted; this
                    // fragment's subscriber closes the activity when the event arrives.
                    API_ServiceHome.subjectReset(getActivity(), reset, new ProgressSubscriber<BN_BaseObj>(getActivity()) {
                        @Override
                        protected void _onNext(BN_BaseObj obj) {
                            ToastUtil.toast(SApplication.getContext(), getResources().getString(R.string.modify_success));
                            EventBus.getDefault().post(new ET_SetingPwdSpecialLogic(ET_SetingPwdSpecialLogic.TASKID_SETTING_PWD));
                        }

                        @Override
                        protected void _onError(BN_Exception e) {
                            ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
                        }
                    }, false, mLifeCycleEvents);

                }
                break;
            case R.id.iv_eye:
                // Toggles between a masked and a plain-text password and switches the eye icon to
                // match.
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
            // Only the phone number is checked before a code is requested; the code type is
            // VerCode.reset.
            case R.id.tv_fetch_code:
                if(!Utils_Common.isPhoneNumValid(etPhone.getText().toString())){
                    ToastUtil.toast(getActivity(),getResources().getString(R.string.user_phone_not_true));
                    return;
                }
                if (Utils_Network.isNetworkAvaiable(getActivity())) {
                    HM_VerCode code = new HM_VerCode();
                    code.mobile = etPhone.getText().toString();
                    code.type = VerCode.reset;
                    API_ServiceHome.verifyCodeGte(getActivity(), code, new ProgressSubscriber<BN_BaseObj>(getActivity()) {
                        @Override
                        protected void _onNext(BN_BaseObj data) {
                            // The countdown starts only after the server accepts the request: 60
                            // seconds, the button disabled, a new counting thread, and
                            // VERIFY_MOBILE_START set to 1 so initView will look for a saved
                            // countdown.
                            currentCount = 60;
                            isContinue = true;
                            fetchCodeBtnStatus(false);
                            new Thread(countRunnable).start();
                            new Utils_SharedPreferences(getActivity(), "FORGEOT_MOBILE").put("VERIFY_MOBILE_START", 1);
                        }

                        @Override
                        protected void _onError(BN_Exception e) {
                            // On failure the button is re-enabled so the user can try again, and
                            // clearing isContinue stops any counting thread that is still running.
                            isContinue = false;
                            fetchCodeBtnStatus(true);
                            ToastUtil.toast(FG_Find_Pwd.this.getActivity(), e.getErrorDesc());
                        }
                    }, false, mLifeCycleEvents);
                }
                break;
        }
    }

    /**
     * 初始化ui
     */
    private void initView() {
        GradientDrawable bg = Utils_Shape.getGradientDrawable(getActivity(),
                Utils_Shape.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_06),
                getResources().getColor(R.color.color_06),
                0, 24);
        btn_next.setBackgroundDrawable(bg);


        // The fetch button starts enabled; the restore step below may disable it again.
        fetchCodeBtnStatus(true);

        Utils_SharedPreferences aPreferences = new Utils_SharedPreferences(getActivity(), "FORGEOT_MOBILE");
        long startTime = aPreferences.getLong("VERIFY_MOBILE_DATE", 0);//获取之前保存的时间
        int count = aPreferences.getInt("VERIFY_MOBILE_COUNT", 0);//获取之前保存的
        Date date = new Date();
        long enddate = date.getTime();
        // Seconds since the saved time. With no saved time the start is 0, so interv becomes very
        // large, count - interv is negative and no countdown resumes.
        int interv = (int) ((enddate - startTime) / 1000); //相隔多少秒
        int start = aPreferences.getInt("VERIFY_MOBILE_START", 0);
        if (start == 1) {
            // The countdown resumes only when count - interv is between 1 and 59. With 42 saved
            // and the screen reopened 10 seconds later, it gives 32, so the button is disabled and
            // counting continues from 32. Reopened 50 seconds later, it gives -8 and the button
            // stays enabled.
            if (count - interv < 60) { //中间是否超过60秒
                if ((count - interv) > 0) {
                    fetchCodeBtnStatus(false);
                    currentCount = count - interv;
                    isContinue = true;
                    new Thread(countRunnable).start();
                }
            }
        }
        String text = getResources().getString(R.string.service_phone_code_hint);
        tvNoPwdLoginHint.setText(text);
    }

    private static final String serviceNum = FinalData.CUSTOM_TEL;


    /**
     * Runs on a plain Thread and never touches views. It only sends MSG_CHANGE_COUNT to handler
     * once a second until isContinue turns false, and its first message goes out without waiting.
     */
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
     * Created without a Looper argument, so it handles messages on the thread that built the
     * fragment, and the view updates below happen there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CHANGE_COUNT) {
                // Each tick removes one second, so a fresh count of 60 shows 59 at once, because
                // the thread sends its first message immediately.
                currentCount--;
                if (currentCount <= 0) {
                    if (tvFetchCode != null) {
                        fetchCodeBtnStatus(true);
                        // At zero the button is re-enabled, its label goes back to the bound fetch
                        // text when that text is non-empty, and isContinue is cleared so the
                        // thread exits.
                        if (!TextUtils.isEmpty(getVerificationCode)) {
                            tvFetchCode.setText(getVerificationCode);
                        }
                        isContinue = false;
                    }
                } else {
                    if (tvFetchCode != null){
                        // The label is the bound prefix, then the seconds left, then a closing
                        // parenthesis, such as the prefix followed by "59)".
                        tvFetchCode.setText(afterSecondSendVerificationCode + currentCount + ")");
                    }
                }
            }
        }
    };

    NiftyDialogBuilder telDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_SetingPwdSpecialLogic event) {
        // Only TASKID_SETTING_PWD closes the activity; other task ids of the same event type are
        // ignored.
        if (event.taskId == ET_SetingPwdSpecialLogic.TASKID_SETTING_PWD) {
            finishActivity();
        }
    }

    /**
     * Sets isFull_phone to whether the phone text is non-empty; textChangeCode and
     * textChangePassword below do the same for the code and password flags.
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

}
