/*
 * Adapts a Volley error callback to an ICommonRequestListener by passing the error's message to
 * its onFail.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

/**
 * 普通请求异常监听
 *
 */
public final class CommonRequestErrorListener implements Response.ErrorListener {
    public final ICommonRequestListener listener;

    public CommonRequestErrorListener(ICommonRequestListener listener) {
        this.listener = listener;
    }


    @Override
    public final void onErrorResponse(VolleyError error) {
        // Only the message text is forwarded; the VolleyError object and its other details go no
        // further.
        listener.onFail(error.getMessage());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
