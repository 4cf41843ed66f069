/*
 * Declares, as a Retrofit interface, the HTTP endpoints the app calls for matches, news, login and
 * profile, expert rankings and plans, tasks and sign-in, device checks, VIP cards and image
 * upload. Retrofit builds the implementation from the annotations, so each method maps to exactly
 * one GET or POST and turns its arguments into query values, a path segment, a converted body or
 * multipart parts. Every method returns an RxJava 1 Observable of HttpResult around the payload
 * type, so callers subscribe to get the response out of that wrapper. The methods hold no shared
 * state and need no call order among themselves.
 */
package com.dravitro.liao.api.home;

import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.HttpResult;
import com.dravitro.liao.bean.di.BN_Di;
import com.dravitro.liao.bean.di.BN_Ranking;
import com.dravitro.liao.bean.di.HM_UpdateIntro;
import com.dravitro.liao.bean.game.BN_ComplexMatch;
import com.dravitro.liao.bean.game.BN_ExpertPlanWithAuthor;
import com.dravitro.liao.bean.game.BN_ExpertPlanWithAuthorBody;
import com.dravitro.liao.bean.game.BN_IntelLisence;
import com.dravitro.liao.bean.game.BN_MatchArray;
import com.dravitro.liao.bean.game.BN_MatchGroupArray;
import com.dravitro.liao.bean.game.BN_PlanPreview;
import com.dravitro.liao.bean.game.BN_UpdateScoreArray;
import com.dravitro.liao.bean.game.HM_IssueNo;
import com.dravitro.liao.bean.game.hm.HM_PlanBet;
import com.dravitro.liao.bean.game.hm.HM_PlanBetPreview;
import com.dravitro.liao.bean.god.hm.HM_ACode;
import com.dravitro.liao.bean.mac.Agrement;
import com.dravitro.liao.bean.mac.CardBoradCastList;
import com.dravitro.liao.bean.mac.CheckDataList;
import com.dravitro.liao.bean.mac.CheckDataRequest;
import com.dravitro.liao.bean.mac.FeedbackRequest;
import com.dravitro.liao.bean.mac.IdRequest;
import com.dravitro.liao.bean.mac.MacDataItem;
import com.dravitro.liao.bean.mac.PayOrderResult;
import com.dravitro.liao.bean.mac.PersonInfo;
import com.dravitro.liao.bean.mac.VideoHintList;
import com.dravitro.liao.bean.mac.VipCard;
import com.dravitro.liao.bean.mac.VipCardList;
import com.dravitro.liao.bean.my.BN_Register;
import com.dravitro.liao.bean.my.BN_Token;
import com.dravitro.liao.bean.my.BN_VerifyCode;
import com.dravitro.liao.bean.my.hm.HM_Id;
import com.dravitro.liao.bean.my.hm.HM_Login;
import com.dravitro.liao.bean.my.hm.HM_LoginVerifyCode;
import com.dravitro.liao.bean.my.hm.HM_Register;
import com.dravitro.liao.bean.my.hm.HM_Reset;
import com.dravitro.liao.bean.my.hm.HM_Third_Login;
import com.dravitro.liao.bean.my.hm.HM_UpdateAvatar;
import com.dravitro.liao.bean.my.hm.HM_UpdateNick;
import com.dravitro.liao.bean.my.hm.HM_VerCode;
import com.dravitro.liao.bean.news.BN_ChannelArray;
import com.dravitro.liao.bean.news.BN_News;
import com.dravitro.liao.bean.news.BN_NewsArray;
import com.dravitro.liao.bean.op.BN_BannerArrayVo;
import com.dravitro.liao.bean.plan.BN_DetailPlan;
import com.dravitro.liao.bean.plan.BN_DetailPlanBody;
import com.dravitro.liao.bean.score.BN_Score_Detail;
import com.dravitro.liao.bean.system.BN_VersionConfig;
import com.dravitro.liao.bean.task.BN_SignState;
import com.dravitro.liao.bean.task.BN_TaskArray;
import com.dravitro.liao.bean.url.BN_Url;
import com.dravitro.liao.bean.vip.BN_VipCardOrderArray;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths with a leading slash resolve from the host root and drop any path in the base URL, while
 * paths without one append to it; with a base path of v1/, "/sign" becomes /sign but "sign/state"
 * becomes v1/sign/state, so keep each prefix exactly as written.
 */
