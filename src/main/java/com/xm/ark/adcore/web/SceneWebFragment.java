package com.xm.ark.adcore.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xm.ark.R;

/**
 * A web page of the SDK as a fragment (a tab of the app's main screen): a {@link SceneSdkWebView} with
 * the SDK's JS bridge, loading its URL with the SDK's request head.
 */
public class SceneWebFragment extends Fragment {
    private String url;
    private boolean withHead = true;
    private SceneSdkWebView sceneWebView;

    public void setUrl(String url) {
        this.url = url;
        if (sceneWebView != null && !TextUtils.isEmpty(url)) {
            sceneWebView.loadUrl(url, withHead);
        }
    }

    public String getUrl() {
        return url;
    }

    public void setWithHead(boolean withHead) {
        this.withHead = withHead;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        sceneWebView = (SceneSdkWebView) inflater.inflate(R.layout.scenesdk_fragment_web, container, false);
        sceneWebView.initJsInterface();
        return sceneWebView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!TextUtils.isEmpty(url)) {
            sceneWebView.loadUrl(url, withHead);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sceneWebView != null) {
            sceneWebView.resumeWebView();
        }
    }

    public boolean onBackPressed() {
        return sceneWebView != null && sceneWebView.isBackPressEnabled();
    }

    @Override
    public void onDestroyView() {
        if (sceneWebView != null) {
            sceneWebView.release();
            sceneWebView = null;
        }
        super.onDestroyView();
    }
}
