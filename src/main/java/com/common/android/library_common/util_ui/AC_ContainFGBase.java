/*
 * Generic host activity: createIntent packs a fragment class name, a title and optional arguments
 * into an Intent, and onCreate builds that fragment by name and places it in R.id.lib_fl_fragment.
 * The title reaches the fragment as its TITLE argument.
 */
package com.common.android.library_common.util_ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.common.android.library_common.R;

/**
 * 按类名打开一个Fragment的通用页面
 */
public class AC_ContainFGBase extends AC_Base {

    public static final String FRAGMENT_CLASS_NAME = "fragmentClassName";
    public static final String TITLE = "title";
    public static final String FRAGMENT_ARGS = "fragmentArgs";

    protected Fragment mFragment;

    public static Intent createIntent(Context context, String fragmentClassName, String title) {
        return createIntent(context, fragmentClassName, title, null);
    }

    public static Intent createIntent(Context context, String fragmentClassName, String title, Bundle args) {
        return createIntent(context, fragmentClassName, title, args, AC_ContainFGBase.class);
    }

    /**
     * The activityClass overload lets subclasses of this activity be started with the same extras;
     * the args Bundle is added only when it is non-null.
     */
    public static Intent createIntent(Context context, String fragmentClassName, String title, Bundle args, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(FRAGMENT_CLASS_NAME, fragmentClassName);
        intent.putExtra(TITLE, title);
        if (args != null) {
            intent.putExtra(FRAGMENT_ARGS, args);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_ac_contain_fg);
        // After recreation the FragmentManager has already restored the fragment, so building a
        // new one here would stack a second copy; only the reference is looked up.
        if (savedInstanceState != null) {
            // 重建时由FragmentManager恢复
            mFragment = getSupportFragmentManager().findFragmentById(R.id.lib_fl_fragment);
            return;
        }
        Intent intent = getIntent();
        String fragmentClassName = intent.getStringExtra(FRAGMENT_CLASS_NAME);
        Bundle args = intent.getBundleExtra(FRAGMENT_ARGS);
        if (args == null) {
            args = new Bundle();
        }
        // A TITLE already present in the args wins over the intent's title extra: args holding
        // TITLE "A" with extra "B" keep "A".
        if (!args.containsKey(TITLE)) {
            args.putString(TITLE, intent.getStringExtra(TITLE));
        }
        mFragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentClassName);
        mFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.lib_fl_fragment, mFragment).commit();
    }
}
