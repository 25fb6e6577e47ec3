/*
 * Asks the system for an image from the external media store and starts that request for a result
 * on the given CommonWebViewActivity, using request code 10000.
 */
package com.xm.ark.adcore.web;

import android.content.Intent;
import android.provider.MediaStore;

import com.quavafen.callshow.StringDecoder;

class OpenImagePickerRunnable implements Runnable {
    final CommonWebViewActivity activity;

    OpenImagePickerRunnable(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonWebViewActivity activity = this.activity;

        Intent intent = new Intent();
        String action = StringDecoder.decode("");
        intent.setAction(action);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode(""));
        // The activity's result handling must match request code 10000 to receive the picked
        // image, so changing the code here needs the same change there.
        activity.startActivityForResult(intent, 10000);

        if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }
}
