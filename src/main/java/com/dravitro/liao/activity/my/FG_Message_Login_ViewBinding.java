/*
 * Binds FG_Message_Login's views and two strings from an inflated layout and routes widget events
 * to the fragment. The constructor looks up each view and assigns it to the fragment's field. It
 * forwards text changes in the phone and code fields to onTextChanged and textChangeCode, and
 * sends clicks on both buttons to onClick. unbind reverses this by nulling the fragment's fields
 * and detaching every watcher and listener, and it can run only once per binding.
 */
package com.dravitro.liao.activity.my;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.android.library_common.fragment.customview.ClearEditText;
import com.dravitro.liao.R;

public class FG_Message_Login_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private FG_Message_Login target;

  /**
   * Each view is kept beside its watcher or listener so that unbind can detach exactly the objects
   * added here.
   */
  private View etPhoneView;
  private TextWatcher etPhoneTextWatcher;
  private View etPhoneCodeView;
  private TextWatcher etPhoneCodeTextWatcher;
  private View tvFetchCodeView;
  private View btnMessagLoginView;

  public FG_Message_Login_ViewBinding(final FG_Message_Login target, View source) {
    this.target = target;

    View view;
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    // The required-view lookup throws when the layout lacks the id, so every id used here must
    // exist in the layout passed in.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'onTextChanged'");
    target.et_phone = Utils.castView(view, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
    etPhoneView = view;
    // Only onTextChanged is forwarded; the before and after callbacks are left empty.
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
    // The debouncing listener drops a repeat click delivered before the first one is handled, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_messag_login, "field 'btn_messag_login' and method 'onClick'");
    target.btn_messag_login = Utils.castView(view, R.id.btn_messag_login, "field 'btn_messag_login'", TextView.class);
    btnMessagLoginView = view;
    // Both buttons go to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The strings are resolved through the layout's context and overwrite the fragment's two
    // string fields.
    Resources res = source.getContext().getResources();
    target.afterSecondSendVerificationCode = res.getString(R.string.after_second_send_verification_code);
    target.getVerificationCode = res.getString(R.string.fetch_check_code);
  }

  @Override
  public void unbind() {
    FG_Message_Login target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above fires even on a repeated call.
    this.target = null;

    target.ll_phone = null;
    target.et_phone = null;
    target.ll_phone_code = null;
    target.et_phone_code = null;
    target.tv_fetch_code = null;
    target.btn_messag_login = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    ((TextView) etPhoneCodeView).removeTextChangedListener(etPhoneCodeTextWatcher);
    etPhoneCodeTextWatcher = null;
    etPhoneCodeView = null;
    // Clearing the click listeners drops the references to the fragment held by the anonymous
    // listeners.
    tvFetchCodeView.setOnClickListener(null);
    tvFetchCodeView = null;
    btnMessagLoginView.setOnClickListener(null);
    btnMessagLoginView = null;
  }
}
