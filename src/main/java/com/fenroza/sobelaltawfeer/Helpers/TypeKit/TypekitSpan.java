package com.fenroza.sobelaltawfeer.Helpers.TypeKit;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws and measures its text with the Typekit font of a Typeface style (NORMAL, BOLD, ITALIC or
 * BOLD_ITALIC).
 */
public class TypekitSpan extends MetricAffectingSpan {

    private final int style;
    private final Typekit typekit;

    public TypekitSpan(int style, Typekit typekit) {
        this.style = style;
        this.typekit = typekit;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        apply(textPaint);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        apply(textPaint);
    }

    private void apply(TextPaint textPaint) {
        textPaint.setTypeface(typekit.get(Typekit.Style.values()[style]));
    }
}
