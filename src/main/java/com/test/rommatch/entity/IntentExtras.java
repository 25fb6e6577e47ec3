package com.test.rommatch.entity;

import com.quavafen.callshow.StringDecoder;

/**
 * Keys of the extras and arguments of the permission screens, and the guide text that asks for the generic tips.
 */
public final class IntentExtras {
    /** Boolean: the list was opened by a request (it may repair on its own). */
    public static final String EXTRA_FLAG = StringDecoder.decode("");
    /** Boolean: start the repair at once / result: every permission was granted. */
    public static final String EXTRA_AUTO_REPAIR = StringDecoder.decode("");
    /** Boolean: show all permissions; false in the result when the user pressed back. */
    public static final String EXTRA_SHOW_ALL = StringDecoder.decode("");
    /** Guide text that shows the generic tips of the permission guide. */
    public static final String GUIDE_TIPS = StringDecoder.decode("");

    private IntentExtras() {
    }
}
