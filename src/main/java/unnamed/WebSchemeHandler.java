/*
 * Reads a JSON command string and, when its type field matches the expected value and it carries a
 * data object, opens an in-app web page. Settings from the data object are copied into Intent
 * extras, with defaults for missing keys, and an ad path string is built from the entry type and
 * two record fields. The page style picks one of two web view activities. The method starts the
 * activity itself and returns true only once that call returns; any exception gives false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.DeepLinkLauncher;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

/**
 * 打开内置网页的deeplink处理
 */
public class WebSchemeHandler extends ChainHandler {
    @Override
    public boolean canHandle(Context context, String sql) {
        try {
            // A string that is not a JSON object throws here and lands in the catch, returning
            // false.
            JSONObject jsonObject = new JSONObject(sql);
            String adDesc = jsonObject.optString(StringDecoder.decode(""));
            JSONObject dataDesc = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (TextUtils.isEmpty(adDesc) || !adDesc.equals(StringDecoder.decode("")) || dataDesc == null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }

            //解析webview打开的样式：1-Style1页面，其他-普通页面
            int pageStyle = dataDesc.optInt(StringDecoder.decode(""));
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(""), pageStyle);
            intent.putExtra(StringDecoder.decode(""), dataDesc.optString(StringDecoder.decode("")));
            String wqEnterType = dataDesc.optString(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), wqEnterType);
            // Each optBoolean carries its own default, true or false, used when the key is missing
            // or not a boolean.
            intent.putExtra(StringDecoder.decode(""), dataDesc.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""), dataDesc.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), dataDesc.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), dataDesc.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), dataDesc.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), dataDesc.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), dataDesc.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), dataDesc.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""), dataDesc.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), dataDesc.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), dataDesc.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), dataDesc.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), dataDesc.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), dataDesc.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), dataDesc.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), dataDesc.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), dataDesc.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""), dataDesc.optBoolean(StringDecoder.decode(""), true));
            String jsSdkRecord = dataDesc.optString(StringDecoder.decode(""));
            String deeplinkAdRecord = dataDesc.optString(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), jsSdkRecord);
            intent.putExtra(StringDecoder.decode(""), deeplinkAdRecord);
            // The same entry type and record strings are both stored on their own and combined
            // into one path value by AdSwitch.appendAdPath.
            String sdkRecords = AdSwitch.appendAdPath(wqEnterType, new SceneAdPath(jsSdkRecord, deeplinkAdRecord));
            intent.putExtra(StringDecoder.decode(""), sdkRecords);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With no default given, a missing key here gives false.
            intent.putExtra(StringDecoder.decode(""), dataDesc.optBoolean(StringDecoder.decode("")));
            int noFlags = DeepLinkLauncher.NO_FLAGS;
            intent.putExtra(StringDecoder.decode(""), dataDesc.optString(StringDecoder.decode("")));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            DeepLinkLauncher.putLaunchExtras(intent, StringDecoder.decode(""), wqEnterType);

            // Style 1 opens the style-one activity and also adds two extra flags set to false; any
            // other value opens the common activity.
            if (pageStyle == 1) {
                intent.setClass(context, CommonWebViewStyle1Activity.class);
                intent.putExtra(StringDecoder.decode(""), false);
                intent.putExtra(StringDecoder.decode(""), false);
            } else {
                intent.setClass(context, CommonWebViewActivity.class);
            }
            context.startActivity(intent);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        } catch (Exception e) {
            // Parse errors and launch failures alike are printed and reported as not handled.
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }
}
