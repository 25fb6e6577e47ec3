/*
 * Shows a toast with the stored message, followed by a decoded suffix, using the DownloadHelper's
 * context when it runs.
 */
package unnamed;

import com.xm.ark.base.utils.toast.ToastUtils;
import com.quavafen.callshow.StringDecoder;

class ToastRunnable implements Runnable {
    final String message;
    final DownloadHelper downloadHelper;

    ToastRunnable(DownloadHelper downloadHelper, String result) {
        this.downloadHelper = downloadHelper;
        this.message = result;
    }

    @Override
    public void run() {
        // The helper's context is read at run time, not when the runnable is built.
        ToastUtils.makeText(this.downloadHelper.context, this.message + StringDecoder.decode(""), 0).show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
