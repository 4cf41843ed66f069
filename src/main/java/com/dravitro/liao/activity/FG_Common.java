package com.dravitro.liao.activity;

import com.common.android.library_common.fragment.FG_BtBase;
import com.dravitro.liao.utils.Utils_Logic;

/**
 * Base fragment of the app's own pages: FG_BtBase plus the way to the login page.
 */
public class FG_Common extends FG_BtBase {

    /**
     * Opens the login page; this page stays below it, so the user comes back here afterwards.
     */
    public void toLogin() {
        Utils_Logic.toLogin(getActivity());
    }
}
