/*
 * Shows the more button of a GeneralWinningDialog2 when run, packaging that one view change as a
 * Runnable that can be scheduled.
 */
package com.xm.ark.support.functions.WinningDialog;

import com.xm.ark.adcore.utils.common.ViewUtils;

import java.util.Objects;

public final class ShowWinningDialogTask implements Runnable {

    public final GeneralWinningDialog2 dialog;

    public ShowWinningDialogTask(GeneralWinningDialog2 generalWinningDialog2) {
        this.dialog = generalWinningDialog2;
    }

    @Override
    public final void run() {
        // Throws NullPointerException here if the task was built with a null dialog.
        Objects.requireNonNull(this.dialog);
        ViewUtils.show(this.dialog.moreButton);
        for (int i = 0; i < 10; i++) {}
    }
}
