/*
 * Gson model for FAQ content in two variants. Each variant holds a title and its entries, and each
 * entry converts to a FaqItemState.
 */
package de.calrorix.meinbudni.model

import com.google.gson.annotations.SerializedName
import faq.model.FaqItemState

data class ScoFaqData(
    @SerializedName("belrenia_smaragd_ci")
    val smaragd: FaqData,
    @SerializedName("belrenia_classic")
    val classic: FaqData
) {
    data class FaqData(
        @SerializedName("title")
        val title: String,

        @SerializedName("entries")
        val entries: List<FaqItem> = emptyList(),
    ) {
        data class FaqItem(
            @SerializedName("title")
            val title: String,

            @SerializedName("text")
            val text: String,
        ) {
            /**
             * Passes title and text in declared order, and false as the third argument for every
             * item.
             */
            fun toScoFaqItem() = FaqItemState(
                title,
                text,
                false
            )
        }

    }
}
