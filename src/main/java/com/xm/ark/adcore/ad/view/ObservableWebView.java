package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import wendu.dsbridge.DWebView;

/**
 * The SDK's web view: a DSBridge web view that reports its scrolling, takes the page's JS bridge objects
 * and can tell a plain tap on the page.
 */
public class ObservableWebView extends DWebView {

    /** Told of every scroll of the page. */
    public interface OnScrollChangedCallback {
        void onScroll(int left, int top, int oldLeft, int oldTop);
    }

    /** A scroll watcher that needs none of the positions. */
    public interface Listener extends OnScrollChangedCallback {
        @Override
        default void onScroll(int left, int top, int oldLeft, int oldTop) {
        }
    }

    private OnScrollChangedCallback onScrollChangedCallback;
    private View.OnClickListener customOnClickListener;
    private float downX;
    private float downY;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.onScrollChangedCallback = callback;
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return onScrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }

    /** The page's main JS bridge object (the default namespace). */
    public void setJavascriptInterface(Object bridge) {
        if (bridge != null) {
            addJavascriptObject(bridge, null);
        }
    }

    /** One more JS bridge object in the default namespace. */
    public void addJavascriptInterface(Object bridge) {
        if (bridge != null) {
            addJavascriptObject(bridge, null);
        }
    }

    /** Called on a tap on the page (a touch that did not move). */
    public void setCustomOncliclListener(View.OnClickListener listener) {
        this.customOnClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (customOnClickListener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    && Math.abs(event.getX() - downX) < 10 && Math.abs(event.getY() - downY) < 10) {
                customOnClickListener.onClick(this);
            }
        }
        return super.onTouchEvent(event);
    }
}
