/*
 * Holds one fixed site number. The private constructor makes instance the only object, and
 * siteName returns that number.
 */
package app.activitytracking

/**
 * The AT Internet site the app's hits are counted under (the tracker's "site" setting).
 */
class TrackingSiteConfig private constructor(private val site: Int) {

    fun siteName(): Int = site

    companion object {
        /**
         * The app's site; the AT Internet stand-in only writes it into the hit it builds.
         */
        private const val APP_SITE = 612412

        val instance = TrackingSiteConfig(APP_SITE)
    }
}
