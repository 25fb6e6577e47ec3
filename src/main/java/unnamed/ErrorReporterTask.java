/*
 * Runnable that reports a failed load for the RequestOwner's outer loader when run. It calls
 * loadNext first, then records the failure stat with the error code parsed from text, then reports
 * the load status.
 */
package unnamed;

public final class ErrorReporterTask implements Runnable {
    public final RequestOwner owner;
    public final String errorCode;
    public final String errorMsg;

    @Override
    public final void run() {
        RequestOwner owner = this.owner;
        String errorCode = this.errorCode;
        String errorMsg = this.errorMsg;
        owner.outer.loadNext();
        // The code arrives as a string, so it is converted with fromString rather than fromInt.
        owner.outer.loadFailStat(ErrorFormatter.format("AA==", ErrorFormatter.fromString(errorCode), errorMsg));
        owner.outer.reportLoadStatus("", 0, 4);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public ErrorReporterTask(RequestOwner owner, String errorCode, String errorMsg) {
        this.owner = owner;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
