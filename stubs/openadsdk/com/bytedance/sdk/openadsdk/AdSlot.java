// Stand-in for the CSJ/Pangle ad SDK (not served by any registry): what an ad request asks for.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String mCodeId;
    int mAdCount = 1;
    /** Size of an express ad's view, in dp; 0 means any. */
    float mExpressViewWidth;
    float mExpressViewHeight;
    /** Size of a splash image, in px. */
    int mImageWidth;
    int mImageHeight;

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.mCodeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            mSlot.mAdCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            mSlot.mExpressViewWidth = width;
            mSlot.mExpressViewHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            mSlot.mImageWidth = width;
            mSlot.mImageHeight = height;
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
