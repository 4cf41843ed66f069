/*
 * Connects the login fragment's views to its fields and handlers, and disconnects them in unbind.
 * The constructor finds each view in source by id. Some views are only stored on the target. Text
 * fields also get a TextWatcher that forwards onTextChanged to a per-field target method.
 * Clickable views get a debounced listener that forwards to target.onClick. Two views, the
 * no-password hint and the message-login entry, receive a click listener but are never stored on
 * the target. Views with listeners are also kept here so unbind can detach them. After the fields
 * and listeners are cleared, a second unbind throws IllegalStateException.
 */
package com.dravitro.liao.activity.my;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.android.library_common.fragment.customview.ClearEditText;
import com.dravitro.liao.R;

public class FG_Login_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views and callbacks. Nulled by unbind, which is what makes a repeated
   * unbind detectable.
   */
  private FG_Login target;

  /**
   * References held only for unbind; each watcher is paired with its view because removing a
   * watcher needs the identical instance.
   */
  private View llProtocolView;
  private View etLoginNameView;
  private TextWatcher etLoginNameTextWatcher;
  private View etPasswordView;
  private TextWatcher etPasswordTextWatcher;
  private View ivEyeView;
  private View etPhoneView;
  private TextWatcher etPhoneTextWatcher;
  private View tvFetchCodeView;
  private View etPhoneCodeView;
  private TextWatcher etPhoneCodeTextWatcher;
  private View ivWeixinView;
  private View loginButtonView;
  private View tvForgotPwdView;
  private View tvNoPwdLoginHintView;
  private View tvMessageLoginView;

  public FG_Login_ViewBinding(final FG_Login target, View source) {
    this.target = target;

    View view;
    // If ll_protocl is missing from source, findRequiredView throws with this field-and-method
    // description, so the layout mismatch is reported at bind time.
    view = Utils.findRequiredView(source, R.id.ll_protocl, "field 'll_protocl' and method 'onClick'");
    target.ll_protocl = Utils.castView(view, R.id.ll_protocl, "field 'll_protocl'", LinearLayout.class);
    llProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without handlers are found and cast in one step and are not kept by the binding,
    // because unbind only needs to null the target field.
    target.iv_agree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'iv_agree'", ImageView.class);
    target.tv_protocl = Utils.findRequiredViewAsType(source, R.id.tv_protocl, "field 'tv_protocl'", TextView.class);
    target.ll_account_login = Utils.findRequiredViewAsType(source, R.id.ll_account_login, "field 'll_account_login'", LinearLayout.class);
    target.ll_login_name = Utils.findRequiredViewAsType(source, R.id.ll_login_name, "field 'll_login_name'", LinearLayout.class);
    // Each text field forwards to its own target method, so name, password, phone and code edits
    // can be handled separately while sharing no state here.
    view = Utils.findRequiredView(source, R.id.et_login_name, "field 'et_login_name' and method 'textChangeName'");
    target.et_login_name = Utils.castView(view, R.id.et_login_name, "field 'et_login_name'", ClearEditText.class);
    etLoginNameView = view;
    etLoginNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChangeName(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etLoginNameTextWatcher);
    target.ll_login_pwd = Utils.findRequiredViewAsType(source, R.id.ll_login_pwd, "field 'll_login_pwd'", LinearLayout.class);
    // The view with id et_login_pwd is stored in the field et_password. The id and field names
    // differ, so look up this field by the id shown here.
    view = Utils.findRequiredView(source, R.id.et_login_pwd, "field 'et_password' and method 'textChangePwd'");
    target.et_password = Utils.castView(view, R.id.et_login_pwd, "field 'et_password'", ClearEditText.class);
    etPasswordView = view;
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards, with start, replaced count and new count as p1..p3. The
        // empty before/after callbacks mean the target sees each edit once.
        target.textChangePwd(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'onClick'");
    target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_no_pwd_login = Utils.findRequiredViewAsType(source, R.id.ll_no_pwd_login, "field 'll_no_pwd_login'", LinearLayout.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'textChangeMobile'");
    target.et_phone = Utils.castView(view, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
    etPhoneView = view;
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChangeMobile(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_fetch_code, "field 'tv_fetch_code' and method 'onClick'");
    target.tv_fetch_code = Utils.castView(view, R.id.tv_fetch_code, "field 'tv_fetch_code'", TextView.class);
    tvFetchCodeView = view;
    // Debounced: while an earlier debounced click is still pending, a second tap is dropped, so a
    // double tap on fetch-code triggers one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_phone_code = Utils.findRequiredViewAsType(source, R.id.ll_phone_code, "field 'll_phone_code'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_phone_code, "field 'et_phone_code' and method 'textChangeMobileCode'");
    target.et_phone_code = Utils.castView(view, R.id.et_phone_code, "field 'et_phone_code'", ClearEditText.class);
    etPhoneCodeView = view;
    etPhoneCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChangeMobileCode(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'iv_weixin' and method 'onClick'");
    target.iv_weixin = Utils.castView(view, R.id.iv_weixin, "field 'iv_weixin'", ImageView.class);
    ivWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id btn_login is stored as target.login and, like every clickable view here,
    // calls target.onClick. onClick must tell the views apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.btn_login, "field 'login'", TextView.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "field 'tv_forgot_pwd' and method 'onClick'");
    target.tv_forgot_pwd = Utils.castView(view, R.id.tv_forgot_pwd, "field 'tv_forgot_pwd'", TextView.class);
    tvForgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_third_login = Utils.findRequiredViewAsType(source, R.id.ll_third_login, "field 'll_third_login'", LinearLayout.class);
    target.ll_third_login_line = Utils.findRequiredViewAsType(source, R.id.ll_third_login_line, "field 'll_third_login_line'", LinearLayout.class);
    // Only the click handler is wanted here, so the view is not cast or assigned to any target
    // field; unbind therefore has no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.tv_no_pwd_login_hint, "method 'onClick'");
    tvNoPwdLoginHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_login, "method 'onClick'");
    tvMessageLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The two strings are read once from the source view's context when binding and are not
    // reloaded later.
    Resources res = source.getContext().getResources();
    target.afterSecondSendVerificationCode = res.getString(R.string.after_second_send_verification_code);
    target.getVerificationCode = res.getString(R.string.fetch_check_code);
  }

  @Override
  public void unbind() {
    FG_Login target = this.target;
    // A null target means unbind has already run. Throwing keeps the listener-removal code from
    // running again on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every target field keeps the fragment from holding the old view tree once its views
    // are destroyed.
    target.ll_protocl = null;
    target.iv_agree = null;
    target.tv_protocl = null;
    target.ll_account_login = null;
    target.ll_login_name = null;
    target.et_login_name = null;
    target.ll_login_pwd = null;
    target.et_password = null;
    target.iv_eye = null;
    target.ll_no_pwd_login = null;
    target.ll_phone = null;
    target.et_phone = null;
    target.tv_fetch_code = null;
    target.ll_phone_code = null;
    target.et_phone_code = null;
    target.iv_weixin = null;
    target.login = null;
    target.tv_forgot_pwd = null;
    target.ll_third_login = null;
    target.ll_third_login_line = null;

    // Click listeners are removed before the stored view is dropped. Otherwise a debounced click
    // could still reach a fragment whose fields are null.
    llProtocolView.setOnClickListener(null);
    llProtocolView = null;
    ((TextView) etLoginNameView).removeTextChangedListener(etLoginNameTextWatcher);
    // The watcher was removed from its view first, so dropping both references leaves no path from
    // the view back to the target.
    etLoginNameTextWatcher = null;
    etLoginNameView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    tvFetchCodeView.setOnClickListener(null);
    tvFetchCodeView = null;
    ((TextView) etPhoneCodeView).removeTextChangedListener(etPhoneCodeTextWatcher);
    etPhoneCodeTextWatcher = null;
    etPhoneCodeView = null;
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    tvForgotPwdView.setOnClickListener(null);
    tvForgotPwdView = null;
    // These two click-only views are detached like the others even though the target never held
    // them.
    tvNoPwdLoginHintView.setOnClickListener(null);
    tvNoPwdLoginHintView = null;
    tvMessageLoginView.setOnClickListener(null);
    tvMessageLoginView = null;
  }
}
