/*
 * Holds Context helpers for finding the hosting Activity, reading a style's line spacing or a
 * theme color attribute, and checking a runtime permission.
 */
@file:JvmName("ContextExtensionsKt")

package ui.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat

/**
 * Walks the ContextWrapper chain through baseContext until an Activity appears; returns null if
 * the chain ends without one.
 */
fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext?.getActivity()
    else -> null
}

fun Context.resolveLineSpacing(styleRes: Int): Int {
    val array = obtainStyledAttributes(styleRes, intArrayOf(android.R.attr.lineSpacingExtra))
    // Yields 0 when the style does not set lineSpacingExtra; the array is recycled before
    // returning.
    val dimensionPixelSize = array.getDimensionPixelSize(0, 0)
    array.recycle()
    return dimensionPixelSize
}

fun Context.resolveColorAttr(@AttrRes attrRes: Int): Int {
    val array = obtainStyledAttributes(intArrayOf(attrRes))
    // Yields 0 when the attribute is absent or is not a color.
    val color = array.getColor(0, 0)
    array.recycle()
    return color
}

fun Context.hasPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}
