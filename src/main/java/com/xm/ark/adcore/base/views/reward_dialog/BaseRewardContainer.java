/*
 * Inflates a reward-dialog layout chosen by the subclass into a detached root view, hands out
 * child views from it, and leaves filling them from an AdModuleExcitationBean to each subclass's
 * bindData.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.xm.ark.base.beans.AdModuleExcitationBean;

public abstract class BaseRewardContainer {

    private final View rootView;

    RewardDialogCallback callback;

    public BaseRewardContainer(Context context, ViewGroup parent, RewardDialogCallback rewardDialogCallback) {
        callback = rewardDialogCallback;
        LayoutInflater inflater = LayoutInflater.from(context);
        // getLayoutId() is called here, before any subclass field is assigned, so overrides must
        // not rely on their own fields.
        rootView = inflater.inflate(getLayoutId(), parent, false);
    }

    public <T extends ViewGroup> T getRootView() {
        return (T) rootView;
    }

    public <T extends View> T findView(@IdRes int viewId) {
        return rootView == null ? null : (T) rootView.findViewById(viewId);
    }

    public abstract void bindData(AdModuleExcitationBean data);

    @LayoutRes
    abstract int getLayoutId();

}
