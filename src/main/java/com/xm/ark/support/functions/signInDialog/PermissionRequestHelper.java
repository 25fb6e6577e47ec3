package com.xm.ark.support.functions.signInDialog;

import com.quavafen.callshow.StringDecoder;

/**
 * 签到弹窗关闭按钮的倒计时：每秒在主线程刷新按钮文字，倒计时结束后停表
 */
final class PermissionRequestHelper implements Runnable {

    private final SignInDialog dialog;

    PermissionRequestHelper(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.moreButton == null) {
            return;
        }
        if (dialog.countdown <= 0) {
            dialog.moreButton.setText(StringDecoder.decode(""));
            if (dialog.timer != null) {
                dialog.timer.cancel();
            }
        } else {
            dialog.moreButton.setText(dialog.countdown + StringDecoder.decode(""));
        }
    }
}
