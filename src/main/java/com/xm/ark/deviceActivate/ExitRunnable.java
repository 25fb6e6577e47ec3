/*
 * Shared stateless runnable that ends the process through System.exit with status 0.
 */
package com.xm.ark.deviceActivate;

public final class ExitRunnable implements Runnable {
    public static final ExitRunnable INSTANCE = new ExitRunnable();

    private ExitRunnable() {
    }

    @Override
    public final void run() {
        System.exit(0);
    }
}
