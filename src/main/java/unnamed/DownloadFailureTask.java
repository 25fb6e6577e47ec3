package unnamed;

/**
 * A download could not be started: tells the user on the UI thread.
 */
class DownloadFailureTask implements Runnable {
    private final DownloadHelper helper;
    private final String name;

    DownloadFailureTask(DownloadHelper helper, String name) {
        this.helper = helper;
        this.name = name;
    }

    @Override
    public void run() {
        new ToastRunnable(helper, name).run();
    }
}
