/*
 * Binds the single recycler view of the intelligence layout onto FG_MatchLisence by id and clears
 * it on unbind, which throws IllegalStateException if called a second time.
 */
package com.dravitro.liao.activity.game;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.dravitro.liao.R;

public class FG_MatchLisence_ViewBinding implements Unbinder {
  private FG_MatchLisence target;

  public FG_MatchLisence_ViewBinding(FG_MatchLisence target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    FG_MatchLisence target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
