/*
 * Carries page commands to the hosting web fragment. execute reads the first args object and
 * matches its numeric type against AppEnum values. It then calls the matching FG_WebviewPage
 * method, usually passing the message text. Each branch casts ctx, so ctx has to be an
 * FG_WebviewPage. Unknown types and JSON errors both end in a kept NO_RESULT.
 */
package com.dravitro.liao.h5.plugin;

import com.dravitro.liao.h5.droidpluginapi.Plugin;
import com.dravitro.liao.h5.droidpluginapi.PluginResult;
import com.dravitro.liao.h5.ui.activity.home.FG_WebviewPage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PI_App extends Plugin {
    private String callbackId;

    /**
     * @param action 调用的指令
     * @param args action参数
     * @param callbackId 回调id
     * 
     */
    @Override
    public PluginResult execute(String action, JSONArray args, String callbackId) {
	this.callbackId = callbackId;
	try {
	    // getJSONObject throws when args is empty or its first element is not an object, and the
	    // catch below then skips all dispatch.
	    JSONObject parm = args.getJSONObject(0);
	    // A missing type gives 0, which matches no AppEnum value (they run from 1 to 24), so no
	    // branch runs.
	    int type = parm.optInt("type");
	    String message = parm.optString("message");
	    parm.optString("url");
	    if (type == AppEnum.Title.value()) {
		((FG_WebviewPage) ctx).setTitle(message);
	    } else if (type == AppEnum.CallPhone.value()) {
		((FG_WebviewPage) ctx).callPhone(message);
	    } else if (type == AppEnum.Toast.value()) {
		((FG_WebviewPage) ctx).showToast(message);
	    } else if (type == AppEnum.HideShare.value()) {
		((FG_WebviewPage) ctx).hideShareBtn();
	    } else if (type == AppEnum.ShowProgressDialog.value()) {
		((FG_WebviewPage) ctx).showProgressDialog();
	    } else if (type == AppEnum.HideProgressDialog.value()) {
		((FG_WebviewPage) ctx).hideProgressDialog();
		((FG_WebviewPage) ctx).hidePayProgressDialog();
	    } else if (type == AppEnum.FinshActivity.value()) {
		((FG_WebviewPage) ctx).getActivity().finish();
	    } else if (type == AppEnum.ShowShareItem.value()) {
		((FG_WebviewPage) ctx).showShareItem();
	    } else if (type == AppEnum.PayLoad.value()) {
		((FG_WebviewPage) ctx).showPayProgressDialog();
	    } else if (type == AppEnum.SetTitle.value()) {
		((FG_WebviewPage) ctx).setTitleWithNull(message);
	    } else if (type == AppEnum.OrderFilterName.value()) {
		((FG_WebviewPage) ctx).setOrderFilterTitleName(message);
	    } else if (type == AppEnum.HideOrderFilterName.value()) {
		((FG_WebviewPage) ctx).hideOrderFilterTitleName();
	    } else if (type == AppEnum.ForwardHomePage.value()) {
		((FG_WebviewPage) ctx).forwardHomePage();
	    } else if (type == AppEnum.CHANGE_PAGE_TYPE.value()) {
		// The nested params object has to be present for this branch; a missing pageType inside it
		// gives 0.
		JSONObject params = parm.optJSONObject("params");
		int pageType = params.optInt("pageType");
		((FG_WebviewPage) ctx).changePageType(pageType);
	    } else if (type == AppEnum.CUSTOM_IM.value()) {
	    } else if (type == AppEnum.QD_PAY_SUCCESS.value()) {
	    }
	} catch (JSONException e) {
	    e.printStackTrace();
	}
	// NO_RESULT with keepCallback leaves the page's callback registered, so later results can
	// still reach it.
	PluginResult r = new PluginResult(PluginResult.Status.NO_RESULT);
	r.setKeepCallback(true);
	return r;
    }

}
