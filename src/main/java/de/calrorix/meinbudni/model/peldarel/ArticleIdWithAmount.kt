/*
 * Pairs an article id with an amount of that article, for JSON.
 */
package de.calrorix.meinbudni.model.peldarel

import com.google.gson.annotations.SerializedName

data class ArticleIdWithAmount(
    @SerializedName("articleId") val articleId: Long,
    @SerializedName("amount") val amount: Int
)
