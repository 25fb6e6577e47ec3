/*
 * Resolves a promotion id to a link, then either hands the link to a callback or opens it with
 * DeepLinkLauncher. getLink rejects bad ids and checks an in-memory cache keyed by id. Only on a
 * cache miss does it ask PromoteNetController, and it stores whatever the response field holds
 * before dispatchResult judges it. jumpLink builds on getLink: it wraps the link between two
 * decoded strings before launching it, and shows a short toast when no usable link comes back.
 * getInstance hands out one shared instance.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.DeepLinkLauncher;
import com.xm.ark.base.utils.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 推广管理
 *
 */
public class PromoteManager {

    private PromoteNetController netController;
    private static volatile PromoteManager instance;
    /**
     * Filled only from network responses, and cached entries still pass through dispatchResult. An
     * empty link cached once therefore makes later calls for that id fail without a new request.
     */
    private Map<Integer, String> linkCache = new HashMap<>();
    private Context appContext;

    /**
     * Double-checked locking on the volatile field builds the instance on the first call, and the
     * context passed on later calls is ignored.
     */
    public static PromoteManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PromoteManager.class) {
                if (instance == null) {
                    instance = new PromoteManager(context);
                }
            }
        }
        return instance;
    }

    public PromoteManager(Context context) {
        netController = new PromoteNetController(context);
        appContext = context.getApplicationContext();
    }

    public void getLink(int promoteId, IPromoteCallback callback) {
        // Ids of zero or below fail at once and send no request.
        if (promoteId <= 0) {
            callback.getLinkResult(false, null);
            return;
        }
        if (linkCache.containsKey(promoteId)) {
            dispatchResult(linkCache.get(promoteId), callback);
            return;
        }

        netController.getPromoteLink(promoteId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optString returns an empty string when the key is absent, which dispatchResult
                // treats as failure.
                String link = response.optString(StringDecoder.decode(""));
                linkCache.put(promoteId, link);
                dispatchResult(link, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.getLinkResult(false, null);
            }
        });
    }

    public void jumpLink(int promoteId) {
        getLink(promoteId, new IPromoteCallback() {
            @Override
            public void getLinkResult(boolean isSuccess, String link) {
                if (isSuccess) {
                    DeepLinkLauncher.dispatchLaunch(appContext, StringDecoder.decode("") + link + StringDecoder.decode(""));
                } else {
                    ToastUtils.makeText(appContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Success needs a link that is non-null, non-empty and different from the decoded value
     * compared here. Anything else reports false with a null link.
     */
    private void dispatchResult(String link, IPromoteCallback callback) {
        if (TextUtils.isEmpty(link) || link.equals(StringDecoder.decode(""))) {
            callback.getLinkResult(false, null);
        } else {
            callback.getLinkResult(true, link);
        }
    }
}
