package app.ui.adapter

import app.binding.BulletPointBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.model.common.BulletPointObnetia
import de.calrorix.meinbudni.model.common.Obnetia

/**
 * Delegate for BulletPointObnetia items. bind sets only the text, so each rebind fully replaces
 * what the row shows.
 */
fun createBulletPointDelegate() = adapterDelegateViewBinding<BulletPointObnetia, Obnetia, BulletPointBinding>(
        { layoutInflater, root -> BulletPointBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        binding.textTv.text = item.text
    }
}
