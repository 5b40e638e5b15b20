/*
 * Exposes the key event type numbers as plain ints through a Kotlin-style Companion, so Java reads
 * them as KeyEventType.Companion.getKeyDown(). Neither class can be instantiated from outside.
 */
package app.input;

/**
 * Key event types, numbered as Compose numbers them: 0 for any other action, 1 for key up and 2
 * for key down.
 */
public final class KeyEventType {
    public static final Companion Companion = new Companion();

    private KeyEventType() {
    }

    public static final class Companion {
        private Companion() {
        }

        public int getKeyDown() {
            return 2;
        }

        public int getKeyUp() {
            return 1;
        }

        /**
         * Every action other than key up or key down maps to this value.
         */
        public int getOtherType() {
            return 0;
        }
    }
}
