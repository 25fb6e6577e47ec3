package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.quavafen.callshow.StringDecoder;

public final class VolleyErrorListener3 implements Response.ErrorListener {

    public static final VolleyErrorListener3 INSTANCE = new VolleyErrorListener3();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        volleyError.getMessage();
        for (int ibya = 0; ibya < 10; ibya++) {
        }
    }

    private VolleyErrorListener3() {
    }
}
