/*
 * Parses a framework vector drawable with XmlVectorParser.parseVector and checks the resulting
 * entry. The parser has to be moved to the root start tag with seekToStartTag first, and the flags
 * passed in come back unchanged as the entry's configFlags.
 */
package app.vectorcache

import android.content.pm.ActivityInfo
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.graphics.vector.compat.seekToStartTag
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class XmlVectorParserTest {

    @Test
    fun parsesTheWholeVectorAndTagsTheChangingConfigurations() {
        val context = RuntimeEnvironment.getApplication()
        // getXml opens the compiled XML of a platform drawable, so the test needs no resource of
        // its own.
        val parser = context.resources.getXml(android.R.drawable.stat_sys_speakerphone)
        parser.seekToStartTag()

        val entry = XmlVectorParser.parseVector(
            context.theme, context.resources, parser, ActivityInfo.CONFIG_DENSITY
        )

        assertEquals(ActivityInfo.CONFIG_DENSITY, entry.configFlags)
        assertEquals(18.dp, entry.imageVector.defaultWidth)
        assertEquals(24f, entry.imageVector.viewportWidth, 0f)
        // A VectorPath in the root group shows that child elements were parsed, not only the
        // vector's own attributes.
        assertTrue(entry.imageVector.root.any { it is VectorPath })
    }
}
