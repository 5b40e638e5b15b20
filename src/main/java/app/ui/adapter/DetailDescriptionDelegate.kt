package app.ui.adapter

import app.binding.ItemDetailDescriptionBinding
import W2.c_2
import X2.a_2
import X2.b_2
import android.view.LayoutInflater
import android.view.ViewGroup
import de.calrorix.meinbudni.model.common.DetailDescription

object DetailDescriptionDelegate {

    fun createDelegate(): c_2<List<Any>> {
        val inflate: (LayoutInflater, ViewGroup) -> ItemDetailDescriptionBinding =
            { layoutInflater: LayoutInflater, viewGroup: ViewGroup -> this.inflate(layoutInflater, viewGroup) }

        // No click handling here; only the description text is set on each bind.
        val bindView: a_2<DetailDescription, ItemDetailDescriptionBinding>.() -> Unit = {
            // runs on every bind of an item
            b { bind() }
        }

        return b_2<DetailDescription, Any, ItemDetailDescriptionBinding>(
            inflate,
            { item, _, _ -> item is DetailDescription },
            bindView,
            DetailDescriptionInflater::createInflater
        )
    }

    private fun inflate(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ): ItemDetailDescriptionBinding {
        // attachToRoot is false: the parent only supplies layout params and does not receive the
        // view here.
        return ItemDetailDescriptionBinding.inflate(layoutInflater, viewGroup, false)
    }

    private fun a_2<DetailDescription, ItemDetailDescriptionBinding>.bind() {
        val viewBinding = c() as ItemDetailDescriptionBinding
        viewBinding.descriptionTv.text = (e() as DetailDescription).description
    }
}
