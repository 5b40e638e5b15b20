/*
 * Caches image vectors by theme and resource id without keeping them alive. Entries are weak
 * references, so a lookup returns null once the entry is collected. Eviction drops entries whose
 * configuration flags a change affects.
 */
package app.vectorcache

import android.content.res.Configuration
import android.content.res.Resources

import androidx.compose.ui.graphics.vector.ImageVector

import java.lang.ref.WeakReference

class ImageVectorCache {
    /**
     * Entries are held through [WeakReference]s.
     */
    private val entries = HashMap<Key, WeakReference<ImageVectorEntry>>()

    fun clear() {
        entries.clear()
    }

    operator fun get(key: Key): ImageVectorEntry? = entries[key]?.get()

    fun evictConfigChanges(configChanges: Int) {
        val entryIterator = entries.iterator()
        while (entryIterator.hasNext()) {
            val entry = entryIterator.next().value.get()
            // Cleared references are also removed here, since they can never return an entry
            // again.
            if (entry == null || Configuration.needNewResources(configChanges, entry.configFlags)) {
                entryIterator.remove()
            }
        }
    }

    operator fun set(key: Key, entry: ImageVectorEntry) {
        entries[key] = WeakReference(entry)
    }

    data class Key(
        val theme: Resources.Theme,
        val id: Int
    )

    data class ImageVectorEntry(
        val imageVector: ImageVector,
        val configFlags: Int
    )
}
