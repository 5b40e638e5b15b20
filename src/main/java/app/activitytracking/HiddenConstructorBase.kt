package app.activitytracking

/**
 * Sealed, so only this package's module can subclass it.
 */
sealed class HiddenConstructorBase