public interface Service_Home {
    /**
     * Takes no arguments and yields the same grouped array type as the other match lists below.
     */
    @GET("/match/listByPlan")
    Observable<HttpResult<BN_MatchGroupArray>> listByPlan();


    //Banner
    @GET("/op/banner/byHome")
    Observable<HttpResult<BN_BannerArrayVo>> bannerByHome();

    //资讯
    @GET("/news/hot")
    Observable<HttpResult<BN_NewsArray>> newsHot(@Query("last_id") int lastId, @Query("page_size") int pageSize);

    /**
     * A null channel is left out of the query by Retrofit, while the int paging values are always
     * sent.
     */
    @GET("/news/byChannel")
    Observable<HttpResult<BN_NewsArray>> newsByChannel(@Query("channel") String channel, @Query("last_id") int lastId, @Query("page_size") int pageSize);

    @GET("/news/channel")
    Observable<HttpResult<BN_ChannelArray>> newsChannel();

    /**
     * Uses lowercase "issueno" like matchDetail, unlike the camelCase "issueNo" of the /ml
     * endpoints further down.
     */
    @GET("/news/byMatch")
    Observable<HttpResult<BN_NewsArray>> newsByMatch(@Query("issueno") String issueno, @Query("last_id") int lastId, @Query("page_size") int pageSize);


    @GET("/news/detail")
    Observable<HttpResult<BN_News>> newsDetail(@Query("id") int id);


    /*  比赛详情  */
    @GET("/match/detail")
    Observable<HttpResult<BN_ComplexMatch>> matchDetail(@Query("issueno") String issueno);

    @POST("/match/follow")
    Observable<HttpResult<BN_BaseObj>> matchFollow(@Body HM_IssueNo hmIssueNo);

    @POST("/match/followCancel")
    Observable<HttpResult<BN_BaseObj>> matchUnfollow(@Body HM_IssueNo hmIssueNo);


    /*登录*/
    @POST("/subject/login/byPassword")
    Observable<HttpResult<BN_Token>> loginByPassword(@Body HM_Login hmLogin);

    /**
     * Yields the same BN_Token result as password login, so either login path can feed the same
     * token handling.
     */
    @POST("/subject/login/byVerifyCode")
    Observable<HttpResult<BN_Token>> loginByVerifyCode(@Body HM_LoginVerifyCode hmLoginVerifyCode);

    @POST("/subject/register")
    Observable<HttpResult<BN_Token>> register(@Body HM_Register hmRegister);

    /**
     * Sends no arguments and returns a BN_Register rather than a token.
     */
    @GET("/subject/byToken")
    Observable<HttpResult<BN_Register>> subjectByToken();

    @POST("/verifyCode/gte")
    Observable<HttpResult<BN_VerifyCode>> verifyCodeGte(@Body HM_VerCode hmVerCode);

    @POST("/subject/info/updateNickname")
    Observable<HttpResult<BN_BaseObj>> updateNickname(@Body HM_UpdateNick hmUpdateNickname);

    @POST("/subject/info/updateAvatar")
    Observable<HttpResult<BN_BaseObj>> updateAvatar(@Body HM_UpdateAvatar hmUpdateAvatar);

    @POST("/subject/reset")
    Observable<HttpResult<BN_BaseObj>> subjectReset(@Body HM_Reset hmReset);

    /* 资讯情报 */
    @GET("/news/listIntelligence")
    Observable<HttpResult<BN_IntelLisence>> listIntelligence(@Query("issueno") String issueno);

    //赛事群
    @GET("/match/listBettingMatch")
    Observable<HttpResult<BN_MatchGroupArray>> listBettingMatch();

    /**
     * Together with listFinished, splits the match list by state; both return the grouped array
     * type.
     */
    @GET("/match/listUnfinished")
    Observable<HttpResult<BN_MatchGroupArray>> listUnfinished();

    @GET("/match/listFinished")
    Observable<HttpResult<BN_MatchGroupArray>> listFinished();

    @GET("/match/listSelling")
    Observable<HttpResult<BN_MatchGroupArray>> listBySelling();

