/*
 * Fragment base for tab pages: addChildView builds the page through FG_BtBase, then hides the back
 * button and, when the title is empty, the whole title bar.
 */
package com.common.android.library_common.fragment.tab;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.common.android.library_common.fragment.FG_BtBase;

/**
 * 标签页Fragment基类：标题栏没有返回按钮，标题为空时不显示标题栏
 */
public class FG_Tab extends FG_BtBase {

    protected Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected View addChildView(View child, String title) {
        View root = super.addChildView(child, title);
        mHeadViewRelativeLayout.setBackVisible(View.GONE);
        if (TextUtils.isEmpty(title)) {
            mHeadViewRelativeLayout.setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void onDestroy() {
        // Pending posts on the main-thread handler are dropped so that none runs after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
