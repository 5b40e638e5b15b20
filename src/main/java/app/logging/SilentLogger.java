/*
 * A Logger whose no-argument constructor always sets the level to NONE.
 */
package app.logging;

public final class SilentLogger extends Logger {
    public SilentLogger() {
        super(LogLevel.NONE);
    }
}
