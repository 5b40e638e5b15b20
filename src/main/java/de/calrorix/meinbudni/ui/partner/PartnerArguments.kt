/*
 * Holds the partner to open, either by numeric id or by name, leaving the other one null.
 */
package de.calrorix.meinbudni.ui.partner

class PartnerArguments {
  val id: Int?
  val name: String?

  constructor(id: Int) {
    this.id = id
    this.name = null
  }

  constructor(partnerName: String) {
    this.name = partnerName
    this.id = null
  }
}
