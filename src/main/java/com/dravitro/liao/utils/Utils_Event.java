package com.dravitro.liao.utils;

import android.content.Context;
import android.text.TextUtils;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.logutil.DebugLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 标示事件id
 */
public class Utils_Event {

    /**
     * The string values, not the field names, are what MobclickAgent receives as event ids;
     * changing a value records later clicks under a different event from the counts already
     * collected.
     */
    public static final String startpage_button_agree = "startpage_button_agree";   //开屏 同意 点击量
    public static final String startpage_button_disagree = "startpage_button_disagree";//开屏 不同意 点击量
    public static final String app_private = "app_private";//进入隐私协议 的用户
    public static final String quit_app = "quit_app";//在引导页不点击同意，选择退出
    public static final String privacy_policy_view = "privacy_policy_view";//进入 隐私政策 页面
    public static final String button_user_agreement = "button_user_agreement";//隐私协议中用户协议点击数
    public static final String button_privacy_policy = "button_privacy_policy";//隐私协议中隐私政策点击数

    public static final String login = "login"; //登录成功 人数
    public static final String login_btn = "login_btn"; //登录 页面 ，用户 输入信息后 点击 登录 按钮时
    public static final String register = "register"; //注册中 ，输入完信息后 点击 注册按钮时

    public static final String push_get = "push_get"; // 获取推送token时触发
    public static final String push_click = "push_click"; // 点击推送消息时触发。

    public static final String home = "home"; // 点击底部  首页   按钮（埋1个点）
    public static final String my_home = "my_home"; // 点击  首页-右上角（我的按钮  进入我页面监测）
    public static final String check_list = "check_list"; //点击上方  今日看单
    public static final String home_banner = "home_banner"; //点击 轮播banner 图
    public static final String home_hot_game = "home_hot_game"; //点击 热门赛事 下的 某条推荐，进入专家详情页
    public static final String home_hot_game_more = "home_hot_game_more"; //点击 热门赛事  更多，进入所有 赛事资料列表
    public static final String home_rank = "home_rank"; //点击下方 每个推荐，直接进入专家详情页
    public static final String home_rank_more = "home_rank_more"; //点击 热门推荐 更多 按钮
    public static final String home_vip_recommend = "home_vip_recommend"; //点击精彩推荐下 banner图
    public static final String home_news = "home_news"; //点击 欧冠 进入赛事资料相关页面，查看赛事信息
    public static final String home_news_more = "home_news_more"; //点击 欧冠 更多，跳转到专业、赛事资料列表
    public static final String recommend_vip = "recommend_vip"; //点击 专家推荐 下的 每个推荐（若无推荐，点击头像 同样进入 ）

    public static final String news_tab_select = "news_tab_select"; // 点击底部  资料   按钮（埋1个点）
    public static final String news_detail = "news_detail"; // 点击某条资料，请求成功，点击量
    public static final String news_tab_add = "news_tab_add"; //点击 频道 下的 ＋ 按钮
    public static final String news_tab_change = "news_tab_change";

    public static final String recommend_item_click = "recommend_item_click"; // 点击底部  专家   按钮（埋1个点
    public static final String recommend_detail = "recommend_detail"; //  点击专家上方的推荐方案 进入详情查看内容
    public static final String recommend_dialog_ad = "recommend_dialog_ad"; //  点击专家详情中的赚取免费赠送的推荐
    public static final String recommend_dialog_pay = "recommend_dialog_pay"; //  点击专家详情中的购买推荐
    public static final String recommend_dialog_show = "recommend_dialog_show"; //  详情页中出现付费弹窗，click—弹出对话框数量

    public static final String game_tab_select = "game_tab_select"; // 点击底部  赛资料   按钮（埋1个点
    public static final String game_detail = "game_detail"; // 点击  下方列表的 某条赛事，展开内容
    public static final String game_detail_tab_select = "game_detail_tab_select"; // 点击赛事详情 下的 推荐、数据、赔率等，包含但不限于页面上类似元素

    public static final String my_vip = "my_vip"; // 点击 vip服务中心 （上方 我区域显示 VIP会员 ）（埋1个点）
    public static final String my_feedback = "my_feedback"; // 点击我的-我的反馈
    public static final String my_update = "my_update"; // 点击我的-检查更新
    public static final String my_login = "my_login"; // 点击我的- 登录 （埋1个点）
    public static final String my_logout = "my_logout"; // 点击我的-退出
    public static final String my_sign = "my_sign"; // 点击我的-签到
    public static final String my_task = "my_task"; // 点击我的-任务
    public static final String my_follow = "my_follow"; // 点击我的-关注
    public static final String my_buy_list = "my_buy_list"; // 点击我的-购买记录 按钮（埋1个点）
    public static final String buy_list = "buy_list"; // 购买记录界面

    public static final String my_about = "my_about"; // 点击我的-关于我们
    public static final String my_recommend = "my_recommend"; //点击我的-我要推荐
    public static final String forgot_pwd = "forgot_pwd";
    public static final String forgot_pwd_btn = "forgot_pwd_btn";
    public static final String weixin_login = "weixin_login";
    public static final String msg_login = "msg_login";

    public static final String task_to_do = "task_to_do";
    public static final String pay_by_coin = "pay_by_coin";
    public static final String pay_type_money = "pay_type_money";
    public static final String pay_type_coin = "pay_type_coin";
    public static final String msg_login_btn = "msg_login_btn";

    public static final String register_btn = "register_btn";
    public static final String game_list = "game_list"; // 点击底部  赛资料   赛事列表
    public static final String news_list = "news_list"; // 点击底部  赛资料   资料列表

    public static final String check_scan = "check_scan"; // 点击看单分享功能
    public static final String check_pos = "check_pos"; // 点击方案筛选
    public static final String check_pay = "check_pay"; // 点击购买方案


    /**
     * The Context parameter is ignored and the application context from SApplication is used, so
     * any context, even null, may be passed.
     */
    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        onEvent(eventId, map);
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(eventId);
    }

    /**
     * The id is logged before sending, so it still appears when MobclickAgent throws; any
     * Exception is printed and swallowed so tracking does not reach the caller.
     */
    public static void onEvent(final String eventId, Map<String, String> map) {
        try {
            DebugLog.e("ddy",eventId);
            MobclickAgent.onEvent(SApplication.getContext(), eventId, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onEvent(final String eventId) {
        try {
            DebugLog.e("ddy",eventId);
            MobclickAgent.onEvent(SApplication.getContext(), eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 渠道数据统计
     */
    public static void onEventWithSource(final String eventId, final String source) {
        // A null or empty source drops the event entirely rather than sending it without
        // attributes. The event carries one attribute, "source"; the id is logged only after a
        // send that did not throw.
        if (TextUtils.isEmpty(source)) return;
        try {
            // Double-brace initialisation makes an anonymous HashMap subclass; in this static
            // method it captures only the final source parameter.
            MobclickAgent.onEvent(SApplication.getContext(), eventId, new HashMap<String, String>() {{
                put("source", source);
            }});
            DebugLog.e("eventId",eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
