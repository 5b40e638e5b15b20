package de.calrorix.meinbudni.ui.coupon.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import kotlinx.coroutines.launch
import app.deeplink.BarcodeImages

@Composable
fun rememberBarcodePainter(ean: String): Painter {
	// Holds the measured size and the rendered bitmap together, so one copy() updates either
	// without losing the other.
	val sizedImage = remember(ean) { mutableStateOf(SizedImage()) }
	val coroutineScope = rememberCoroutineScope()
	// Renders the barcode once the draw size has been measured
	LaunchedEffect(key1 = sizedImage.value.size != Size.Zero, key2 = ean) {
		if (sizedImage.value.size == Size.Zero) return@LaunchedEffect
		// Encoding failures go to BarcodeExceptionHandler, so the state keeps a null bitmap and
		// the placeholder painter stays in use.
		coroutineScope.launch(BarcodeExceptionHandler) {
			// Width and height are truncated to whole pixels, e.g. a 312.7 x 80.4 draw area gives
			// a 312 x 80 image.
			val barcodeImage = BarcodeImages.encodeBarcode(
				data = ean,
				width = sizedImage.value.size.width.toInt(),
				height = sizedImage.value.size.height.toInt(),
			)
			sizedImage.value = sizedImage.value.copy(
				bitmap = barcodeImage
			)
		}
	}

	return sizedImage.value.bitmap?.let {
		// The painter is remembered per bitmap, so a later bitmap for a new ean or size replaces
		// the first one.
		remember(it) {
			BitmapPainter(
				image = it.asImageBitmap(),
			)
		}
	} ?: object : Painter() {
		// With no intrinsic size, the layout decides the draw area and so sets the size the
		// barcode is rendered at.
		override val intrinsicSize: Size = Size.Unspecified

		// Records the available size so the barcode can be rendered to fit it
		override fun DrawScope.onDraw() {
			// Writing the measured size into state here lets the barcode render at the exact draw
			// size; it keeps the Size.Zero default until the first draw pass.
			sizedImage.value = sizedImage.value.copy(size = size)
		}
	}
}
