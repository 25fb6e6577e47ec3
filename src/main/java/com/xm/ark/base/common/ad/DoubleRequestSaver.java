package com.xm.ark.base.common.ad;

/**
 * Hands the double-reward request from the page that opens a winning dialog to the dialog.
 */
public final class DoubleRequestSaver {

    private static IGeneralDialogDoubleRequest sRequest;

    private DoubleRequestSaver() {
    }

    public static synchronized void save(IGeneralDialogDoubleRequest request) {
        sRequest = request;
    }

    public static synchronized IGeneralDialogDoubleRequest peek() {
        return sRequest;
    }
}
