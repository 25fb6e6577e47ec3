package com.yarolegovich.discretescrollview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Delegates child and layout operations to a {@link RecyclerView.LayoutManager}.
 */
public class RecyclerViewProxy {

    private RecyclerView.LayoutManager layoutManager;

    public RecyclerViewProxy(@NonNull RecyclerView.LayoutManager manager) {
        layoutManager = manager;
    }

    public void offsetChildrenVertical(int offset) {
        layoutManager.offsetChildrenVertical(offset);
    }

    public void requestLayout() {
        layoutManager.requestLayout();
    }

    public void attachView(View view) {
        layoutManager.attachView(view);
    }

    public void layoutDecoratedWithMargins(View view, int l, int t, int r, int b) {
        layoutManager.layoutDecoratedWithMargins(view, l, t, r, b);
    }

    public void detachAndScrapAttachedViews(RecyclerView.Recycler recycler) {
        layoutManager.detachAndScrapAttachedViews(recycler);
    }

    public void removeAllViews() {
        layoutManager.removeAllViews();
    }

    public int getWidth() {
        return layoutManager.getWidth();
    }

    public View getChildAt(int i) {
        return layoutManager.getChildAt(i);
    }

    public void removeAndRecycleAllViews(RecyclerView.Recycler recycler) {
        layoutManager.removeAndRecycleAllViews(recycler);
    }

    public int getPosition(View view) {
        return layoutManager.getPosition(view);
    }

    public void startSmoothScroll(RecyclerView.SmoothScroller scroller) {
        layoutManager.startSmoothScroll(scroller);
    }

    public int getItemCount() {
        return layoutManager.getItemCount();
    }

    public int getHeight() {
        return layoutManager.getHeight();
    }

    public int getChildCount() {
        return layoutManager.getChildCount();
    }

    public View getMeasuredChildForAdapterPosition(int pos, RecyclerView.Recycler recycler) {
        View viewToAdd = recycler.getViewForPosition(pos);
        layoutManager.addView(viewToAdd);
        layoutManager.measureChildWithMargins(viewToAdd, 0, 0);
        return viewToAdd;
    }

    public void detachView(View child) {
        layoutManager.detachView(child);
    }

    public void detachAndScrapView(View child,
                         RecyclerView.Recycler recycler) {
        layoutManager.detachAndScrapView(child, recycler);
    }

    public void offsetChildrenHorizontal(int offset) {
        layoutManager.offsetChildrenHorizontal(offset);
    }

    public int getMeasuredWidthWithMargin(View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredWidth(view)
                + lp.leftMargin + lp.rightMargin;
    }

    public int getMeasuredHeightWithMargin(View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredHeight(view)
                + lp.topMargin + lp.bottomMargin;
    }

}
