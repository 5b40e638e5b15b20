/*
 * Fixed set of five search modes, from DEFAULT to NO_FOCUS.
 */
package de.calrorix.meinbudni.ui.search;

public enum SearchMode {
  DEFAULT,

  VOICE,

  SCAN,

  SCAN_SHORTCUT,

  NO_FOCUS
}
