package app.ui.callback;

/**
 * Callbacks for item dismissal, index changes and count changes.
 */
public interface ItemEventListener {
    void onDismissed();
    void onIndexChanged(int i);
    void onCountChanged(int count);
}
