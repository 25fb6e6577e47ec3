/*
 * Describes a subscriber class, its EventBus subscriber methods and its superclass's info.
 */
package unnamed;

import org.greenrobot.eventbus.SubscriberMethod;

public interface SubscriberInfo {
    Class<?> getSubscriberClass();

    SubscriberMethod[] getSubscriberEvents();

    SubscriberInfo getSuperSubscriberInfo();
}
