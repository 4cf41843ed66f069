/*
 * Looks up the fragment's list, no-data layout and no-data text by id in the given view and
 * assigns them to its fields, failing if any is missing or of the wrong type. unbind clears the
 * same fields.
 */
package com.dravitro.liao.activity.game;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.dravitro.liao.R;

public class FG_MatchPlanList_ViewBinding implements Unbinder {
  private FG_MatchPlanList target;

  public FG_MatchPlanList_ViewBinding(FG_MatchPlanList target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", IRecyclerView.class);
    target.ll_no_data_recommend = Utils.findRequiredViewAsType(source, R.id.ll_no_data_recommend, "field 'll_no_data_recommend'", LinearLayout.class);
    target.tv_no_comment_data = Utils.findRequiredViewAsType(source, R.id.tv_no_comment_data, "field 'tv_no_comment_data'", TextView.class);
  }

  @Override
  public void unbind() {
    FG_MatchPlanList target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.ll_no_data_recommend = null;
    target.tv_no_comment_data = null;
  }
}
