/*
 * Compose node interface that takes Android key events through preview and handle callbacks
 * returning booleans.
 */
package app.input;

import android.view.KeyEvent;

import androidx.compose.ui.node.DelegatableNode;

public interface KeyEventHandler extends DelegatableNode {
    boolean onPreviewKeyEvent(KeyEvent keyEvent);

    boolean handleKeyEvent(KeyEvent keyEvent);
}
