package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout activity_setting_common.xml. */
public final class ActivitySettingCommonBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final LayoutSettingActionBarBinding include;

    public final android.widget.LinearLayout itemCallShow;

    public final androidx.appcompat.widget.SwitchCompat switchCallShow;

    public final android.widget.LinearLayout itemCleanCache;

    public final LayoutSettingItemBinding configCleanCache;

    public final android.widget.LinearLayout itemLogoutAccount;

    private ActivitySettingCommonBinding(android.widget.LinearLayout rootView, LayoutSettingActionBarBinding include, android.widget.LinearLayout itemCallShow, androidx.appcompat.widget.SwitchCompat switchCallShow, android.widget.LinearLayout itemCleanCache, LayoutSettingItemBinding configCleanCache, android.widget.LinearLayout itemLogoutAccount) {
        this.rootView = rootView;
        this.include = include;
        this.itemCallShow = itemCallShow;
        this.switchCallShow = switchCallShow;
        this.itemCleanCache = itemCleanCache;
        this.configCleanCache = configCleanCache;
        this.itemLogoutAccount = itemLogoutAccount;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingCommonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingCommonBinding bind(View rootView) {
        View includeView = rootView.findViewById(R.id.include);
        if (includeView == null) {
            throw missing(rootView, R.id.include);
        }
        LayoutSettingActionBarBinding include = LayoutSettingActionBarBinding.bind(includeView);
        android.widget.LinearLayout itemCallShow = rootView.findViewById(R.id.item_call_show);
        if (itemCallShow == null) {
            throw missing(rootView, R.id.item_call_show);
        }
        androidx.appcompat.widget.SwitchCompat switchCallShow = rootView.findViewById(R.id.switch_call_show);
        if (switchCallShow == null) {
            throw missing(rootView, R.id.switch_call_show);
        }
        android.widget.LinearLayout itemCleanCache = rootView.findViewById(R.id.item_clean_cache);
        if (itemCleanCache == null) {
            throw missing(rootView, R.id.item_clean_cache);
        }
        View configCleanCacheView = rootView.findViewById(R.id.config_clean_cache);
        if (configCleanCacheView == null) {
            throw missing(rootView, R.id.config_clean_cache);
        }
        LayoutSettingItemBinding configCleanCache = LayoutSettingItemBinding.bind(configCleanCacheView);
        android.widget.LinearLayout itemLogoutAccount = rootView.findViewById(R.id.item_logout_account);
        if (itemLogoutAccount == null) {
            throw missing(rootView, R.id.item_logout_account);
        }
        return new ActivitySettingCommonBinding((android.widget.LinearLayout) rootView, include, itemCallShow, switchCallShow, itemCleanCache, configCleanCache, itemLogoutAccount);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
