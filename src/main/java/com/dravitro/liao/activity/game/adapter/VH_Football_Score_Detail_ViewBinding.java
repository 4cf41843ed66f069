/*
 * Connects a football score-detail view holder to its layout. The constructor looks up each id in
 * the source view with ButterKnife's Utils.findRequiredViewAsType and stores the result in the
 * target's field of the same name. The unbind method later sets those same fields to null and
 * drops the target. The binding is only usable between construction and the first unbind, and a
 * second unbind fails.
 */
package com.dravitro.liao.activity.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class VH_Football_Score_Detail_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields this binding fills. It stays non-null from construction until
   * unbind, and unbind checks it to detect a repeat call.
   */
  private VH_Football_Score_Detail target;

  /**
   * Every lookup is required. If any id is missing from the source view, or resolves to a view of
   * a different class, the lookup throws. The quoted "field '…'" string names the field in that
   * error message, so a layout mismatch fails here instead of later as a null field in the holder.
   */
  public VH_Football_Score_Detail_ViewBinding(VH_Football_Score_Detail target, View source) {
    this.target = target;

    // Each line follows the same pattern. The id, the text in the error message, the expected
    // widget class and the target field must all agree, so a renamed view needs all four changed
    // together.
    target.tv_time_and_league = Utils.findRequiredViewAsType(source, R.id.tv_time_and_league, "field 'tv_time_and_league'", TextView.class);
    target.iv_star = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'iv_star'", ImageView.class);
    target.tv_major_yellow = Utils.findRequiredViewAsType(source, R.id.tv_major_yellow, "field 'tv_major_yellow'", TextView.class);
    target.tv_major_red = Utils.findRequiredViewAsType(source, R.id.tv_major_red, "field 'tv_major_red'", TextView.class);
    target.tv_major_name = Utils.findRequiredViewAsType(source, R.id.tv_major_name, "field 'tv_major_name'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_guest_name = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tv_guest_name'", TextView.class);
    target.tv_guest_red = Utils.findRequiredViewAsType(source, R.id.tv_guest_red, "field 'tv_guest_red'", TextView.class);
    target.tv_guest_yellow = Utils.findRequiredViewAsType(source, R.id.tv_guest_yellow, "field 'tv_guest_yellow'", TextView.class);
    target.tv_major_hint = Utils.findRequiredViewAsType(source, R.id.tv_major_hint, "field 'tv_major_hint'", TextView.class);
    target.tv_guest_hint = Utils.findRequiredViewAsType(source, R.id.tv_guest_hint, "field 'tv_guest_hint'", TextView.class);
    target.ll_score_root = Utils.findRequiredViewAsType(source, R.id.ll_score_root, "field 'll_score_root'", LinearLayout.class);
    target.tv_living_status = Utils.findRequiredViewAsType(source, R.id.tv_living_status, "field 'tv_living_status'", TextView.class);
    target.iv_arror = Utils.findRequiredViewAsType(source, R.id.iv_arror, "field 'iv_arror'", ImageView.class);
    target.tv_win_sp = Utils.findRequiredViewAsType(source, R.id.tv_win_sp, "field 'tv_win_sp'", TextView.class);
    target.tv_flat_sp = Utils.findRequiredViewAsType(source, R.id.tv_flat_sp, "field 'tv_flat_sp'", TextView.class);
    target.tv_lose_sp = Utils.findRequiredViewAsType(source, R.id.tv_lose_sp, "field 'tv_lose_sp'", TextView.class);
    target.tv_recommend_count = Utils.findRequiredViewAsType(source, R.id.tv_recommend_count, "field 'tv_recommend_count'", TextView.class);
    target.ll_sp = Utils.findRequiredViewAsType(source, R.id.ll_sp, "field 'll_sp'", LinearLayout.class);
    target.iv_guest = Utils.findRequiredViewAsType(source, R.id.iv_guest, "field 'iv_guest'", ImageView.class);
    target.iv_major = Utils.findRequiredViewAsType(source, R.id.iv_major, "field 'iv_major'", ImageView.class);
    target.tv_score_title = Utils.findRequiredViewAsType(source, R.id.tv_score_title, "field 'tv_score_title'", TextView.class);
    target.ll_score_content = Utils.findRequiredViewAsType(source, R.id.ll_score_content, "field 'll_score_content'", LinearLayout.class);
    target.ll_score_title = Utils.findRequiredViewAsType(source, R.id.ll_score_title, "field 'll_score_title'", LinearLayout.class);
    target.tv_chosen = Utils.findRequiredViewAsType(source, R.id.tv_chosen, "field 'tv_chosen'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local first, so the check and the clearing below work on one
    // consistent reference.
    VH_Football_Score_Detail target = this.target;
    // A second unbind arrives with target already null and throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the holder's fields, so any later unbind call
    // is caught by the check above.
    this.target = null;

    // Nulling each view field lets the holder stop referencing the inflated layout after
    // unbinding. Code that touches these fields afterwards gets a NullPointerException.
    target.tv_time_and_league = null;
    target.iv_star = null;
    target.tv_major_yellow = null;
    target.tv_major_red = null;
    target.tv_major_name = null;
    target.tv_score = null;
    target.tv_status = null;
    target.tv_guest_name = null;
    target.tv_guest_red = null;
    target.tv_guest_yellow = null;
    target.tv_major_hint = null;
    target.tv_guest_hint = null;
    target.ll_score_root = null;
    target.tv_living_status = null;
    target.iv_arror = null;
    target.tv_win_sp = null;
    target.tv_flat_sp = null;
    target.tv_lose_sp = null;
    target.tv_recommend_count = null;
    target.ll_sp = null;
    target.iv_guest = null;
    target.iv_major = null;
    target.tv_score_title = null;
    target.ll_score_content = null;
    target.ll_score_title = null;
    target.tv_chosen = null;
  }
}
