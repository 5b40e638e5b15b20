/*
 * Sealed Parcelable parent of the barcode descriptions the fullscreen screen shows.
 */
package de.calrorix.meinbudni.ui.barcode

import android.os.Parcelable

sealed class BarcodeInfo : Parcelable
