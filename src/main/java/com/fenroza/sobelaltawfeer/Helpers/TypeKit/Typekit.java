package com.fenroza.sobelaltawfeer.Helpers.TypeKit;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app's fonts: one per style, and any asset font asked for by its path.
 */
public class Typekit {

    // The order matches Typeface.NORMAL, BOLD, ITALIC and BOLD_ITALIC (0 to 3).
    public enum Style {
        Normal, Bold, Italic, BoldItalic
    }

    private static final Typekit instance = new Typekit();

    private static AssetManager assets;

    private final Map<Style, Typeface> styles = new EnumMap<>(Style.class);
    private final Map<String, Typeface> fonts = new HashMap<>();

    public static Typekit getInstance() {
        return instance;
    }

    /**
     * Also keeps the assets, so that get(String) can load other asset fonts later.
     */
    public static Typeface createFromAsset(Context context, String path) {
        assets = context.getAssets();
        return instance.get(path);
    }

    public Typekit addNormal(Typeface typeface) {
        styles.put(Style.Normal, typeface);
        return this;
    }

    public Typekit addBold(Typeface typeface) {
        styles.put(Style.Bold, typeface);
        return this;
    }

    /**
     * The font at this asset path, loaded once.
     */
    public Typeface get(String fontName) {
        Typeface typeface = fonts.get(fontName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assets, fontName);
            fonts.put(fontName, typeface);
        }
        return typeface;
    }

    /**
     * A style that was not added falls back to Normal.
     */
    public Typeface get(Style style) {
        Typeface typeface = styles.get(style);
        return typeface != null ? typeface : styles.get(Style.Normal);
    }
}
