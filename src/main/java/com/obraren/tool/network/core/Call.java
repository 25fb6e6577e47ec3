/*
 * Empty marker type that execute and enqueue return as a request handle.
 */
package com.obraren.tool.network.core;

public interface Call {

}
