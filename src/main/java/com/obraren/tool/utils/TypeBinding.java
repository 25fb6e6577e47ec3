/*
 * Pairs a nesting depth with the index of the type argument to follow.
 */
package com.obraren.tool.utils;

public class TypeBinding {
    public int position;
    public int argIndex;

    public TypeBinding() {
    }

    public TypeBinding(int position, int argIndex) {
        this.position = position;
        this.argIndex = argIndex;
    }
}
