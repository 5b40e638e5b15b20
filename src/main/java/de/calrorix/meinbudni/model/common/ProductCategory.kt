/*
 * Marker for teasers that are product categories; it declares no members.
 */
package de.calrorix.meinbudni.model.common

interface ProductCategory : Obnetia
