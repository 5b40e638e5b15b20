/*
 * Inflates screen layouts under a Material Components light theme into a detached FrameLayout and
 * binds each one through its generated ViewBinding class, proving that every view the binding
 * requires is present. Most checks carry no assertion: the bind call itself is the test, and the
 * first layout missing a view stops the run. A second test walks a map from layout to list id and
 * expects a layout manager on each list.
 */
package resources

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityDonateBinding
import app.binding.ActivityImprintContactBinding
import app.binding.ActivityIntroBinding
import app.binding.ActivityResetPasswordBinding
import app.binding.ActivityShoppingListShareBinding
import app.binding.AdvantagesBinding
import app.binding.ConfirmationBinding
import app.binding.CouponDetailBinding
import app.binding.DialogInfoBinding
import app.binding.FilterBinding
import app.binding.FragmentBranchFeedbackConfirmationBinding
import app.binding.FragmentScannerBinding
import app.binding.FullscreenBarcodeBinding
import app.binding.ItemIntroActionsBinding
import app.binding.ManualCardInputBinding
import app.binding.SalesReceiptInputBinding
import app.binding.ServiceBinding2
import app.binding.SpecialFieldsSelectionBinding
import app.binding.SwitchBinding
import app.binding.TeaserCardShoppingListBinding
import de.calrorix.meinbudni.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScreenLayoutsTest {

    /**
     * The AppCompat ContextThemeWrapper applies a Material Components theme, because Material
     * widgets check for such a theme when they are inflated.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
    )

    /**
     * The FrameLayout parent only supplies layout params; with attachToRoot false the inflated
     * view stays detached.
     */
    private fun inflate(layout: Int): View =
        LayoutInflater.from(context).inflate(layout, FrameLayout(context), false)

    // Each bind throws "Missing required view" when the layout lacks a view its screen looks up.
    @Test
    fun screenLayoutsHoldTheViewsTheirCodeLooksUp() {
        // Both activity shells must expose the same content container id.
        listOf(R.layout.activity_common, R.layout.activity_common_fitssystemwindows)
            .forEach { assertNotNull(inflate(it).findViewById(R.id.content)) }
        AdvantagesBinding.bind(inflate(R.layout.fragment_advantages))
        FragmentBranchFeedbackConfirmationBinding.bind(inflate(R.layout.fragment_branch_feedback_confirmation))
        ConfirmationBinding.bind(inflate(R.layout.fragment_confirmation))
        CouponDetailBinding.bind(inflate(R.layout.fragment_coupon_detail))
        DialogInfoBinding.bind(inflate(R.layout.fragment_dialog_info))
        FilterBinding.bind(inflate(R.layout.fragment_filter))
        FullscreenBarcodeBinding.bind(inflate(R.layout.fragment_fullscreen_barcode))
        ActivityImprintContactBinding.bind(inflate(R.layout.fragment_imprint_contact))
        ManualCardInputBinding.bind(inflate(R.layout.fragment_manual_card_input))
        ActivityResetPasswordBinding.bind(inflate(R.layout.fragment_reset_password))
        SalesReceiptInputBinding.bind(inflate(R.layout.fragment_sales_receipt_input))
        ServiceBinding2.bind(inflate(R.layout.fragment_service))
        SpecialFieldsSelectionBinding.bind(inflate(R.layout.fragment_special_fields_selection))
        ItemIntroActionsBinding.bind(inflate(R.layout.item_intro_actions_next))
        SwitchBinding.bind(inflate(R.layout.shopping_list_category_checked_item))
        TeaserCardShoppingListBinding.bind(inflate(R.layout.teaser_belrenia_card_barcode_shopping_list))
        // Besides binding, the share screen's root view must carry the coordinator id.
        ActivityShoppingListShareBinding.bind(inflate(R.layout.activity_shopping_list_share))
            .root.let { assertEquals(R.id.shoppingListShareCoordinator, it.id) }
        // the scanner's sheet is driven by BottomSheetBehavior.from, which needs the behaviour
        val scanner = FragmentScannerBinding.bind(inflate(R.layout.fragment_scanner))
        // No assertion follows. BottomSheetBehavior.from throws IllegalArgumentException when the
        // view's params hold no such behaviour, so returning normally is the check.
        com.google.android.material.bottomsheet.BottomSheetBehavior.from(scanner.bottomSheetLayout)
        val donate = ActivityDonateBinding.bind(inflate(R.layout.activity_donate))
        // The thanks section must start hidden, and the info button must already have text from
        // the layout.
        assertEquals(View.GONE, donate.thanksLayout.visibility)
        assertTrue(donate.infoButton.text.isNotEmpty())
        // The shared error layout's button must come with its label set in the XML.
        assertTrue(inflate(R.layout.loading_error).findViewById<TextView>(R.id.error_btn).text.isNotEmpty())
    }

    // The code sets no layout manager on these lists; without one they lay out no rows.
    @Test
    fun listsTheCodeLeavesAloneHaveALayoutManager() {
        val intro = ActivityIntroBinding.bind(inflate(R.layout.activity_intro)).recyclerView
        // The cast makes the test fail if the intro list declares any manager other than a
        // LinearLayoutManager.
        assertEquals(RecyclerView.HORIZONTAL, (intro.layoutManager as LinearLayoutManager).orientation)
        // Keys are layouts and values are the ids of lists inside them; each layout is inflated
        // afresh for its lookup.
        mapOf(
            R.layout.activity_account to R.id.accountRv,
            R.layout.activity_baby_club to R.id.torteNiaDetailsRv,
            R.layout.activity_bonus_points_account to R.id.bonusPointsAccountRv,
            R.layout.activity_green_score to R.id.brivaVoRv,
            R.layout.fragment_green_score_selection to R.id.brivaVoSelectionRv,
            R.layout.activity_shopping_list_share to R.id.shoppingListShareRv,
            R.layout.fragment_shopping_list to R.id.shoppingListRv,
            R.layout.fragment_shopping_list to R.id.shoppingListBottomSheetRv,
            R.layout.layout_shopping_list_app_bar_default to R.id.shoppingListAppBarDefaultRv,
            R.layout.fragment_advantages to R.id.advantagesRv,
        ).forEach { (layout, id) ->
            assertNotNull(inflate(layout).findViewById<RecyclerView>(id).layoutManager)
        }
    }
}