    @GET("/match/listHot")
    Observable<HttpResult<BN_MatchArray>> listHot();

    @GET("/match/listFollowed")
    Observable<HttpResult<BN_MatchGroupArray>> listFollowed();

    /*  达人方案  */
    @GET("/plan/listByMatch")
    Observable<HttpResult<BN_DetailPlanBody>> planListByMatch(@Query("last_id") int last_id, @Query("page_size") int page_size, @Query("issueno") String issueno);


    /* 比分动态 */
    @GET("/match/listUpdatingScore")
    Observable<HttpResult<BN_UpdateScoreArray>> listUpdatingScore();


    /**
     * The query name is camelCase "issueNo", unlike the lowercase "issueno" of the /match and
     * /news calls.
     */
    @GET("/ml/football/byIssueNo")
    Observable<HttpResult<BN_Score_Detail>> footballByIssueNo(@Query("issueNo") String issueNo);


    /* 达人诊断 */
    @GET("/di/ranking/combo")  //综合排行
    Observable<HttpResult<BN_Ranking>> diCombo();

    /**
     * Returns the same BN_Ranking type as the combo and followed rankings, so one parser serves
     * all three.
     */
    @GET("/di/ranking/strength") //实力排行
    Observable<HttpResult<BN_Ranking>> diStrength();


    @GET("/di/ranking/followed")
    Observable<HttpResult<BN_Ranking>> diFollowed();

    @GET("/di/detail")
    Observable<HttpResult<BN_Di>> diDetail(@Query("acode") String acode);

    @POST("/di/follow")
    Observable<HttpResult<BN_BaseObj>> diFollow(@Body HM_ACode hmAcode);

    @POST("/di/follow/cancel")
    Observable<HttpResult<BN_BaseObj>> diFollowCancel(@Body HM_ACode hmAcode);

    @POST("/di/update/intro")
    Observable<HttpResult<BN_BaseObj>> updateIntro(@Body HM_UpdateIntro hmUpdateIntro);

    /*  任务  */
    @GET("task/pageDailyTask")
    Observable<HttpResult<BN_TaskArray>> pageDailyTask(@Query("last_id") int last_id, @Query("page_size") int page_size);

    /**
     * The task paths here have no leading slash, so they resolve under the base URL's path.
     */
    @GET("task/pageHotDailyTask")
    Observable<HttpResult<BN_TaskArray>> pageHotDailyTask(@Query("last_id") int last_id, @Query("page_size") int page_size);

    @GET("task/pageOnceTask")
    Observable<HttpResult<BN_TaskArray>> pageOnceTask(@Query("last_id") int last_id, @Query("page_size") int page_size);

    @POST("/sign")
    Observable<HttpResult<BN_BaseObj>> sign();

    /**
     * Relative path, unlike the absolute "/sign" it sits next to.
     */
    @GET("sign/state")
    Observable<HttpResult<BN_SignState>> signState();

    /**
     * POST with no arguments, sent with an empty body.
     */
    @POST("task/logRewardAdView")
    Observable<HttpResult<BN_BaseObj>> logRewardAdView();


    /**
     * Takes an int under "planid", while planInfoById below sends a long under "planId".
     */
    @GET("/plan/detail")
    Observable<HttpResult<BN_DetailPlan>> planDetail(@Query("planid") int planid);

    /**
     * The camelCase name and long type must match what this /ml endpoint expects; passing an int
     * id widens without loss.
     */
    @GET("/ml/plan/infoByID")
    Observable<HttpResult<BN_ExpertPlanWithAuthor>> planInfoById(@Query("planId") long planId);


    @GET("/plan/listByDi")
    Observable<HttpResult<BN_DetailPlanBody>> planListByDi(@Query("acode") String acode, @Query("last_id") int last_id, @Query("page_size") int page_size);



    @POST("/plan/bet")
    Observable<HttpResult<BN_BaseObj>> planBet(@Body HM_PlanBet hmPlanBet);

    @POST("/plan/bet/preview")
    Observable<HttpResult<BN_PlanPreview>> planBetPreview(@Body HM_PlanBetPreview hmPlanBetPreview);


