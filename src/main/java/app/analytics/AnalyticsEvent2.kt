/*
 * Base for named analytics events that carry a numeric value (default 0.0) and convert themselves
 * to a bundle.
 */
package app.analytics

abstract class AnalyticsEvent2(val eventName: String, val value: Double = 0.0) : BundleProvider {
    companion object
}
