package com.zentatix.lib.privacy;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import configuration.ThemeConfig;
import purposes.HeaderModel;

/**
 * Construction always ends by throwing, so this view can never be built successfully.
 */
class HeaderView extends LinearLayout {
    private final TextView categoryNameView;

    public HeaderView(Context context, HeaderModel headerModel, ThemeConfig themeConfig) {
        super(context);
        View.inflate(context, R.layout.tc_pc_header_view, this);
        android.support.v4.media.session.b_2.a(headerModel);
        this.categoryNameView = (TextView)this.findViewById(R.id.category_name_tv);
        throw null;
    }
}
