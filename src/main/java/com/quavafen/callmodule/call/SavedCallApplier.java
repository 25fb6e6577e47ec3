/*
 * Runnable that copies the saved custom-call settings onto a CallView: the accept/reject method
 * and the two button images.
 */
package com.quavafen.callmodule.call;

import com.quavafen.callmodule.data.model.CustomCallEntity;

class SavedCallApplier implements Runnable {
    final CallView callView;
    SavedCallApplier(CallView callView) { this.callView = callView;}
    @Override
    public void run() {
        // The saved entity is dereferenced directly, so a null return throws NullPointerException.
        CustomCallEntity customCallEntity = CallView.getSavedCustomCall();
        callView.setAcceptAndRejectWay(customCallEntity.getAcceptWay());
        callView.setButtonImages(customCallEntity.getAcceptRes(),customCallEntity.getRejectRes());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
