/*
 * Names the source that saveConsent writes into its log line.
 */
package consent;

/** Where a consent was given. */
public enum ConsentOrigin {
    PrivacyCenter
}
