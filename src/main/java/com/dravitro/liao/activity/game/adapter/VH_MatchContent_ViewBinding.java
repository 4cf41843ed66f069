/*
 * Binds VH_MatchContent's five TextView fields to the views with the same ids in the row layout,
 * and nulls them again when unbound.
 */
package com.dravitro.liao.activity.game.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class VH_MatchContent_ViewBinding implements Unbinder {
  private VH_MatchContent target;

  /**
   * Each lookup is required. If an id is missing from the source view or is not a TextView,
   * construction throws, so a row layout that lacks one of these ids cannot be bound.
   */
  public VH_MatchContent_ViewBinding(VH_MatchContent target, View source) {
    this.target = target;

    // The order of lookups differs from the holder's field order, which does not matter because
    // each field is matched by its own id.
    target.tv_league = Utils.findRequiredViewAsType(source, R.id.tv_league, "field 'tv_league'", TextView.class);
    target.tv_issueno = Utils.findRequiredViewAsType(source, R.id.tv_issueno, "field 'tv_issueno'", TextView.class);
    target.tv_major_name = Utils.findRequiredViewAsType(source, R.id.tv_major_name, "field 'tv_major_name'", TextView.class);
    target.tv_guest_name = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tv_guest_name'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_MatchContent target = this.target;
    // Unbinding twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_league = null;
    target.tv_issueno = null;
    target.tv_major_name = null;
    target.tv_guest_name = null;
    target.tv_score = null;
  }
}
