package app.input;

import android.view.KeyEvent;

import androidx.compose.ui.node.j_2;

/**
 * Handler for native Android KeyEvents, with a preview entry point beside the main one.
 */
public interface KeyEventHandler extends j_2 {
    boolean onPreviewKeyEvent(KeyEvent keyEvent);

    boolean handleKeyEvent(KeyEvent keyEvent);
}
