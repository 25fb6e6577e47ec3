package com.quavafen.callshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.escalate.enmity.R;
import com.quavafen.callmodule.ui.view.LoadFailView;
import com.quavafen.callshow.view.MainTabView;

/** ViewBinding of layout activity_main. */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LoadFailView loadFailView;
    @NonNull
    public final MainTabView tabView;
    @NonNull
    public final ViewPager2 viewPager;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LoadFailView loadFailView,
                                @NonNull MainTabView tabView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.loadFailView = loadFailView;
        this.tabView = tabView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        LoadFailView loadFailView = rootView.findViewById(R.id.load_fail_view);
        MainTabView tabView = rootView.findViewById(R.id.tab_view);
        ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
        if (loadFailView == null || tabView == null || viewPager == null) {
            throw new NullPointerException("Missing required view in activity_main");
        }
        return new ActivityMainBinding((LinearLayout) rootView, loadFailView, tabView, viewPager);
    }
}
