/*
 * Builds the Compose Material theme for the app from the Android view theme of the current
 * context, and adds text styles and colours read from custom theme attributes. AppTheme turns the
 * context theme into Material colours, typography and shapes through the accompanist adapter. It
 * replaces most text styles with fixed ones and wraps content in MaterialTheme. The Typography
 * extension getters take their colours from MaterialTheme.colors at the moment they are read. The
 * themeColor getters resolve attributes through getThemeColor on each access.
 */
package theme

import android.content.Context
import android.content.res.Resources
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.compose.material.Colors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import de.calrorix.meinbudni.R
import com.google.accompanist.themeadapter.material.createMdcTheme

/**
 * Base theme that reads colors, typography and shapes from the current Android theme.
 */
@Composable
fun AppTheme(
    context: Context = LocalContext.current,
    isDetailActivity: Boolean = true,
    showTabs: Boolean = true,
    isViewAnimationEnabled: Boolean = true,
    isAnimationEnabled: Boolean = false,
    isDetailBackNavigation: Boolean = false,
    content: @Composable () -> Unit,
) {
    val theme = context.theme
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    // createMdcTheme runs again only when the theme object changes; a new density, layout
    // direction or flag values alone do not rebuild it, because they are not keys of remember.
    // Each flag switches on one read: with showTabs false, for example, typography comes back
    // null.
    val themeResource = remember(theme) {
        createMdcTheme(
            context = context,
            layoutDirection = layoutDirection,
            density = density,
            readColors = isDetailActivity,
            readTypography = showTabs,
            readShapes = isViewAnimationEnabled,
            setTextColors = isAnimationEnabled,
            setDefaultFontFamily = isDetailBackNavigation,
        )
    }
    // Any part the adapter did not read is null and falls back to the enclosing MaterialTheme's
    // value, since this line runs before the new MaterialTheme below is entered.
    val colorPalette = themeResource.colors ?: MaterialTheme.colors
    val typographyResource = themeResource.typography ?: MaterialTheme.typography
    val alphaType = typographyResource.h1
    val textAlign = typographyResource.h2
    // Only h1, h2, subtitle1, subtitle2 and body1 come from the theme. The other styles are fixed
    // here and pass through scaledTextUnit.
    // (The weights and colours below stood under shrunk names; they are written out by their use:
    // headlines bold, running text normal or medium, underlined subtitles in the primary colour.)
    val typography = Typography(
        h1 = alphaType,
        h2 = textAlign,
        h3 = TextStyle(
            fontFamily = AppFonts.primary,
            fontWeight = FontWeight.Bold,
            fontSize = scaledTextUnit(22.sp),
            lineHeight = scaledTextUnit(30.sp),
            color = colorPalette.themeColor2,
        ),
        h4 = TextStyle(
            fontFamily = AppFonts.primary,
            fontWeight = FontWeight.Bold,
            fontSize = scaledTextUnit(20.sp),
            lineHeight = scaledTextUnit(32.sp),
            color = colorPalette.themeColor2,
        ),
        h5 = TextStyle(
            fontFamily = AppFonts.primary,
            fontWeight = FontWeight.Bold,
            fontSize = scaledTextUnit(18.sp),
            lineHeight = scaledTextUnit(24.sp),
        ),
        h6 = TextStyle(
            fontFamily = AppFonts.primary,
            fontWeight = FontWeight.Bold,
            fontSize = scaledTextUnit(14.sp),
            lineHeight = scaledTextUnit(22.sp),
            color = colorPalette.themeColor2,
        ),
        subtitle1 = typographyResource.subtitle1,
        subtitle2 = typographyResource.subtitle2,
        body1 = typographyResource.body1,
        body2 = TextStyle(
            fontFamily = AppFonts.secondary,
            fontWeight = FontWeight.Normal,
            fontSize = scaledTextUnit(12.sp),
            lineHeight = scaledTextUnit(16.sp),
            color = colorPalette.onBackground,
        ),
        button = TextStyle(
            fontFamily = AppFonts.secondary,
            fontWeight = FontWeight.Medium,
            fontSize = scaledTextUnit(14.sp),
            color = colorPalette.onBackground,
        ),
        caption = TextStyle(
            fontFamily = AppFonts.secondary,
            fontWeight = FontWeight.Normal,
            fontSize = scaledTextUnit(12.sp),
            lineHeight = scaledTextUnit(20.sp),
            color = colorPalette.themeColor3,
        ),
        overline = TextStyle(
            fontFamily = AppFonts.primary,
            fontWeight = FontWeight.Medium,
            fontSize = scaledTextUnit(14.sp),
            lineHeight = scaledTextUnit(20.sp),
            letterSpacing = scaledTextUnit(0.04.sp),
            color = colorPalette.themeColor1,
        ),
        defaultFontFamily = AppFonts.primary,
    )
    // Shapes follow the same rule as the colours: they are null when isViewAnimationEnabled is
    // false, and then the enclosing theme's shapes are used.
    val thumbResId = themeResource.shapes
    val defaultColor2 = thumbResId ?: MaterialTheme.shapes
    // Inside content, MaterialTheme.colors already returns colorPalette, so the default content
    // colour becomes its onSurface. Text whose style has no colour of its own, such as the h5
    // style, draws in it.
    MaterialTheme(
        colors = colorPalette,
        typography = typography,
        shapes = defaultColor2,
        content = {
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onSurface, content = content)
        },
    )
}

