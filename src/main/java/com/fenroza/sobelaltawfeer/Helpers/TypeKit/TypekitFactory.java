/*
 * Applies Typekit fonts to views as they are inflated: onViewCreated routes each TextView, and
 * each direct TextView child of a Toolbar, to applyFontForTextView. That method picks a font from
 * the view's fontName attribute or else from the bold and italic flags of its current typeface.
 * For styled text it also layers TypekitSpan objects over the StyleSpan ranges. A tag on each
 * processed TextView marks it so later passes leave it alone.
 */
package com.fenroza.sobelaltawfeer.Helpers.TypeKit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenroza.sobelaltawfeer.R;

public class TypekitFactory {

    /**
     * A null view is passed through as null; any other view is returned as given, after possible
     * font changes.
     */
    public View onViewCreated(View view, String name, View parent, Context context, AttributeSet attrs) {

        if (view == null)
            return null;

        if (view instanceof TextView) {

            applyFontForTextView(context, attrs, (TextView) view);

        } else if (view instanceof Toolbar) {

            Toolbar toolbar = (Toolbar) view;

            // Only direct children are checked, and they are styled with the toolbar's own attrs,
            // not their own.
            for (int i = 0; i < toolbar.getChildCount(); i++) {

                View child = toolbar.getChildAt(i);

                if (child instanceof TextView) {
                    applyFontForTextView(context, attrs, (TextView) child);
                }
            }
        }


        return view;
    }

    private void applyFontForTextView(Context context, AttributeSet attrs, TextView textView) {

        // A view that is already tagged was handled on an earlier pass, so returning here keeps
        // its font and spans from being applied twice.
        if (textView.getTag(R.id.typekit) != null)
            return;

        Typekit typekit = Typekit.getInstance();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Typekit);

        String fontName = null;

        if (typedArray != null) {
            fontName = typedArray.getString(R.styleable.Typekit_fontName);
        }

        // An explicit font name wins, and in that branch the span handling below is skipped
        // entirely.
        if (!TextUtils.isEmpty(fontName)) {
            textView.setTypeface(typekit.get(fontName));
        } else {
            // no font attribute exists
            Typeface typefaceFromStyle = textView.getTypeface();
            if (typefaceFromStyle != null) {
                // For example, a typeface from textStyle="bold" has isBold true and isItalic
                // false, so the lookup below uses Style.Bold.
                if (typefaceFromStyle.isBold() || typefaceFromStyle.isItalic()) {
                    if (typefaceFromStyle.isBold() && typefaceFromStyle.isItalic()) {
                        textView.setTypeface(typekit.get(Typekit.Style.BoldItalic));
                    } else if (typefaceFromStyle.isBold()) {
                        textView.setTypeface(typekit.get(Typekit.Style.Bold));
                    } else {
                        textView.setTypeface(typekit.get(Typekit.Style.Italic));
                    }
                } else {
                    textView.setTypeface(typekit.get(Typekit.Style.Normal));
                }
            } else {
                // A view with no typeface yet falls back to Style.Normal, the same as a plain
                // typeface.
                textView.setTypeface(typekit.get(Typekit.Style.Normal));
            }

            // if html or html resource
            if (textView.getText() instanceof Spanned) {
                Spanned spanned = (Spanned) textView.getText();
                // Collects the StyleSpans from the original text before it is copied, so their
                // start and end offsets match the copy.
                StyleSpan[] spans = spanned.getSpans(0, spanned.length(), StyleSpan.class);

                // The NORMAL span covers the whole text first, and the style spans set later cover
                // their own ranges on top of it; SPAN_EXCLUSIVE_INCLUSIVE lets each span grow over
                // text inserted at its end.
                SpannableStringBuilder ssb = new SpannableStringBuilder(textView.getText());

                // normal font style for whole text length
                ssb.setSpan(new TypekitSpan(Typeface.NORMAL, typekit), 0, spanned.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                if (spans != null && spans.length > 0) {
                    for (StyleSpan style : spans) {
                        int start = spanned.getSpanStart(style);
                        int end = spanned.getSpanEnd(style);

                        // For example, with bold text at offsets 0 to 2 in an 8-character string,
                        // a BOLD TypekitSpan covers 0 to 2 over the NORMAL span for 0 to 8.
                        // StyleSpans with any other style get no overlay.
                        if (style.getStyle() == Typeface.BOLD) {
                            // bold font style
                            ssb.setSpan(new TypekitSpan(Typeface.BOLD, typekit), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        } else if (style.getStyle() == Typeface.BOLD_ITALIC) {
                            // bold-italic font style
                            ssb.setSpan(new TypekitSpan(Typeface.BOLD_ITALIC, typekit), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        } else if (style.getStyle() == Typeface.ITALIC) {
                            // italic font style
                            ssb.setSpan(new TypekitSpan(Typeface.ITALIC, typekit), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    }
                }
                textView.setText(ssb);
            }

        }

        // The TypedArray is recycled on both the font-name branch and the style branch.
        if (typedArray != null) {
            typedArray.recycle();
        }

        // set a tag on TextView to avoid register a font with many styles
        textView.setTag(R.id.typekit, true);
    }


    /**
     * This three-argument overload returns the view unchanged and applies no font.
     */
    public View onViewCreated(View view, Context context, AttributeSet attrs) {
        return view;
    }
}
