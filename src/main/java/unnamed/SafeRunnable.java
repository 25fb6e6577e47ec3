/*
 * Wraps a Runnable and carries a delay value for whoever schedules it. It catches every Throwable:
 * NoClassDefFoundError is swallowed quietly and anything else has its stack trace printed.
 */
package unnamed;

/**
 * <p>
 * 执行一次后释放所持有的Runnable
 * </p>
 */
public class SafeRunnable implements Runnable {
    public long delayMillis;
    private Runnable runnable;

    public SafeRunnable(Runnable runnable,long delayMillis) {
        this.runnable = runnable;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            if (runnable != null) {
                runnable.run();
                // The reference is cleared only after a normal return. If run throws, the wrapped
                // task is kept, and a later run calls it again.
                runnable = null;

            }
        } catch (Throwable e) {
            if(e instanceof NoClassDefFoundError){
                // 忽略NoClassDefFoundError
            }else{
                e.printStackTrace();
            }
        }
    }
}
