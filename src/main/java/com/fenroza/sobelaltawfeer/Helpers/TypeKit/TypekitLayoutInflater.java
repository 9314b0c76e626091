package com.fenroza.sobelaltawfeer.Helpers.TypeKit;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;

/**
 * A LayoutInflater that passes every view it inflates through TypekitFactory: the views of the
 * factories set on it (AppCompat's among them), of the activity's private factory, and the views
 * it creates itself.
 */
class TypekitLayoutInflater extends LayoutInflater {

    private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app."};

    private static final Field privateFactoryField = ReflectionUtils.getField(LayoutInflater.class, "mPrivateFactory");

    private final TypekitFactory typekitFactory = new TypekitFactory();

    TypekitLayoutInflater(LayoutInflater original, Context newContext) {
        super(original, newContext);
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        return new TypekitLayoutInflater(this, newContext);
    }

    @Override
    public void setFactory(Factory factory) {
        super.setFactory(factory instanceof FactoryWrapper ? factory : new FactoryWrapper(factory, false));
    }

    @Override
    public void setFactory2(Factory2 factory) {
        super.setFactory2(factory instanceof FactoryWrapper ? factory : new FactoryWrapper(factory, false));
    }

    @Override
    public View inflate(XmlPullParser parser, ViewGroup root, boolean attachToRoot) {
        // The activity sets its private factory after this inflater is made, so it is wrapped here.
        if (privateFactoryField != null) {
            Object factory = ReflectionUtils.getValue(privateFactoryField, this);
            if (!(factory instanceof FactoryWrapper)) {
                ReflectionUtils.setValue(privateFactoryField, this, new FactoryWrapper((Factory) factory, true));
            }
        }
        return super.inflate(parser, root, attachToRoot);
    }

    /**
     * Views that no factory made and whose name has no dot, as the platform's inflater finds them.
     */
    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        for (String prefix : PREFIXES) {
            try {
                View view = createView(name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException ignored) {
            }
        }
        return super.onCreateView(name, attrs);
    }

    @Override
    protected View onCreateView(View parent, String name, AttributeSet attrs) throws ClassNotFoundException {
        return typekitFactory.onViewCreated(super.onCreateView(parent, name, attrs), name, parent, getContext(), attrs);
    }

    /**
     * A view with a dot in its name, made as the platform's inflater would make it. Null lets the
     * platform's inflater try (and report a missing class) itself.
     */
    private View createCustomView(String name, Context context, AttributeSet attrs) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return createView(context, name, null, attrs);
            }
            // Before API 29 createView makes the view with the context held in mConstructorArgs[0].
            Field field = ReflectionUtils.getField(LayoutInflater.class, "mConstructorArgs");
            if (field == null) {
                return null;
            }
            Object[] args = (Object[]) ReflectionUtils.getValue(field, this);
            Object lastContext = args[0];
            args[0] = context;
            try {
                return createView(name, null, attrs);
            } finally {
                args[0] = lastContext;
            }
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private class FactoryWrapper implements Factory2 {

        private final Factory factory;
        // The private factory is the last one asked, so it also makes the views with a dot.
        private final boolean last;

        FactoryWrapper(Factory factory, boolean last) {
            this.factory = factory;
            this.last = last;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = null;
            if (factory instanceof Factory2) {
                view = ((Factory2) factory).onCreateView(parent, name, context, attrs);
            } else if (factory != null) {
                view = factory.onCreateView(name, context, attrs);
            }
            if (view == null && last && name.indexOf('.') > -1) {
                view = createCustomView(name, context, attrs);
            }
            return typekitFactory.onViewCreated(view, name, parent, context, attrs);
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }
    }
}
