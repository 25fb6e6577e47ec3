/*
 * Marker type with no members that getSceneItem returns for each ViewPager page.
 */
package com.xm.ark.statistics.support;

public interface ScenePageItem {
}
