/*
 * Throws NoSuchElementException when passed false and returns quietly when passed true; it has no
 * state and no instances.
 */
package checks;

import java.util.NoSuchElementException;

/**
 * Guards an iterator's next(): called with hasNext's answer, it stops a read past the end.
 */
public final class IterationGuard {
    private IterationGuard() {
    }

    public static void check(boolean hasNext) {
        if (!hasNext) {
            throw new NoSuchElementException();
        }
    }
}
