/*
 * Builds one bordered section card for the home screen. It inflates the shared category layout and
 * sets the header to a title, which may contain a clickable link. Each ConsentItem name becomes a
 * bullet line in the description, and theme colors are applied last. The constructor must store
 * the span, title, items and theme before bindViews runs, because bindViews and applyColors read
 * them. Theme parts that are null are skipped and keep the layout defaults.
 */
package com.zentatix.lib.privacy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import configuration.ThemeConfig;
import categories.ConsentItem;

class PrivacyCategoryView extends LinearLayout {
    private TextView descriptionView;
    private TextView headerView;
    List items;
    private final String linkText;
    private final ClickableSpan linkSpan;
    private final String title;
    private final ThemeConfig theme;

    public PrivacyCategoryView(Context context, List list, String title, String linkText, ClickableSpan clickableSpan, ThemeConfig themeConfig) {
        super(context);
        this.items = list;
        this.title = title;
        this.linkText = linkText;
        // The string "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.linkSpan = clickableSpan;
        this.theme = themeConfig;
        // With attachToRoot true, the layout's children become children of this view, so the
        // findViewById calls in bindViews can find them.
        inflater.inflate(R.layout.tc_pc_category_layout, this, true);
        this.bindViews();
    }

    private void applyColors() {
        if (this.theme == null) {
            return;
        }
        // The layout container's background gets the stroke, and the stroke container's background
        // gets the fill color. Both backgrounds must be GradientDrawable or the casts throw
        // ClassCastException.
        LinearLayout linearLayout = this.findViewById(R.id.categories_stroke_container);
        LinearLayout linearLayout2 = this.findViewById(R.id.categories_layout_container);
        if (this.theme.getCategoryTheme() == null) {
            return;
        }

        GradientDrawable gradientDrawable = (GradientDrawable) linearLayout2.getBackground();
        // mutate() gives this drawable its own state, so recoloring does not spread to other views
        // inflated from the same drawable resource. The stroke width 3 is in pixels.
        gradientDrawable.mutate();
        if (this.theme.getCategoryTheme().getStrokeColor() != null) {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, so theme
            // color strings must be in a form it accepts, such as "#RRGGBB".
            gradientDrawable.setStroke(3, Color.parseColor((String)this.theme.getCategoryTheme().getStrokeColor()));
        }
        gradientDrawable.invalidateSelf();

        gradientDrawable = (GradientDrawable) linearLayout.getBackground();
        gradientDrawable.mutate();
        if (this.theme.getCategoryTheme().getBackgroundColor() != null) {
            gradientDrawable.setColor(Color.parseColor((String)this.theme.getCategoryTheme().getBackgroundColor()));
        }
        gradientDrawable.invalidateSelf();

        if (this.theme.getCategoryTheme().getTextColor() != null) {
            int n2 = Color.parseColor((String)this.theme.getCategoryTheme().getTextColor());
            this.headerView.setTextColor(n2);
            this.descriptionView.setTextColor(n2);
        }
        // Only the header gets the link color, since it is the only view that can carry the
        // clickable span.
        if (this.theme.getButtonTheme() == null || this.theme.getButtonTheme().getLinkColor() == null) return;
        int n2 = Color.parseColor((String)this.theme.getButtonTheme().getLinkColor());
        this.headerView.setLinkTextColor(n2);
    }

    private void bindViews() {
        this.descriptionView = this.findViewById(R.id.category_description);
        this.headerView = this.findViewById(R.id.purposes_group_header);
        if (this.linkSpan == null) {
            this.headerView.setText(this.title);
        } else {
            this.headerView.setText(this.highlightLink(this.title));
        }
        // LinkMovementMethod is what lets a ClickableSpan inside the header receive taps.
        this.headerView.setMovementMethod(LinkMovementMethod.getInstance());
        // A null or empty title keeps the header view but drops its text size to 5sp, so it takes
        // almost no height.
        if (this.title == null || this.title.isEmpty()) {
            this.headerView.setTextSize(5.0f);
        }
        // items must be non-null and hold only ConsentItem, or the cast throws. For example, items
        // named Ads and Analytics append "• Ads.\n• Analytics.\n" after any text the layout
        // already had.
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            ConsentItem item = (ConsentItem)iterator.next();
            this.descriptionView.append((CharSequence)("\u2022 " + item.getName() + ".\n"));
        }
        this.applyColors();
    }

    private SpannableString highlightLink(String string) {
        SpannableString spannableString = new SpannableString((CharSequence)string);
        // The search ignores case and uses only the first match. For example, title "See our
        // Vendors" with linkText "vendors" gives index 8, so the span covers 8 to 15. If nothing
        // matches, plain text is returned. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        int n2 = string.toLowerCase().indexOf(this.linkText.toLowerCase());
        if (n2 >= 0) {
            spannableString.setSpan(this.linkSpan, n2, n2 + this.linkText.length(), 33);
        }
        return spannableString;
    }
}
