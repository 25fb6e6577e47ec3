package unnamed;

/**
 * A node of an {@link ActionBean} (locate, scroll, check, operate, identify, click); the bean keeps
 * its own copy of each node it is given.
 */
public class ActionNode implements Cloneable {

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
