/*
 * Renders a tooltip as a MaterialShapeDrawable whose bottom edge can carry an arrow marker, with
 * centred text drawn over the shape. Instances come from create, which builds the drawable and
 * then loads the styled attributes. The anchor position and visible frame, recorded by
 * attachToView and by the layout listener, feed getXOffset; draw shifts the tooltip by that
 * offset, and createShapeModel shifts the arrow back by the same amount. setRevealProgress drives
 * a scale and fade.
 */
package app.tooltip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.google.android.material.R;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearance;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MarkerEdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.OffsetEdgeTreatment;

/**
 * Drawable for a tooltip: draws the tooltip shape, optionally with a marker arrow, and its text,
 * styled via the {@link R.styleable#Tooltip} attributes. It can be attached to an anchor view and
 * follows that view's layout changes to keep itself within the visible display frame.
 */
public class TooltipDrawable extends MaterialShapeDrawable implements TextDrawableHelper.TextDrawableDelegate {

  private static final int DEFAULT_STYLE = R.style.Widget_MaterialComponents_Tooltip;
  private static final int DEFAULT_THEME_ATTR = R.attr.tooltipStyle;

  @Nullable
  private CharSequence text;

  private final Context context;
  private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

  /**
   * Takes this drawable as its delegate, whose onTextSizeChange below invalidates it.
   */
  private final TextDrawableHelper textDrawableHelper =
      new TextDrawableHelper(this);

