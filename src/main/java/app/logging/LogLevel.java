/*
 * Four logging levels; NONE is the one SilentLogger passes to Logger.
 */
package app.logging;

public enum LogLevel {
    DEBUG,
    INFO,
    ERROR,
    NONE;
}
