/*
 * Shows an About screen with the app icon, the version name and two rows that open agreement
 * texts. onCreateView inflates the layout, adds the title bar and then fills the views. Tapping a
 * row requests the agreement from API_ServiceHome by a type code. On success the returned content
 * opens in an H5 page titled with the matching string; on failure the error description is shown
 * as a toast.
 */
package com.dravitro.liao.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Common;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.common.android.library_imageloader.transformations.RoundedCornersTransformation;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.FG_Common;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.mac.Agrement;
import com.dravitro.liao.h5.utils.H5_PageForward;

/**
 * 关于
 */

public class AboutFragment extends FG_Common {

    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.iv_app)
    ImageView iv_app;

    public AboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // initView reads the bound view fields, so it runs after bindView and addChildView; the
        // wrapped view from addChildView is the one returned.
        View view = bindView(R.layout.layout_about,container);
        view = addChildView(view,getResources().getString(R.string.my_hint_10));
        initView();
        return view;
    }

    private void initView() {
        // Loads the launcher icon into iv_app with all corners rounded by 5, showing
        // img_default_list as the placeholder.
        ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(getActivity(),
                R.drawable.ic_launcher,
                iv_app,
                R.drawable.img_default_list,
                5, RoundedCornersTransformation.CornerType.ALL);
        // The version string resource is formatted with the installed version name from
        // Utils_Common.
        mTvVersion.setText(getResources().getString(R.string.version_hint, Utils_Common.getVersionName(getActivity())));
    }

    /**
     * One handler serves both rows: ButterKnife routes clicks here and the switch on the view id
     * picks the agreement type.
     */
    @OnClick({R.id.ll_user_protocl, R.id.ll_private_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_protocl: //用户协议
                // _onNext takes getAgreement from the response as the page content; an error only
                // toasts, so the user stays on this screen.
                API_ServiceHome.agreement(getActivity(), "YHXY", new ProgressSubscriber<Agrement>(getActivity()) {
                    @Override
                    protected void _onNext(Agrement data) {
                        H5_PageForward.h5ForwardToH5DataPage(AboutFragment.this.getActivity(), data.getAgreement(),
                                AboutFragment.this.getResources().getString(R.string.user_protocl_hint), 2023, true);
                    }

                    @Override
                    protected void _onError(BN_Exception e) {
                        ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
                    }
                }, false, mLifeCycleEvents);
                break;
            case R.id.ll_private_2: //隐私协议
                API_ServiceHome.agreement(getActivity(), "YSZC", new ProgressSubscriber<Agrement>(getActivity()) {
                    @Override
                    protected void _onNext(Agrement data) {
                        H5_PageForward.h5ForwardToH5DataPage(AboutFragment.this.getActivity(), data.getAgreement(),
                                AboutFragment.this.getResources().getString(R.string.private_protocl_hint), 2023, true);
                    }

                    @Override
                    protected void _onError(BN_Exception e) {
                        ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
                    }
                }, false, mLifeCycleEvents);
                break;
        }
    }
}
