/*
 * Checks that ImageVectorCache keeps entries under a key of theme plus integer id, and that
 * evictConfigChanges removes the entries whose stored configuration flags share a bit with the
 * changed flags. Each test writes through the indexed set operator and reads back through the get
 * operator, with entries built around a minimal vector.
 */
package app.vectorcache

import android.content.pm.ActivityInfo
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageVectorCacheTest {
    private val theme = RuntimeEnvironment.getApplication().theme
    private val cache = ImageVectorCache()

    /**
     * The 1 dp by 1 unit vector's content never matters here; only configFlags decides whether an
     * entry is evicted.
     */
    private fun entry(configFlags: Int) = ImageVectorCache.ImageVectorEntry(
        ImageVector.Builder(
            defaultWidth = 1.dp,
            defaultHeight = 1.dp,
            viewportWidth = 1f,
            viewportHeight = 1f
        ).build(),
        configFlags
    )

    @Test
    fun entriesAreFoundByThemeAndIdOnly() {
        val entry = entry(0)
        cache[ImageVectorCache.Key(theme, 1)] = entry

        assertSame(entry, cache[ImageVectorCache.Key(theme, 1)])
        // Same theme but id 2 gives null, so the id is part of the key and no entry is returned
        // for a near match.
        assertNull(cache[ImageVectorCache.Key(theme, 2)])
    }

    @Test
    fun evictionDropsEntriesWhoseFlagsOverlapTheChange() {
        val orientation = entry(ActivityInfo.CONFIG_ORIENTATION)
        val locale = entry(ActivityInfo.CONFIG_LOCALE)
        cache[ImageVectorCache.Key(theme, 1)] = orientation
        cache[ImageVectorCache.Key(theme, 2)] = locale

        // CONFIG_ORIENTATION shares a bit only with the first entry's flags, so the locale entry
        // must survive this call.
        cache.evictConfigChanges(ActivityInfo.CONFIG_ORIENTATION)
        assertNull(cache[ImageVectorCache.Key(theme, 1)])
        assertSame(locale, cache[ImageVectorCache.Key(theme, 2)])

        // The framework treats a font scale change as one every resource depends on.
        cache.evictConfigChanges(ActivityInfo.CONFIG_FONT_SCALE)
        // The locale entry never listed CONFIG_FONT_SCALE in its flags, yet it is gone after this
        // eviction.
        assertNull(cache[ImageVectorCache.Key(theme, 2)])
    }
}
