/*
 * Connects FG_Register to its layout. The constructor finds each required view by id and stores it
 * in the fragment's field. It wires the three edit fields' text watchers to the fragment's flag
 * callbacks and routes five clickable views to its single onClick. It also loads the two countdown
 * strings into the fragment. unbind undoes this: it clears the fragment's view fields, detaches
 * every watcher and click listener added here, and may be called only once per binding.
 */
package com.dravitro.liao.activity.my;

import android.content.Context;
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

public class FG_Register_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses it to detect a repeated call.
   */
  private FG_Register target;

  /**
   * Each wired view is kept alongside its listener so unbind can detach exactly the listener added
   * here.
   */
  private View etPhoneView;
  private TextWatcher etPhoneTextWatcher;
  private View etPhoneCodeView;
  private TextWatcher etPhoneCodeTextWatcher;
  private View tvFetchCodeView;
  private View etLoginPwdView;
  private TextWatcher etLoginPwdTextWatcher;
  private View btnRegisterView;
  private View ivSelectedView;
  private View ivEyeView;
  private View llServiceProtoclView;

  public FG_Register_ViewBinding(final FG_Register target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing from the
    // layout or the view has another type.
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'onTextChanged'");
    target.et_phone = Utils.castView(view, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
    etPhoneView = view;
    // Only onTextChanged forwards, passing the text and its three positions to the fragment; the
    // other two callbacks are empty.
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    target.ll_phone_code = Utils.findRequiredViewAsType(source, R.id.ll_phone_code, "field 'll_phone_code'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_phone_code, "field 'et_phone_code' and method 'textChangeCode'");
    target.et_phone_code = Utils.castView(view, R.id.et_phone_code, "field 'et_phone_code'", ClearEditText.class);
    etPhoneCodeView = view;
    etPhoneCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChangeCode(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_fetch_code, "field 'tv_fetch_code' and method 'onClick'");
    target.tv_fetch_code = Utils.castView(view, R.id.tv_fetch_code, "field 'tv_fetch_code'", TextView.class);
    tvFetchCodeView = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards to the
    // fragment's onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_login_pwd = Utils.findRequiredViewAsType(source, R.id.ll_login_pwd, "field 'll_login_pwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_login_pwd, "field 'et_login_pwd' and method 'textChangePassword'");
    target.et_login_pwd = Utils.castView(view, R.id.et_login_pwd, "field 'et_login_pwd'", ClearEditText.class);
    etLoginPwdView = view;
    etLoginPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChangePassword(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etLoginPwdTextWatcher);
    // The register button goes through the same onClick as the fetch, checkbox, eye and agreement
    // views.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selected, "field 'iv_selected' and method 'onClick'");
    target.iv_selected = Utils.castView(view, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
    ivSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'onClick'");
    target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement row has no field in the fragment, so it is looked up only to receive a click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_service_protocl, "method 'onClick'");
    llServiceProtoclView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The strings come from the source view's context and fill the fragment's @BindString fields,
    // which the countdown handler reads.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.afterSecondSendVerificationCode = res.getString(R.string.after_second_send_verification_code);
    target.getVerificationCode = res.getString(R.string.fetch_check_code);
  }

  @Override
  public void unbind() {
    FG_Register target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the guard above.
    this.target = null;

    // After this the fragment's view fields are null, which the fragment's handler checks before
    // touching tv_fetch_code.
    target.ll_phone = null;
    target.et_phone = null;
    target.ll_phone_code = null;
    target.et_phone_code = null;
    target.tv_fetch_code = null;
    target.ll_login_pwd = null;
    target.et_login_pwd = null;
    target.btn_register = null;
    target.iv_selected = null;
    target.iv_eye = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    // Each watcher is removed from the view it was added to, then both references are dropped.
    etPhoneTextWatcher = null;
    etPhoneView = null;
    ((TextView) etPhoneCodeView).removeTextChangedListener(etPhoneCodeTextWatcher);
    etPhoneCodeTextWatcher = null;
    etPhoneCodeView = null;
    // Clearing the click listener releases the anonymous listener, which holds the fragment.
    tvFetchCodeView.setOnClickListener(null);
    tvFetchCodeView = null;
    ((TextView) etLoginPwdView).removeTextChangedListener(etLoginPwdTextWatcher);
    etLoginPwdTextWatcher = null;
    etLoginPwdView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    ivSelectedView.setOnClickListener(null);
    ivSelectedView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    llServiceProtoclView.setOnClickListener(null);
    llServiceProtoclView = null;
  }
}
