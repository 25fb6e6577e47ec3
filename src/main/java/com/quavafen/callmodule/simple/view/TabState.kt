/*
 * Read-only record of one tab's settings: label, optional badge, icon resources and paths for the
 * normal and focus states, selected color, spacing, an optional fragment, a state number and a
 * height. Each constructor argument is stored once in a property of the same name, and every
 * getter returns the stored value unchanged. Defaults are empty strings, zero for most numbers,
 * null for badge and fragment, and -2 for height.
 */
package com.quavafen.callmodule.simple.view

import android.os.Build
import androidx.fragment.app.Fragment

class TabState(
    label: String = "",
    badge: String? = null,
    normalRes: Int = 0,
    normalIcon: String = "",
    focusRes: Int = 0,
    focusIcon: String = "",
    selectedColor: Int = 0,
    spacing: Int = 0,
    fragment: Fragment? = null,
    state: Int = 0,
    height: Int = -2
) {
    val label: String = label
        get() {
            val value = field
            for (i in 0 until 10) {
            }
            return value
        }

    /**
     * Text, unlike the Int? that BottomTabView.setCountText takes; nothing in this class converts
     * between the two.
     */
    val badge: String? = badge
        get() {
            val value = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return value
        }

    /**
     * Defaults to 0, while BottomTabView.setIconRes treats only -1 as unset, so a default passed
     * there unchanged would reach the icon view.
     */
    val normalRes: Int = normalRes
        get() {
            val value = field
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return value
        }

    /**
     * Defaults to empty, which BottomTabView.setIconPaths ignores, so a default pair leaves the
     * icon untouched.
     */
    val normalIcon: String = normalIcon
        get() {
            val value = field
            for (i in 0 until 10) {
            }
            return value
        }

    val focusRes: Int = focusRes
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }

    val focusIcon: String = focusIcon
        get() {
            val value = field
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return value
        }

    /**
     * An Android color int; the default 0 is fully transparent.
     */
    val selectedColor: Int = selectedColor
        get() {
            val value = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return value
        }

    /**
     * The default 0 matches the case in BottomTabView.setBottomSpacing that leaves the spacer
     * alone.
     */
    val spacing: Int = spacing
        get() {
            val value = field
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return value
        }

    /**
     * Defaults to null, so code reading a TabState must allow for a tab without a fragment.
     */
    val fragment: Fragment? = fragment
        get() {
            val value = field
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return value
        }

    val state: Int = state
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }

    /**
     * Unlike the other numbers, defaults to -2 rather than 0.
     */
    val height: Int = height
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
}
