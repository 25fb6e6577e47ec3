/*
 * Declares callbacks for reporting named events, errors, warnings and numeric values.
 */
package unnamed;

public interface EventReporter {

    void reportEvent(String str);

    void reportError(String str);

    void reportValue(String str, double d);

    void reportWarning(String str);
}
