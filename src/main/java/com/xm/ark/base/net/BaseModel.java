package com.xm.ark.base.net;

import java.io.Serializable;

/**
 * Base of the beans that replies are parsed into.
 */
public class BaseModel implements Serializable {
}
