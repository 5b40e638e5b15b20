/*
 * Text view that takes its line height from its text appearance when the theme allows it. The
 * constructor wraps the context and then checks the view and its style for a line height. Only if
 * none is set there does it read one from the text appearance they name. setTextAppearance repeats
 * the appearance step for later changes.
 */
package app.ui.textview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

import app.ui.theme.ThemeOverlayWrapper;

public class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attrs) {
        // Uses the theme's textViewStyle as the default style attribute.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    private void applyLineHeightAppearance(Resources.Theme theme, int textAppearanceResId) {
        TypedArray attributes = theme.obtainStyledAttributes(textAppearanceResId, R.styleable.MaterialTextAppearance);
        int lineHeight = resolveLineHeight(getContext(), attributes,
                R.styleable.MaterialTextAppearance_android_lineHeight,
                R.styleable.MaterialTextAppearance_lineHeight);
        attributes.recycle();
        // A negative result means neither lineHeight attribute is in the appearance, so the
        // current line height is kept.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    private static boolean isLineHeightEnabled(Context context) {
        // Defaults to true, so the line height is applied unless the theme sets this flag to
        // false.
        return MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);
    }

    private static int resolveTextAppearanceResId(Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = theme.obtainStyledAttributes(attrs, R.styleable.MaterialTextView, defStyleAttr, defStyleRes);
        // -1 stands for no text appearance, which makes applyLineHeightFromAttrs skip the
        // appearance step.
        int appearance = attributes.getResourceId(R.styleable.MaterialTextView_android_textAppearance, -1);
        attributes.recycle();
        return appearance;
    }

    // A line height set directly on the view wins over the one of its text appearance.
    private void applyLineHeightFromAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (!isLineHeightEnabled(context)) {
            return;
        }
        Resources.Theme theme = context.getTheme();
        if (hasLineHeightAttr(context, theme, attrs, defStyleAttr, defStyleRes)) {
            return;
        }
        int textAppearanceResId = resolveTextAppearanceResId(theme, attrs, defStyleAttr, defStyleRes);
        if (textAppearanceResId != -1) {
            applyLineHeightAppearance(theme, textAppearanceResId);
        }
    }

    // Returns the first non-negative dimension found at the given indices, or -1.
    private static int resolveLineHeight(Context context, TypedArray attributes, int... indices) {
        int lineHeight = -1;
        // Stops at the first index that gives a value. If android:lineHeight resolves to 60 px,
        // the app attribute is never read; if it gives -1, the loop tries the next index.
        for (int i = 0; i < indices.length && lineHeight < 0; i++) {
            lineHeight = MaterialResources.getDimensionPixelSize(context, attributes, indices[i], -1);
        }
        return lineHeight;
    }

    private static boolean hasLineHeightAttr(Context context, Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = theme.obtainStyledAttributes(attrs, R.styleable.MaterialTextView, defStyleAttr, defStyleRes);
        int lineHeight = resolveLineHeight(context, attributes,
                R.styleable.MaterialTextView_android_lineHeight,
                R.styleable.MaterialTextView_lineHeight);
        attributes.recycle();
        // Any dimension that is found counts as set, even 0; only the -1 default means unset.
        return lineHeight != -1;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // super runs first so the rest of the appearance applies, then its line height overrides.
        // The flag is checked against the passed context.
        super.setTextAppearance(context, resId);
        if (isLineHeightEnabled(context)) {
            applyLineHeightAppearance(context.getTheme(), resId);
        }
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Java allows no statement before super, so the wrapped context is built inline.
        // getContext() later returns this wrapped context.
        super(ThemeOverlayWrapper.wrapContext(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        // Runs after super, so the theme lookups see the wrapped context and setLineHeight acts on
        // a fully constructed view.
        applyLineHeightFromAttrs(attrs, defStyleAttr, 0);
    }
}
