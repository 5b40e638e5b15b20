/*
 * Names the display modes of a list; INPUT_MODE is its only constant.
 */
package de.calrorix.meinbudni.ui.common

/**
 * How a list shows its rows; in input mode a row offers its check toggle.
 */
enum class EditMode {
    INPUT_MODE,
}
