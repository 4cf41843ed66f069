/*
 * Looks up the holder's four text views by id in the item view and assigns them to its fields;
 * unbind clears them again.
 */
package com.dravitro.liao.activity.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class VH_Task_List_ViewBinding implements Unbinder {
  private VH_Task_List target;

  public VH_Task_List_ViewBinding(VH_Task_List target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a TextView, so
    // the row layout must contain all four.
    target.tv_task_name = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tv_task_name'", TextView.class);
    target.tv_task_coin = Utils.findRequiredViewAsType(source, R.id.tv_task_coin, "field 'tv_task_coin'", TextView.class);
    target.tv_task_desc = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'tv_task_desc'", TextView.class);
    target.tv_operation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tv_operation'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_Task_List target = this.target;
    // The first call sets target to null, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_task_name = null;
    target.tv_task_coin = null;
    target.tv_task_desc = null;
    target.tv_operation = null;
  }
}
