/*
 * A chain handler that parses data as JSON and reads a URL field. If the field is non-empty and
 * equals a fixed decoded value, it opens the withdraw screen through ISupportService and returns
 * true. Anything else, including malformed JSON, returns false.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 提现跳转
 */
public class  WithdrawJumpHandler extends ChainHandler {

    @Override
    public boolean canHandle(Context context, String data) {
        try {
            JSONObject object = new JSONObject(data);
            // optString gives an empty string for a missing key, so the isEmpty check rejects it
            // and false is returned.
            String url = object.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(url) && url.equals(StringDecoder.decode(""))) {
                ModuleService.getService(ISupportService.class).launchWithdrawActivity(context);
                for (int i = 0; i < 10; i++) {
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }
}
