/*
 * Runs the dialog's agreeCallback, read when run is called rather than at construction, and does
 * nothing while it is null.
 */
package com.xm.ark.privacyAgreement;

/**
 * desc   : 执行弹窗的回调
 */
class CallbackRunner
    implements Runnable {

    final PrivacyAgreementDialog dialog;

    @Override
    public void run() {
        if (this.dialog.agreeCallback != null) {
            this.dialog.agreeCallback.run();
        }

    }

    CallbackRunner(PrivacyAgreementDialog dialog) {
        this.dialog = dialog;
    }
}
