/*
 * Binds the views of FG_Football_Lottery's layout to its fields and sends clicks on the clean,
 * confirm and close views to the fragment's onClick; unbind undoes both. The source view has to
 * contain every id listed, since each lookup is required, and unbind may run only once per
 * binding.
 */
package com.dravitro.liao.activity.game;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.android.library_common.fragment.customview.PinnedHeaderExpandableListView;
import com.dravitro.liao.R;

public class FG_Football_Lottery_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private FG_Football_Lottery target;

  /**
   * The three clickable views are kept here only so unbind can detach their listeners.
   */
  private View viewClean;

  private View viewSure;

  private View viewClose;

  public FG_Football_Lottery_ViewBinding(final FG_Football_Lottery target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws IllegalStateException, naming the field with this
    // text, when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.ll_clean, "field 'llClean' and method 'onClick'");
    target.llClean = Utils.castView(view, R.id.ll_clean, "field 'llClean'", LinearLayout.class);
    viewClean = view;
    // Butter Knife's debouncing listener drops further clicks on bound views until the current one
    // has been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // redLine is a plain View, so no cast is needed.
    target.redLine = Utils.findRequiredView(source, R.id.view_red_line, "field 'redLine'");
    target.tvBuyResult = Utils.findRequiredViewAsType(source, R.id.tv_buy_result, "field 'tvBuyResult'", TextView.class);
    target.elvFootball = Utils.findRequiredViewAsType(source, R.id.elv_football, "field 'elvFootball'", PinnedHeaderExpandableListView.class);
    target.ll_top_head = Utils.findRequiredViewAsType(source, R.id.ll_top_head, "field 'll_top_head'", LinearLayout.class);
    target.ll_hot_head = Utils.findRequiredViewAsType(source, R.id.ll_hot_head, "field 'll_hot_head'", LinearLayout.class);
    target.iv_hot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'iv_hot'", ImageView.class);
    target.tv_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tv_title_2'", TextView.class);
    target.ll_normal_head = Utils.findRequiredViewAsType(source, R.id.ll_normal_head, "field 'll_normal_head'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    target.view_hint_line = Utils.findRequiredView(source, R.id.view_hint_line, "field 'view_hint_line'");
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_nothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'll_nothing'", LinearLayout.class);
    target.ll_lottery_content = Utils.findRequiredViewAsType(source, R.id.ll_lottery_content, "field 'll_lottery_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FG_Football_Lottery target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llClean = null;
    target.btnSure = null;
    target.redLine = null;
    target.tvBuyResult = null;
    target.elvFootball = null;
    target.ll_top_head = null;
    target.ll_hot_head = null;
    target.iv_hot = null;
    target.tv_title_2 = null;
    target.ll_normal_head = null;
    target.tv_title = null;
    target.iv_arrow = null;
    target.ll_hint = null;
    target.view_hint_line = null;
    target.iv_close = null;
    target.ll_nothing = null;
    target.ll_lottery_content = null;

    // Removing the listeners drops their references to the fragment, so views that outlive the
    // binding do not keep it reachable.
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
