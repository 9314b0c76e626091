package com.fenroza.sobelaltawfeer.Helpers.TypeKit;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Static helpers that swallow reflection failures. Lookups return null, and setValue does nothing
 * on failure.
 */
class ReflectionUtils {

    /**
     * Searches only this class's own declared fields, not superclasses. Returns null when no field
     * has the name.
     */
    static Field getField(Class clazz, String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException ignored) {
        }

        return null;
    }

    /**
     * Null comes back both on an access failure and for a field holding null.
     */
    static Object getValue(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException ignored) {
        }

        return null;
    }

    static void setValue(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException ignored) {
        }
    }

    /**
     * getMethods covers public methods, including inherited ones. The first name match wins
     * whatever its parameters, so overloads are ambiguous.
     */
    static Method getMethod(Class clazz, String name) {
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method;
            }
        }

        return null;
    }

    /**
     * A null method makes this a no-op. Errors thrown by the call are printed, not rethrown.
     */
    static void invokeMethod(Object object, Method method, Object... args) {
        if (method == null) {
            return;
        }

        try {
            method.invoke(object, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
