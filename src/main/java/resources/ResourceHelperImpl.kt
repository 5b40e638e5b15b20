/*
 * Backs ResourceHelper with Android Resources: the FAQ raw file is streamed through a buffered
 * reader into Gson, and use closes the reader even when parsing throws.
 */
package resources

import android.content.res.Resources
import com.google.gson.Gson
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.ScoFaqData

class ResourceHelperImpl(private val resources: Resources) : ResourceHelper {

    // Read and parsed on each access; callers run it off the main thread.
    override val scoFaqData: ScoFaqData
        get() = resources.openRawResource(R.raw.sco_scanner_faq_de).bufferedReader().use {
            Gson().fromJson(it, ScoFaqData::class.java)
        }
}
