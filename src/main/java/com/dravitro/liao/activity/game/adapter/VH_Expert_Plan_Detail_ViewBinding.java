/*
 * Connects VH_Expert_Plan_Detail to its layout. The constructor looks up every bound id in the
 * given source view and writes each result straight into the holder's fields, and unbind sets them
 * back to null. The holder's setData reads those fields, so this binding must be constructed
 * first, and after unbind setData would fail on the null fields. Both methods cover the same
 * fields in the same order, so a view added to the holder needs an entry in each.
 */
package com.dravitro.liao.activity.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

/**
 * Implements Unbinder so the owner can release every view through one call. Keeping target is what
 * lets unbind reach the fields later.
 */
public class VH_Expert_Plan_Detail_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private VH_Expert_Plan_Detail target;

  /**
   * Each lookup is required: a missing id, or a view of another type, raises an exception whose
   * message includes the quoted field name. A layout mismatch therefore fails here, when the
   * holder is created, rather than later inside setData.
   */
  public VH_Expert_Plan_Detail_ViewBinding(VH_Expert_Plan_Detail target, View source) {
    this.target = target;

    // The header views come first: league, end time, status and result badges, team names and
    // score.
    target.tv_leage_name = Utils.findRequiredViewAsType(source, R.id.tv_leage_name, "field 'tv_leage_name'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.iv_plan_status = Utils.findRequiredViewAsType(source, R.id.iv_plan_status, "field 'iv_plan_status'", ImageView.class);
    target.iv_result = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'iv_result'", ImageView.class);
    target.tv_major_name = Utils.findRequiredViewAsType(source, R.id.tv_major_name, "field 'tv_major_name'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_guest_name = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tv_guest_name'", TextView.class);
    // The first odds row, which initGameBet fills for spf.
    target.tv_rang_qiu = Utils.findRequiredViewAsType(source, R.id.tv_rang_qiu, "field 'tv_rang_qiu'", TextView.class);
    target.ll_major_sp = Utils.findRequiredViewAsType(source, R.id.ll_major_sp, "field 'll_major_sp'", LinearLayout.class);
    target.tv_major = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tv_major'", TextView.class);
    target.tv_major_sp = Utils.findRequiredViewAsType(source, R.id.tv_major_sp, "field 'tv_major_sp'", TextView.class);
    target.iv_major = Utils.findRequiredViewAsType(source, R.id.iv_major, "field 'iv_major'", ImageView.class);
    target.ll_flat_sp = Utils.findRequiredViewAsType(source, R.id.ll_flat_sp, "field 'll_flat_sp'", LinearLayout.class);
    target.tv_flat = Utils.findRequiredViewAsType(source, R.id.tv_flat, "field 'tv_flat'", TextView.class);
    target.tv_flat_sp = Utils.findRequiredViewAsType(source, R.id.tv_flat_sp, "field 'tv_flat_sp'", TextView.class);
    target.iv_flat = Utils.findRequiredViewAsType(source, R.id.iv_flat, "field 'iv_flat'", ImageView.class);
    target.ll_guest_sp = Utils.findRequiredViewAsType(source, R.id.ll_guest_sp, "field 'll_guest_sp'", LinearLayout.class);
    target.tv_guest = Utils.findRequiredViewAsType(source, R.id.tv_guest, "field 'tv_guest'", TextView.class);
    target.tv_guest_sp = Utils.findRequiredViewAsType(source, R.id.tv_guest_sp, "field 'tv_guest_sp'", TextView.class);
    target.iv_guest = Utils.findRequiredViewAsType(source, R.id.iv_guest, "field 'iv_guest'", ImageView.class);
    // The _2 row mirrors the first one id for id, and all of its ids must exist in the same layout
    // as the first row.
    target.tv_rang_qiu_2 = Utils.findRequiredViewAsType(source, R.id.tv_rang_qiu_2, "field 'tv_rang_qiu_2'", TextView.class);
    target.ll_major_sp_2 = Utils.findRequiredViewAsType(source, R.id.ll_major_sp_2, "field 'll_major_sp_2'", LinearLayout.class);
    target.tv_major_2 = Utils.findRequiredViewAsType(source, R.id.tv_major_2, "field 'tv_major_2'", TextView.class);
    target.tv_major_sp_2 = Utils.findRequiredViewAsType(source, R.id.tv_major_sp_2, "field 'tv_major_sp_2'", TextView.class);
    target.iv_major_2 = Utils.findRequiredViewAsType(source, R.id.iv_major_2, "field 'iv_major_2'", ImageView.class);
    target.ll_flat_sp_2 = Utils.findRequiredViewAsType(source, R.id.ll_flat_sp_2, "field 'll_flat_sp_2'", LinearLayout.class);
    target.tv_flat_2 = Utils.findRequiredViewAsType(source, R.id.tv_flat_2, "field 'tv_flat_2'", TextView.class);
    target.tv_flat_sp_2 = Utils.findRequiredViewAsType(source, R.id.tv_flat_sp_2, "field 'tv_flat_sp_2'", TextView.class);
    target.iv_flat_2 = Utils.findRequiredViewAsType(source, R.id.iv_flat_2, "field 'iv_flat_2'", ImageView.class);
    target.ll_guest_sp_2 = Utils.findRequiredViewAsType(source, R.id.ll_guest_sp_2, "field 'll_guest_sp_2'", LinearLayout.class);
    target.tv_guest_2 = Utils.findRequiredViewAsType(source, R.id.tv_guest_2, "field 'tv_guest_2'", TextView.class);
    target.tv_guest_sp_2 = Utils.findRequiredViewAsType(source, R.id.tv_guest_sp_2, "field 'tv_guest_sp_2'", TextView.class);
    target.iv_guest_2 = Utils.findRequiredViewAsType(source, R.id.iv_guest_2, "field 'iv_guest_2'", ImageView.class);
    // The two row containers whose visibility setData switches.
    target.ll_spf = Utils.findRequiredViewAsType(source, R.id.ll_spf, "field 'll_spf'", LinearLayout.class);
    target.ll_rqspf = Utils.findRequiredViewAsType(source, R.id.ll_rqspf, "field 'll_rqspf'", LinearLayout.class);
    // The option cells that initGameBet restyles to mark expert picks.
    target.rl_major_sp = Utils.findRequiredViewAsType(source, R.id.rl_major_sp, "field 'rl_major_sp'", RelativeLayout.class);
    target.rl_flat_sp = Utils.findRequiredViewAsType(source, R.id.rl_flat_sp, "field 'rl_flat_sp'", RelativeLayout.class);
    target.rl_guest_sp = Utils.findRequiredViewAsType(source, R.id.rl_guest_sp, "field 'rl_guest_sp'", RelativeLayout.class);
    target.rl_major_sp_2 = Utils.findRequiredViewAsType(source, R.id.rl_major_sp_2, "field 'rl_major_sp_2'", RelativeLayout.class);
    target.rl_flat_sp_2 = Utils.findRequiredViewAsType(source, R.id.rl_flat_sp_2, "field 'rl_flat_sp_2'", RelativeLayout.class);
    target.rl_guest_sp_2 = Utils.findRequiredViewAsType(source, R.id.rl_guest_sp_2, "field 'rl_guest_sp_2'", RelativeLayout.class);
    // game_view_line is declared as a plain View, so it uses the untyped lookup, which only checks
    // that the view exists.
    target.game_view_line = Utils.findRequiredView(source, R.id.game_view_line, "field 'game_view_line'");
  }

  /**
   * Drops every view reference held by the holder, so the holder no longer points into the layout.
   */
  @Override
  public void unbind() {
    VH_Expert_Plan_Detail target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local and cleared before the fields, so the fields below stay
    // reachable while this binding already reads as cleared.
    this.target = null;

    // The same fields as the constructor, each set back to null; any setData call after this
    // throws on its first view access.
    target.tv_leage_name = null;
    target.tv_end_time = null;
    target.iv_plan_status = null;
    target.iv_result = null;
    target.tv_major_name = null;
    target.tv_score = null;
    target.tv_guest_name = null;
    target.tv_rang_qiu = null;
    target.ll_major_sp = null;
    target.tv_major = null;
    target.tv_major_sp = null;
    target.iv_major = null;
    target.ll_flat_sp = null;
    target.tv_flat = null;
    target.tv_flat_sp = null;
    target.iv_flat = null;
    target.ll_guest_sp = null;
    target.tv_guest = null;
    target.tv_guest_sp = null;
    target.iv_guest = null;
    target.tv_rang_qiu_2 = null;
    target.ll_major_sp_2 = null;
    target.tv_major_2 = null;
    target.tv_major_sp_2 = null;
    target.iv_major_2 = null;
    target.ll_flat_sp_2 = null;
    target.tv_flat_2 = null;
    target.tv_flat_sp_2 = null;
    target.iv_flat_2 = null;
    target.ll_guest_sp_2 = null;
    target.tv_guest_2 = null;
    target.tv_guest_sp_2 = null;
    target.iv_guest_2 = null;
    target.ll_spf = null;
    target.ll_rqspf = null;
    target.rl_major_sp = null;
    target.rl_flat_sp = null;
    target.rl_guest_sp = null;
    target.rl_major_sp_2 = null;
    target.rl_flat_sp_2 = null;
    target.rl_guest_sp_2 = null;
    target.game_view_line = null;
  }
}
