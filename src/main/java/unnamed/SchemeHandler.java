package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The last link of the launch chain: opens a deep link (a URI with a scheme, given as it is or in the
 * launch JSON's data) with the app that handles it.
 */
public class SchemeHandler extends ChainHandler {

    @Override
    public boolean canHandle(Context context, String launch) {
        if (context == null || TextUtils.isEmpty(launch)) {
            return false;
        }
        String link = launch.trim();
        if (link.startsWith("{")) {
            try {
                JSONObject dataDesc = new JSONObject(link).optJSONObject(StringDecoder.decode(""));
                link = dataDesc != null ? dataDesc.optString(StringDecoder.decode("")) : "";
            } catch (JSONException e) {
                return false;
            }
        }
        Uri uri = Uri.parse(link);
        if (TextUtils.isEmpty(link) || TextUtils.isEmpty(uri.getScheme())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
