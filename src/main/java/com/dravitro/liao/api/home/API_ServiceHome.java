/*
 * Gives app code one static call per home-area HTTP endpoint. Each public method asks
 * ServiceFactory for a Service_Home instance bound to the base address in DOMIAN_API, calls one
 * endpoint method on it to get the request, and hands that request to the inherited doHttp
 * together with the caller's ProgressSubscriber, isShow flag and lifecycle subject. DOMIAN_API is
 * the only shared state: it is copied from FinalData.server_interface_api when the class is
 * initialized, and initApi copies it again. The methods from uploadImg through agreement call
 * initApi first, while the later ones use whatever value DOMIAN_API last held. A few methods build
 * request bodies from plain arguments before the call.
 */
package com.dravitro.liao.api.home;

import android.content.Context;

import com.common.android.library_common.http.ContextLifeCycleEvent;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.ServiceFactory;
import com.dravitro.liao.api.API_Base;
import com.dravitro.liao.bean.di.HM_UpdateIntro;
import com.dravitro.liao.bean.game.HM_IssueNo;
import com.dravitro.liao.bean.game.hm.HM_PlanBet;
import com.dravitro.liao.bean.game.hm.HM_PlanBetPreview;
import com.dravitro.liao.bean.god.hm.HM_ACode;
import com.dravitro.liao.bean.mac.CheckDataRequest;
import com.dravitro.liao.bean.mac.FeedbackRequest;
import com.dravitro.liao.bean.mac.IdRequest;
import com.dravitro.liao.bean.my.hm.HM_Id;
import com.dravitro.liao.bean.my.hm.HM_Login;
import com.dravitro.liao.bean.my.hm.HM_LoginVerifyCode;
import com.dravitro.liao.bean.my.hm.HM_Register;
import com.dravitro.liao.bean.my.hm.HM_Reset;
import com.dravitro.liao.bean.my.hm.HM_Third_Login;
import com.dravitro.liao.bean.my.hm.HM_UpdateAvatar;
import com.dravitro.liao.bean.my.hm.HM_UpdateNick;
import com.dravitro.liao.bean.my.hm.HM_VerCode;
import com.dravitro.liao.utils.FinalData;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.subjects.PublishSubject;

/**
 * Extends API_Base only to reach doHttp. Every member is static, so callers never create an
 * instance and all of them share one DOMIAN_API.
 */
public class API_ServiceHome extends API_Base {

    /**
     * Base address given to ServiceFactory on every request. It is static and not final, so one
     * initApi call changes the address for every later request from any method here, including
     * methods that never call initApi themselves.
     */
    static String DOMIAN_API = FinalData.server_interface_api;

    /**
     * Copies FinalData.server_interface_api into DOMIAN_API again. Methods that call this first
     * pick up an address that changed in FinalData after class initialization. It is protected, so
     * this package and subclasses can call it as well.
     */
    protected static void initApi() {
        DOMIAN_API = FinalData.server_interface_api;
    }


