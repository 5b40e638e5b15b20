/*
 * Builds the context a view should inflate with when its attributes or default style name a
 * materialThemeOverlay. The overlay is resolved first. If there is none, or the base context is a
 * ContextThemeWrapper already built on that same style, the base context is returned unchanged.
 * Otherwise a new ContextThemeWrapper applies the overlay, and a theme set directly on the view is
 * then applied on top of it with force, so its values win over the overlay's.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeOverlayWrapper {

  /**
   * Order matters: index 0, the platform theme attribute, is checked before index 1.
   */
  private static final int[] themeAttrs =
      new int[] {
          android.R.attr.theme, R.attr.theme
      };

  private static final int[] overlayAttrs =
      new int[] {
              R.attr.materialThemeOverlay
      };
  private ThemeOverlayWrapper() {}

  private static int resolveThemeResId(@NonNull Context context, @Nullable AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
    // A resource id of 0 means the attribute is unset, which is why the second entry is read only
    // on 0.
    int themeId = a.getResourceId(0, 0);
    if (themeId == 0) {
      themeId = a.getResourceId(1, 0);
    }
    a.recycle();
    return themeId;
  }

  private static int resolveOverlayResId(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes) {
    // Passing defStyleAttr and defStyleRes lets the overlay come from the view's default style,
    // not only from its XML attributes.
    TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
    int themeResId = a.getResourceId(0, 0);
    a.recycle();
    return themeResId;
  }

  @NonNull
  public static Context wrapContext(
      @NonNull Context baseContext,
      @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes) {

    int overlayResId = resolveOverlayResId(baseContext, attrs, defStyleAttr, defStyleRes);
    // The context may already carry this overlay; then it is not wrapped again
    boolean hasOverlay = false;
      if (baseContext instanceof ContextThemeWrapper) {
          ContextThemeWrapper themeWrapper = (ContextThemeWrapper) baseContext;
          if (themeWrapper.getThemeResId() == overlayResId) {
              hasOverlay = true;
          }
      }

    if (overlayResId == 0 || hasOverlay) {
      return baseContext;
    }

    Context contextWithOverlay = new ContextThemeWrapper(baseContext, overlayResId);
    int themeResId = resolveThemeResId(baseContext, attrs);
    if (themeResId != 0) {
      Theme theme = contextWithOverlay.getTheme();
      theme.applyStyle(themeResId, true);
    }
    return contextWithOverlay;
  }
}
