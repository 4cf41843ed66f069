/*
 * 使用教程 screen: inflates layout_use_method and passes it to the base fragment's addChildView
 * together with the my_hint_7 string; the view that call returns, not the raw layout, becomes the
 * fragment's view.
 */
package com.dravitro.liao.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.fragment.FG_BtBase;
import com.dravitro.liao.R;

/*
 * 使用教程
 * */
public class UserMethodFragment extends FG_BtBase {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View bindView = bindView(R.layout.layout_use_method, container);
    View addChildView = addChildView(bindView, getResources().getString(R.string.my_hint_7));
    initView();
    return addChildView;
  }

  private void initView() {
  }



}
