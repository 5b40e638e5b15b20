/*
 * Abstract base whose constructor stores a private, mutable log level, INFO by default.
 */
package app.logging

abstract class Logger constructor(
    private var level: LogLevel = LogLevel.INFO
) {
}
