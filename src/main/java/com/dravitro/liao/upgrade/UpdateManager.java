/*
 * Asks the server whether a newer app version exists and guides the user to install it.
 * getUpdateManager returns one shared instance and overwrites its static Context on every call, so
 * dialogs and intents use the latest caller's context. checkAppUpdate loads mPreferences, which
 * checkVersion's callback and the dialogs read, so it is the entry point to call first. On an
 * available upgrade the callback caches the version details in preferences and shows the notice
 * dialog. From that dialog the user can skip the version, install an already downloaded APK, or
 * start NotificationService to download it.
 */
package com.dravitro.liao.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Common;
import com.dravitro.liao.R;
import com.dravitro.liao.api.system.API_ServiceSystem;
import com.dravitro.liao.bean.system.BN_AppVersion;

import java.io.File;

public class UpdateManager {
    private SharedPreferences mPreferences;
    /**
     * When true, "no update" results stay silent and a skipped non-forced version is not offered
     * again.
     */
    private boolean isMainpage;                                                                                                         //是否是系统主页跟进升级标识
    public Dialog mNoticeDialog;
    /**
     * Only ever assigned true in this class, once a server response reports an upgrade.
     */
    public static boolean isUpdate = false;
    private static UpdateManager mUpdateManager;
    private static Context context;

    /**
     * Builds the instance on the first call; every call then replaces the static context, which
     * the shared instance keeps holding.
     */
    public static UpdateManager getUpdateManager(Context context) {
        if (mUpdateManager == null) {
            mUpdateManager = new UpdateManager();
        }
        UpdateManager.context = context;
        return mUpdateManager;
    }

    public void checkAppUpdate(boolean isMainpage) {
        this.isMainpage = isMainpage;
        // Reopened on each check from the private "sugarBean" file.
        mPreferences = context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE);
        checkVersion();
    }

    public void checkVersion() {
        // Sends the installed version name; the server's answer decides the path below.
        API_ServiceSystem.sysVersion(context, Utils_Common.getVersionName(SApplication.getContext()), new ProgressSubscriber<BN_AppVersion>(context) {
            @Override
            protected void _onNext(BN_AppVersion dataResponse) {
                if (dataResponse.isUpgrade()) {
                    isUpdate = true;//检测升级版本
                    Common.setVersionInfo(dataResponse);
                    // Stops without caching or prompting when no version info is held.
                    if (Common.myVersionInfo == null) {
                        return;
                    }
                            // Caches the latest server version, log, URL and size under the "_v"
                            // keys; commit writes synchronously.
                            SharedPreferences.Editor editor = mPreferences.edit();
                            editor.putString("versionName_v", Common.myVersionInfo.getVersion());
                            editor.putString("updateLog_v", Common.myVersionInfo.getRemark());
                            editor.putString("downloadUrl_v", Common.myVersionInfo.getDownloadUrl());
                            editor.putString("size_v", Common.myVersionInfo.getSize());
                            editor.commit();
                    if (isUpdate) {
                        // A prompt already on screen is left alone, so a repeated check does not
                        // replace it.
                        if (mNoticeDialog == null || !mNoticeDialog.isShowing()) {
                            showNoticeDialogIfNeeded();
                        }
                    }
                } else {
                    // Only checks not started from the main page tell the user there is nothing
                    // new.
                    if(!isMainpage){
                        ToastUtil.toast(SApplication.getContext(),"暂无版本更新～");
                    }
                }
            }
            @Override
            protected void _onError(BN_Exception e) {
                // Errors are shown whichever page started the check.
                ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
            }
        }, false, null);
    }

    /**
     * 弹出更新提示框
     */
    private void showNoticeDialogIfNeeded() {
        // Reads the version the user last skipped, stored by the cancel button under the
        // R.string.versionName key; "" when none.
        String versionName = mPreferences.getString(context.getResources().getString(R.string.versionName),//从配置中读取版本号
                "");
        Log.i("", "当前获取的版本：" + Common.myVersionInfo.getVersion() + "保存的版本：" + versionName);
        // Forced updates and checks not from the main page always prompt. A non-forced main-page
        // check prompts only for a version not yet skipped: saved "2.1.0" with server "2.1.0"
        // shows nothing, while server "2.2.0" prompts.
        if (!Common.myVersionInfo.isForce() && isMainpage) {                                                                                //是否是最后一次选择更新，决定是否显示弹出框
            if (versionName.equals("")||!versionName.equals(Common.myVersionInfo.getVersion())) {                                               //通过保存的版本号判断是否是第一次弹出提示框或新一轮更新
                showNoticeDialog();
            }
        } else {
            showNoticeDialog();
        }
    }

    //升级提示
    private void showNoticeDialog() {
        // Closes a visible prompt before the field is pointed at the new one.
        if (mNoticeDialog != null && mNoticeDialog.isShowing()) {
            mNoticeDialog.dismiss();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_notice_v2, null);
        mNoticeDialog = new Dialog(context, R.style.TransparentDialog);
        mNoticeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mNoticeDialog.setContentView(view);
        mNoticeDialog.setCanceledOnTouchOutside(true);
        Window window = mNoticeDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        View view_line = view.findViewById(R.id.view_line);
        TextView logTv = view.findViewById(R.id.logTv);
        TextView cancelBtn = view.findViewById(R.id.cancelBtn);
        TextView updateBtn = view.findViewById(R.id.updateBtn);
        // The remark is rendered as HTML.
        logTv.setText(Html.fromHtml(Common.myVersionInfo.getRemark()));
        // A forced update hides the cancel button and blocks back and outside touches, so only the
        // update button leaves the dialog.
        if (Common.myVersionInfo.isForce()) {
            view_line.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
            mNoticeDialog.setCanceledOnTouchOutside(false);
            mNoticeDialog.setCancelable(false);
        }else{
            // Closing by outside touch or back skips the cancel listener, so nothing is recorded
            // and the version is offered again next time.
            mNoticeDialog.setCanceledOnTouchOutside(true);
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNoticeDialog.dismiss();
                // Only main-page prompts record the skip, matching the check in
                // showNoticeDialogIfNeeded.
                if (isMainpage) {
                    SharedPreferences.Editor editor = mPreferences.edit();
                    editor.putString(context.getResources().getString(R.string.versionName),
                            Common.myVersionInfo.getVersion());
                    editor.commit();
                }
            }
        });
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNoticeDialog.dismiss();
                // The APK is expected at the app's external Downloads folder under "update/",
                // named by version, e.g. version "2.2.0" gives .../update/2.2.0.apk.
                String path = SApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                        + File.separator + "update/";
                String apkName = Common.myVersionInfo.getVersion()+".apk";
                File file = new File(path + apkName);
                boolean isDownloadComplete = mPreferences.getBoolean(
                        context.getResources().getString(R.string.download_complete_flag), false);
                Log.i("", "是否下载完整：" + isDownloadComplete + " 文件是否存在：" + file.exists());
                // Installs only when the file exists and the completion flag is true; otherwise
                // the download starts over.
                if (file.exists() && isDownloadComplete) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri fileUri = FileProvider.getUriForFile(
                                    context,
                                    context.getPackageName() + ".fileProvider", file);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                            context.startActivity(intent);
                        } else {
                            installApk(path + apkName);
                        }
                        if (Common.myVersionInfo.isForce()) {

                        }

                } else {
                    // TranslucentActivity listens for this service's ACTION_UPDATE broadcasts to
                    // show progress.
                    Intent intent = new Intent(context, NotificationService.class);
                    context.startService(intent);
                }
            }
        });
        mNoticeDialog.show();
    }

    private void installApk(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        Intent intent= new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
