/*
 * Shows the first privacy screen: a title, a scrollable stack of section cards and up to three
 * buttons for accept all, refuse all and details. onViewCreated gets the shared ConsentCore and
 * the activity's ConsentManager and registers this fragment as the state's consentStore.
 * populateContent then binds buttons, builds sections only in multi-screen mode, sets labels and
 * applies theme colors. setupListeners wires the clicks and starts scroll tracking. Accept and
 * refuse are enabled by this code only once the last section fits on screen or the user reaches
 * the bottom; scrolledToEnd records that and chooses between primary and secondary button colors.
 */
package com.zentatix.lib.privacy;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.zentatix.lib.privacy.models.TCScrollView;

import java.util.Arrays;
import java.util.List;

import app.privacy.DescriptionView;
import configuration.ConsentData;
import configuration.PrivacyConfig;
import configuration.ThemeConfig;
import consent.ConsentCore;
import consent.ConsentOrigin;
import scrolling.ScrollViewListener;

public class PrivacyHomeFragment extends Fragment {
    /**
     * bindButtons picks these from the three layout buttons. Any of them can stay null when the
     * configured order leaves out its action, so every use checks for null first.
     */
    private Button acceptButton;
    private LinearLayout categoriesContainer;
    private Button rejectButton;
    private Button settingsButton;
    private TCScrollView scrollView;
    /**
     * Set true by onBottomReached or setButtonsEnabled(true) and never reset in this class.
     * updateButtonColors reads it to choose its colors.
     */
    private boolean scrolledToEnd = false;
    /**
     * The ConsentCore singleton. Its multiScreen flag decides whether populateContent builds
     * sections.
     */
    private ConsentCore consentManager;
    /**
     * The host activity's ConsentManager. It supplies the item lists, config and accent color, and
     * records accept or refuse.
     */
    private ConsentManager state;
    private ThemeConfig themeConfig;
    private TextView titleView;

    /**
     * A null or empty list adds nothing, so a category without items leaves no empty card.
     * Otherwise one PrivacyCategoryView is appended to categoriesContainer, so cards appear in
     * call order. The other three add*Section helpers have the same body.
     */
    private void addVendorSection(List list, String string, String string2, ClickableSpan clickableSpan) {
        if (list == null) return;
        if (list.isEmpty()) {
            return;
        }
        PrivacyCategoryView privacyCategoryView = new PrivacyCategoryView(this.getActivity(), list, string, string2, clickableSpan, this.themeConfig);
        this.categoriesContainer.addView((View)privacyCategoryView);
    }

    private void addPurposeSection(List list, String string, String string2, ClickableSpan clickableSpan) {
        if (list == null) return;
        if (list.isEmpty()) {
            return;
        }
        PrivacyCategoryView privacyCategoryView = new PrivacyCategoryView(this.getActivity(), list, string, string2, clickableSpan, this.themeConfig);
        this.categoriesContainer.addView((View)privacyCategoryView);
    }

    /**
     * Unlike the section helpers, this adds a view even for null or empty text. Since
     * populateSections calls it last, it becomes the last child that watchScrollPosition measures.
     */
    private void addDescriptionView(String string, String string2, ClickableSpan clickableSpan) {
        DescriptionView descriptionView = new DescriptionView(this.getActivity(), string, string2, clickableSpan, this.themeConfig);
        this.categoriesContainer.addView((View)descriptionView);
    }

    private void addDataSection(List list, String string, String string2, ClickableSpan clickableSpan) {
        if (list == null) return;
        if (list.isEmpty()) {
            return;
        }
        PrivacyCategoryView privacyCategoryView = new PrivacyCategoryView(this.getActivity(), list, string, string2, clickableSpan, this.themeConfig);
        this.categoriesContainer.addView((View)privacyCategoryView);
    }

    private void addFeatureSection(List list, String string, String string2, ClickableSpan clickableSpan) {
        if (list == null) return;
        if (list.isEmpty()) {
            return;
        }
        PrivacyCategoryView privacyCategoryView = new PrivacyCategoryView(this.getActivity(), list, string, string2, clickableSpan, this.themeConfig);
        this.categoriesContainer.addView((View)privacyCategoryView);
    }

    /**
     * Closing the host activity is the final step after accept or refuse records consent.
     */
    private void closeActivity() {
        this.getActivity().finish();
    }

    /**
     * The settings button calls this, and it asks the host activity to show its category fragment.
     * The host must be a TCPrivacyCenter or the cast throws.
     */
    private void goToHomeScreen() {
        ((TCPrivacyCenter)this.getActivity()).showCategoryScreen();
    }

    /**
     * Called from the link span when the "more" label text inside a section title or the
     * description is tapped.
     */
    private void goToVendorScreen() {
        ((TCPrivacyCenter)this.getActivity()).showVendorScreen();
    }

