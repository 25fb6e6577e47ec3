/*
 * Adds nothing of its own; it inherits all state, accessors and clone() from ActionBean.
 */
package unnamed;

public class ExtendedActionBean extends ActionBean {
}
