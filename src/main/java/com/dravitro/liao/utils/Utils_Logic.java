package com.dravitro.liao.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.dravitro.liao.activity.MainActivity;
import com.dravitro.liao.activity.WebViewContainBaseActivity;
import com.dravitro.liao.activity.game.FG_MatchDetail;
import com.dravitro.liao.activity.game.FG_PlanDetail;
import com.dravitro.liao.activity.home.FG_RankHomePage;
import com.dravitro.liao.activity.master.FG_MasterDetail;
import com.dravitro.liao.activity.my.FG_Login;
import com.dravitro.liao.activity.my.FG_MyTask;
import com.dravitro.liao.activity.news.FG_NewsDetail;
import com.dravitro.liao.h5.ui.activity.home.FG_WebviewPage;
import com.dravitro.liao.h5.utils.H5_PageForward;

/**
 * 一些常用的业务逻辑
 */

public class Utils_Logic {


    /**
     * Opens the system page for this app's details, where the user can change its settings. The
     * new-task flag lets it start from a context that is not an activity.
     */
    public static void forwardAppSetting(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later use the public settings action with a package: URI. API 8 and earlier
        // address the settings app's details activity directly, so the two branches cover every
        // API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            //API 9 及以上，直接到设置里面的应用详情里面去
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", SApplication.getContext().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {

            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", SApplication.getContext().getPackageName());
        }
        context.startActivity(intent);
    }

    /**
     * Reads the ISLOGIN flag from the APP_USER_INFO preferences through the caller's context. If
     * the flag was never written, the default false is returned.
     */
    public static boolean isLogin(Context context) {
        Utils_SharedPreferences utils_sharedPreferences = new Utils_SharedPreferences(
                context, FinalData.APP_USER_INFO);
        return  utils_sharedPreferences.getBoolean(FinalData.ISLOGIN, false);
    }

    public static void toLogin(Context context){
        FG_Login.skipToLogin(context);
    }

    public static void toLogin(Context context, String activityTitle, String activityClassStr) {
        FG_Login.skipToLogin(context, activityTitle, activityClassStr);
    }

    public static void toLogin(Context context, String activityTitle, String activityClassStr, Bundle bundle) {
        FG_Login.skipToLogin(context, activityTitle, activityClassStr, bundle);
    }

    /**
     * Reads the same flag as isLogin, but through the application context, so no context has to be
     * passed in.
     */
    public static boolean loginSuccess() {
        Utils_SharedPreferences utils_sharedPreferences = new Utils_SharedPreferences(
                SApplication.getContext(), FinalData.APP_USER_INFO);
        return utils_sharedPreferences.getBoolean(FinalData.ISLOGIN, false);
    }

    public static final String NATIVE_PLAN = "plan";
    public static final String NATIVE_TASK = "task";
    public static final String NATIVE_DI = "di";
    public static final String NATIVE_DISTAT = "diStat";
    public static final String NATIVE_DI_RANK = "diRank";
    public static final String NATIVE_MATCH = "match";
    public static final String NATIVE_LIVE = "live";
    public static final String NATIVE_NEWS = "news";
    public static final String NATIVE_REWARD_AD = "rewardAd";

    /**
     * 创建转发的intent
     */
    public static Intent createForwardIntent(Context context, String nativeType, String value) {

        // Each branch assigns forwardIntent once. Any type not matched below, including rewardAd,
        // leaves it null.
        Intent forwardIntent;

        if (nativeType.equalsIgnoreCase(NATIVE_PLAN)) {
            // A plan link without a numeric id opens nothing.
            try {
                forwardIntent = AC_ContainFGBase.createIntent(context, FG_PlanDetail.class.getName(), "", FG_PlanDetail.createBundle(Integer.parseInt(value)));
            } catch (NumberFormatException e) {
                forwardIntent = null;
            }
        } else if (nativeType.equalsIgnoreCase(NATIVE_DI_RANK)) {
            forwardIntent = AC_ContainFGBase.createIntent(context, FG_RankHomePage.class.getName(), "");
        } else if (nativeType.equalsIgnoreCase(NATIVE_TASK)) {
            forwardIntent = AC_ContainFGBase.createIntent(context, FG_MyTask.class.getName(), "");
        } else if (nativeType.equalsIgnoreCase(NATIVE_LIVE)) {
            // Returns to MainActivity rather than opening a page. CLEAR_TOP removes the activities
            // above an existing MainActivity, and is_back_to_score_list is set to true for
            // MainActivity to read.
            forwardIntent = new Intent(context, MainActivity.class);
            forwardIntent.putExtra("is_back_to_score_list", true);
            forwardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (nativeType.equalsIgnoreCase(NATIVE_NEWS)) {

            // A value that is missing or not a number leaves newsId at 0. For example, value ""
            // fails to parse, so the Intent goes to MainActivity with is_back_to_new_list set
            // instead of to a detail page.
            int newsId = 0;
            try {
                newsId = Integer.parseInt(value);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (newsId == 0) {
                forwardIntent = new Intent(context, MainActivity.class);
                forwardIntent.putExtra("is_back_to_new_list", true);
                forwardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                forwardIntent = AC_ContainFGBase.createIntent(context, FG_NewsDetail.class.getName(), "", FG_NewsDetail.createBundleNewId(newsId));
            }
        } else if (nativeType.equalsIgnoreCase(NATIVE_MATCH)) {
            // Match and master links pass the raw value string through without parsing. diStat
            // differs from di only by the extra true argument to FG_MasterDetail.createBundle.
            forwardIntent = AC_ContainFGBase.createIntent(context, FG_MatchDetail.class.getName(), "", FG_MatchDetail.createBundle(value));

        } else if (nativeType.equalsIgnoreCase(NATIVE_DI)) {
            forwardIntent = AC_ContainFGBase.createIntent(context, FG_MasterDetail.class.getName(), "", FG_MasterDetail.createBundle(value));
        } else if (nativeType.equalsIgnoreCase(NATIVE_DISTAT)) {
            forwardIntent = AC_ContainFGBase.createIntent(context, FG_MasterDetail.class.getName(), "", FG_MasterDetail.createBundle(value, true));
        } else {
            forwardIntent = null;
        }

        return forwardIntent;
    }

    /**
     * 根据路径，配置推入到h5或者原生
     */
    public static Intent forwardHomeTemplate(Context context, String destUrl, String title) {

        Intent destIntent;
        // The prefix test ignores case, and "http" also matches https links.
        if (destUrl.toLowerCase().startsWith("http")) {
            // 推入h5

            destIntent = WebViewContainBaseActivity.createIntent(context, FG_WebviewPage.class.getName(), title, FG_WebviewPage.createWithContentBundle(title, destUrl, true, 2023), WebViewContainBaseActivity.class);




        } else if (destUrl.toLowerCase().startsWith("native")) {
            // 推入到内部，解析路径参数
            if (!destUrl.contains("?")) {
                destUrl = destUrl.replace("native://", "");
                destIntent = createForwardIntent(context, destUrl, "");
            } else {

                String path = destUrl.split("\\?")[0];
                path = path.replace("native://", "");

                String param = destUrl.split("\\?")[1];

                String paramValue = "";
                // Several parameters such as a=1&b=2 leave the value empty, which
                // createForwardIntent treats like a missing one.
                if (param.contains("&")) {
                    // 多个参数时不取参数值
                } else {
                    // A parameter without "=" or with an empty value gives "".
                    String[] pair = param.split("=", -1);
                    // The -1 limit keeps a trailing empty field, so "id=" gives ["id", ""]. For
                    // id=12 the value is "12", and createForwardIntent opens plan 12.
                    paramValue = pair.length > 1 ? pair[1] : "";
                }

                destIntent = createForwardIntent(context, path, paramValue);
            }
        } else {
            // Any other scheme yields null.
            destIntent = null;
        }

        return destIntent;
    }
}
