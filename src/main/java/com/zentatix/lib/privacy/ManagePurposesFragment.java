/*
 * Builds the category screen from the manager's category list each time its view is created, and
 * passes taps on to the privacy center. Rows register through addElement, and refreshElements
 * walks them so that linked switches show the current state. The list is emptied on view creation,
 * so rows of a discarded view drop out. The controller and config are set only from onViewCreated
 * on.
 */
package com.zentatix.lib.privacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.privacy.DescriptionView;
import categories.ConsentItem;
import nodes.ConsentNode;
import nodes.ConsentNodeBase;

/**
 * The category screen: the header texts and one switch row per category (its subcategories
 * inside), and the button that saves the selection.
 */
public class ManagePurposesFragment extends PrivacyBaseFragment {
    private final List<ConsentElementView> elements = new ArrayList<>();
    private ConsentManager controller;

    /**
     * Null until onViewCreated has run.
     */
    ConsentManager getController() {
        return this.controller;
    }

    void addElement(ConsentElementView element) {
        this.elements.add(element);
    }

    /** Shows every row's switch again after a choice changed other nodes (a parent, its children). */
    void refreshElements() {
        for (ConsentElementView element : this.elements) {
            element.refreshSwitch();
        }
    }

    void notifyPurpose(ConsentNode node) {
        this.privacyCenter.createPurposeFragmentScreen(node);
    }

    void notifyVendor(ConsentItem item) {
        this.privacyCenter.showVendorDetail(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tc_pc_manage_purposes_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.controller = this.privacyCenter.getState();
        this.config = this.controller.getConfig();
        this.elements.clear();
        LinearLayout list = view.findViewById(R.id.tc_purposes_container);
        for (Object row : this.controller.getCategories()) {
            // Rows that are not nodes become description blocks; they must be ConsentNodeBase, or
            // the cast throws.
            if (row instanceof ConsentNode) {
                list.addView(new ConsentElementView(getContext(), (ConsentNode) row, null, this));
            } else {
                list.addView(new DescriptionView(getContext(), (ConsentNodeBase) row, this.config.getTheme()));
            }
        }
        Button saveButton = view.findViewById(R.id.tc_save_button);
        saveButton.setText(this.config.getTexts().getPrivacyStrings().getSaveLabel());
        // The colour comes from the manager with this context, not from the config's theme.
        saveButton.setBackgroundColor(this.controller.getAccentColor(getContext()));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choices are saved before the hosting activity finishes, so leaving by this
                // button always stores the selection first.
                ManagePurposesFragment.this.controller.savePrivacyChoices();
                ManagePurposesFragment.this.requireActivity().finish();
            }
        });
    }
}
