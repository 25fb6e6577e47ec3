/*
 * A chain handler that parses the command as JSON and accepts it only when its type field equals
 * the expected value. It then reads a nested dialog object for the ad type, title, source path and
 * target source, and asks the support service to launch a general dialog with them. It returns
 * true only after that launch call returns; any parse error or exception on the way makes it
 * return false instead of propagating.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 弹窗处理类
 */
public class LaunchDialogHandler extends ChainHandler {
    @Override
    public boolean canHandle(Context context, String command) {
        try {
            // The JSONObject constructor throws on text that is not a JSON object; the catch below
            // turns that into a false result.
            JSONObject jsonObject = new JSONObject(command);
            String type = jsonObject.optString(
                    StringDecoder.decode(""));
            // optString yields an empty string for a missing key, so an absent type is rejected
            // before the comparison.
            if (TextUtils.isEmpty(type)
                    || !(type.equals(StringDecoder.decode(
                    ""))))
                return false;
            JSONObject dialogContentJson = jsonObject.optJSONObject(
                    StringDecoder.decode(""));
            // optJSONObject gives null both when the key is missing and when its value is not an
            // object.
            if (dialogContentJson == null)
                return false;
            // optInt falls back to 0 when the field is missing or not numeric; the missing string
            // fields below arrive as empty strings, not null.
            int adType = dialogContentJson.optInt(
                    StringDecoder.decode(""));
            String title = dialogContentJson.optString(
                    StringDecoder.decode(""));
            String sourcePath = dialogContentJson.optString(
                    StringDecoder.decode(""));
            String targetSource = dialogContentJson.optString(
                    StringDecoder.decode(""));
            SceneAdPath sceneAdPath = new SceneAdPath(sourcePath,
                    targetSource);
            // Exceptions from the service lookup or the launch itself are caught as well, so a
            // failed launch also yields false.
            ModuleService.getService(ISupportService.class).LaunchGeneralDialog(
                    context, adType, title, sceneAdPath
            );
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }
}
