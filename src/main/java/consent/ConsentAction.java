/*
 * Lists the three ways saveConsent decides each category and vendor.
 */
package consent;

/** How a consent was given: everything accepted, everything refused, or a selection saved. */
public enum ConsentAction {
    AcceptAll,
    RefuseAll,
    Save
}