    private void populateSections(ConsentData consentData) {
        List featureItems = this.state.getFeatureItems();
        List purposeItems = this.state.getPurposeItems();
        List vendorItems = this.state.getVendorItems();
        List categoryItems = this.state.getCategoryItems();
        String moreLabel = consentData.getLabels().getMoreLabel();
        String purposesTitle = consentData.getDescriptions().getPurposesTitle();
        String featuresTitle = consentData.getDescriptions().getFeaturesTitle();
        String vendorsTitle = consentData.getDescriptions().getVendorsTitle();
        String dataTitle = consentData.getDescriptions().getDataTitle();
        // One span instance serves every card and the description. Each card links the first
        // case-insensitive match of moreLabel in its title, and a tap opens the vendor screen.
        ClickableSpan vendorLink = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyHomeFragment.this.goToVendorScreen();
            }
        };
        // The purpose list goes under the purposes title, and the feature list under the features
        // title, each through its own helper.
        this.addPurposeSection(purposeItems, purposesTitle, moreLabel, vendorLink);
        this.addFeatureSection(featureItems, featuresTitle, moreLabel, vendorLink);
        this.addVendorSection(vendorItems, vendorsTitle, moreLabel, vendorLink);
        // The data section shows the state's category items under the data title.
        this.addDataSection(categoryItems, dataTitle, moreLabel, vendorLink);
        // The description is added after all sections, so it always ends up at the bottom of the
        // container.
        String descriptionText = consentData.getDescriptions().getDescriptionText();
        this.addDescriptionView(descriptionText, moreLabel, vendorLink);
    }

    /**
     * Colors only the accept and reject buttons; the settings button is colored in
     * applyThemeColors. After the end is reached, they use the theme's primary color, or the
     * state's accent color if there is none. Before that, they use the theme's secondary color, or
     * light gray #EEEEEE. For example, with secondary "#CCCCCC" and no scroll yet, both buttons
     * get #CCCCCC.
     */
    private void updateButtonColors() {
        int n2;
        if (this.scrolledToEnd) {
            if (this.themeConfig != null && this.themeConfig.getButtonTheme() != null && this.themeConfig.getButtonTheme().getPrimaryColor() != null) {
                n2 = Color.parseColor((String)this.themeConfig.getButtonTheme().getPrimaryColor());
            } else {
                n2 = this.state.getAccentColor(this.getContext());
            }
            if (this.acceptButton != null) {
                this.acceptButton.setBackgroundColor(n2);
            }
            if (this.rejectButton == null) return;
            this.rejectButton.setBackgroundColor(n2);
            return;
        }
        if (this.themeConfig != null && this.themeConfig.getButtonTheme() != null && this.themeConfig.getButtonTheme().getSecondaryColor() != null) {
            n2 = Color.parseColor((String)this.themeConfig.getButtonTheme().getSecondaryColor());
            if (this.acceptButton != null) {
                this.acceptButton.setBackgroundColor(n2);
            }
            if (this.rejectButton == null) return;
            this.rejectButton.setBackgroundColor(n2);
            return;
        }
        n2 = Color.parseColor((String)"#EEEEEE");
        if (this.acceptButton != null) {
            this.acceptButton.setBackgroundColor(n2);
        }
        if (this.rejectButton == null) return;
        this.rejectButton.setBackgroundColor(n2);
    }

    /**
     * Maps action names in the configured order to the buttons by position: index 0 is left, 1 is
     * center and 2 is right. Each listed action must therefore sit at index 0 to 2. For example,
     * ["RefuseAll","AcceptAll","Detail"] puts refuse on the left, accept in the center and
     * settings on the right.
     */
    private void bindButtons() {
        Button button = (Button)this.getView().findViewById(R.id.tc_left_button);
        Button button2 = (Button)this.getView().findViewById(R.id.tc_center_button);
        Button button3 = (Button)this.getView().findViewById(R.id.tc_right_button);
        if (this.state.getConfig().getButtonOrder() != null && this.state.getConfig().getButtonOrder().getOrder() != null) {
            List list = this.state.getConfig().getButtonOrder().getOrder();
            List list2 = Arrays.asList((Button)button, (Button)button2, (Button)button3);
            int n2 = list.indexOf("AcceptAll");
            int n3 = list.indexOf("RefuseAll");
            int n4 = list.indexOf("Detail");
            // The order is used only when it lists "Detail". Actions missing from the list leave
            // their field null, and their button keeps the visibility set in the layout.
            if (n4 > -1) {
                this.settingsButton = (Button)list2.get(n4);
                this.settingsButton.setVisibility(View.VISIBLE);
                if (n2 > -1) {
                    this.acceptButton = (Button)list2.get(n2);
                    this.acceptButton.setVisibility(View.VISIBLE);
                }
                if (n3 <= -1) return;
                this.rejectButton = (Button)list2.get(n3);
                this.rejectButton.setVisibility(View.VISIBLE);
                return;
            }
            // Without "Detail", any AcceptAll or RefuseAll positions are ignored and the default
            // arrangement is used: settings left, accept center, reject right, all shown.
            this.settingsButton = button;
            button.setVisibility(View.VISIBLE);
            this.acceptButton = button2;
            button2.setVisibility(View.VISIBLE);
            this.rejectButton = button3;
            button3.setVisibility(View.VISIBLE);
            return;
        }
        this.settingsButton = button;
        button.setVisibility(View.VISIBLE);
        this.acceptButton = button2;
        button2.setVisibility(View.VISIBLE);
        this.rejectButton = button3;
        button3.setVisibility(View.VISIBLE);
    }

    /**
     * titleView must already be set, since populateContent looks it up just before calling this.
     * The accept and reject backgrounds are left to updateButtonColors, which runs at the end on
     * both branches.
     */
    private void applyThemeColors() {
        int n2;
        if (this.themeConfig != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout)this.getView().findViewById(R.id.tc_home_layout_container);
            ConstraintLayout constraintLayout2 = (ConstraintLayout)this.getView().findViewById(R.id.buttons_view);
            // The top-stroke drawable is loaded and mutated so its changes stay local, then set at
            // the end as the background of the button bar.
            GradientDrawable drawable = (GradientDrawable)this.getResources().getDrawable(R.drawable.tc_stroke_top_only);
            drawable.mutate();
            if (this.themeConfig.getCategoryTheme() != null) {
                if (this.themeConfig.getCategoryTheme().getBackgroundColor() != null) {
                    int n3 = Color.parseColor((String)this.themeConfig.getCategoryTheme().getBackgroundColor());
                    constraintLayout.setBackgroundColor(n3);
                    drawable.setColor(n3);
                }
                // The stroke also uses the category background color, so the top border matches
                // the bar's fill.
                if (this.themeConfig.getCategoryTheme().getBackgroundColor() != null) {
                    drawable.setStroke(3, Color.parseColor((String)this.themeConfig.getCategoryTheme().getBackgroundColor()));
                }
            }
            if (this.themeConfig.getButtonTheme() != null) {
                // The primary color fills the title bar and the settings button only.
                if (this.themeConfig.getButtonTheme().getPrimaryColor() != null) {
                    n2 = Color.parseColor((String)this.themeConfig.getButtonTheme().getPrimaryColor());
                    this.titleView.setBackgroundColor(n2);
                    TextView textView = this.settingsButton;
                    if (textView != null) {
                        textView.setBackgroundColor(n2);
                    }
                }
                // The button text color applies to the title and to each of the three buttons that
                // exists.
                if (this.themeConfig.getButtonTheme().getTextColor() != null) {
                    n2 = Color.parseColor((String)this.themeConfig.getButtonTheme().getTextColor());
                    this.titleView.setTextColor(n2);
                    TextView textView = this.acceptButton;
                    if (textView != null) {
                        textView.setTextColor(n2);
                    }
                    if ((textView = this.rejectButton) != null) {
                        textView.setTextColor(n2);
                    }
                    if ((textView = this.settingsButton) != null) {
                        textView.setTextColor(n2);
                    }
                }
            }
            drawable.invalidateSelf();
            constraintLayout2.setBackground(drawable);
        } else {
            // Without a theme, the state's accent color fills the title bar and the settings
            // button.
            n2 = this.state.getAccentColor(this.getActivity());
            if (this.settingsButton != null) {
                this.settingsButton.setBackgroundColor(n2);
            }
            this.titleView.setBackgroundColor(n2);
        }
        this.updateButtonColors();
    }

    /**
     * The order of steps matters here. bindButtons runs first so the button fields exist before
     * labels and colors are set. themeConfig is read before populateSections because the cards
     * copy it at construction. titleView is found before applyThemeColors uses it.
     */
    private void populateContent() {
        this.bindButtons();
        this.scrollView = (TCScrollView)this.getView().findViewById(R.id.purposes_scroll_view);
        PrivacyConfig config = this.state.getConfig();
        this.themeConfig = config.getTheme();
        ConsentData consentData = config.getConsentData();
        // In single-screen mode no sections are built, so the container stays empty and
        // watchScrollPosition enables the buttons at once.
        if (this.consentManager.multiScreen) {
            this.populateSections(consentData);
        }
        if (this.acceptButton != null) {
            this.acceptButton.setText((CharSequence)consentData.getLabels().getAcceptLabel());
        }
        if (this.rejectButton != null) {
            this.rejectButton.setText((CharSequence)consentData.getLabels().getRejectLabel());
        }
        if (this.settingsButton != null) {
            this.settingsButton.setText((CharSequence)consentData.getLabels().getSettingsLabel());
        }
        this.titleView = (TextView)this.getView().findViewById(R.id.title_tv);
        this.titleView.setText((CharSequence)consentData.getDescriptions().getHeaderTitle());
        this.applyThemeColors();
    }

    /**
     * Needs scrollView, which populateContent assigns. Reaching the bottom enables accept and
     * reject, sets scrolledToEnd and switches their colors to the end-state colors.
     */
    private void setupListeners() {
        this.scrollView.setScrollViewListener(new ScrollViewListener(){

            @Override
            public void onBottomReached() {
                if (PrivacyHomeFragment.this.acceptButton != null) {
                    PrivacyHomeFragment.this.acceptButton.setEnabled(true);
                }
                if (PrivacyHomeFragment.this.rejectButton != null) {
                    PrivacyHomeFragment.this.rejectButton.setEnabled(true);
                }
                PrivacyHomeFragment.this.scrolledToEnd = true;
                PrivacyHomeFragment.this.updateButtonColors();
            }
        });
        if (this.settingsButton != null) {
            this.settingsButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    PrivacyHomeFragment.this.goToHomeScreen();
                }
            });
        }
        if (this.acceptButton != null) {
            this.acceptButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    // Consent is recorded with origin PrivacyCenter before the activity closes.
                    // Refuse follows the same order.
                    PrivacyHomeFragment.this.state.acceptAllConsent(ConsentOrigin.PrivacyCenter);
                    PrivacyHomeFragment.this.closeActivity();
                }
            });
        }
        if (this.rejectButton != null) {
            this.rejectButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    PrivacyHomeFragment.this.state.refuseAllConsent(ConsentOrigin.PrivacyCenter);
                    PrivacyHomeFragment.this.closeActivity();
                }
            });
        }
        // Runs after the scroll listener is attached, so a content length that already fits and a
        // later scroll to the bottom both end up enabling the buttons.
        this.watchScrollPosition();
    }

    private void watchScrollPosition() {
        // Once the end has been reached, the buttons are enabled right away with no layout check.
        if (this.scrolledToEnd) {
            this.setButtonsEnabled(true);
            return;
        }
        Rect rect = new Rect();
        this.scrollView.getDrawingRect(rect);
        // With no children, lastChild is null and there is nothing to scroll, so the buttons are enabled.
        final View lastChild = this.categoriesContainer.getChildAt(this.categoriesContainer.getChildCount() - 1);
        if (lastChild == null) {
            this.setButtonsEnabled(true);
            return;
        }
        // A one-element array lets the anonymous listener write the flag, since captured locals
        // must be effectively final.
        final boolean[] fitsInView = new boolean[]{true};
        // Once laid out, the buttons are enabled only if the last section already fits in the scroll view.
        lastChild.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the fit check runs only
                // once.
                lastChild.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // lastChild's Y is relative to categoriesContainer. For example, with a scroll
                // view 800 tall, a child at y 600 with height 150 ends at 750, which fits, so the
                // buttons are enabled and scrolledToEnd is set. At height 300 it ends at 900, so
                // the buttons are disabled until onBottomReached.
                float bottom = lastChild.getY() + lastChild.getHeight();
                if (!(PrivacyHomeFragment.this.scrollView.getHeight() >= bottom)) {
                    fitsInView[0] = false;
                }
                PrivacyHomeFragment.this.setButtonsEnabled(fitsInView[0]);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.tc_pc_home_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.consentManager = ConsentCore.getInstance();
        this.state = ((TCPrivacyCenter)this.getActivity()).getState();
        // Registers this instance as the state's home fragment. The activity checks its visibility
        // to choose animations and to handle back.
        this.state.consentStore = this;
        // The container must be found before populateContent, which adds the cards to it.
        this.categoriesContainer = (LinearLayout)this.getView().findViewById(R.id.tc_categories_container);
        this.populateContent();
        this.setupListeners();
    }

    /**
     * Passing true enables accept and reject and marks scrolledToEnd. Passing false disables them
     * but leaves scrolledToEnd unchanged. Either way the colors are refreshed, and the settings
     * button is never disabled here.
     */
    public void setButtonsEnabled(boolean bl) {
        if (bl) {
            if (this.acceptButton != null) {
                this.acceptButton.setEnabled(true);
            }
            if (this.rejectButton != null) {
                this.rejectButton.setEnabled(true);
            }
            this.scrolledToEnd = true;
        } else {
            if (this.acceptButton != null) {
                this.acceptButton.setEnabled(false);
            }
            if (this.rejectButton != null) {
                this.rejectButton.setEnabled(false);
            }
        }
        this.updateButtonColors();
    }

}
