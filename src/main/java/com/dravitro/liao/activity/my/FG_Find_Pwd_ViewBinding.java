/*
 * Connects the find-password fragment's views to its fields and handlers, and later disconnects
 * them. The constructor looks up each view in source by id and stores it on the target. Text
 * fields get a TextWatcher whose onTextChanged forwards to a target method. Clickable views get a
 * debounced listener that forwards to target.onClick. Two resource strings are copied into the
 * target. Every view that received a listener is also kept here, so that unbind can detach exactly
 * those listeners. unbind may run only once; a second call throws IllegalStateException.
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

public class FG_Find_Pwd_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and callbacks. unbind sets this to null, which is how a
   * repeated unbind is detected.
   */
  private FG_Find_Pwd target;

  /**
   * Each edit-text view is kept next to its watcher because removeTextChangedListener needs the
   * same watcher instance that was added.
   */
  private View etPhoneView;
  private TextWatcher etPhoneTextWatcher;
  private View etPhoneCodeView;
  private TextWatcher etPhoneCodeTextWatcher;
  private View tvFetchCodeView;
  private View tvNoPwdLoginHintView;
  private View btnNextView;
  private View etLoginPwdView;
  private TextWatcher etLoginPwdTextWatcher;
  private View ivEyeView;

  public FG_Find_Pwd_ViewBinding(final FG_Find_Pwd target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if et_phone is missing from source, and the description names the
    // field and method involved. A mismatched layout therefore fails here instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onTextChanged'");
    // castView throws if the view is not a ClearEditText. The uncast view is still stored in
    // etPhoneView for unbind.
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    etPhoneView = view;
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards, with start, replaced count and new count as p1..p3. The
        // empty before/after callbacks mean the target hears each edit exactly once.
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
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_phone_code, "field 'etPhoneCode' and method 'textChangeCode'");
    target.etPhoneCode = Utils.castView(view, R.id.et_phone_code, "field 'etPhoneCode'", ClearEditText.class);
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
    view = Utils.findRequiredView(source, R.id.tv_fetch_code, "field 'tvFetchCode' and method 'onClick'");
    target.tvFetchCode = Utils.castView(view, R.id.tv_fetch_code, "field 'tvFetchCode'", TextView.class);
    tvFetchCodeView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap on fetch-code reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same target.onClick, which has to tell them apart by
        // the view it receives.
        target.onClick(p0);
      }
    });
    target.llPhoneCode = Utils.findRequiredViewAsType(source, R.id.ll_phone_code, "field 'llPhoneCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_pwd_login_hint, "field 'tvNoPwdLoginHint' and method 'onClick'");
    target.tvNoPwdLoginHint = Utils.castView(view, R.id.tv_no_pwd_login_hint, "field 'tvNoPwdLoginHint'", TextView.class);
    tvNoPwdLoginHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'onClick'");
    target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The strings are read once from the source view's context at bind time and are not refreshed
    // afterwards.
    Resources res = source.getContext().getResources();
    target.afterSecondSendVerificationCode = res.getString(R.string.after_second_send_verification_code);
    target.getVerificationCode = res.getString(R.string.fetch_check_code);
  }

  @Override
  public void unbind() {
    FG_Find_Pwd target = this.target;
    // A null target means unbind has already run. Throwing stops the detach code from running
    // against views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from keeping the old view tree
    // reachable after its views are gone.
    target.etPhone = null;
    target.llPhone = null;
    target.etPhoneCode = null;
    target.tvFetchCode = null;
    target.llPhoneCode = null;
    target.tvNoPwdLoginHint = null;
    target.btn_next = null;
    target.et_login_pwd = null;
    target.iv_eye = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    ((TextView) etPhoneCodeView).removeTextChangedListener(etPhoneCodeTextWatcher);
    etPhoneCodeTextWatcher = null;
    etPhoneCodeView = null;
    // Removing the click listeners stops the debounced handlers from calling onClick on a fragment
    // whose view fields are now null.
    tvFetchCodeView.setOnClickListener(null);
    tvFetchCodeView = null;
    tvNoPwdLoginHintView.setOnClickListener(null);
    tvNoPwdLoginHintView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ((TextView) etLoginPwdView).removeTextChangedListener(etLoginPwdTextWatcher);
    etLoginPwdTextWatcher = null;
    etLoginPwdView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
  }
}
