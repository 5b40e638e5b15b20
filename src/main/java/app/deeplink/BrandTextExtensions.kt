package app.deeplink

/** [BrandText.normalizeBrandName] on this text. */
fun String.normalizeBrandName(): String = BrandText.normalizeBrandName(this)

/** [BrandText.normalizeBrandNameWith] on this text. */
fun String.normalizeBrandNameWith(preservedWord: String? = null): String =
    BrandText.normalizeBrandNameWith(this, preservedWord)

/** [BrandText.toLowerGerman] on this text. */
fun String.toLowerGerman(): String = BrandText.toLowerGerman(this)