  /**
   * Each anchor layout refreshes anchorX and visibleFrame but does not invalidate, so a new offset
   * shows at the next draw.
   */
  private final View.OnLayoutChangeListener attachedViewLayoutChangeListener =
      new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
          updateAnchor(view);
        }
      };

  /**
   * Read in loadAttributes, in pixels, and 0 when the attribute is absent. padding is added on
   * both sides in getIntrinsicWidth.
   */
  private int padding;
  private int minWidth;
  private int minHeight;

  /**
   * layoutMargin is the gap getXOffset keeps from the frame edges. arrowSize is forced to 0 when
   * showMarker is false, which also removes the arrow lift in draw.
   */
  private int layoutMargin;
  private int arrowSize;
  private boolean showMarker;

  private final Rect visibleFrame = new Rect();

  /**
   * The pivot is given as fractions of the bounds. pivotX stays at the horizontal centre, while
   * setRevealProgress moves pivotY to 1.2, below the bottom edge.
   */
  private float scaleX = 1.0f;
  private float scaleY = 1.0f;
  private final float pivotX = 0.5f;
  private float pivotY = 0.5f;

  /**
   * alpha reaches the text paint only when a text appearance is set. anchorX is the anchor's left
   * edge on screen.
   */
  private float alpha = 1.0f;
  private int anchorX;

  /**
   * Private, so instances come through create, which runs loadAttributes after construction.
   */
  private TooltipDrawable(@NonNull Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    this.context = context;
    textDrawableHelper.getTextPaint().density = context.getResources().getDisplayMetrics().density;
    // Centre alignment makes the x given to drawText, bounds.centerX(), the middle of the text.
    textDrawableHelper.getTextPaint().setTextAlign(Paint.Align.CENTER);
  }

  /**
   * Keeps only the anchor's screen x and the window's visible frame, so only horizontal placement
   * is adjusted.
   */
  private void updateAnchor(View anchorView) {
    int[] anchorViewLocation = new int[2];
    anchorView.getLocationOnScreen(anchorViewLocation);

    anchorX = anchorViewLocation[0];
    anchorView.getWindowVisibleDisplayFrame(visibleFrame);
  }

  /** Calculates the horizontal offset that keeps the bounds within the visible display frame. */
  private float getXOffset() {
    int visibleOffset;
    // Example: frame right 1080, bounds right 300, anchorX 900 and margin 16 give -136, so the
    // tooltip shifts 136 px left. If that value is not negative, the condition below reassigns
    // hiddenOffset for the left edge: frame left 0, bounds left 0, anchorX 5 and margin 16 give
    // 11, a shift right.
    int hiddenOffset = visibleFrame.right - getBounds().right - anchorX - layoutMargin;
    if (hiddenOffset < 0) {
      visibleOffset = visibleFrame.right - getBounds().right - anchorX - layoutMargin;
    } else if ((hiddenOffset = visibleFrame.left - getBounds().left - anchorX + layoutMargin) > 0) {
      visibleOffset = visibleFrame.left - getBounds().left - anchorX + layoutMargin;
    } else {
      return 0;
    }
    return visibleOffset;
  }

  // Offset from the text baseline to the vertical centre of the text.
  private float getTextBaselineOffset() {
    textDrawableHelper.getTextPaint().getFontMetrics(fontMetrics);
    // Ascent is negative, so ascent -20 with descent 5 returns -7.5. getCenteredTextY subtracts
    // this, putting the baseline 7.5 px below the centre.
    return (fontMetrics.descent + fontMetrics.ascent) / 2f;
  }

  private float getCenteredTextY(@NonNull Rect bounds) {
    return bounds.centerY() - getTextBaselineOffset();
  }

  @NonNull
  public static TooltipDrawable create(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes) {
    TooltipDrawable d = new TooltipDrawable(context, attrs, defStyleAttr, defStyleRes);
    // Must follow construction: arrowSize, text, colours and sizes are only set here.
    d.loadAttributes(attrs, defStyleAttr, defStyleRes);
    return d;
  }

  private EdgeTreatment createShapeModel() {
    // Length the arrow spans along the edge, arrowSize times the square root of 2; for arrowSize
    // 10 this is about 14.14.
    double arrowCornerDist = arrowSize * Math.sqrt(2.0f);

    // Negated so the arrow keeps its unshifted screen position after draw shifts the whole
    // tooltip.
    float xOffset = -getXOffset();

    // Keep the marker within the width of the tooltip.
    float maxMarkerOffset =
        (float) (getBounds().width() -
                arrowCornerDist) / 2.0f;
    // For width 200 and a span of 14.14 the limit is about 92.9, so an offset of 136 is clamped to
    // 92.9.
    float markerOffset = Math.min(Math.max(xOffset, -maxMarkerOffset), maxMarkerOffset);

    return new OffsetEdgeTreatment(
        new MarkerEdgeTreatment(
            arrowSize
        ), markerOffset);
  }

  private void drawText(@NonNull Canvas canvas) {
    // Null text draws nothing, but an empty string still reaches drawText.
    if (text == null) {
      return;
    }

    Rect bounds = getBounds();
    int centeredTextY = (int) getCenteredTextY(bounds);

    // Without a text appearance the paint keeps its state and alpha, so the reveal fade does not
    // reach the text.
    if (textDrawableHelper.getTextAppearance() != null) {
      textDrawableHelper.getTextPaint().drawableState = getState();
      textDrawableHelper.updateTextPaintDrawState(context);
      // Maps alpha from 0..1 to 0..255; alpha 0.5 gives (int) 127.5 = 127.
      textDrawableHelper.getTextPaint().setAlpha((int) (255f * alpha));
    }

    CharSequence textToDraw = text;
    canvas.drawText(textToDraw, 0, textToDraw.length(), bounds.centerX(), centeredTextY,
        textDrawableHelper.getTextPaint());
  }

  private float getTextWidth() {
    if (text == null) {
      return 0;
    }

    return textDrawableHelper.getTextWidth(text.toString());
  }

  private void loadAttributes(
      @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context, attrs, R.styleable.Tooltip, defStyleAttr, defStyleRes);

    // Taken from a fixed dimension, not from the styled attributes, and zeroed below when the
    // marker is hidden.
    arrowSize =
        context
            .getResources()
            .getDimensionPixelSize(R.dimen.mtrl_tooltip_arrowSize);

    // With the marker shown, the shape gets the marker arrow edge.
    if ((showMarker = a.getBoolean(R.styleable.Tooltip_showMarker, true))) {
      // onBoundsChange rebuilds this edge with the real width whenever the bounds change.
      setShapeAppearanceModel(getShapeAppearanceModel().toBuilder().setBottomEdge(createShapeModel()).build());
    } else {
      arrowSize = 0;
    }

    // setText also marks the text width dirty, so the intrinsic width reflects the loaded text.
    setText(a.getText(R.styleable.Tooltip_android_text));

    TextAppearance textAppearance =
        MaterialResources.getTextAppearance(
            context,
            a,
            R.styleable.Tooltip_android_textAppearance);
    // An explicit textColor overrides the appearance's colour, but only when a text appearance was
    // found.
    if (textAppearance != null) {
      if (a.hasValue(R.styleable.Tooltip_android_textColor)) {
        textAppearance.setTextColor(
            MaterialResources.getColorStateList(
                context, a, R.styleable.Tooltip_android_textColor));
      }
    }
    setTextAppearance(textAppearance);

    // The default fill combines colorBackground with alpha 229 and colorOnBackground with alpha
    // 153 through MaterialColors.layer; Tooltip_backgroundTint replaces it when set.
    int colorSecondary = MaterialColors.getColor(
        context, R.attr.colorOnBackground, TooltipDrawable.class.getCanonicalName());
    int colorSecondaryAlpha = 153;

    int compatContentDefaultColor =
        MaterialColors.getColor(
            context, android.R.attr.colorBackground, TooltipDrawable.class.getCanonicalName());
    int compatContentDefaultColorAlpha = 229;

    int compatContentDefaultColorAlphaComputed =
        androidx.core.graphics.ColorUtils.setAlphaComponent(
            compatContentDefaultColor, compatContentDefaultColorAlpha);
    int compatContentDefaultColorAlphaSecondaryTextComputed =
        androidx.core.graphics.ColorUtils.setAlphaComponent(colorSecondary, colorSecondaryAlpha);

    int initialBackgroundColor =
        MaterialColors.layer(
            compatContentDefaultColorAlphaComputed,
            compatContentDefaultColorAlphaSecondaryTextComputed);

    setFillColor(
        ColorStateList.valueOf(
            a.getColor(R.styleable.Tooltip_backgroundTint, initialBackgroundColor)));
    // The stroke colour is colorSurface, whatever backgroundTint says.
    setStrokeColor(
        ColorStateList.valueOf(
            MaterialColors.getColor(context, R.attr.colorSurface, TooltipDrawable.class.getCanonicalName())));

    padding = a.getDimensionPixelSize(R.styleable.Tooltip_android_padding, 0);
    minWidth = a.getDimensionPixelSize(R.styleable.Tooltip_android_minWidth, 0);
    minHeight = a.getDimensionPixelSize(R.styleable.Tooltip_android_minHeight, 0);

    layoutMargin = a.getDimensionPixelSize(R.styleable.Tooltip_android_layout_margin, 0);

    // The TypedArray is released here, so no attribute can be read after this line.
    a.recycle();
  }

  public void setTextAppearance(TextAppearance textAppearance) {
    textDrawableHelper.setTextAppearance(textAppearance, context);
  }

  @Override
  public void onTextSizeChange() {
    invalidateSelf();
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    // save and restore keep the scale and translate from leaking into the caller's canvas.
    canvas.save();

    float xOffset = getXOffset();
    // Lifts the whole drawing by arrowSize times (square root of 2 minus 1); for arrowSize 10 that
    // is about 4.14 px, and 0 with the marker hidden.
    float yOffset =
        (float)
            -(arrowSize * Math.sqrt(2.0f) - arrowSize);
    // Scaling comes before translating, so the pivot is measured on the unshifted bounds and the
    // shift itself is scaled.
    canvas.scale(
        scaleX,
        scaleY,
        getBounds().left + getBounds().width() * pivotX,
        getBounds().top + getBounds().height() * pivotY);
    canvas.translate(xOffset, yOffset);

    super.draw(canvas);
    drawText(canvas);

    canvas.restore();
  }

  @Override
  public int getIntrinsicHeight() {
    // The larger of the text size and minHeight; no padding is added vertically.
    return (int) Math.max(textDrawableHelper.getTextPaint().getTextSize(), minHeight);
  }

  @Override
  public int getIntrinsicWidth() {
    // Example: padding 8, text width 60.5 and minWidth 0 give 76.5, cut to 76.
    return (int) Math.max((padding * 2) + getTextWidth(), minWidth);
  }

  @Override
  protected void onBoundsChange(@NonNull Rect bounds) {
    super.onBoundsChange(bounds);
    if (showMarker) {
      setShapeAppearanceModel(getShapeAppearanceModel().toBuilder().setBottomEdge(createShapeModel()).build());
    }
  }

  @Override
  public boolean onStateChange(int[] state) {
    return super.onStateChange(state);
  }

  public void detachFromView(View anchorView) {
    if (anchorView == null) {
      return;
    }

    // Only the listener is removed; anchorX and visibleFrame keep their last values.
    anchorView.removeOnLayoutChangeListener(attachedViewLayoutChangeListener);
  }

  public void attachToView(View anchorView) {
    if (anchorView == null) {
      return;
    }

    // Reads the position at once, since the listener fires only on later layouts.
    updateAnchor(anchorView);
    anchorView.addOnLayoutChangeListener(attachedViewLayoutChangeListener);
  }


  public void setRevealProgress(float progress) {
    float factor = 1.2f;
    // pivotY 1.2 scales from a point below the bottom edge, and it keeps that value after the
    // animation ends.
    pivotY = factor;
    scaleX = progress;
    scaleY = progress;

    // alpha stays 0 until progress 0.19, then rises linearly to 1 at progress 1; progress 0.595
    // gives (0.595 - 0.19) / 0.81 = 0.5.
    alpha =
        AnimationUtils.lerp(
            0.0f, 1.0f, 0.190000000000000002220446049250313080847263336181640625f, 1.0f, progress);

    invalidateSelf();
  }

  public void setText(@Nullable CharSequence text) {
    // TextUtils.equals compares contents, so setting equal text neither dirties the width nor
    // redraws.
    if (!TextUtils.equals(this.text, text)) {
      this.text = text;
      textDrawableHelper.setTextWidthDirty(true);
      invalidateSelf();
    }
  }
}
