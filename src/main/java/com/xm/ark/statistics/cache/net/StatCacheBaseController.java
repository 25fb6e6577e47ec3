/*
 * Base for stat-cache network controllers: saving and flushing of statistic JSON are handed to one
 * UploadListener built around this controller. Subclasses get request builders from createBuilder
 * whose success callback passes each reply into that same listener, so save, flush and every
 * upload share one delegate.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.StatCacheController;
import unnamed.StatCacheUploader;
import unnamed.UploadListener;

abstract class StatCacheBaseController extends BaseNetController implements StatCacheController, StatCacheUploader {

    private final UploadListener delegate;

    protected StatCacheBaseController(Context context) {
        super(context);
        // The delegate gets this controller as its StatCacheUploader and lives as long as the
        // controller.
        delegate = new UploadListener(this);
    }

    @Override
    public void flush() {
        delegate.flush();
    }

    @Override
    protected final String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 创建Builder对象
     * 已添加监听器
     *
     * @return 构造器
     */
    protected final StatCacheRequest.StatCacheRequestBuilder createBuilder() {
        StatCacheRequest.StatCacheRequestBuilder builder = new StatCacheRequest.StatCacheRequestBuilder(mContext);
        // StatCacheRequest moves this listener into its responseListener field, so it runs first
        // and receives the JSON kept by transformJson (null if that never ran), not the raw server
        // reply.
        builder.setSuccessListener(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject respond) {
                delegate.handleResponse(respond);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                for (int i = 0; i < 10; i++) {

                }
            }
        });

        return builder;
    }

    @Override
    public final void save(String url, JSONObject json) {
        delegate.save(url, json);
    }
}
