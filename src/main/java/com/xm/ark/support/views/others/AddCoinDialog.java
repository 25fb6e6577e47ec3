package com.xm.ark.support.views.others;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;

import org.json.JSONObject;

/**
 * 加金币提示弹窗：显示网页传来的加币数量，点击关闭
 */
public class AddCoinDialog extends Dialog {

    private final String coinText;

    private AddCoinDialog(Context context, String coinText) {
        super(context);
        this.coinText = coinText;
        TextView textView = new TextView(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText(coinText);
        textView.setOnClickListener(v -> dismiss());
        setContentView(textView);
        setCanceledOnTouchOutside(true);
    }

    public String getCoinText() {
        return coinText;
    }

    /**
     * 在当前页面上弹出（无页面时不弹）
     */
    public static void open(Context context, JSONObject json) {
        Context host = context instanceof Activity ? context : AdCoreConfig.getCurrentActivity();
        if (!(host instanceof Activity) || ((Activity) host).isFinishing()) {
            return;
        }
        String coin = json != null ? json.optString(StringDecoder.decode("")) : "";
        new AddCoinDialog(host, coin).show();
    }
}
