/*
 * Inflates layouts under the app theme into a RecyclerView parent and asserts that views, layout
 * managers, constraint sets, menu items, transitions and plurals are present as expected. Each
 * check passes the resource entry name as the assertion message, so a failure names the missing id
 * or layout rather than a bare number. The id tables are plain int arrays: the first column is the
 * layout and the rest are the ids or values to check, so adding a row needs no new code. All tests
 * share the themed context field and the inflate helper.
 */
package resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.transition.TransitionInflater;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EventsBinding;
import app.binding.ProductDetailStageBinding;
import de.calrorix.meinbudni.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home, teaser, product detail, search, partner and event layouts hold what their code looks
 * up: the ids, the guide tab's motion states, and a layout manager on each list the code leaves
 * without one.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLayoutsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The theme id is looked up by the name AppTheme at run time, so layouts resolve the app's
     * theme attributes during inflation.
     */
    private final Context context = new ContextThemeWrapper(app,
            app.getResources().getIdentifier("AppTheme", "style", app.getPackageName()));

    /**
     * Inflating with a RecyclerView parent and attachToRoot false gives the root RecyclerView
     * layout params without adding it, as an adapter would. The parent needs a layout manager
     * because RecyclerView generates those params through it and throws without one.
     */
    private View inflate(int layout) {
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    @Test
    public void homeAndEventsLayoutsHoldWhatTheirFragmentsLookUp() {
        View home = inflate(R.layout.fragment_home);
        // The coordinator is checked by type, not just by presence.
        assertTrue(home.findViewById(R.id.home_coordinator_layout) instanceof CoordinatorLayout);
        int[] ids = {R.id.homeAppbar, R.id.homeStageToolbar, R.id.homeStageContentCl, R.id.homeStageRv,
                R.id.homeRv, R.id.error_btn, R.id.error_tv, R.id.loading_indicator_pb, R.id.homeStatusContainerFl,
                R.id.toolbarSearchHintTv, R.id.toolbarSearchVoiceIb, R.id.toolbarSearchScannerIb,
                R.id.layoutSearchBarHomeCategoriesLinkTv, R.id.layoutSearchBarHomeOffersLinkTv,
                R.id.homeStageIconIv, R.id.homeStageGreetingGeneralTv, R.id.homeStageGreetingUserTv,
                R.id.homeStageGreetingTextTv};
        for (int id : ids) {
            // The entry name of the id is the failure message, so a missing view is reported by
            // name.
            assertNotNull(app.getResources().getResourceEntryName(id), home.findViewById(id));
        }
        // The generated bind looks up the events list itself and throws when it is missing, so a
        // broken layout fails here.
        assertNotNull(EventsBinding.bind(inflate(R.layout.fragment_events)).eventsRv);
    }

    @Test
    public void productDetailStageSwitchesBetweenTheGuideTabStates() {
        // Binding the stage also binds its included guide layout, which is reached below as
        // stage.guide.
        ProductDetailStageBinding stage = ProductDetailStageBinding.bind(inflate(R.layout.product_detail_stage));
        // Both constraint sets must exist in the MotionLayout's scene for the tab to switch
        // between the open and closed states.
        assertNotNull(stage.motionRoot.getConstraintSet(R.id.constraintTabOpen));
        assertNotNull(stage.motionRoot.getConstraintSet(R.id.constraintTabClosed));
        // the pointer of the guide tab is moved through its guideline's constraint parameters
        stage.guide.pointerGl.setGuidelineBegin(40);
        assertTrue(stage.guide.contentRv.getLayoutManager() instanceof LinearLayoutManager);

        // The PopupMenu only serves to inflate the menu resource and look up the fullscreen item;
        // it is never shown.
        PopupMenu menu = new PopupMenu(context, stage.getRoot());
        menu.inflate(R.menu.product_detail);
        assertNotNull(menu.getMenu().findItem(R.id.product_detail_menu_fullscreen));
        // Inflating the transition throws on an invalid resource, so a non-null result confirms
        // that it parses.
        assertNotNull(TransitionInflater.from(context).inflateTransition(R.transition.change_image_trans));
    }

    @Test
    public void listsWithoutALayoutManagerInCodeGetOneInTheLayout() {
        // h and v are the RecyclerView orientation constants that the third column of each row is
        // compared with.
        int h = RecyclerView.HORIZONTAL, v = RecyclerView.VERTICAL;
        // Each row holds a layout, a list id and the expected orientation; View.NO_ID marks
        // layouts whose root is itself the list.
        int[][] lists = {
                {R.layout.item_partner_cluster_module, View.NO_ID, h},
                {R.layout.item_upselling_cluster_module, View.NO_ID, h},
                {R.layout.item_additional_products_cluster_module, R.id.itemAdditionalProductsClusterModuleRv, h},
                {R.layout.item_sustainable_products_cluster_module, R.id.itemSustainableProductsClusterModuleRv, h},
                {R.layout.fragment_fact_finder_filter_criteria, R.id.syvoLiaFilterCriteriaTagsRv, h},
                {R.layout.fragment_fact_finder_filter_criteria, R.id.syvoLiaFilterCriteriaRv, v},
                {R.layout.item_fact_finder_filter_sort_module, R.id.itemSyvoLiaFilterSortModuleRv, v},
                {R.layout.activity_event_detail, R.id.eventDetailRv, v},
                {R.layout.fragment_partner_detail, R.id.partnerDetailRv, v},
                {R.layout.fragment_dialog_seal_group_info, R.id.sealGroupInfoRv, v},
        };
        for (int[] list : lists) {
            View root = inflate(list[0]);
            // With NO_ID the root is cast to RecyclerView, so a row carrying that marker must name
            // a layout whose root is a RecyclerView, or the cast fails.
            RecyclerView rv = list[1] == View.NO_ID ? (RecyclerView) root : root.findViewById(list[1]);
            String name = app.getResources().getResourceEntryName(list[0]);
            assertTrue(name, rv.getLayoutManager() instanceof LinearLayoutManager);
            // This cast is safe to reach only because the instanceof assertion above has already
            // passed for the same list.
            assertEquals(name, list[2], ((LinearLayoutManager) rv.getLayoutManager()).getOrientation());
        }
    }

    @Test
    public void teaserRowsWrapTheirContentAndHoldTheViewsTheirHoldersLookUp() {
        // These rows are inflated into the RecyclerView parent, so their height comes from the XML
        // layout_height, and each must be wrap_content.
        for (int layout : new int[]{R.layout.teaser_group_title, R.layout.teaser_group_title_small, R.layout.teaser_partner}) {
            assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, inflate(layout).getLayoutParams().height);
        }
        // Each row is a layout followed by any number of ids, so rows differ in length and the
        // inner loop starts at index 1.
        int[][] rows = {
                {R.layout.item_cart_stage, R.id.itemCartStageIv, R.id.itemCartStageTitleTv, R.id.itemCartStageHeadlineTv, R.id.itemCartStageGradient, R.id.itemCartStageGroup},
                {R.layout.cart_stage_button, R.id.cart_stage_button},
                {R.layout.so1_campaign_header, R.id.so1_campaign_header_headline_tv, R.id.so1_campaign_header_title_tv, R.id.so1_campaign_header_subline_tv, R.id.so1_campaign_header_discount_tv},
                {R.layout.item_disclaimer_text, R.id.disclaimer_entry_text_tv},
                {R.layout.item_personal_products_footer, R.id.itemPersonalProductsFooterBtn},
                {R.layout.item_product_detail_seal, R.id.itemProductDetailSealIv},
                {R.layout.teaser_additional_product, R.id.teaserAdditionalProductDisplayNameTv, R.id.teaserAdditionalProductTradeDescriptionTv, R.id.teaserAdditionalProductGuidanceSystemGsl, R.id.teaserAdditionalProductImageIv, R.id.teaserAdditionalProductBiocideTv},
                {R.layout.teaser_campaign, R.id.teaserCampaignImageIv, R.id.teaserCampaignHeadlineTv, R.id.teaserCampaignDescriptionTv},
                {R.layout.teaser_content_group, R.id.teaser_content_group_rv},
                {R.layout.teaser_guidance, R.id.teaserGuidanceHeadlineTv, R.id.teaserGuidanceDescriptionTv, R.id.teaserGuidanceIconIv, R.id.teaserGuidanceContentBtn, R.id.teaserGuidanceAllInfoBtn, R.id.teaserGuidanceLogoIv},
                {R.layout.teaser_guidance_group, R.id.teaserGuidanceGroupRv, R.id.teaserGuidanceGroupHeadlineTv, R.id.teaserGuidanceGroupDescriptionTv, R.id.teaserGuidanceGroupBackgroundIs},
                {R.layout.teaser_product, R.id.teaserProductContentMcv, R.id.teaserProductAddToListIv, R.id.teaserProductContentProductImageIv, R.id.teaserProductContentBrandTv, R.id.teaserProductContentDisplayNameTv, R.id.teaserProductContentTradeDescriptionTv, R.id.teaserProductContentPriceTv, R.id.teaserProductContentPriceOriginalTv, R.id.teaserProductContentDiscountTv, R.id.teaserProductItemPriceUvpTv, R.id.teaserProductItemPriceReferenceTv, R.id.teaserProductContentContentsTv, R.id.teaserProductContentBasePriceTv, R.id.teaserProductContentGuidanceSystemGsl, R.id.teaserProductBiocideTv},
                {R.layout.teaser_so1_campaign, R.id.teaser_campaign_discount_tv, R.id.product_teaser_brand_tv, R.id.product_teaser_display_name_tv, R.id.teaser_campaign_trade_description_tv, R.id.teaser_image},
                {R.layout.activity_product_overview, R.id.detail_coordinator_layout, R.id.toolbar, R.id.detail_recycler_view},
        };
        for (int[] row : rows) {
            View view = inflate(row[0]);
            for (int i = 1; i < row.length; i++) {
                assertNotNull(app.getResources().getResourceEntryName(row[i]), view.findViewById(row[i]));
            }
        }
        // The label item's root must itself be a TextView, with no wrapping container.
        assertTrue(inflate(R.layout.product_detail_label_item) instanceof android.widget.TextView);
        // Quantity 3 both picks the plural form and fills its placeholder; the expected text is
        // the German form for three.
        assertEquals("3 Produkte wurden auf deine Einkaufsliste gesetzt.",
                app.getResources().getQuantityString(R.plurals.cart_stage_products_added, 3, 3));
    }
}
