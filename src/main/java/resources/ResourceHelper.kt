package resources

import de.calrorix.meinbudni.model.ScoFaqData

/**
 * Content the app ships as resources, read into its models.
 */
interface ResourceHelper {
    /** The self-checkout FAQ, both variants. */
    val scoFaqData: ScoFaqData
}
