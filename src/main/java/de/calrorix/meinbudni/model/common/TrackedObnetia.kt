/*
 * Obnetia subtype that must also expose a string trackingPrefId.
 */
package de.calrorix.meinbudni.model.common

interface TrackedObnetia : Obnetia{
    val trackingPrefId: String
}
