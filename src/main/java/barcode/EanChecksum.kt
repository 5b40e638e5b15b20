package barcode

internal object EanChecksum {
    fun computeCheckDigit(ean: String): Int {
        // Throws NumberFormatException on any non-digit character.
        val digits = ean.map { it.toString().toInt() }
        // weights alternate 3 and 1, starting with 3 at the rightmost digit
        val sum = digits.reversed().mapIndexed { index, digit ->
            val multiplier = if (index % 2 == 0) 3 else 1
            digit * multiplier
        }.sum()
        // A sum that is a multiple of ten gives 0, for example sum 30 yields 0.
        return (10 - sum % 10) % 10
    }
}
