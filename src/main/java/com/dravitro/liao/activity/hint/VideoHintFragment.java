/*
 * Tab fragment that inflates layout_video_hint and then places a new VideoHintListFragment into
 * the rl_content container of that layout, using its child fragment manager.
 */
package com.dravitro.liao.activity.hint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.common.android.library_common.fragment.tab.FG_Tab;
import com.dravitro.liao.R;

public class VideoHintFragment extends FG_Tab {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addChildView(bindView(R.layout.layout_video_hint, container), "");
        // The list is installed only after the layout has been added, so the rl_content container
        // exists when the transaction runs.
        initView();
        return view;
    }

    private void initView() {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Replace removes any fragment already in rl_content, so rebuilding the view leaves one
        // list instead of stacking a second one.
        transaction.replace(R.id.rl_content, new VideoHintListFragment());
        // This commit does not throw if the fragment's state has already been saved, but then the
        // change can be lost when that state is restored.
        transaction.commitAllowingStateLoss();
    }
}
