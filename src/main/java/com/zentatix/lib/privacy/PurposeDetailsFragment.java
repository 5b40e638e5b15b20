/*
 * Shows the details of one consent node. setConsentNode must be called before the view is created,
 * because onViewCreated adds a PurposeItemView built from that node to the scroll view. The back
 * button pops the fragment back stack. Colours come from the theme of the hosting
 * TCPrivacyCenter's state, with the accent colour used when there is no theme.
 */
package com.zentatix.lib.privacy;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import configuration.ThemeConfig;
import nodes.ConsentNode;

public class PurposeDetailsFragment extends Fragment {

    private ThemeConfig theme;
    private Button backButton;
    private ConsentNode consentNode;

    public void setConsentNode(ConsentNode node) {
        this.consentNode = node;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tc_pc_purposes_details_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.backButton = (Button) getView().findViewById(R.id.back_button);

        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });

        // The host activity must be a TCPrivacyCenter, because it is cast to one here and in
        // applyButtonStyle.
        this.theme = ((TCPrivacyCenter) getActivity()).getState().getConfig().getTheme();

        ScrollView sv = (ScrollView) getView().findViewById(R.id.purposes_vendors_view_container);

        // A ScrollView takes only one direct child, so the layout's scroll view must start empty.
        sv.addView(new PurposeItemView(getActivity(), this.consentNode, this, this.theme));

        applyButtonStyle();
    }

    private void applyButtonStyle() {

        int accentColor = ((TCPrivacyCenter) this.getActivity()).getState().getAccentColor(this.getContext());

        if (this.theme != null) {
            // With a theme, the button always gets this new drawable with a 4-pixel corner radius.
            // It is filled only when the button theme gives a background colour.
            GradientDrawable fill = new GradientDrawable();
            fill.setCornerRadius(4.0f);

            if (this.theme.getButtonTheme() != null) {
                if (this.theme.getButtonTheme().getBackgroundColor() != null) {
                    fill.setColor(Color.parseColor(this.theme.getButtonTheme().getBackgroundColor()));
                }

                if (this.theme.getButtonTheme().getTextColor() != null) {
                    this.backButton.setTextColor(Color.parseColor(this.theme.getButtonTheme().getTextColor()));
                }
            }

            this.backButton.setBackground(fill);

            // The element background colour goes on the whole details container.
            if (this.theme.getElementStyle() != null) {
                if (this.theme.getElementStyle().getBackgroundColor() != null) {
                    ConstraintLayout container = (ConstraintLayout) this.getView().findViewById(R.id.purpose_details_container);
                    container.setBackgroundColor(Color.parseColor(this.theme.getElementStyle().getBackgroundColor()));
                }
            }

        } else {
            // Without a theme, the button gets the accent colour as a flat background.
            this.backButton.setBackgroundColor(accentColor);
        }
    }
}
