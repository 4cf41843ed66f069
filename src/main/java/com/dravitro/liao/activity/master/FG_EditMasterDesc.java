/*
 * Lets an expert edit their signature by reusing the input box, title bar and submit button of
 * FeedbackFragment with different texts. onCreateView fills the box from the "desc" argument.
 * postData checks the text and sends it through API_ServiceHome.updateIntro. On success it posts
 * an ET_MasterDetailSpecailLogic event, which FG_MasterDetail answers by reloading its data, and
 * then closes the screen.
 */
package com.dravitro.liao.activity.master;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Common;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.my.FeedbackFragment;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.di.HM_UpdateIntro;
import com.dravitro.liao.bean.eventtypes.ET_MasterDetailSpecailLogic;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑大神签名
 */
public class FG_EditMasterDesc extends FeedbackFragment {

    protected String masterId;
    protected String desc;

    /**
     * Keys match those read in onCreateView; FG_MasterDetail passes its currently shown signature
     * text as desc.
     */
    public static Bundle createBundle(String desc, String masterId) {
        Bundle bundle = new Bundle();
        bundle.putString("desc", desc);
        bundle.putString("masterId", masterId);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called before the inherited header, submit and input fields are touched below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            masterId = bundle.getString("masterId");
            // A missing "desc" key yields an empty string; without any arguments desc stays null.
            desc = bundle.getString("desc", "");
        }

        mHeadViewRelativeLayout.setTitle(getResources().getString(R.string.edit_master_desc));

        mTvSubmit.setText(getResources().getString(R.string.sure_modify));

        mEtFeedback.setHint(getResources().getString(R.string.master_desc_hint));
        mEtFeedback.setText(desc);
        Utils_Common.changeEditTextToLastSelection(mEtFeedback);
        return view;
    }

    @Override
    protected void postData() {
        String content = mEtFeedback.getText().toString();
        // Empty input is rejected with a toast and nothing is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.toast(SApplication.getContext(), getResources().getString(R.string.master_input_hint));
            return;
        }

        // The limit counts chars: 50 passes, 51 is rejected with a toast.
        if (content.length() > 50) {
            ToastUtil.toast(SApplication.getContext(), getResources().getString(R.string.master_desc_hint_2));
            return;
        }

        HM_UpdateIntro hm_updateIntro = new HM_UpdateIntro();
        hm_updateIntro.intro = content;
        API_ServiceHome.updateIntro(getActivity(), hm_updateIntro, new ProgressSubscriber(getActivity(), true) {
            @Override
            protected void _onNext(Object o) {
                ToastUtil.toast(getActivity(), getResources().getString(R.string.modify_success));
                // The event carries TASKID_EDIT_MASTER_DESC, the only task id FG_MasterDetail
                // reacts to by calling initData; it is posted before the activity is finished.
                EventBus.getDefault().post(new ET_MasterDetailSpecailLogic(ET_MasterDetailSpecailLogic.TASKID_EDIT_MASTER_DESC));
                finishActivity();
            }

            @Override
            protected void _onError(BN_Exception bn_exception) {
                // On failure the screen stays open with the text intact so the user can retry.
                ToastUtil.toast(SApplication.getContext(), bn_exception.getErrorDesc());
            }
        }, false, mLifeCycleEvents);


    }


}
