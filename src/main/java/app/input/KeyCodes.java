package app.input;

public abstract class KeyCodes {
    // The native key code is kept in the upper 32 bits
    public static final long toKey(int nativeKeyCode) {
        // The lower half is always zero. For example, code 29 becomes 29L << 32.
        return (long)nativeKeyCode << 32 | (long)0 & 4294967295L;
    }

    public static final int toKeyCode(long key) {
        return (int)(key >> 32);
    }
}
