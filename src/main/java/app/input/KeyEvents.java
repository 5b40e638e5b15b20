/*
 * Static helpers that read an Android KeyEvent into the KeyCodes key form, a key event type, and
 * the Ctrl and Shift modifier states.
 */
package app.input;

import android.view.KeyEvent;

public abstract class KeyEvents {
    /**
     * Packs the native key code into the upper 32 bits, so KeyCodes.toKeyCode(getKey(e)) returns
     * e.getKeyCode().
     */
    public static final long getKey(KeyEvent keyEvent) {
        return KeyCodes.toKey(keyEvent.getKeyCode());
    }

    // Maps the native action (0 = down, 1 = up) to a key event type
    public static final int getKeyEventType(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        int type;
        switch (action) {
            case 0:
                type = KeyEventType.Companion.getKeyDown();
                break;
            case 1:
                type = KeyEventType.Companion.getKeyUp();
                break;
            // Actions other than 0 and 1 yield the other type.
            default:
                return KeyEventType.Companion.getOtherType();
        }

        return type;
    }

    public static final boolean isCtrlDown(KeyEvent keyEvent) {
        return keyEvent.isCtrlPressed();
    }

    public static final boolean isShiftDown(KeyEvent keyEvent) {
        return keyEvent.isShiftPressed();
    }
}
