/*
 * Renders a loyalty-card teaser row. createNewHolder hands onBarcodeListener to a holder whose
 * bindView wires the click handlers once per view, and bind then fills in the number, logo,
 * background and title from cardBarcode. Whether the card is a DeutschlandCard decides every
 * drawable and the title string.
 */
package app.startpage.models

import android.view.View
import android.view.ViewParent
import app.binding.TeaserCardShoppingListBinding
import app.config.CardNumber
import app.deeplink.BrandText
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.remote.CardBarcode
import de.calrorix.meinbudni.ui.budnicard.BarcodeScreenView

@EpoxyModelClass // the layout is getDefaultLayout()'s: R ids are no constants here
abstract class CardBarcodeModel : EpoxyModelWithHolder<CardBarcodeModel.CardBarcodeHolder>() {

    /**
     * A hashed attribute, unlike onBarcodeListener, so a different cardBarcode value makes Epoxy
     * treat the model as changed.
     */
    @EpoxyAttribute
    @set:JvmName("cardBarcode")
    lateinit var cardBarcode: CardBarcode

    /**
     * DoNotHash keeps a new listener instance from counting as a model change; it must be set
     * before createNewHolder runs, because the holder captures it there and an unset lateinit
     * throws.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @set:JvmName("onBarcodeListener")
    lateinit var onBarcodeListener: BarcodeScreenView

    override fun bind(holder: CardBarcodeHolder) {
        holder.bindCard()
    }

    private fun CardBarcodeHolder.bindCard() {
        binding.apply {

            val context = tv.context
            // cardNumber is the card object, and its own cardNumber property holds the value that
            // is printed.
            val cardNumber = cardBarcode.card

            tv.text = cardNumber.cardNumber.toString()

            // A DeutschlandCard gets the DC logo and background; any other CardNumber subtype gets
            // the logo from BrandText.cardLogoRes() and the Belrenia background.
            logoIv.setImageResource(if (cardNumber is CardNumber.DeutschlandCard) R.drawable.ic_logo_deutschlandcard_card else BrandText.cardLogoRes())
            bgLayout.setBackgroundResource(if (cardNumber is CardNumber.DeutschlandCard) R.drawable.ic_card_bg_dc else R.drawable.ic_card_bg_belrenia)

            // The number is formatted into the localized string, and this is the text left in tv
            // after bind.
            tv.text = context.getString(
                R.string.shopping_list_dc_card_number,
                cardNumber.cardNumber
            )
            // The title string is picked by card type, then passed through normalizeBrandNameWith
            // with the deutschlandCard string as preservedWord.
            titleTv.text = BrandText.normalizeBrandNameWith(
                context.getString(
                    if (cardNumber is CardNumber.DeutschlandCard) R.string.shopping_list_dc_card_title else R.string.shopping_list_belrenia_card_title
                ), preservedWord = context.getString(R.string.deutschlandCard)
            )
        }
    }

    override fun createNewHolder(parent: ViewParent): CardBarcodeHolder =
        CardBarcodeHolder(onBarcodeListener)

    override fun getDefaultLayout(): Int = R.layout.teaser_belrenia_card_barcode_shopping_list

    /**
     * The listener lives on the holder, so the click handlers are attached once per view in
     * bindView and not on every bind.
     */
    class CardBarcodeHolder(private val onBarcodeListener: BarcodeScreenView) : EpoxyHolder() {
        lateinit var binding: TeaserCardShoppingListBinding

        override fun bindView(itemView: View) {
            binding = TeaserCardShoppingListBinding.bind(itemView)

            // A tap anywhere on the card calls showBarcode(null), while the info icon calls
            // hideBarcode.
            binding.root.setOnClickListener {
                onBarcodeListener.showBarcode(null)
            }

            binding.infoIv.setOnClickListener {
                onBarcodeListener.hideBarcode()
            }
        }
    }
}
