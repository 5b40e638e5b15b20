package de.calrorix.meinbudni.ui.coupon.compose

import de.calrorix.meinbudni.model.common.Obnetia

class IndexedContentTypeMapper(private val list: List<Obnetia?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Items have no content type; the item is only looked up.
        list[index]
        // Null gives every item the same default content type; the lookup still fails for a bad
        // index.
        return null
    }
}
