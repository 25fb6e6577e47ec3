/*
 * Shows a fixed-width dialog that cannot be cancelled and that carries a result message from the
 * caller. showMessage stores the text and then calls show. onCreate reads the stored text when it
 * builds the views, so the text must be set before show runs. The ok and close buttons both
 * dismiss the dialog, and every click is reported to the Sensors Data auto-track helper.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.common.CustomDialog;

public class CheckStandardDialog extends CustomDialog implements View.OnClickListener{

    /**
     * Text for the result view; when it is null, the view keeps the text from its layout.
     */
    private String message;

    public CheckStandardDialog(Context context) {
        super(context, R.layout.scenesdk_standard_auto_check_dialog);
    }

    public void showMessage(String msg) {
        // Set before show() because onCreate, which builds the views, reads this field.
        message = msg;
        super.show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Does not call the superclass, so the back key never closes the dialog; only the two buttons
     * dismiss it.
     */
    @Override
    public void onBackPressed() {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both ids just dismiss the dialog, and the click is tracked afterwards for any view,
        // including ids that match neither button.
        int id = v.getId();
        if (id == R.id.ok_btn) {
            dismiss();

        } else if (id == R.id.close_btn) {
            dismiss();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();

        params.width = PxUtils.dip2px(305);//设置dialog的宽度为305dp
        // Darkens the content behind the dialog to 80%.
        params.dimAmount = 0.8f;
        dialogWindow.setAttributes(params);

        // Both buttons send their clicks to onClick on this dialog.
        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);

        if (message != null) {
            TextView messageTv = findViewById(R.id.result);
            messageTv.setText(message);
        }
        // Together with onBackPressed, this keeps the dialog open until a button is pressed, and
        // touches outside it do not dismiss it.
        setCancelable(false);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
            return;
        }
    }
}
