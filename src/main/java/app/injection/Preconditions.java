/*
 * Static null checks that fail fast: requireSet throws IllegalStateException naming the missing
 * type, the others throw NullPointerException, and the checks that return hand back the reference
 * unchanged.
 */
package app.injection;

public final class Preconditions {
    private Preconditions() {
    }

    public static void requireSet(Object reference, Class type) {
        if (reference == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    public static Object requireInstance(Object reference) {
        // getClass is called only for its null check; a null reference throws NullPointerException
        // without a message.
        reference.getClass();
        return reference;
    }

    public static Object requireNonNull(Object reference, String message) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(message);
    }

    public static Object requireNonNullResult(Object reference) {
        if (reference == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return reference;
    }
}
