/*
 * Resolves one URL string from a system property, with a compiled-in fallback.
 */
package app.config

/**
 * Where the remote configuration is fetched from (the URL handed to RemoteConfig.applyConfig and to
 * PrefsConfigStore): the system property "meinbudni.configUrl" when it is set, else the default.
 * The backend stand-in (stubs/backend) serves a configuration whose urlConfig_* values all point at
 * itself, so this one setting moves every service URL of ServiceUrls.
 */
object RemoteConfigUrl {
    const val PROPERTY = "meinbudni.configUrl"
    const val DEFAULT = "https://config-cdn.shop-backend.example/shop/static/v5.25/config.json"

    /**
     * Evaluated on every read, so a property set later still counts. A blank or empty value falls
     * back to DEFAULT.
     */
    val value: String
        get() = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT
}
