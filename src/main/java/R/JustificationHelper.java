/*
 * Forwards a justification mode to a StaticLayout builder through one static method;
 * StaticLayoutFactory calls it only when SDK_INT is at least 26.
 */
package R;

import android.text.StaticLayout;

import kotlin.jvm.JvmStatic;

final class JustificationHelper {
    public static final JustificationHelper INSTANCE = new JustificationHelper();

    private JustificationHelper() {
    }

    @JvmStatic
    public static final void setJustificationMode(StaticLayout.Builder builder,
                                                  int mode) {
        builder.setJustificationMode(mode);
    }
}
