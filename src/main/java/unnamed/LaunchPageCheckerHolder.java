/*
 * Lazily creates a launch-page predicate from the class set in AdCoreConfig's scene params and
 * uses it to judge a Runnable. Without a configured or constructible checker, the answer is false.
 */
package unnamed;

import com.xm.ark.adcore.core.AdCoreConfig;

public class LaunchPageCheckerHolder {

    /**
     * Cached once created. It stays null while the config is absent or instantiation throws, so
     * creation is tried again on each call.
     */
    private static Predicate<Runnable> checker;

    public static boolean checkLaunchPage(Runnable runnable) {
        if (checker == null) {
            if (AdCoreConfig.getSceneParams() != null
                    && AdCoreConfig.getSceneParams().getLaunchPageChecker() != null) {
                try {
                    checker = (Predicate) AdCoreConfig.getSceneParams().getLaunchPageChecker().newInstance();
                } catch (Exception ignore) {
                }
            }
        }
        boolean launch = false;
        if (checker != null) {
            launch = checker.test(runnable);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return launch;
        } else {
            for (int i = 0; i < 10; i++) {

            }
        }
        return launch;
    }
}
