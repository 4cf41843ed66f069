/*
 * Shows a preview picture for one check position and, once the camera permission is held, opens
 * the camera check screen for it. createBundle packs the CheckPosition under "pos", and initView
 * reads it back, sets the title to its name and picks an image by its id. Tapping tv_check either
 * goes straight to toCheck or first requests CAMERA. In that case onRequestPermissionsResult calls
 * toCheck only when the request comes back granted. toCheck hands the position on as JSON and then
 * calls finishActivity.
 */
package com.dravitro.liao.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.mac.CheckPosition;
import com.dravitro.liao.utils.GsonUtils;

public class PreviewCameraFragment extends FG_BtBase {


    /**
     * Request code matched in onRequestPermissionsResult to pick this camera request out from
     * other permission results.
     */
    private static final int REQUEST_CAMERA_CODE = 546;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.tv_check)
    TextView mTvCheck;

    /**
     * Stores the position as a Serializable under the key "pos", the same key initView reads.
     */
    public static Bundle createBundle(CheckPosition pos) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pos", pos);
        return bundle;
    }

    /**
     * Set from the arguments in initView and read again by toCheck, so the fragment must be
     * created with createBundle's arguments.
     */
    protected CheckPosition pos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is passed to addChildView with an empty title string; initView sets the real
        // title through mHeadViewRelativeLayout.
        View contentView = bindView(R.layout.layout_camera_preview, container);

        View view = addChildView(contentView, "");

        // Called after the layout is inflated because it uses mIvImage, mTvCheck and the header
        // view.
        initView();

        return view;
    }

    private void initView() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            pos = (CheckPosition) bundle.getSerializable("pos");
        }

        // 标题
        mHeadViewRelativeLayout.setTitle(pos.getPosName());
        GradientDrawable gradientDrawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_07), getResources().getColor(R.color.color_07), 0f, 22);
        mTvCheck.setBackgroundDrawable(gradientDrawable);

        // Ids 0 to 7 map in order to icon_pos_preview_1 through icon_pos_preview_8; for example,
        // id 3 loads icon_pos_preview_4. img_default_list is the last argument to each loadImage
        // call, and any other id leaves mIvImage as the layout set it.
        if (pos.getId() == 0) {
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(getActivity(), R.drawable.icon_pos_preview_1, mIvImage, R.drawable.img_default_list);
        } else if (pos.getId() == 1) {
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(getActivity(), R.drawable.icon_pos_preview_2, mIvImage, R.drawable.img_default_list);
        } else if (pos.getId() == 2) {
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(getActivity(), R.drawable.icon_pos_preview_3, mIvImage, R.drawable.img_default_list);
        } else if (pos.getId() == 3) {
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(getActivity(), R.drawable.icon_pos_preview_4, mIvImage, R.drawable.img_default_list);
        } else if (pos.getId() == 4) {
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(getActivity(), R.drawable.icon_pos_preview_5, mIvImage, R.drawable.img_default_list);
        } else if (pos.getId() == 5) {
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(getActivity(), R.drawable.icon_pos_preview_6, mIvImage, R.drawable.img_default_list);
        } else if (pos.getId() == 6) {
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(getActivity(), R.drawable.icon_pos_preview_7, mIvImage, R.drawable.img_default_list);
        } else if (pos.getId() == 7) {
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(getActivity(), R.drawable.icon_pos_preview_8, mIvImage, R.drawable.img_default_list);
        }

    }


    @OnClick(R.id.tv_check)
    public void onViewClicked() {
        // If CAMERA is already granted, the check screen opens at once; otherwise the answer
        // arrives in onRequestPermissionsResult under REQUEST_CAMERA_CODE.
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)) {
            toCheck();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_CODE);
        }
    }

    private void toCheck() {
        // Opens CameraCheckFragment inside an AC_ContainFGBase activity titled with the position
        // name. The position is passed as JSON from GsonUtils rather than as the Serializable this
        // screen received.
        Intent intent = AC_ContainFGBase.createIntent(getActivity(),
                CameraCheckFragment.class.getName(),
                pos.getPosName(),
                CameraCheckFragment.createBundle(GsonUtils.toJson(pos)));
        startActivity(intent);
        finishActivity();
    }

    //申請許可權結果返回處理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Other request codes are left to the super call; a denied camera request does nothing
        // more, so the user stays on this screen.
        if (requestCode == REQUEST_CAMERA_CODE) {
            // Android delivers an empty grantResults when the request is interrupted; that counts
            // as not granted.
            boolean hasAllPermission = grantResults.length > 0;
            // Any single denial clears the flag and stops the scan; with the single CAMERA entry,
            // this is just that entry's result.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermission = false;
                    break;
                }
            }
            if (hasAllPermission) {
                toCheck();
            }
        }
    }

}