    /**
     * Uploads one local file with an access token as a multipart request. The token and the file
     * travel as separate parts. The file name sent is only the last path segment of filePath, so
     * /sdcard/img/a.jpg is sent as a.jpg. Nothing here checks that the path exists. OkHttp reads a
     * File body only when it writes the request, so a missing file fails while sending rather than
     * inside this method.
     */
    public static void uploadImg(Context context, String accessToken, String filePath, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        initApi();
        // The token goes inside the body as a text/plain part, not as a header, which is why the
        // service method takes it as a RequestBody.
        RequestBody tokenBody =
                RequestBody.create(MediaType.parse("text/plain"), accessToken);
        File file = new File(filePath);
        // The whole file is the content of this body. Its declared type is multipart/form-data
        // whatever kind of file it is.
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // "file" is the form field name the server receives, and file.getName() fills the part's
        // filename. Changing either string changes what the server sees.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        // ServiceFactory is called again on every upload, using DOMIAN_API as initApi refreshed it
        // at the top of this method.
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).uploadImg(tokenBody, body), subscriber, isShow, lifecycle);

    }

    /**
     * The code string goes to macFind unchanged. The address is refreshed first, so this lookup
     * follows the current FinalData address.
     */
    public static void macFind(Context context, String macCode, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        initApi();
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).macFind(macCode), subscriber, isShow, lifecycle);

    }

    /**
     * The caller's CheckDataRequest is sent as it is. Any filling or checking of its fields must
     * happen before this call.
     */
    public static void createCheckLog(Context context, CheckDataRequest data, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        initApi();
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).createCheckLog(data), subscriber, isShow, lifecycle);

    }

    /**
     * page and pageSize go to the service in that order, with no bounds check. Both are ints, so
     * swapping them still compiles.
     */
    public static void pageCheckLogs(Context context, int page, int pageSize, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        // The address is refreshed before paging, so successive page requests follow any change to
        // the server address.
        initApi();
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).pageCheckLogs(page, pageSize), subscriber, isShow, lifecycle);

    }

    /**
     * Same page and pageSize order as pageCheckLogs. Values are passed through unchanged.
     */
    public static void videoHint(Context context, int page, int pageSize, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        initApi();
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).videoHint(page, pageSize), subscriber, isShow, lifecycle);

    }

    public static void login(Context context, String m, String app, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        initApi();
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).login(), subscriber, isShow, lifecycle);

    }

    /**
     * Sends no request data. Only the subscriber, isShow and lifecycle are passed on to doHttp.
     */
    public static void listVipCard(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        initApi();
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).listVipCard(), subscriber, isShow, lifecycle);

    }

    /**
     * Takes no arguments beyond the delivery parameters, and like the methods above it refreshes
     * the address first.
     */
    public static void vipByAdGuide(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        initApi();
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).vipByAdGuide(), subscriber, isShow, lifecycle);

    }

    /**
     * limit is passed through as given. Nothing here limits its range.
     */
    public static void listVipCardBoradCast(Context context, int limit, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        initApi();
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).listVipCardBoradCast(limit), subscriber, isShow, lifecycle);

    }

    /**
     * The caller builds the IdRequest. vipExchange, by contrast, builds its own HM_Id from an int.
     */
    public static void vipBuy(Context context, IdRequest request, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        initApi();
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).vipBuy(request), subscriber, isShow, lifecycle);

    }

    /**
     * orderId goes to the service unchanged. It is a String here and is not parsed or checked.
     */
    public static void buyCallback(Context context, String orderId, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        initApi();
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).buyCallback(orderId), subscriber, isShow, lifecycle);

    }

    /**
     * Wraps the raw text in a FeedbackRequest body. A null or empty feedback is sent as it is,
     * because nothing is validated here.
     */
    public static void feedback(Context context, String feedback, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        initApi();
        // A new request object is made for every call, so two feedback calls never share a body.
        FeedbackRequest feedbackRequest = new FeedbackRequest();
        feedbackRequest.feedback = feedback;
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).feedback(feedbackRequest), subscriber, isShow, lifecycle);

    }

    /**
     * code goes to the service unchanged, with no wrapping, unlike feedback.
     */
    public static void agreement(Context context, String code, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        initApi();
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).agreement(code), subscriber, isShow, lifecycle);

    }

    /**
     * From here to the end, methods skip initApi and rely on DOMIAN_API as last set, either at
     * class initialization or by an earlier call that ran initApi. id, page and size are forwarded
     * in that order, and all three are ints.
     */
    public static void expertPlanByExpert(Context context, int id, int page, int size, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).expertPlanByExpert(id, page, size), subscriber, isShow, lifecycle);

    }

    /**
     * matchId is a String and goes straight to the service. matchDetail takes the same kind of
     * value.
     */
    public static void expertPlanByMatch(Context context, String matchId, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).expertPlanByMatch(matchId), subscriber, isShow, lifecycle);

    }

    /**
     * This id is a long, while planDetail takes an int id. Keep the types as they are when passing
     * values between them.
     */
    public static void planInfoById(Context context, long id, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).planInfoById(id), subscriber, isShow, lifecycle);

    }

    /**
     * The issue number is passed as a String, in the same form that listIntelligence and
     * newsByMatch take.
     */
    public static void footballByIssueNo(Context context, String issueNo, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).footballByIssueNo(issueNo), subscriber, isShow, lifecycle);

    }

    /**
     * The HM_Third_Login bean is filled by the caller and forwarded unchanged. The oauth login
     * methods further down take plain values instead.
     */
    public static void thirdLogin(Context context, HM_Third_Login request, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).thirdLogin(request), subscriber, isShow, lifecycle);

    }

    /**
     * Like every list method from here through listUpdatingScore, this sends no arguments. The
     * endpoint alone decides what is listed.
     */
    public static void listBySelling(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).listBySelling(), subscriber, isShow, lifecycle);

    }

    public static void listByPlan(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).listByPlan(), subscriber, isShow, lifecycle);

    }

    public static void listHot(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).listHot(), subscriber, isShow, lifecycle);

    }

    /**
     * No filter is passed. Any match selection is done by the service endpoint, not here.
     */
    public static void listBettingMatch(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).listBettingMatch(), subscriber, isShow, lifecycle);

    }

    public static void listFinished(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).listFinished(), subscriber, isShow, lifecycle);

    }

    public static void listUnfinished(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).listUnfinished(), subscriber, isShow, lifecycle);

    }

    /**
     * Returns whatever the service lists as followed. The request carries no user argument.
     */
    public static void listFollowed(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).listFollowed(), subscriber, isShow, lifecycle);

    }

    /**
     * This is the last of the no-argument list calls. A new service instance is still built for
     * each call.
     */
    public static void listUpdatingScore(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).listUpdatingScore(), subscriber, isShow, lifecycle);

    }

    /**
     * The HM_VerCode bean goes to the service unchanged. Any phone or format checks must happen
     * before the call.
     */
    public static void verifyCodeGte(Context context, HM_VerCode request, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).verifyCodeGte(request), subscriber, isShow, lifecycle);

    }

    /**
     * The caller passes the HM_LoginVerifyCode bean as it is. Pairing it with an earlier
     * verifyCodeGte call is up to the caller.
     */
    public static void loginByVerifyCode(Context context, HM_LoginVerifyCode request, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).loginByVerifyCode(request), subscriber, isShow, lifecycle);

    }

    /**
     * Takes no token argument, unlike uploadImg, which sends its token as a form part.
     */
    public static void subjectByToken(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).subjectByToken(), subscriber, isShow, lifecycle);

    }

    /**
     * The HM_Reset bean is forwarded unchanged, and nothing is validated here.
     */
    public static void subjectReset(Context context, HM_Reset request, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).subjectReset(request), subscriber, isShow, lifecycle);

    }

    /**
     * Sends an HM_UpdateAvatar bean. This is a separate call from uploadImg, and nothing here
     * links the two.
     */
    public static void updateAvatar(Context context, HM_UpdateAvatar request, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).updateAvatar(request), subscriber, isShow, lifecycle);

    }

    /**
     * HM_UpdateNick is sent as given, so an empty nickname reaches the service unchanged.
     */
    public static void updateNickname(Context context, HM_UpdateNick request, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).updateNickname(request), subscriber, isShow, lifecycle);

    }

    /**
     * The HM_Login bean goes straight to the service. The other login methods in this class take
     * different inputs.
     */
    public static void loginByPassword(Context context, HM_Login request, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).loginByPassword(request), subscriber, isShow, lifecycle);

    }

    /**
     * The HM_Register bean is forwarded with no checks on its fields.
     */
    public static void register(Context context, HM_Register request, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).register(request), subscriber, isShow, lifecycle);

    }

    /**
     * code is the only value sent. It is passed exactly as given, including null or empty.
     */
    public static void loginByOauth(Context context, String code, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).loginByOauth(code), subscriber, isShow, lifecycle);

    }



    /**
     * All four values are Strings and go to the service in this exact order. An accidental swap of
     * avatar, nickname, openId or unionId compiles without warning.
     */
    public static void loginByOauth2WithoutAuth(Context context, String avatar, String nickname, String openId, String unionId, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).loginByOauth2WithoutAuth(avatar,nickname,openId,unionId), subscriber, isShow, lifecycle);

    }


    /**
     * lastId and pageSize are both ints and come before issueNo. Keep this order in step with
     * Service_Home.planListByMatch.
     */
    public static void planListByMatch(Context context, int lastId, int pageSize, String issueNo, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).planListByMatch(lastId, pageSize, issueNo), subscriber, isShow, lifecycle);

    }
    /**
     * The id is an int here, unlike planInfoById's long. A plan id above Integer.MAX_VALUE cannot
     * be sent through this method.
     */
    public static void planDetail(Context context, int id, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).planDetail(id), subscriber, isShow, lifecycle);

    }



    /**
     * Takes the same HM_IssueNo bean type as matchUnfollow, so one object built by the caller can
     * serve both calls.
     */
    public static void matchFollow(Context context, HM_IssueNo issueNo, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).matchFollow(issueNo), subscriber, isShow, lifecycle);

    }

    /**
     * The reverse of matchFollow, built from the same bean type and sent the same way.
     */
    public static void matchUnfollow(Context context, HM_IssueNo issueNo, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).matchUnfollow(issueNo), subscriber, isShow, lifecycle);

    }

    /**
     * matchId is passed as a String, as in expertPlanByMatch.
     */
    public static void matchDetail(Context context, String matchId, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).matchDetail(matchId), subscriber, isShow, lifecycle);

    }


    /**
     * The HM_PlanBet body is passed through unchanged.
     */
    public static void planBet(Context context, HM_PlanBet request, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).planBet(request), subscriber, isShow, lifecycle);

    }


    /**
     * The HM_PlanBetPreview bean is forwarded unchanged. Calling this before planBet is left to
     * the caller.
     */
    public static void planBetPreview(Context context, HM_PlanBetPreview preview, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).planBetPreview(preview), subscriber, isShow, lifecycle);

    }


    /**
     * issueNo is the only request value, passed through as given.
     */
    public static void listIntelligence(Context context, String issueNo, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).listIntelligence(issueNo), subscriber, isShow, lifecycle);

    }

    /**
     * Takes an HM_ACode bean, while diDetail and planListByDi take the acode as a plain String.
     */
    public static void diFollow(Context context, HM_ACode code, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).diFollow(code), subscriber, isShow, lifecycle);

    }

    /**
     * Sends the same HM_ACode bean type as diFollow, to the cancel endpoint.
     */
    public static void diFollowCancel(Context context, HM_ACode code, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).diFollowCancel(code), subscriber, isShow, lifecycle);

    }

    /**
     * Takes no arguments. Its result is presumably what callers feed into newsByChannel's channel
     * parameter, but nothing here enforces that.
     */
    public static void newsChannel(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).newsChannel(), subscriber, isShow, lifecycle);

    }

    /**
     * channel comes first, then lastId and pageSize. newsByMatch and planListByDi use the same
     * order.
     */
    public static void newsByChannel(Context context, String channel, int lastId, int pageSize, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).newsByChannel(channel, lastId, pageSize), subscriber, isShow, lifecycle);

    }


    /**
     * Same argument order as newsByChannel: issueNo, lastId, pageSize.
     */
    public static void newsByMatch(Context context, String issueNo, int lastId, int pageSize, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).newsByMatch(issueNo, lastId, pageSize), subscriber, isShow, lifecycle);

    }
    /**
     * The int id goes through unchanged, as in planDetail.
     */
    public static void newsDetail(Context context, int id, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).newsDetail(id), subscriber, isShow, lifecycle);

    }

    /**
     * Takes no arguments, like the other no-argument fetches that follow.
     */
    public static void bannerByHome(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).bannerByHome(), subscriber, isShow, lifecycle);

    }
    /**
     * Sends no request data and builds a new service instance per call.
     */
    public static void diCombo(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).diCombo(), subscriber, isShow, lifecycle);

    }
    /**
     * Takes no arguments and relies on the address set earlier, since initApi is not called.
     */
    public static void diFollowed(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).diFollowed(), subscriber, isShow, lifecycle);

    }
    /**
     * A no-argument request passed straight to doHttp.
     */
    public static void diStrength(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).diStrength(), subscriber, isShow, lifecycle);

    }
    /**
     * Only lastId and pageSize are sent. No channel or match is involved.
     */
    public static void newsHot(Context context,  int lastId, int pageSize,ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).newsHot( lastId, pageSize), subscriber, isShow, lifecycle);

    }
    /**
     * The acode is a String followed by lastId and pageSize, in the same order as newsByChannel.
     */
    public static void planListByDi(Context context, String acode, int lastId, int pageSize,ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).planListByDi( acode,lastId, pageSize), subscriber, isShow, lifecycle);

    }
    /**
     * The acode is sent as a plain String here, with no HM_ACode wrapper.
     */
    public static void diDetail(Context context, String acode, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).diDetail( acode), subscriber, isShow, lifecycle);

    }

    /**
     * The HM_UpdateIntro bean is forwarded as built by the caller.
     */
    public static void updateIntro(Context context, HM_UpdateIntro intro, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).updateIntro( intro), subscriber, isShow, lifecycle);

    }

    /**
     * Takes no arguments. The result and any errors go only to the given subscriber.
     */
    public static void vipOrder(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).vipOrder(), subscriber, isShow, lifecycle);

    }

    /**
     * Each call sends a new sign request. Nothing here prevents repeated calls.
     */
    public static void sign(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).sign(), subscriber, isShow, lifecycle);

    }

    /**
     * A separate read-only query with no arguments. It does not call sign.
     */
    public static void signState(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).signState(), subscriber, isShow, lifecycle);

    }

    /**
     * lastId and pageSize are passed through in that order. pageHotDailyTask and pageOnceTask use
     * the same pattern.
     */
    public static void pageDailyTask(Context context,int lastId, int pageSize, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).pageDailyTask( lastId,pageSize), subscriber, isShow, lifecycle);

    }

    /**
     * Same lastId and pageSize order as pageDailyTask, so values taken from one paging call can be
     * reused here.
     */
    public static void pageHotDailyTask(Context context,int lastId, int pageSize, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).pageHotDailyTask( lastId,pageSize), subscriber, isShow, lifecycle);

    }
    /**
     * Follows the same lastId, pageSize pattern as the two daily task pages above.
     */
    public static void pageOnceTask(Context context, int lastId, int pageSize, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).pageOnceTask( lastId,pageSize), subscriber, isShow, lifecycle);

    }

    /**
     * Sends no data about the ad view. The request is just the endpoint call itself.
     */
    public static void logRewardAdView(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).logRewardAdView(), subscriber, isShow, lifecycle);

    }
    /**
     * Builds the request body from a bare int, so callers pass an id rather than a bean. For
     * example, id 7 becomes an HM_Id whose id field is 7.
     */
    public static void vipExchange(Context context, int id, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {

        // A new HM_Id is made per call, so no body object is shared between exchanges.
        HM_Id hmId =new HM_Id();
        hmId.id = id;

        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).vipExchange(hmId), subscriber, isShow, lifecycle);

    }

    /**
     * Takes no arguments. Its listing is separate from listVipCard, and the two are not linked
     * here.
     */
    public static void listVipCard4Coin(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {

        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).listVipCard4Coin(), subscriber, isShow, lifecycle);

    }

    /**
     * Takes no arguments. Like the other later methods it uses DOMIAN_API without refreshing it
     * first.
     */
    public static void configSetting(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {

        doHttp(context, ServiceFactory.createServiceInstance(Service_Home.class, DOMIAN_API).configSetting(), subscriber, isShow, lifecycle);

    }
}
