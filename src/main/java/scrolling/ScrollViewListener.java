/*
 * A single-method Java interface, so callers can pass a lambda.
 */
package scrolling;

/**
 * Told by a TCScrollView when its content is scrolled to the end.
 */
public interface ScrollViewListener {
    void onBottomReached();
}
