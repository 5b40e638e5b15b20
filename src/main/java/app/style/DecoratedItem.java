/*
 * Interface for an item that reports its decoration type as a Selection value.
 */
package app.style;

public interface DecoratedItem {
    Selection getItemDecorationType();
}
