/*
 * Connects FG_MasterDetailRecord's @BindView fields to views in an inflated layout and later
 * releases them. The constructor looks each id up in the source view, checks its type and stores
 * it in the matching field of the target. unbind clears the same fields and drops the target, so
 * it can be called once per binding.
 */
package com.dravitro.liao.activity.master;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class FG_MasterDetailRecord_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as released.
   */
  private FG_MasterDetailRecord target;

  public FG_MasterDetailRecord_ViewBinding(FG_MasterDetailRecord target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the constructor throw,
    // with the quoted field name in the message, instead of leaving the field null.
    target.tvLastUpdatetime = Utils.findRequiredViewAsType(source, R.id.tv_last_updatetime, "field 'tvLastUpdatetime'", TextView.class);
    target.tvHintRate = Utils.findRequiredViewAsType(source, R.id.tv_hint_rate, "field 'tvHintRate'", TextView.class);
    target.tvWinRate = Utils.findRequiredViewAsType(source, R.id.tv_win_rate, "field 'tvWinRate'", TextView.class);
    target.tvRecommendHit = Utils.findRequiredViewAsType(source, R.id.tv_recommend_hit, "field 'tvRecommendHit'", TextView.class);
    target.tvLastestStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_lastest_status_1, "field 'tvLastestStatus1'", TextView.class);
    target.tvLastestStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_lastest_status_2, "field 'tvLastestStatus2'", TextView.class);
    target.tvLastestStatus3 = Utils.findRequiredViewAsType(source, R.id.tv_lastest_status_3, "field 'tvLastestStatus3'", TextView.class);
    target.tvLastestStatus41 = Utils.findRequiredViewAsType(source, R.id.tv_lastest_status_4_1, "field 'tvLastestStatus41'", TextView.class);
    target.tvLastestStatus42 = Utils.findRequiredViewAsType(source, R.id.tv_lastest_status_4_2, "field 'tvLastestStatus42'", TextView.class);
    target.tvLastestStatus43 = Utils.findRequiredViewAsType(source, R.id.tv_lastest_status_4_3, "field 'tvLastestStatus43'", TextView.class);
    target.tvLastestStatus44 = Utils.findRequiredViewAsType(source, R.id.tv_lastest_status_4_4, "field 'tvLastestStatus44'", TextView.class);
    target.tvLastestStatus45 = Utils.findRequiredViewAsType(source, R.id.tv_lastest_status_4_5, "field 'tvLastestStatus45'", TextView.class);
    target.tvLastestStatus46 = Utils.findRequiredViewAsType(source, R.id.tv_lastest_status_4_6, "field 'tvLastestStatus46'", TextView.class);
    target.tvLastestStatus47 = Utils.findRequiredViewAsType(source, R.id.tv_lastest_status_4_7, "field 'tvLastestStatus47'", TextView.class);
    target.tvLastestStatus48 = Utils.findRequiredViewAsType(source, R.id.tv_lastest_status_4_8, "field 'tvLastestStatus48'", TextView.class);
    target.tvLastestStatus49 = Utils.findRequiredViewAsType(source, R.id.tv_lastest_status_4_9, "field 'tvLastestStatus49'", TextView.class);
    target.tvLastestStatus410 = Utils.findRequiredViewAsType(source, R.id.tv_lastest_status_4_10, "field 'tvLastestStatus410'", TextView.class);
    target.tvRecordPreview1 = Utils.findRequiredViewAsType(source, R.id.tv_record_preview_1, "field 'tvRecordPreview1'", TextView.class);
    // The row container is a LinearLayout, unlike the TextViews around it, so it is looked up with
    // that type.
    target.ll_newest_10_data = Utils.findRequiredViewAsType(source, R.id.ll_newest_10_data, "field 'll_newest_10_data'", LinearLayout.class);
    target.tv_lastest_status_nodata = Utils.findRequiredViewAsType(source, R.id.tv_lastest_status_nodata, "field 'tv_lastest_status_nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the binding's own reference can be cleared before the target's fields
    // are.
    FG_MasterDetailRecord target = this.target;
    // A second unbind throws here, because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the fragment's views be released after unbind; the fragment must
    // not use these fields afterwards, since they are then null.
    target.tvLastUpdatetime = null;
    target.tvHintRate = null;
    target.tvWinRate = null;
    target.tvRecommendHit = null;
    target.tvLastestStatus1 = null;
    target.tvLastestStatus2 = null;
    target.tvLastestStatus3 = null;
    target.tvLastestStatus41 = null;
    target.tvLastestStatus42 = null;
    target.tvLastestStatus43 = null;
    target.tvLastestStatus44 = null;
    target.tvLastestStatus45 = null;
    target.tvLastestStatus46 = null;
    target.tvLastestStatus47 = null;
    target.tvLastestStatus48 = null;
    target.tvLastestStatus49 = null;
    target.tvLastestStatus410 = null;
    target.tvRecordPreview1 = null;
    target.ll_newest_10_data = null;
    target.tv_lastest_status_nodata = null;
  }
}
