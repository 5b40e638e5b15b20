/*
 * Lets an item report one Selection value as its decoration type.
 */
package app.style

/**
 * Exposes the Selection value an item reports as its decoration type.
 */
interface DecoratedItem {
    val itemDecorationType: Selection
}
