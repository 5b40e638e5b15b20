/*
 * Passes the fallback line-spacing flag to a StaticLayout builder through one static method;
 * StaticLayoutFactory calls it only when SDK_INT is at least 28.
 */
package R;

import android.text.StaticLayout;

import kotlin.jvm.JvmStatic;

final class LineSpacingHelper {
    public static final LineSpacingHelper INSTANCE = new LineSpacingHelper();

    private LineSpacingHelper() {
    }

    @JvmStatic
    public static final void setUseLineSpacingFromFallbacks(StaticLayout.Builder builder,
                                                            boolean useFallbacks) {
        builder.setUseLineSpacingFromFallbacks(useFallbacks);
    }
}
