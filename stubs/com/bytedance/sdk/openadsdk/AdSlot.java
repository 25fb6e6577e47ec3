/*
 * Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): only the members the code calls.
 * What a request asks for; the stand-in only needs the code id and the express view size.
 */
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private String codeId;
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;

    private AdSlot() {
    }

    public String getCodeId() {
        return codeId;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewAcceptedWidth = width;
            slot.expressViewAcceptedHeight = height;
            return this;
        }

        public Builder setUserID(String userID) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder supportRenderControl() {
            return this;
        }

        /** The ad markup of a won server bid: the request loads that ad. */
        public Builder withBid(String adm) {
            return this;
        }

        /** The first CSJ code id of the request's waterfall. */
        public Builder setPrimeRit(String primeRit) {
            return this;
        }

        /** The request's sequence number in the waterfall. */
        public Builder setAdloadSeq(int adloadSeq) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
