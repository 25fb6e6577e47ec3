package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 只上报、不关心返回结果的请求所用的成功回调
 */
public final class SuccessCallback implements Response.Listener<JSONObject> {

    public static final SuccessCallback INSTANCE = new SuccessCallback();

    private SuccessCallback() {
    }

    @Override
    public void onResponse(JSONObject response) {
    }
}
