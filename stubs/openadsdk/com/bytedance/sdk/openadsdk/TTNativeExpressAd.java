// Stand-in for the CSJ/Pangle ad SDK (not served by any registry): an express (template) ad. Its
// view is a plain empty View; render() reports onRenderSuccess with it, and an interaction ad
// shows nothing but reports onAdShow and then onAdDismiss.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final View mExpressAdView;
    private final float mWidth;
    private final float mHeight;
    private ExpressAdInteractionListener mListener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        mExpressAdView = new View(context);
        mWidth = adSlot.mExpressViewWidth;
        mHeight = adSlot.mExpressViewHeight;
    }

    public View getExpressAdView() {
        return mExpressAdView;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void render() {
        if (mListener != null) {
            mListener.onRenderSuccess(mExpressAdView, mWidth, mHeight);
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        if (mListener != null) {
            mListener.onAdShow(mExpressAdView, 0);
            if (mListener instanceof AdInteractionListener) {
                ((AdInteractionListener) mListener).onAdDismiss();
            }
        }
    }

    public void destroy() {
        mListener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
