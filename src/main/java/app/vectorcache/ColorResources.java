/*
 * Singleton that resolves a color resource against the context's theme and converts the ARGB int
 * into a Compose Color, returned as a packed long.
 */
package app.vectorcache;

import android.content.Context;

import androidx.compose.ui.graphics.ColorKt;

final class ColorResources {
   public static final ColorResources INSTANCE;

   static {
      ColorResources instance = new ColorResources();
      INSTANCE = instance;
   }

   private ColorResources() {
   }

   public final long getColor2(Context context, int id) {
      // Passing the theme lets theme-dependent color resources resolve.
      return ColorKt.Color(context.getResources().getColor(id, context.getTheme()));
   }
}
