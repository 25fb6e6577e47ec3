/*
 * Holds one report record; the constructor sets only sourceId, leaving timestamp and code at 0 and
 * message null until assigned.
 */
package unnamed;

class ReportEntry {
    long timestamp;
    String sourceId;
    int code;
    String message;

    ReportEntry(String sourceId){
        this.sourceId = sourceId;
    }
}
