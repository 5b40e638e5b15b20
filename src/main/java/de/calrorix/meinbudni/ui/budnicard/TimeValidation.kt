package de.calrorix.meinbudni.ui.budnicard

import android.text.InputFilter

private val timePattern = Regex("([01]?[0-9]|2[0-3]):[0-5][0-9]")

/** Input filter that rejects typed input which cannot become a valid time. */
val timeFilter = InputFilter { source, start, end, dest, dstart, dend ->
    if (source.isNullOrEmpty()) return@InputFilter null

    // Builds the text the field would hold after the edit, so partial input such as "2" or "23:"
    // is judged as a whole.
    val result =
        dest.subSequence(0, dstart).toString() +
            source.subSequence(start, end).toString() +
            dest.subSequence(dend, dest.length).toString()

    normalizeTime(result)
}

/** Returns `true` if [time] is a valid H:mm or HH:mm time. */
fun isValidTime(time: String): Boolean = timePattern.matches(time)

fun normalizeTime(result: String): String? {
    // Longer than "HH:mm" is rejected, for example "12:345".
    if (result.length > 5) return ""

    var isValid = true

    // Validate hour
    isValid = isValid && (result.isEmpty() || result[0] in '0'..'2')
    // The second hour digit depends on the first: "1" allows 0 to 9, while "2" allows only 0 to 3,
    // so "24" is rejected.
    if (result.length > 1) {
        isValid = isValid && when (result[0]) {
            '0', '1' -> result[1] in '0'..'9' // Hour 0 to 19
            else -> result[1] in '0'..'3' // Hour 20 to 23
        }
    }

    // Validate colon
    if (result.length > 2) isValid = isValid && (result[2] == ':')

    // Validate minutes
    if (result.length > 3) isValid = isValid && (result[3] in '0'..'5') // Minute 0 to 59
    if (result.length > 4) isValid = isValid && (result[4] in '0'..'9')

    // null keeps the input, an empty string rejects it
    return if (isValid) {
        null
    } else {
        ""
    }
}
