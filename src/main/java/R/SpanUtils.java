package R;

import android.text.Spanned;

public abstract class SpanUtils {
    public static final boolean hasSpan(Spanned spanned,
                                        Class cls) {
        // Starting at -1 catches a span that begins at index 0. A result equal to the length means
        // no span of that type exists.
        return spanned.nextSpanTransition(-1,
                spanned.length(),
                cls) != spanned.length();
    }

    // A transition before the end means a span of the given type starts or ends in the range
    public static final boolean hasSpanInRange(Spanned spanned,
                                               Class cls,
                                               int start,
                                               int end) {
        // Using start - 1 makes a span that begins exactly at start count as a transition.
        return spanned.nextSpanTransition(start - 1,
                end,
                cls) != end;
    }
}
