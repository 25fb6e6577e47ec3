/*
 * A ViewPager page-change listener base whose scroll callbacks do nothing; when a page is selected
 * it asks the subclass, through the two abstract hooks, for that page's ScenePageItem and the
 * current SceneAdPath.
 */
package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ScenePageItem scenePageItem = getSceneItem(position);
        SceneAdPath adData = getSceneAdPath();
        if (scenePageItem != null) {
            throw new NullPointerException();
        }
        SceneAdPath dataCopy = new SceneAdPath(adData);
        throw new NullPointerException();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Receives the index of the newly selected page, passed straight from onPageSelected.
     */
    public abstract ScenePageItem getSceneItem(int position);

    public abstract SceneAdPath getSceneAdPath();
}
