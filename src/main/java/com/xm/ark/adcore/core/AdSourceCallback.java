/*
 * Declares an empty callback interface with no methods to implement.
 */
package com.xm.ark.adcore.core;

public interface AdSourceCallback {

}
