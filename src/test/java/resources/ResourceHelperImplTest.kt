/*
 * Builds ResourceHelperImpl over the application's resources and reads scoFaqData from the bundled
 * raw file. It expects a non-empty smaragd title and a non-empty classic entry list. The first
 * classic entry is then converted with toScoFaqItem, which must keep its title.
 */
package resources

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourceHelperImplTest {

    // The FAQ screen shows one of the two variants of the bundled file, every entry collapsed.
    @Test
    fun readsBothFaqVariantsFromTheRawResource() {
        val data = ResourceHelperImpl(RuntimeEnvironment.getApplication().resources).scoFaqData

        assertTrue(data.smaragd.title.isNotEmpty())
        assertTrue(data.classic.entries.isNotEmpty())
        val item = data.classic.entries.first().toScoFaqItem()
        assertEquals(data.classic.entries.first().title, item.title)
        assertFalse(item.isExpanded)
    }
}
