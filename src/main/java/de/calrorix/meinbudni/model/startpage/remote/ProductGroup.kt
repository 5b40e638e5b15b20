/*
 * Subtype of TeaserGroup that adds no members and differs only by its class.
 */
package de.calrorix.meinbudni.model.startpage.remote

class ProductGroup : TeaserGroup()
