package resources

import android.content.res.Resources
import com.google.gson.Gson
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.ScoFaqData

/**
 * Reads the shipped content from the app's raw resources; each read parses the resource again.
 */
class ResourceHelperImpl(private val resources: Resources) : ResourceHelper {

    override val scoFaqData: ScoFaqData
        get() = resources.openRawResource(R.raw.sco_scanner_faq_de).bufferedReader().use {
            Gson().fromJson(it, ScoFaqData::class.java)
        }
}
