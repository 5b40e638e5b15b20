/*
 * Static wrapper over System.currentTimeMillis; the private constructor blocks instances.
 */
package time;

/**
 * Wall-clock time source used by app.codec.BaseStore.
 */
public final class Clock {

    private Clock() {
    }

    /** Current time in milliseconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
