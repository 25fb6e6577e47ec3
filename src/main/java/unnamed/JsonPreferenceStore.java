/*
 * Persists a single JSONObject as text under a fixed key, in a preference store built from the
 * application and a decoded name. loadJson returns an empty object when nothing is stored and null
 * when the stored text fails to parse, so callers must handle null. saveJson replaces the whole
 * stored value.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPreferenceStore {
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreConfig.getApplication(), StringDecoder.decode(""));

    public JSONObject loadJson() {
        String string = this.prefs.getString(StringDecoder.decode(""));
        JSONObject jSONObject;
        // A missing or empty value yields a fresh empty object rather than null.
        if (TextUtils.isEmpty(string)) {
            jSONObject = new JSONObject();
        } else {
            try {
                jSONObject = new JSONObject(string);
            } catch (JSONException e) {
                e.printStackTrace();
                // Unparseable text makes the method return null, not an empty object.
                jSONObject = null;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return jSONObject;
    }

    public void saveJson(JSONObject jSONObject) {
        // A null argument throws NullPointerException from toString.
        this.prefs.putString(StringDecoder.decode(""), jSONObject.toString());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
