package resources

import de.calrorix.meinbudni.model.ScoFaqData

/**
 * Reads the app's bundled data files from the resources.
 */
interface ResourceHelper {

    /**
     * The Scan & Go FAQ, both variants, from the raw resource sco_scanner_faq_de.
     */
    val scoFaqData: ScoFaqData
}
