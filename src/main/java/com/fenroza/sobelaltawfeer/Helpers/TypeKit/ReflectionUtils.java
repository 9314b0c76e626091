/*
 * Wraps Java reflection lookups and calls so that failures yield null or a silent no-op instead of
 * a checked exception. A caller looks up a Field and then reads or writes it through getValue and
 * setValue, or looks up a Method by name and passes it to invokeMethod, which accepts a null
 * method.
 */
package com.fenroza.sobelaltawfeer.Helpers.TypeKit;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ReflectionUtils {

    /**
     * Looks only at fields declared on clazz itself, not inherited ones, and makes private fields
     * usable; returns null when no such field exists.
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
     * A null result is ambiguous: it can mean the field holds null or that access was refused.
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
     * Matches by name alone among public methods, inherited ones included, ignoring parameter
     * types, so with overloads the first one in the returned array wins.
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
     * The return value is dropped; argument mismatches raise IllegalArgumentException, which is
     * not caught here.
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
