/*
 * Deletes every image row whose PRODUCT_ID matches a free-text row of product_temp. It therefore
 * has to run while product_temp exists and before the images are relinked.
 */
package app.migration

import org.greenrobot.greendao.database.Database

/**
 * Image rows point at the old row id of their product. Free-text rows have no images of their
 * own, and their product_id becomes a free-text id that may equal a real product id, so images
 * hanging on a free-text row are removed before the images are linked by product_id.
 */
object ImageIdMigration {
    @JvmStatic
    fun run(db: Database) {
        // The match is against product_temp's old _id: an image with PRODUCT_ID 12 is removed when
        // row 12 is a free text.
        db.execSQL(
            "DELETE FROM image WHERE \"PRODUCT_ID\" IN "
                + "(SELECT \"_id\" FROM product_temp WHERE \"is_free_text\" = 1);"
        )
    }
}
