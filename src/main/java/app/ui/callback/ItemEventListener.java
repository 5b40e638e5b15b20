package app.ui.callback;

/**
 * Callbacks for item dismissal, index changes and count changes.
 */
public interface ItemEventListener {
    void onDismissed();
    void onIndexChanged(int i);
    /**
     * The donate button reports the points as the count.
     */
    default void onCountChanged(int count) {
        onDonate(count);
    }

    void onDonate(int points);
    void onAddPointsManually();
    void onAddPointsScanner();
    void onContentEmpty();
}