    /**
     * Paging here goes by "page" and "pageSize", not the "last_id" and "page_size" pair used by
     * the /plan and /news lists.
     */
    @GET("/ml/plan/byExpert")
    Observable<HttpResult<BN_ExpertPlanWithAuthorBody>> expertPlanByExpert(@Query("expertId") int expertId,
                                                                           @Query("page") int page,
                                                                           @Query("pageSize") int pageSize);


    @GET("/ml/plan/byMatch")
    Observable<HttpResult<BN_ExpertPlanWithAuthorBody>> expertPlanByMatch(@Query("issueNo") String issueNo);


    /**
     * POST with no body; the result is a PersonInfo, not the BN_Token that the /subject logins
     * return.
     */
    @POST("api/login")
    Observable<HttpResult<PersonInfo>> login();

    @GET("api/listVipCardBroadcast")
    Observable<HttpResult<CardBoradCastList>> listVipCardBoradCast(@Query("limit") int limit);

    @GET("api/mac/find")
    Observable<HttpResult<MacDataItem>> macFind(@Query("macCode") String macCode);

    @POST("api/checkLog/createCheckLog")
    Observable<HttpResult<BN_BaseObj>> createCheckLog(@Body CheckDataRequest checkDataRequest);

    /**
     * Paging names are "page" and "size"; the Java parameter is pageSize, but the "size"
     * annotation value is what goes on the wire.
     */
    @GET("api/checkLog/pageCheckLogs")
    Observable<HttpResult<CheckDataList>> pageCheckLogs(@Query("page") int page,
                                                        @Query("size") int pageSize);

    @POST("api/feedback")
    Observable<HttpResult<BN_BaseObj>> feedback(@Body FeedbackRequest feedbackRequest);

    /**
     * Uses the same "page" and "size" query names as pageCheckLogs.
     */
    @GET("api/video/videos")
    Observable<HttpResult<VideoHintList>> videoHint(@Query("page") int page,
                                                    @Query("size") int pageSize);


    @GET("api/agreement")
    Observable<HttpResult<Agrement>> agreement(@Query("code") String code);


    @GET("vip/listVipCard")
    Observable<HttpResult<VipCardList>> listVipCard();

    @GET("vip/listVipCard4Coin")
    Observable<HttpResult<VipCardList>> listVipCard4Coin();


    @GET("vip/byAdGuide")
    Observable<HttpResult<VipCard>> vipByAdGuide();

    @POST("vip/buy")
    Observable<HttpResult<PayOrderResult>> vipBuy(@Body IdRequest request);

    /**
     * The order id replaces {oid} in the path, URL-encoded by default; a null id makes Retrofit
     * throw instead of sending.
     */
    @GET("api/vip/callback/{oid}")
    Observable<HttpResult<String>> buyCallback(@Path("oid") String orderId);


    @GET("vip/order")
    Observable<HttpResult<BN_VipCardOrderArray>> vipOrder();

    @POST("vip/exchange")
    Observable<HttpResult<BN_BaseObj>> vipExchange(@Body HM_Id hmId);


    @Multipart
    @POST("upload/image")
    Observable<HttpResult<BN_Url>> uploadImg(@Part("bizType") RequestBody bizType, @Part MultipartBody.Part file);

    /**
     * The content-type header is fixed on every call, added alongside the body the converter
     * produces from HM_Third_Login.
     */
    @Headers("Content-type: application/json")
    @POST("/ml/mbr/707")
    Observable<HttpResult<BN_Register>> thirdLogin(@Body HM_Third_Login hmThirdLogin);

    /**
     * Relative path, resolved under the base URL's path.
     */
    @GET("version/config/setting")
    Observable<HttpResult<BN_VersionConfig>> configSetting();


    /**
     * The code value goes as a query string on a GET; a null code is left out of the URL.
     */
    @GET("/subject/login/byOauth2")
    Observable<HttpResult<BN_Token>> loginByOauth(@Query("code") String code);

    /**
     * All four values are query strings; any of them that is null is left out of the URL rather
     * than sent empty.
     */
    @GET("/subject/login/byOauth2WithoutAuth")
    Observable<HttpResult<BN_Token>> loginByOauth2WithoutAuth(@Query("avatar") String avatar, @Query("nickname") String nickname
            , @Query("openid") String openid, @Query("unionid") String unionid);


}
