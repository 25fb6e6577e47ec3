package com.obraren.tool.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base fragment of the app's pages: its view is the ViewBinding from getBinding(); once the view is created it
 * calls initView() and initData().
 */
public abstract class AbstractFragment<VB extends ViewBinding> extends Fragment {

    public VB binding;

    /** The page's binding, inflated into the given parent (not attached). */
    public abstract VB getBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void initView();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = getBinding(inflater, container);
        return binding == null ? super.onCreateView(inflater, container, savedInstanceState) : binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }
}
