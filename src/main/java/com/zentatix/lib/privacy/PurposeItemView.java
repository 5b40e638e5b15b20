/*
 * Builds one card for a single consent node. It inflates the same category layout as the home
 * section cards, puts the node item's name in the header and its description in the body, then
 * applies the category theme colors. The layout is inflated with the detail fragment's context,
 * while the view itself is created with the given context.
 */
package com.zentatix.lib.privacy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import configuration.CategoryTheme;
import configuration.ThemeConfig;
import nodes.ConsentNode;

class PurposeItemView extends LinearLayout {
    private TextView headerView;
    private TextView descriptionView;
    private ConsentNode model;
    private final ThemeConfig theme;

    public PurposeItemView(Context context, ConsentNode consentNode, PurposeDetailsFragment purposeDetailsFragment, ThemeConfig themeConfig) {
        super(context);
        this.model = consentNode;
        this.theme = themeConfig;
        // View.inflate with this view as root attaches the layout's children here, so bindViews
        // can find them.
        View.inflate(purposeDetailsFragment.getContext(), R.layout.tc_pc_category_layout, this);
        this.bindViews();
    }

    private void applyColors() {
        if (this.theme == null) {
            return;
        }
        LinearLayout linearLayout = this.findViewById(R.id.categories_stroke_container);
        LinearLayout linearLayout2 = this.findViewById(R.id.categories_layout_container);
        CategoryTheme categoryTheme = this.theme.getCategoryTheme();
        // Only the category theme is used. The button theme's link color is not applied because
        // this header carries no link.
        if (categoryTheme == null) return;
        // The stroke color goes onto the layout container's GradientDrawable, which is mutated
        // first so other views using that drawable keep theirs. The cast throws if the background
        // is some other drawable.
        if (categoryTheme.getStrokeColor() != null) {
            int n2 = Color.parseColor((String)categoryTheme.getStrokeColor());
            GradientDrawable gradientDrawable = (GradientDrawable) linearLayout2.getBackground();
            gradientDrawable.mutate();
            gradientDrawable.setStroke(3, n2);
            gradientDrawable.invalidateSelf();
        }
        // setBackgroundColor leaves the stroke container with a flat color background, whatever
        // background it had before.
        if (categoryTheme.getBackgroundColor() != null) {
            linearLayout.setBackgroundColor(Color.parseColor((String)categoryTheme.getBackgroundColor()));
        }
        if (categoryTheme.getTextColor() == null) return;
        int n3 = Color.parseColor((String)categoryTheme.getTextColor());
        this.headerView.setTextColor(n3);
        this.descriptionView.setTextColor(n3);
    }

    private void bindViews() {
        this.headerView = this.findViewById(R.id.purposes_group_header);
        this.descriptionView = this.findViewById(R.id.category_description);
        // A null model leaves the layout's default texts in place, but colors are still applied.
        if (this.model != null) {
            this.headerView.setText((CharSequence)this.model.getItem().getName());
            this.descriptionView.setText((CharSequence)this.model.getItem().getDescription());
        }
        this.applyColors();
    }
}