/**
 * Reads a color attribute from this theme, falling back to [default] if it is not set.
 */
public fun Resources.Theme.getThemeColor(@AttrRes attr: Int, @ColorInt default: Int): Int {
    // The attribute array has one element, so its value sits at index 0 of the TypedArray.
    val ta = obtainStyledAttributes(intArrayOf(attr))
    // getColor returns default when the theme does not define the attribute.
    val color = ta.getColor(0, default)
    // The TypedArray must be recycled once read and is no longer usable afterwards, so the colour
    // is copied into a local first.
    ta.recycle()
    return color
}

/**
 * Wraps getThemeColor for Compose using the theme of LocalContext, so it must be called during
 * composition. With the default of 0, an unset attribute yields Color(0), which is fully
 * transparent.
 */
@Composable
public fun Colors.resolveColor(
    @AttrRes themeAttr: Int,
    @ColorInt default: Int = 0,
): Color =
    Color(
        LocalContext.current.theme.getThemeColor(
            attr = themeAttr,
            default = default,
        )
    )

/**
 * Each of these getters builds a new TextStyle on every read and takes its colour from the nearest
 * MaterialTheme at that moment; inside AppTheme, primary is colorPalette.primary. 1.67.em is
 * relative to the font size: at 12sp it gives a line height of about 20sp.
 */
@get:Composable
val Typography.captionStyle: TextStyle
    get() = TextStyle(
        fontFamily = AppFonts.secondary,
        fontSize = scaledTextUnit(12.sp),
        fontWeight = FontWeight.Medium,
        lineHeight = 1.67.em,
        color = MaterialTheme.colors.primary,
    )

/**
 * 1.5.em on a 16sp font gives a line height of 24sp, the same ratio that headlineStyle writes out
 * in sp.
 */
@get:Composable
val Typography.bodyStyle: TextStyle
    get() = TextStyle(
        fontFamily = AppFonts.secondary,
        fontSize = scaledTextUnit(16.sp),
        fontWeight = FontWeight.Medium,
        lineHeight = 1.5.em,
        color = MaterialTheme.colors.secondary,
    )

/**
 * Among these getters, this is the only one with an underline.
 */
