/*
 * Connects the fragment's list and no-data fields to views found by id under the given root,
 * requiring each one to exist with the expected type. unbind nulls both fields and the stored
 * target, so it works once and a second call throws IllegalStateException.
 */
package com.dravitro.liao.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.dravitro.liao.R;

public class FG_MasterRank_RecycleView_ViewBinding implements Unbinder {
  private FG_MasterRank_RecycleView target;

  public FG_MasterRank_RecycleView_ViewBinding(FG_MasterRank_RecycleView target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", IRecyclerView.class);
    target.ll_rank_nodata = Utils.findRequiredViewAsType(source, R.id.ll_rank_nodata, "field 'll_rank_nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FG_MasterRank_RecycleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.ll_rank_nodata = null;
  }
}
