package com.xm.ark.adcore.ad.controller;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.view.ObservableRemoveView;

/**
 * Watches ad views for removal and turns the ad server's protobuf replies into the config beans.
 */
public final class AdViewController {

    private AdViewController() {
    }

    /**
     * Calls {@code callback} once when {@code adView} leaves the window: a removal watcher is put into
     * the ad view (or, when that is no container, into {@code parent}).
     */
    public static void observeViewRemove(ViewGroup parent, ViewGroup adView, ObservableRemoveView.RemoveCallback callback) {
        ViewGroup host = adView != null ? adView : parent;
        if (host == null || callback == null) {
            return;
        }
        ObservableRemoveView watcher = new ObservableRemoveView(host.getContext());
        watcher.setRemoveCallback(new RemoveListenerWrapper(callback));
        host.addView(watcher, 0, new ViewGroup.LayoutParams(0, 0));
    }

    /** Runs {@code onRemoved} once when {@code view} leaves the window. */
    public static void listenViewRemoved(ViewGroup view, ViewGroup adView, Runnable onRemoved) {
        if (onRemoved == null) {
            return;
        }
        ObservableRemoveView.RemoveCallback callback = new ObservableRemoveView.RemoveCallback() {
            @Override
            public void onRemoved() {
                onRemoved.run();
            }
        };
        observeViewRemove(view, adView, callback);
    }

    /** The global config of a reply (its JSON data), or null when it has none. */
    public static GlobalConfigBean convertGlobalConfig(GlobalConfigBeanPb.Resp resp) {
        if (resp == null || TextUtils.isEmpty(resp.getData())) {
            return null;
        }
        return JSON.parseObject(resp.getData(), GlobalConfigBean.class);
    }

    /** The position config of a reply (its JSON data), or null when it has none. */
    public static PositionConfigBean convertPositionConfig(AdConfigProto.AdConfigResp resp) {
        if (resp == null || TextUtils.isEmpty(resp.getData())) {
            return null;
        }
        return JSON.parseObject(resp.getData(), PositionConfigBean.class);
    }
}
