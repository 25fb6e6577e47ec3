package com.xm.ark.support.functions.signInDialog.event;

/**
 * 关闭弹窗时是否展示广告：what 为 1 时 data 有结果
 */
public class SignInShowAdEvent {

    public static final int RESULT = 1;

    private final int what;
    private final ShowAdData data;

    public SignInShowAdEvent(int what, ShowAdData data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public ShowAdData getData() {
        return data;
    }

    /**
     * 服务端下发的关闭广告开关（fastjson 解析）
     */
    public static class ShowAdData {

        /** 1 展示 */
        private int isShow;

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }
    }
}
