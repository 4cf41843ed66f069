/*
 * Shows the back camera's preview on this view's surface. mCamera is the one shared state, and
 * every method checks it for null, so open, start and close may repeat in any order. The camera
 * opens on attach and again on surfaceCreated if it was closed; preview starts once the surface
 * exists or changes size.
 */
package com.dravitro.liao.customview;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 后置摄像头预览：显示到窗口时打开摄像头，Surface 建好后开始预览；
 * Surface 销毁、离开窗口或 closeCamera 时释放。
 * 需要调用方事先取得 CAMERA 权限。
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Held camera, or null when none is open or opening failed.
     */
    private Camera mCamera;

    public CameraSurfaceView(Context context) {
        super(context);
        init();
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Without this registration the surface callbacks never arrive and preview never starts.
        getHolder().addCallback(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        openCamera();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Released before the superclass detach so the camera is not held after the view leaves
        // the window.
        closeCamera();
        super.onDetachedFromWindow();
    }

    /**
     * 显示到窗口时就打开摄像头；预览等 Surface 可用后开始
     */
    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            // Camera.open() returns null on a device with no back-facing camera, hence the check
            // below.
            mCamera = Camera.open();
            if (mCamera != null) {
                // 竖屏显示
                mCamera.setDisplayOrientation(90);
            }
        } catch (Exception e) {
            // 摄像头被占用或无权限
            e.printStackTrace();
        }
    }

    private void startPreview(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            // Stopping first lets surfaceChanged rebind the running camera to the resized surface.
            mCamera.stopPreview();
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Reopens the camera if surfaceDestroyed closed it while the view stayed attached.
        openCamera();
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    /**
     * 停止预览并释放摄像头；可重复调用
     */
    public void closeCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            // Cleared so openCamera can open again and later closes do nothing.
            mCamera = null;
        }
    }
}
