package com.xm.ark.utils;

import java.lang.reflect.Field;

/**
 * Reads a field by name from an object, declared in the given class.
 */
public final class FieldHelp {

    private FieldHelp() {
    }

    /** The value, or null when the class has no such field or it cannot be read. */
    public static Object getField(Object target, Class<?> declaringClass, String name) {
        if (target == null || declaringClass == null || name == null) {
            return null;
        }
        try {
            Field f = declaringClass.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (Exception e) {
            return null;
        }
    }
}
