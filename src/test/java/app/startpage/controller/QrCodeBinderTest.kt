/*
 * Renders a card's QR text through QrCodeBinder on a view bound by a view-binding adapter
 * delegate. It then decodes the shown bitmap with ZXing to check its text, size and colours, and
 * checks that the bitmap is kept on the item. bindAndRun follows the adapter path: one delegate
 * and one item, a holder created and bound at position 0, then a fixed 240 by 240 layout so the
 * binder has a width to render at. shown reads the bitmap back from the view's drawable, and
 * decode turns its pixels into text.
 */
package app.startpage.controller

import android.graphics.Bitmap
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.TeaserLoyaltyCardQrcodeBinding
import app.config.CardNumber
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import customercard.CouponCardItem
import de.calrorix.meinbudni.R
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QrCodeBinderTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Looks the app theme up by name so that inflated layouts can resolve theme attributes;
     * getIdentifier gives 0 when no such style exists.
     */
    private val themed = ContextThemeWrapper(app, app.resources.getIdentifier("AppTheme", "style", app.packageName))

    /** Binds the item as the card delegate does, lays the QR view out at 240 px and runs the binder. */
    @Suppress("UNCHECKED_CAST")
    private fun bindAndRun(item: CouponCardItem): TeaserLoyaltyCardQrcodeBinding {
        val adapter = ListDelegationAdapter<List<Any>>(
            AdapterDelegatesManager<List<Any>>().addDelegate(
                adapterDelegateViewBinding<CouponCardItem, Any, TeaserLoyaltyCardQrcodeBinding>(
                    { inflater, parent -> TeaserLoyaltyCardQrcodeBinding.inflate(inflater, parent, false) }
                ) { }
            )
        )
        adapter.items = listOf(item)
        val holder = adapter.createViewHolder(FrameLayout(themed), adapter.getItemViewType(0))
            as AdapterDelegateViewBindingViewHolder<CouponCardItem, TeaserLoyaltyCardQrcodeBinding>
        adapter.bindViewHolder(holder, 0)
        val binding = holder.binding
        // This layout gives the view a width of 240 px, which the first test expects as the bitmap
        // width.
        binding.qrCode.layout(0, 0, 240, 240)
        // runBlocking waits for the render the binder launches in its scope
        runBlocking { QrCodeBinder(binding.qrCode, holder, binding, this).run() }
        return binding
    }

    private fun shown(binding: TeaserLoyaltyCardQrcodeBinding) =
        (binding.qrCode.drawable as BitmapDrawable).bitmap

    private fun decode(bitmap: Bitmap): String {
        // getPixels fills the array row by row with a stride equal to the width, which is the
        // layout RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // QRCodeReader throws when it finds no code, so an unreadable render fails the test here.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    /** The card's QR text is rendered at the view's width, in the card's colour, shown and kept on the item. */
    @Test
    fun rendersTheQrTextInTheCardsColour() {
        for ((card, colour) in listOf(
            CardNumber.BelreniaCard(1234567L) to R.color.belrenia,
            CardNumber.DeutschlandCard(9876543210L) to R.color.dc_purple,
        )) {
            // The card number is part of the QR text, so each card type yields a different payload
            // to decode.
            val item = CouponCardItem("card:${card.cardNumber};coupons:17,42", card, 2)
            val bitmap = shown(bindAndRun(item))

            assertEquals(item.qrText, decode(bitmap))
            assertEquals(240, bitmap.width)
            assertSame(item.qrBitmap, bitmap)
            // The top left position pattern starts after the 8 px border
            assertEquals(ContextCompat.getColor(app, colour), bitmap.getPixel(9, 9))
            // Pixel (2, 2) lies inside that border, so it must come out white and not in the card
            // colour.
            assertEquals(ContextCompat.getColor(app, R.color.white), bitmap.getPixel(2, 2))
        }
    }

    /** A bitmap already kept on the item is shown without rendering again. */
    @Test
    fun showsTheKeptBitmap() {
        val item = CouponCardItem("card:1", CardNumber.BelreniaCard(1L), 0)
        val kept = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        // Presetting qrBitmap must make the binder show this very object; assertSame fails on any
        // fresh render, even an equal one.
        item.qrBitmap = kept

        assertSame(kept, shown(bindAndRun(item)))
    }
}
