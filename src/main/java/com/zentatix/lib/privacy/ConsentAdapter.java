/*
 * Fills a RecyclerView with consent entries and header labels that
 * ConsentManager.updateAndGetVendors returns for a parent ConsentItem. getItemViewType sorts
 * entries into groups, vendors, cookies and everything else. onCreateViewHolder gives the last
 * kind a plain label row, and the other three share one expandable row with a switch, a details
 * button and a drop-down of details. Each bind reads its texts and colors from the presenter's
 * configuration, and user toggles go back through applyChoiceForItem. The expanded flag is kept on
 * each entry, so recycled rows show the right state.
 */
package com.zentatix.lib.privacy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import categories.ConsentCookie;
import categories.ConsentGroup;
import categories.ConsentItem;
import configuration.PrivacyConfig;
import configuration.ThemeConfig;
import consent.ConsentCore;
import entities.ConsentCategory;
import entities.ConsentEntry;
import entities.PrivacyStrings;
import entities.VendorConsent;
import nodes.ConsentHeader;
import nodes.ConsentNodeBase;

class ConsentAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    /**
     * Held as a raw List. bindItem casts every element to ConsentNodeBase, and rows that reach
     * VendorViewHolder must also be ConsentEntry instances.
     */
    private List items;
    private final ConsentManager presenter;
    private final ThemeConfig style;
    /**
     * Resolved once in the constructor and used as the default color of every details button; a
     * theme accent color in applyColors replaces it.
     */
    private final int accentColor;

    ConsentAdapter(Context mcontext, ConsentItem parent, ConsentManager viewPresenter) {
        inflater = LayoutInflater.from(mcontext);
        presenter = viewPresenter;
        style = presenter.getConfig().getTheme();
        // The list is fetched once here, and the adapter keeps this reference for counting and
        // binding.
        items = presenter.updateAndGetVendors(parent);
        accentColor = presenter.getAccentColor(mcontext);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Codes 0 to 2 mark groups, vendors and cookies, and 3 catches anything else, such as the
        // headers LabelViewHolder expects. ConsentGroup is tested first, so an item matching more
        // than one class gets 0.
        if (items.get(position) instanceof ConsentGroup) {
            return 0;
        } else if (items.get(position) instanceof VendorConsent) {
            return 1;
        } else if (items.get(position) instanceof ConsentCookie) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * This function bind the elements of the list
     * @param holder BaseViewHolder corresponding to the view
     * @param position is the position of the current view
     */
    public void bindItem(final BaseViewHolder holder, final int position) {
        holder.bind((ConsentNodeBase) items.get(position));
    }

    @Override
    public ConsentAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder base;
        // Only code 3 gets its own layout. Groups, vendors and cookies all use the consent element
        // layout, and appendDetails tells them apart later.
        if (viewType==3) {
            View simpleLabelView = inflater.inflate(R.layout.tc_pc_simple_label_view, parent, false);
            base = new LabelViewHolder(simpleLabelView);
        } else {
            View vendorView = inflater.inflate(R.layout.tc_pc_consent_element_view, parent, false);
            base = new VendorViewHolder(vendorView);
        }

        return base;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates BaseViewHolder subclasses.
        bindItem((ConsentAdapter.BaseViewHolder) holder, position);
    }

    /**
     * Lets onBindViewHolder call bind on either row kind without knowing which one it is. It is
     * inner so that both subclasses can use the adapter's inflater, presenter and theme.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View v) {
            super(v);
        }
        abstract void bind(ConsentNodeBase item);
    }


    class VendorViewHolder extends BaseViewHolder {
        private final SwitchCompat consentSwitch;
        private TextView headerText;
        private final TextView legalesButton;
        private final LinearLayout dropDown;
        private final TextView purposesText;
        private final TextView switchLabel;
        private final TextView vendorLinkText;
        private final TextView vendorLinkLabel;

        VendorViewHolder (View v) {
            super(v);

            dropDown = itemView.findViewById(R.id.consent_view_drop_down);
            // Because a parent is given, inflate attaches the drop-down content into dropDown, so
            // the lookups below can reach its views through itemView.
            inflater.inflate(R.layout.vendor_drop_down_layout, dropDown);

            headerText = itemView.findViewById(R.id.header_tv);
            switchLabel = itemView.findViewById(R.id.consent_switch_label_tv);
            consentSwitch = itemView.findViewById(R.id.consent_interests_switch);
            legalesButton = itemView.findViewById(R.id.legales_button);
            purposesText = itemView.findViewById(R.id.vendor_purposes_tv);
            vendorLinkText = itemView.findViewById(R.id.vendor_link_tv);
            vendorLinkLabel = itemView.findViewById(R.id.vendor_link_label);
            // Default color only; applyColors, called at the end of the constructor, may replace
            // it with the theme accent.
            legalesButton.setTextColor(accentColor);
            // The generic description view is hidden in every vendor row, and the details go into
            // purposesText instead.
            itemView.findViewById(R.id.consent_view_description).setVisibility(View.GONE);

            applyColors();
        }

        private void appendDetails(ConsentEntry consentEntry) {
            // Rows are recycled and every branch below only appends, so the old text must be
            // cleared first.
            purposesText.setText("");

            // Vendors list the purposes the presenter links to them, one bullet each. A bold title
            // is added when the global ConsentCore flag is set, and with no purposes the text
            // stays empty.
            if (consentEntry.isVendor()) {
                VendorConsent vendor = (VendorConsent) consentEntry;
                List<ConsentCategory> myPurposes = presenter.getPurposesOfVendor(vendor);
                if (!myPurposes.isEmpty()) {
                    if (ConsentCore.getInstance().showPurposesHeader) {
                        String ischanged = presenter.getConfig().getTexts().getVendorTexts().getPurposesTitle();
                        purposesText.append(Html.fromHtml("<b>" + ischanged + "</b>"+"<br>"));
                    }
                    for (ConsentCategory purpose : myPurposes) {
                        purposesText.append("• " + purpose.getName() + ".\n");
                    }
                }

            } else if (consentEntry instanceof ConsentGroup) {
                ConsentGroup consentGroup = (ConsentGroup)consentEntry;

                // The five section titles are used below in the fixed order required, disabled,
                // selected, available, custom. A section whose list is empty prints nothing, not
                // even its title.
                String labelRE = presenter.getConfig().getTexts().getPrivacyStrings().getRequiredLabel();
                String labelRD = presenter.getConfig().getTexts().getPrivacyStrings().getDisabledLabel();
                String labelSE = presenter.getConfig().getTexts().getPrivacyStrings().getSelectedLabel();
                String labelS = presenter.getConfig().getTexts().getPrivacyStrings().getAvailableLabel();
                String labelC = presenter.getConfig().getTexts().getPrivacyStrings().getCustomLabel();

                // each list's entries as bullet lines (the shipped build had these loops cut down to a throw)
                List myRequired = presenter.getRequiredItems(consentGroup);
                if(!myRequired.isEmpty()) {
                    // Html.fromHtml turns the br into a line break, so the bullets start on the
                    // next line under the bold title.
                    purposesText.append(Html.fromHtml("<b>" + labelRE + "</b>" + "<br>"));
                    Iterator iterator = myRequired.iterator();
                    while (iterator.hasNext()) {
                        purposesText.append("• " + ((ConsentItem) iterator.next()).getName() + ".\n");
                    }
                }

                List myDisabled = presenter.getDisabledItems(consentGroup);
                if(!myDisabled.isEmpty()) {
                    purposesText.append(Html.fromHtml("<b>" + labelRD + "</b>" + "<br>"));
                    Iterator iterator = myDisabled.iterator();
                    while (iterator.hasNext()) {
                        purposesText.append("• " + ((ConsentItem) iterator.next()).getName() + ".\n");
                    }

                }

                List mySelected = presenter.getSelectedItems(consentGroup);
                if(!mySelected.isEmpty()) {
                    purposesText.append(Html.fromHtml("<b>" + labelSE + "</b>" + "<br>"));
                    Iterator iterator = mySelected.iterator();
                    while (iterator.hasNext()) {
                        purposesText.append("• " + ((ConsentItem) iterator.next()).getName() + ".\n");
                    }

                }

                List myVoluntary = presenter.getAvailableItems(consentGroup);
                if(!myVoluntary.isEmpty()) {
                    purposesText.append(Html.fromHtml("<b>" + labelS + "</b>" + "<br>"));
                    Iterator iterator = myVoluntary.iterator();
                    while (iterator.hasNext()) {
                        purposesText.append("• " + ((ConsentItem) iterator.next()).getName() + ".\n");
                    }

                }

                List myCustom = presenter.getCustomItems(consentGroup);
                if(!myCustom.isEmpty()) {
                    purposesText.append(Html.fromHtml("<b>" + labelC + "</b>" + "<br>"));
                    Iterator iterator = myCustom.iterator();
                    while (iterator.hasNext()) {
                        purposesText.append("• " + ((ConsentItem) iterator.next()).getName() + ".\n");
                    }

                }

                PrivacyConfig.VendorTexts policies = presenter.getConfig().getTexts().getVendorTexts();

                // The storage block appears only when a cookie storage label is configured.
                // Without it, neither storage nor duration is shown, and the drop-down visibility
                // is left to bind.
                if(policies.getCookieStorageLabel() != null) {
                    long storage = 0;
                    // A null duration counts as zero, meaning no cookie storage.
                    if (consentGroup.getStorageDuration() !=null) {
                        storage = consentGroup.getStorageDuration();
                    }

                    // Example: duration 90000 with non-cookie storage "true" gives the bold
                    // storage title, the cookie label, a comma, the other storage label and a
                    // newline. Then the duration line follows with 1 and the days label, 1 and the
                    // hours label, and the seconds in parentheses.
                    if (storage>0 || consentGroup.getNonCookieStorage().equals("true")) {
                        purposesText.append(Html.fromHtml("<b>" + policies.getStorageTitle() + " </b>"));
                    }

                    if (storage>0) {
                        purposesText.append(policies.getCookieStorageLabel());
                    }
                    if (consentGroup.getNonCookieStorage().equals("true")) {
                        if (storage>0) {
                            purposesText.append(", ");
                        }
                        purposesText.append(policies.getOtherStorageLabel());
                    }

                    if (storage>0 || consentGroup.getNonCookieStorage().equals("true")) {
                        purposesText.append("\n");
                    }

                    if (storage>0) {
                        purposesText.append(Html.fromHtml("<b>" + policies.getDurationLabel() + " </b>"));
                        purposesText.append(formatDuration(storage) + "\n");
                    }

                    if(consentGroup.isExpanded())
                        dropDown.setVisibility(View.VISIBLE);
                    else
                        dropDown.setVisibility(View.GONE);

                }
            } else {
                // Any entry that is neither a vendor nor a group is cast to ConsentCookie. Its
                // sub-cookies become bullets under a bold packages title, and a null or empty list
                // adds nothing.
                ConsentCookie cookie = (ConsentCookie) consentEntry;
                List<String> subCookies = cookie.getSubCookies();
                if(subCookies != null && !subCookies.isEmpty()) {
                    String packages = presenter.getConfig().getTexts().getVendorTexts().getPackagesLabel();
                    purposesText.append((Html.fromHtml("<b>"+packages+" </b>"+" :"+"<br>")));
                    for (String subCookie : subCookies) {
                        // Each name goes through Html.fromHtml, so markup inside it is rendered
                        // rather than shown as text.
                        purposesText.append((Html.fromHtml("• " + subCookie + "<br>")));
                    }
                }
            }
        }

        /**
         * This function change the colors of vendor details
         */
        private void applyColors() {
            // With no theme, the layout's own colors and borders stay in place.
            if(style != null) {

                ConstraintLayout internLayout = (ConstraintLayout) itemView.findViewById(R.id.consent_view_layout_container);
                ConstraintLayout container = (ConstraintLayout) itemView.findViewById(R.id.items_container);

                GradientDrawable bg = (GradientDrawable) container.getBackground();
                // mutate gives this row its own drawable state. Without it, rows inflated from the
                // same drawable resource share that state, and a stroke or color set here could
                // show on other rows.
                bg.mutate();

                GradientDrawable bg2 = (GradientDrawable) internLayout.getBackground();
                bg2.mutate();  //must mutate !

                if (style.getElementStyle() != null) {
                    if (style.getElementStyle().getBorderColor() != null) {
                        // The stroke width is 3 pixels. Color.parseColor throws
                        // IllegalArgumentException on a string it can't parse, so theme colors
                        // must be valid color strings such as #RRGGBB.
                        bg.setStroke(3, Color.parseColor(style.getElementStyle().getBorderColor()));
                        bg.invalidateSelf();
                    }
                    if (style.getElementStyle().getTextColor() != null) {
                        int colorPrimary = Color.parseColor(style.getElementStyle().getTextColor());
                        headerText.setTextColor(colorPrimary);
                        switchLabel.setTextColor(colorPrimary);
                        vendorLinkLabel.setTextColor(colorPrimary);
                        purposesText.setTextColor(colorPrimary);
                    }
                    if (style.getElementStyle().getBackgroundColor() != null) {
                        bg2.setColor(Color.parseColor(style.getElementStyle().getBackgroundColor()));
                        bg2.invalidateSelf();
                    }
                }
                if (style.getGeneralTheme() != null) {
                    if (style.getGeneralTheme().getAccentColor() != null) {
                        int colorAccent = Color.parseColor(style.getGeneralTheme().getAccentColor());
                        // The link color is set too, so text displayed as links, such as the
                        // vendor URL, also takes the accent.
                        legalesButton.setTextColor(colorAccent);
                        legalesButton.setLinkTextColor(colorAccent);
                        vendorLinkText.setTextColor(colorAccent);
                        vendorLinkText.setLinkTextColor(colorAccent);
                    }
                }
            }
        }

        /**
         * This function sets the legales button text and opens or closes the legales drop down list
         * @param consentEntry the consent entry
         */
        private void setupLegales(final ConsentEntry consentEntry) {
            // Made visible on every bind. The label falls back to the generic more label when no
            // details label is configured.
            legalesButton.setVisibility(View.VISIBLE);

            String more = presenter.getConfig().getTexts()
                    .getVendorTexts().getLegalesLabel() != null ? presenter.getConfig().getTexts()
                    .getVendorTexts().getLegalesLabel() : presenter.getConfig().getTexts().getPrivacyStrings().getMoreLabel();

            SpannableString str = new SpannableString(more);
            // The underline spans the whole label so that it reads like a link.
            str.setSpan(new UnderlineSpan(), 0, str.length(), 0);
            legalesButton.setText(str);

            legalesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is kept on the entry rather than the holder, so a recycled row
                    // later bound to this entry restores the same expanded state in bind.
                    consentEntry.setExpanded(!consentEntry.isExpanded());
                    if (consentEntry.isExpanded())
                        dropDown.setVisibility(View.VISIBLE);
                    else
                        dropDown.setVisibility(View.GONE);
                }
            });
        }

        @Override
        void bind(ConsentNodeBase item) {
            final ConsentEntry consentEntry = (ConsentEntry) item;

            // setChecked runs before the new listener is attached, so on a recycled holder it can
            // fire the previous entry's listener. The isPressed test in that listener keeps such
            // programmatic changes from being applied.
            consentSwitch.setChecked(consentEntry.isConsented());

            // only choices made by the user are applied
            consentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean consented) {
                    if (consentSwitch.isPressed()) {
                        presenter.applyChoiceForItem(consented, consentEntry);
                    }
                }
            });
            setupLegales(consentEntry);
            headerText.setText(consentEntry.getName());
            switchLabel.setText(presenter.getConfig().getTexts().getPrivacyStrings().getSwitchLabel());
            // The configured label is wrapped in bold tags and parsed, so any HTML in it is
            // rendered as well.
            vendorLinkLabel.setText(Html.fromHtml("<b>"+presenter.getConfig().getTexts().getVendorTexts().getVendorLinkLabel()+"</b>"));
            vendorLinkText.setText(consentEntry.getLink());
            // Details are appended before visibility is set, because appendDetails may set the
            // drop-down itself for groups. The check below then has the final say for every entry
            // type.
            appendDetails(consentEntry);
            if(consentEntry.isExpanded())
                dropDown.setVisibility(View.VISIBLE);
            else
                dropDown.setVisibility(View.GONE);
        }

        /**
         * This function formats the duration string using a number of seconds
         * @param numberOfSec is the number of seconds
         * @return the duration
         */
        String formatDuration (long numberOfSec) {
            // A month counts as 30 days, and every part is truncated. Example: 2700000 seconds
            // gives 31 days, which is 1 month and 1 remaining day. The leftover 21600 seconds give
            // 6 hours, and the result ends with the total seconds in parentheses and a period.
            long days = numberOfSec/86400;
            int months = (int)(days/30);
            int residual = months*30;
            long remainingDays = days - residual;
            // The cast applies to the remainder, which is below 86400, before the division by
            // 3600, so hours ranges from 0 to 23.
            int hours = (int)(numberOfSec%86400)/3600;

            PrivacyStrings privacyStrings = presenter.getConfig().getTexts().getPrivacyStrings();
            String duration = "";
            // Parts equal to zero are left out, so a duration under one hour shows only the
            // seconds part.
            if(months>0)
                duration += months+" "+privacyStrings.getMonthsLabel()+" ";
            if(remainingDays>0)
                duration += remainingDays+" "+privacyStrings.getDaysLabel()+" ";
            if(hours>0)
                duration += hours+" "+privacyStrings.getHoursLabel()+" ";

            duration+= "("+numberOfSec+" "+privacyStrings.getSecondsLabel()+").";

            return duration;
        }
    }

    class LabelViewHolder extends BaseViewHolder {
        private final TextView labelText;

        LabelViewHolder(View v) {
            super(v);
            labelText = itemView.findViewById(R.id.simple_label_text);
            // Colors are applied once at creation, because they depend only on the adapter's theme
            // and not on the row's item.
            applyStyle(style);

        }

        private void applyStyle(ThemeConfig localStyle){
            int colorBackgroundHeader;
            int colorTextHeader;
            if(((localStyle != null) && (localStyle.getElementStyle() != null))) {
                if(localStyle.getElementStyle().getBackgroundColor() != null) {
                    colorBackgroundHeader = Color.parseColor(localStyle.getElementStyle().getBackgroundColor());
                    labelText.setBackgroundColor(colorBackgroundHeader);
                }

                if(localStyle.getElementStyle().getTextColor() != null) {
                    colorTextHeader = Color.parseColor(localStyle.getElementStyle().getTextColor());
                    labelText.setTextColor(colorTextHeader);
                }

            }
        }

        @Override
        void bind(ConsentNodeBase item) {
            // Type 1 is shown bold, type 2 with web addresses turned into links, and any other
            // type as plain text.
            ConsentHeader myItem = (ConsentHeader) item;
            if(myItem.getType() == 1){
                labelText.setText(Html.fromHtml("<b>"+myItem.getText()+"</b>"));
            } else if(myItem.getType() == 2){
                // The mask is set before setText so that linkifying runs on the new text.
                labelText.setAutoLinkMask(Linkify.WEB_URLS);
                labelText.setText(myItem.getText());
            } else labelText.setText(myItem.getText());

        }
    }
}
