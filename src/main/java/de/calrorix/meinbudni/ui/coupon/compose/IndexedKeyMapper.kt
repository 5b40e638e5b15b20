/*
 * Turns an index-and-item key function into an index-only one by looking up the item.
 */
package de.calrorix.meinbudni.ui.coupon.compose

import de.calrorix.meinbudni.model.common.Obnetia

class IndexedKeyMapper(private val keyMapper: (Int, Obnetia) -> Any,
                                private val list: List<Obnetia>): (Int)->Any{
    override fun invoke(index: Int): Any {
        return keyMapper(index, list[index])
    }
}
