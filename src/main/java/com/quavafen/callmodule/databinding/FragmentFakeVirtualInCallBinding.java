package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout fragment_fake_virtual_in_call.xml. */
public final class FragmentFakeVirtualInCallBinding implements ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.TextView tvNickName;

    public final android.widget.TextView tvPhone;

    public final android.widget.TextView tvDivider;

    public final android.widget.Chronometer offset;

    public final android.widget.LinearLayout llActionWrap;

    public final android.widget.ImageView ivAnswer;

    public final android.widget.ImageView ivHang;

    public final android.widget.ImageView tvMagic;

    public final androidx.constraintlayout.widget.Group groupCalling;

    private FragmentFakeVirtualInCallBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView tvNickName, android.widget.TextView tvPhone, android.widget.TextView tvDivider, android.widget.Chronometer offset, android.widget.LinearLayout llActionWrap, android.widget.ImageView ivAnswer, android.widget.ImageView ivHang, android.widget.ImageView tvMagic, androidx.constraintlayout.widget.Group groupCalling) {
        this.rootView = rootView;
        this.tvNickName = tvNickName;
        this.tvPhone = tvPhone;
        this.tvDivider = tvDivider;
        this.offset = offset;
        this.llActionWrap = llActionWrap;
        this.ivAnswer = ivAnswer;
        this.ivHang = ivHang;
        this.tvMagic = tvMagic;
        this.groupCalling = groupCalling;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentFakeVirtualInCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFakeVirtualInCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_fake_virtual_in_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFakeVirtualInCallBinding bind(View rootView) {
        android.widget.TextView tvNickName = rootView.findViewById(R.id.tv_nick_name);
        if (tvNickName == null) {
            throw missing(rootView, R.id.tv_nick_name);
        }
        android.widget.TextView tvPhone = rootView.findViewById(R.id.tv_phone);
        if (tvPhone == null) {
            throw missing(rootView, R.id.tv_phone);
        }
        android.widget.TextView tvDivider = rootView.findViewById(R.id.tv_divider);
        if (tvDivider == null) {
            throw missing(rootView, R.id.tv_divider);
        }
        android.widget.Chronometer offset = rootView.findViewById(R.id.offset);
        if (offset == null) {
            throw missing(rootView, R.id.offset);
        }
        android.widget.LinearLayout llActionWrap = rootView.findViewById(R.id.ll_action_wrap);
        if (llActionWrap == null) {
            throw missing(rootView, R.id.ll_action_wrap);
        }
        android.widget.ImageView ivAnswer = rootView.findViewById(R.id.iv_answer);
        if (ivAnswer == null) {
            throw missing(rootView, R.id.iv_answer);
        }
        android.widget.ImageView ivHang = rootView.findViewById(R.id.iv_hang);
        if (ivHang == null) {
            throw missing(rootView, R.id.iv_hang);
        }
        android.widget.ImageView tvMagic = rootView.findViewById(R.id.tv_magic);
        if (tvMagic == null) {
            throw missing(rootView, R.id.tv_magic);
        }
        androidx.constraintlayout.widget.Group groupCalling = rootView.findViewById(R.id.group_calling);
        if (groupCalling == null) {
            throw missing(rootView, R.id.group_calling);
        }
        return new FragmentFakeVirtualInCallBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, tvNickName, tvPhone, tvDivider, offset, llActionWrap, ivAnswer, ivHang, tvMagic, groupCalling);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
