/*
 * Composable body that Compose calls through invoke with a Composer and a changed-flags int.
 * Unless it may skip, it emits PrivacyDialogScreen.
 */
package de.calrorix.meinbudni.ui.main;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class MainContentLambda implements Function2 {

    public static final MainContentLambda INSTANCE = new MainContentLambda();

    MainContentLambda() {
    }

    /**
     * Example: $changed 2 gives 2 & 11 = 2, so it can skip; $changed 3 gives 3, so it always
     * composes.
     */
    public final void content(Composer $composer, int $changed) {
        // Skip the content when its inputs are unchanged and skipping is allowed
        if (($changed & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The trailing 1 is the default mask, which asks for the first parameter's default
            // rather than the null passed.
            PrivacyDialogScreenKt.PrivacyDialogScreen(null, $composer, 0, 1);
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.content((Composer)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }
}
