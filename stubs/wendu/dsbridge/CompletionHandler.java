// Stand-in for DSBridge's CompletionHandler (com.github.wendux:DSBridge-Android is not served here):
// how a bridged Java method hands its result back to the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
