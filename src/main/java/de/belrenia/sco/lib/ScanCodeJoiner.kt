package de.belrenia.sco.lib

import barcode.EanChecksum

/**
 * Verkettet Scan-Codes zu einem einzigen Code.
 */
class ScanCodeJoiner(private val scanCodes: List<String>, private val seed: String?) {

    /**
     * Verkettet items aus [scanCodes] zu einer Zeichenfolge. Das Präfix wird,
     * falls vorhanden, aus [seed] und dessen Prüfziffer gebildet.
     */
    val joinedCodes: String by lazy {

        // Without a seed the prefix is only "9998", and no seed block is added.
        val septemcode = if (seed == null) {

            "9998"

        } else {

            // The seed gets its check digit appended and is left-padded with zeros to ten
            // characters; longer values stay as they are.
            val seed8 = "${seed}${EanChecksum.computeCheckDigit(seed)}"

            "9998XE998${seed8.padStart(10, '0')}"
        }

        // Each code gets an "XE" marker and no separator, so an empty list yields only the prefix.
        scanCodes.joinToString(separator = "", prefix = septemcode) { "XE${it}" }
    }

    override fun toString(): String = joinedCodes

}
