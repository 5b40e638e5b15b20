package com.zentatix.lib.privacy;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import configuration.ThemeConfig;
import nodes.ConsentHeader;

/**
 * A header row showing a header text. (The shipped build cut the constructor down to a throw,
 * as nothing built one; it sets the text again.)
 */
class HeaderView extends LinearLayout {
    private final TextView categoryNameView;

    public HeaderView(Context context, ConsentHeader headerModel, ThemeConfig themeConfig) {
        super(context);
        View.inflate(context, R.layout.tc_pc_header_view, this);
        this.categoryNameView = (TextView)this.findViewById(R.id.category_name_tv);
        this.categoryNameView.setText(headerModel.getText());
    }
}
