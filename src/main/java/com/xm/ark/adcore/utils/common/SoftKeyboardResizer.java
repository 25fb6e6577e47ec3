/*
 * Keeps the activity's first content child sized to the part of the window that is still visible.
 * The constructor takes the content FrameLayout and its first child, registers a global-layout
 * listener on that child, and caches the child's FrameLayout params. Each layout pass calls
 * adjustForKeyboard, which compares the visible frame height with the last one seen and rewrites
 * the cached params' height. unregisterListener detaches the listener, and no resizing happens
 * after that.
 */
package com.xm.ark.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.xm.ark.utils.StatusBarUtil;

import java.util.Objects;

/**
 * Resizes the activity's content view when the soft keyboard shows or hides.
 */
public class SoftKeyboardResizer {

    private final FrameLayout contentLayout;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Starts at 0, so the first layout pass always runs the resize branch.
     */
    private int lastVisibleHeight;
    private View contentChild;
    private FrameLayout.LayoutParams contentLayoutParams;

    public SoftKeyboardResizer(Activity activity) {
        contentLayout =
                (FrameLayout) activity.findViewById(android.R.id.content);
        contentChild = contentLayout.getChildAt(0);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                adjustForKeyboard(SoftKeyboardResizer.this);
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentLayoutParams = (FrameLayout.LayoutParams) contentChild
                .getLayoutParams();
    }

    static void adjustForKeyboard(SoftKeyboardResizer softKeyboardResizer) {
        //@formatter:off
        Objects.requireNonNull(softKeyboardResizer);
        Rect r = new Rect();

        softKeyboardResizer.contentChild.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;

        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

        // Skipping unchanged heights matters: requestLayout causes another global layout pass,
        // which would call back here again.
        if (visibleHeight != softKeyboardResizer.lastVisibleHeight) {
            int contentHeight = softKeyboardResizer.contentLayout.getMeasuredHeight();

            int heightDifference = contentHeight - visibleHeight;

            // The keyboard is taken as shown when more than a quarter of the content is hidden.
            // For example, with content 2000 and visible 1200, the difference is 800, which is
            // more than 500, so the height becomes status bar height plus 1200. With visible 1900,
            // the difference is 100, so the height resets to 2000.
            if (heightDifference > (contentHeight / 4)) {

                // keyboard probably just became visible
                int statusBarHeight = StatusBarUtil.getStatusBarHeight(softKeyboardResizer.contentLayout.getResources());
                softKeyboardResizer.contentLayoutParams.height = statusBarHeight + (contentHeight - heightDifference);
            } else {
                softKeyboardResizer.contentLayoutParams.height = contentHeight;
            }
            softKeyboardResizer.contentChild.requestLayout();
            softKeyboardResizer.lastVisibleHeight = visibleHeight;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        //@formatter:on
    }

    /**
     * The listener is nulled after removal, so a second call does nothing.
     */
    public void unregisterListener() {
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(
                    layoutListener);
            layoutListener = null;
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }
}
