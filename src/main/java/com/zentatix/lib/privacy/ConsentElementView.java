/*
 * Builds one row of the purpose list for a ConsentNode, plus nested rows for the child nodes of a
 * type 4 item. The constructor inflates the subcategory layout when a parent category is given and
 * the top-level layout otherwise. bindAll then fills the header, switch, links and description,
 * adds the child rows and applies the theme colours. Each row registers with the
 * ManagePurposesFragment, which supplies the ConsentManager and takes the link clicks. User switch
 * changes go to the manager, and refreshSwitch redraws the switch from the node.
 */
package com.zentatix.lib.privacy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import categories.ConsentItem;
import configuration.ThemeConfig;
import entities.ConsentCategory;
import entities.VendorConsent;
import nodes.ConsentNode;

class ConsentElementView extends ConstraintLayout {

    /**
     * Host fragment: it supplies the ConsentManager, receives the link clicks and keeps the
     * registered rows that it can refresh.
     */
    private final ManagePurposesFragment listener;
    private final ConsentManager manager;
    private TextView headerView;
    private final TextView descriptionView;
    private TextView consentLabelView;
    private TextView legalesButton;
    private SwitchCompat consentSwitch;
    private final TextView relatedVendorsView;
    private LinearLayout dropDownContainer;
    private ConsentItem consentItem;
    private ConsentNode consentNode;
    private ThemeConfig theme;
    private final LayoutInflater inflater;

    /**
     * A non-null parentCategory marks this row as a subcategory. The node's item must then be a
     * ConsentCategory, because it is cast to one and linked to that parent.
     */
    public ConsentElementView(Context context, ConsentNode node, ConsentCategory parentCategory, ManagePurposesFragment listener) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.consentNode = node;
        this.consentItem = node.getItem();

        if (parentCategory != null) {
            View.inflate(context, R.layout.tc_pc_sub_category_layout, this);
            ((ConsentCategory) this.consentItem).setParent(parentCategory);
        } else {
            View.inflate(context, R.layout.tc_pc_consent_element_view, this);
        }

        this.manager = listener.getController();
        this.theme = this.manager.getConfig().getTheme();
        this.listener = listener;
        this.headerView = findViewById(R.id.header_tv);
        this.consentLabelView = findViewById(R.id.consent_switch_label_tv);
        this.consentSwitch = findViewById(R.id.consent_interests_switch);
        this.legalesButton = findViewById(R.id.legales_button);
        this.descriptionView = findViewById(R.id.consent_view_description);
        this.relatedVendorsView = findViewById(R.id.related_vendors_tv);
        this.dropDownContainer = findViewById(R.id.consent_view_drop_down);

