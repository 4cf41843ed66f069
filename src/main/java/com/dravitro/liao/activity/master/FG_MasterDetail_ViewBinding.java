/*
 * Binds FG_MasterDetail's header, tab and pager views from its layout and wires four of them to
 * the fragment's single onClick(View) handler. The constructor finds each view by id and assigns
 * it to the target's field. For each clickable view it also keeps the view in a private field and
 * attaches a debouncing click listener. unbind must run only once: it nulls the target's fields
 * and then removes those four listeners, so the views no longer refer to the fragment.
 */
package com.dravitro.liao.activity.master;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.android.library_common.fragment.customview.FixGridLayout;
import com.common.android.library_common.fragment.head.HeadViewRelativeLayout;
import com.google.android.material.tabs.TabLayout;
import com.dravitro.liao.R;

public class FG_MasterDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private FG_MasterDetail target;

  /**
   * Keeps the master icon view so unbind can remove its click listener; the three fields below do
   * the same for iv_free, tv_follow and iv_edit_desc.
   */
  private View view7f090120;

  private View view7f090110;

  private View view7f0903c6;

  private View view7f09010b;

  public FG_MasterDetail_ViewBinding(final FG_MasterDetail target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View and then cast, because the same view is both stored on the
    // target and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_master_icon, "field 'ivMasterIcon' and method 'onClick'");
    target.ivMasterIcon = Utils.castView(view, R.id.iv_master_icon, "field 'ivMasterIcon'", ImageView.class);
    view7f090120 = view;
    // All four listeners forward the clicked view to target.onClick, so the fragment tells the
    // clicks apart by the view it receives; DebouncingOnClickListener calls doClick in place of
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGodName = Utils.findRequiredViewAsType(source, R.id.tv_god_name, "field 'tvGodName'", TextView.class);
    target.ivOfficial = Utils.findRequiredViewAsType(source, R.id.iv_official, "field 'ivOfficial'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_free, "field 'ivFree' and method 'onClick'");
    target.ivFree = Utils.castView(view, R.id.iv_free, "field 'ivFree'", ImageView.class);
    view7f090110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view7f0903c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMasterDesc = Utils.findRequiredViewAsType(source, R.id.tv_master_desc, "field 'tvMasterDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_desc, "field 'iv_edit_desc' and method 'onClick'");
    target.iv_edit_desc = Utils.castView(view, R.id.iv_edit_desc, "field 'iv_edit_desc'", ImageView.class);
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.mHeadViewRelativeLayout = Utils.findRequiredViewAsType(source, R.id.custom_head_view, "field 'mHeadViewRelativeLayout'", HeadViewRelativeLayout.class);
    target.ll_follow_custom = Utils.findRequiredViewAsType(source, R.id.ll_follow_custom, "field 'll_follow_custom'", LinearLayout.class);
    target.fgv_tags = Utils.findRequiredViewAsType(source, R.id.fgv_tags, "field 'fgv_tags'", FixGridLayout.class);
  }

  @Override
  public void unbind() {
    FG_MasterDetail target = this.target;
    // Guards against a second unbind, which would otherwise fail on the null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMasterIcon = null;
    target.tvGodName = null;
    target.ivOfficial = null;
    target.ivFree = null;
    target.tvFansCount = null;
    target.tvFollow = null;
    target.tvMasterDesc = null;
    target.iv_edit_desc = null;
    target.viewPager = null;
    target.tablayout = null;
    target.mHeadViewRelativeLayout = null;
    target.ll_follow_custom = null;
    target.fgv_tags = null;

    // Each listener is removed and then its stored view is nulled; this drops the anonymous
    // listeners, which hold the target.
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f0903c6.setOnClickListener(null);
    view7f0903c6 = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
  }
}
