/*
 * Placeholder panel that shows a logo and a tip text. Each constructor inflates empty_view, adds
 * it as this frame's only child and caches the logo and tip views that the setters write to.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callmodule.R;

public class EmptyView extends FrameLayout {

    private ImageView mIvEmptyLogo;
    private TextView mTvEmptyTis;

    public EmptyView(@NonNull Context context) {
        super(context);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With no parent given, the root's layout_ attributes are dropped, and addView gives it
        // default FrameLayout params instead.
        View view  = LayoutInflater.from(getContext()).inflate(R.layout.empty_view,null);
        addView(view);
        mIvEmptyLogo = view.findViewById(R.id.iv_empty_logo);
        mTvEmptyTis = view.findViewById(R.id.tv_empty_tips);
    }

    public void setEmptyLogo(int emptyLogoResId){
        mIvEmptyLogo.setImageResource(emptyLogoResId);
    }

    public void setEmptyLogo(Drawable emptyLogoDrawable){
        mIvEmptyLogo.setImageDrawable(emptyLogoDrawable);
    }

    public void setEmptyTips(CharSequence tips){
        mTvEmptyTis.setText(tips);
    }

    /** Shows the empty view with the given tip. */
    public void showNoDataTips(CharSequence tips){
        // The text is set before the visibility change, so the panel never appears showing the
        // previous tip.
        setEmptyTips(tips);
        setVisibility(VISIBLE);
    }

}
