// Stand-in for AwesomeQRCode's render result (com.github.sumimakito:awesomeqrcode, not served):
// the rendered bitmap, null when the content could not be encoded.
package com.github.sumimakito.awesomeqr

import android.graphics.Bitmap

class RenderResult(val bitmap: Bitmap?)
