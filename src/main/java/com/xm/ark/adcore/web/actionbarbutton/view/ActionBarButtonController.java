package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;

/**
 * Puts a page's action-bar buttons into the bar's menu container.
 */
public class ActionBarButtonController {
    private final Context context;
    private ViewGroup boundContainer;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void bindButtons(ActionBarButtonList list, ViewGroup container, WebView webView) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        boundContainer = container;
        if (list == null || list.getButtons() == null) {
            return;
        }
        for (ActionBarButtonList.ActionBarButton button : list.getButtons()) {
            View view;
            if (!TextUtils.isEmpty(button.getIcon())) {
                SceneGifView icon = new SceneGifView(container.getContext());
                icon.setImageUrl(button.getIcon());
                view = icon;
                container.addView(view, PxUtils.dip2px(24), PxUtils.dip2px(24));
            } else {
                TextView text = new TextView(container.getContext());
                text.setText(button.getText());
                view = text;
                container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            view.setOnClickListener(v -> onClick(button, webView));
        }
    }

    private void onClick(ActionBarButtonList.ActionBarButton button, WebView webView) {
        if (!TextUtils.isEmpty(button.getLaunch())) {
            AdCoreConfig.startLaunch(context, button.getLaunch());
        } else if (!TextUtils.isEmpty(button.getCallback()) && webView != null) {
            webView.evaluateJavascript(button.getCallback() + "()", null);
        }
    }

    /** Takes the buttons off the bar. */
    public void release() {
        if (boundContainer != null) {
            boundContainer.removeAllViews();
            boundContainer = null;
        }
    }
}