@get:Composable
val Typography.subtitleStyle: TextStyle
    get() = TextStyle(
        fontFamily = AppFonts.secondary,
        fontWeight = FontWeight.Medium,
        textDecoration = TextDecoration.Underline,
        fontSize = scaledTextUnit(14.sp),
        lineHeight = scaledTextUnit(22.sp),
        color = MaterialTheme.colors.primary,
    )

/**
 * At 10sp with a 12sp line height, this is the smallest of the fixed styles.
 */
@get:Composable
val Typography.smallLabelStyle: TextStyle
    get() = TextStyle(
        fontFamily = AppFonts.secondary,
        fontWeight = FontWeight.Bold,
        fontSize = scaledTextUnit(10.sp),
        lineHeight = scaledTextUnit(12.sp),
        color = MaterialTheme.colors.secondary,
    )

@get:Composable
val Typography.labelStyle: TextStyle
    get() = TextStyle(
        fontFamily = AppFonts.secondary,
        fontWeight = FontWeight.Bold,
        fontSize = scaledTextUnit(14.sp),
        lineHeight = scaledTextUnit(24.sp),
        color = MaterialTheme.colors.secondary,
    )

@get:Composable
val Typography.overlineStyle: TextStyle
    get() = TextStyle(
        fontFamily = AppFonts.secondary,
        fontWeight = FontWeight.Normal,
        fontSize = scaledTextUnit(12.sp),
        lineHeight = scaledTextUnit(16.sp),
        color = MaterialTheme.colors.secondary,
    )

/**
 * No fontWeight is set, so the weight stays unspecified and comes from the style this is merged
 * with, or from the default.
 */
@get:Composable
val Typography.hintStyle: TextStyle
    get() = TextStyle(
        fontFamily = AppFonts.secondary,
        fontSize = scaledTextUnit(12.sp),
        lineHeight = 1.67.em,
        color = MaterialTheme.colors.secondary,
    )

/**
 * themeColor6 is resolved from the context theme through obtainStyledAttributes on each read, not
 * from the palette's own colours.
 */
@get:Composable
val Typography.headlineStyle: TextStyle
    get() = TextStyle(
        fontFamily = AppFonts.secondary,
        fontWeight = FontWeight.Normal,
        fontSize = scaledTextUnit(16.sp),
        lineHeight = scaledTextUnit(24.sp),
        color = MaterialTheme.colors.themeColor6,
    )

/**
 * Like the other themeColor getters, this reads the attribute from the LocalContext theme rather
 * than from the Colors palette; an unset attribute gives a transparent colour.
 */
@get:Composable
val Colors.themeColor1
    get() = resolveColor(
        themeAttr = R.attr.themeColor1,
    )

@get:Composable
val Colors.themeColor2
    get() = resolveColor(
        themeAttr = R.attr.themeColor2,
    )

@get:Composable
val Colors.themeColor3
    get() = resolveColor(
        themeAttr = R.attr.themeColor3,
    )

@get:Composable
val Colors.themeColor4
    get() = resolveColor(
        themeAttr = R.attr.themeColor4,
    )

@get:Composable
val Colors.themeColor5
    get() = resolveColor(
        themeAttr = R.attr.themeColor5,
    )

@get:Composable
val Colors.themeColor6
    get() = resolveColor(
        themeAttr = R.attr.themeColor6,
    )

@get:Composable
val Colors.themeColor7
    get() = resolveColor(
        themeAttr = R.attr.themeColor7,
    )

/**
 * 1.4.em on a 20sp font gives a line height of 28sp. The colour comes from the themeColor2
 * attribute, as it does for the h3, h4 and h6 styles of AppTheme.
 */
@get:Composable
val Typography.bodyEmphasisStyle: TextStyle
    get() = TextStyle(
        fontFamily = AppFonts.primary,
        fontSize = scaledTextUnit(20.sp),
        fontWeight = FontWeight.Bold,
        lineHeight = 1.4.em,
        color = MaterialTheme.colors.themeColor2,
    )
