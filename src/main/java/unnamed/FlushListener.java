package unnamed;

/**
 * Told how far the statistics cache got in a flush.
 */
interface FlushListener {

    /** 1 idle, 2 rows waiting to be uploaded, 3 upload sent. */
    void notifyState(int state);
}
