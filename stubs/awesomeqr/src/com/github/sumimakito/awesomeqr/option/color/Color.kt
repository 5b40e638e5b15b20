// Stand-in for AwesomeQRCode's colour option (com.github.sumimakito:awesomeqrcode, not served):
// the colours of the rendered code. auto (taking the colours from a background image) has no
// image to read here, so the given colours are used either way.
package com.github.sumimakito.awesomeqr.option.color

class Color(
    var auto: Boolean = false,
    var background: Int = 0xFFFFBBAA.toInt(),
    var light: Int = 0xFFFFFFFF.toInt(),
    var dark: Int = 0xFFE57373.toInt(),
)
