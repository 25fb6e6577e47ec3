package unnamed;

import com.xm.ark.base.common.BaseEvent;

/**
 * string类型event
 */
public class StringEvent extends BaseEvent<String> {




}