        bindAll();
    }

    /**
     * Only type 4 items get nested rows. Each child node gets its own row with this item as
     * parent, so it uses the subcategory layout and binds and registers itself in its own
     * constructor.
     */
    private void addSubCategories() {
        if (this.consentItem.getType() == 4) {
            for (ConsentNode node : this.consentNode.getChildren()) {
                this.dropDownContainer.addView(new ConsentElementView(getContext(), node, (ConsentCategory) this.consentItem, this.listener));
            }
        }
    }

    private void applyThemeColors() {

        if (this.theme != null) {

            ConstraintLayout cl = findViewById(R.id.consent_view_layout_container);
            ConstraintLayout container = findViewById(R.id.items_container);

            // mutate gives this row its own drawable state, so the colour changes below don't
            // appear on other views inflated from the same background.
            GradientDrawable storke = (GradientDrawable) container.getBackground();
            storke.mutate();

            GradientDrawable fill = (GradientDrawable) cl.getBackground();
            fill.mutate();

            if (this.theme.getElementStyle() != null) {

                if (this.theme.getElementStyle().getBorderColor() != null) {
                    // The border is 3 pixels wide. Color.parseColor throws
                    // IllegalArgumentException for a string it can't read, and so do the other
                    // parses in this method.
                    storke.setStroke(3, Color.parseColor(this.theme.getElementStyle().getBorderColor()));
                    storke.invalidateSelf();
                }

                if (this.theme.getElementStyle().getBackgroundColor() != null) {
                    fill.setColor(Color.parseColor(this.theme.getElementStyle().getBackgroundColor()));
                    fill.invalidateSelf();
                }


                if (this.theme.getElementStyle().getTextColor() != null) {
                    int textColor = Color.parseColor(this.theme.getElementStyle().getTextColor());
                    this.headerView.setTextColor(textColor);
                    this.consentLabelView.setTextColor(textColor);
                    this.descriptionView.setTextColor(textColor);
                }

            }
            if (this.theme.getButtonTheme() != null) {
                if (this.theme.getButtonTheme().getLinkColor() != null) {
                    int tintColor = Color.parseColor(this.theme.getButtonTheme().getLinkColor());
                    this.legalesButton.setTextColor(tintColor);
                    this.legalesButton.setLinkTextColor(tintColor);
                    this.relatedVendorsView.setTextColor(tintColor);
                }
            }
        } else {

            // Without a theme only the two links are tinted, using the colorAccent value. Text and
            // backgrounds keep the values from the layout.
            int tintColor = this.manager.getAccentColor(getContext());
            this.legalesButton.setTextColor(tintColor);
            this.relatedVendorsView.setTextColor(tintColor);
        }
    }

    private void bindConsentSwitch() {
        // A normal switch is bound unless the item is a category and the node is mandatory; such a
        // category gets the required label instead. A mandatory node that is not a category still
        // takes this branch.
        if (!this.consentItem.isCategory() || !this.consentNode.isMandatory()) {
            this.consentLabelView.setText(this.manager.getConfig().getTexts().getPrivacyStrings().getSwitchLabel());

            // Hiding the switch doesn't stop the steps below: the checked state and the listener
            // are still set on the hidden switch.
            if (!this.consentNode.hasSwitch()) {
                this.consentSwitch.setVisibility(GONE);
                this.consentLabelView.setVisibility(GONE);
            }

            if (this.consentNode.isChecked()) {
                this.consentSwitch.setChecked(true);
            } else if (this.consentNode.isMandatory()) {
                this.consentSwitch.setChecked(true);
                this.manager.applyNodeChoice(true, this.consentNode);
            }

            CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // only react to changes made by the user
                    if (consentSwitch.isPressed()) {
                        // applyNodeAndChildren also carries the choice to child and parent nodes.
                        // The pressed check stops programmatic setChecked calls, such as the one
                        // in refreshSwitch, from feeding back into the manager.
                        manager.applyNodeAndChildren(isChecked, consentNode);
                    }

                }
            };

            // The listener is attached after the initial setChecked calls, so those calls don't
            // trigger it.
            this.consentSwitch.setOnCheckedChangeListener(checkListener);


        } else {
            bindSwitchAsRequired();
        }
    }

    private void bindDescription() {
        if (this.consentItem.getDescription() == null || this.consentItem.getDescription().isEmpty()) {
            this.descriptionView.setVisibility(GONE);
        } else {
            this.descriptionView.setText(this.consentItem.getDescription());
        }
    }

    private void bindLegales() {
        // Category items get no legal link. Other items show the underlined legal label and pass
        // their node to notifyPurpose on click.
        if (this.consentItem instanceof ConsentCategory) {
            this.legalesButton.setVisibility(GONE);
        } else {

            SpannableString content = new SpannableString(this.manager.getConfig().getTexts().getPrivacyStrings().getLegalesLabel());
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

            this.legalesButton.setText(content);
            OnClickListener buttonListener = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.notifyPurpose(consentNode);

                }
            };

            this.legalesButton.setOnClickListener(buttonListener);
        }
    }

    /**
     * Shows the required label on a checked switch that can't be clicked. No change listener is
     * attached on this path.
     */
    private void bindSwitchAsRequired() {
        this.consentLabelView.setText(this.manager.getConfig().getTexts().getPrivacyStrings().getRequiredLabel());
        this.consentSwitch.setChecked(true);
        this.consentSwitch.setClickable(false);
    }

    private void bindRelatedVendors() {
        // The link appears only when hasRelatedVendors finds a configured vendor for this item.
        // The click passes the item itself, not the node, to notifyVendor.
        if (!hasRelatedVendors()) {
            this.relatedVendorsView.setVisibility(GONE);
        } else {
            SpannableString content = new SpannableString(this.manager.getConfig().getTexts().getPrivacyStrings().getRelatedVendorsLabel());
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            this.relatedVendorsView.setText(content);

            OnClickListener buttonListener = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.notifyVendor(consentItem);

                }
            };

            this.relatedVendorsView.setOnClickListener(buttonListener);
        }
    }

    private void bindAll() {
        this.headerView.append(this.consentItem.getName());

        // The row registers before addSubCategories creates the child rows, so the fragment
        // receives a parent row ahead of its children.
        this.listener.addElement(this);

        bindConsentSwitch();

        bindLegales();

        bindDescription();

        bindRelatedVendors();

        addSubCategories();

        // Theme colours are applied last and touch only this row's own views. Each nested row has
        // already coloured itself in its constructor.
        applyThemeColors();


    }

    private boolean hasRelatedVendors() {
        // TCF items never have related vendors. Any other item is treated as a ConsentCategory.
        if (this.consentItem.isTcf()) {
            return false;
        }
        List vendorList = ((ConsentCategory) this.consentItem).getVendorIds();
        if (vendorList == null || vendorList.isEmpty()) {
            return false;
        }
        // Returns true at the first configured vendor whose id the category lists. For example,
        // ids [5, 9] checked against configured vendors 2 and 9 give true at vendor 9. A missing
        // or empty configured list gives false.
        List<VendorConsent> vendorListFromConfig = this.manager.getConfig().getVendors();
        if (vendorListFromConfig != null && !vendorListFromConfig.isEmpty()) {
            for (VendorConsent vendor : vendorListFromConfig) {
                if (vendorList.contains(vendor.getVendorId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mandatory nodes always show as checked. The check listener sees this call but ignores it
     * unless the switch is pressed.
     */
    public void refreshSwitch() {
        this.consentSwitch.setChecked(this.consentNode.isChecked() || this.consentNode.isMandatory());
    }


}
