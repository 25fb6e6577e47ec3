package unnamed;

/** The GDT S2S bid gave no price: the loader fails and the next one loads. */
public final class BidFailureRunnable implements Runnable {
    public final GdtBiddingLoader loader;
    public final String errorCode;
    public final String errorMsg;

    public BidFailureRunnable(GdtBiddingLoader loader, String errorCode, String errorMsg) {
        this.loader = loader;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public final void run() {
        loader.loadNext();
        loader.loadFailStat(ErrorFormatter.format("", ErrorFormatter.fromString(errorCode), errorMsg));
    }
}
