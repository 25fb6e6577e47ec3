package com.xm.ark.base.common;

import android.os.Environment;

/**
 * Constants shared by the SDK's modules.
 */
public final class BaseConstants {

    private BaseConstants() {
    }

    public static final class Path {
        /** The public folder downloaded APKs are saved to. */
        public static final String DOWNLOAD_APP_PATH = Environment.DIRECTORY_DOWNLOADS;

        private Path() {
        }
    }
}
