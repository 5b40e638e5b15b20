package ui.extensions

/**
 * Null or whitespace-only input is skipped, and this is returned for chaining.
 */
fun StringBuilder.appendIfNotBlank(string: CharSequence?): StringBuilder {
    if (string?.isNotBlank() == true) {
        append(string)
    }
    return this
}

fun StringBuilder.appendNewlineIfNotBlank(): StringBuilder {
    // No leading newline is added to an empty or whitespace-only builder.
    if (isNotBlank()) {
        append('\n')
    }
    return this
}

/**
 * Appends the text only when it is not null (an empty text is appended as it is); returns this
 * for chaining.
 */
fun StringBuilder.appendIfPresent(text: String?): StringBuilder {
    if (text != null) {
        append(text)
    }
    return this
}
