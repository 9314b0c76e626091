/*
 * Returns a TypekitLayoutInflater for the layout inflater service and passes every other service
 * request on to the base context.
 */
package com.fenroza.sobelaltawfeer.Helpers.TypeKit;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

/**
 * Wraps an activity's base context so that its LayoutInflater gives every inflated view to
 * TypekitFactory.
 */
public class TypekitContextWrapper extends ContextWrapper {

    /**
     * Made on the first request and then reused, so every caller gets the same inflater.
     */
    private LayoutInflater inflater;

    private TypekitContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new TypekitContextWrapper(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) {
                // Built from the base context, because LayoutInflater.from(this) would call this
                // method again.
                inflater = new TypekitLayoutInflater(LayoutInflater.from(getBaseContext()), this);
            }
            return inflater;
        }
        return super.getSystemService(name);
    }
}
