/*
 * Resolves theme-driven text style and colors for a text field from its state and visual
 * variation. textFieldTextStyle starts from the ambient text style and sets its color, taking the
 * caller's color when one is given and otherwise a theme text color chosen by state.
 * textFieldColors picks a container color from the state and variation, then a separate indicator
 * color, and passes both to one color builder. The cursor color from the theme and the ambient
 * selection colors go to that builder as well. Both functions read the theme through the composer,
 * so they must be called during composition, and they wrap their branches in replaceable groups.
 */
package us.zoom.prism.compose.widgets.textfield;

import androidx.compose.runtime.Composer;

import unnamed.ColorValue;
import androidx.compose.runtime.ComposerImpl;
import unnamed.LocalTextSelectionColors;
import unnamed.LocalTextStyle;
import unnamed.SelectionColors;
import unnamed.SharedHelper;
import unnamed.TextFieldColors;
import unnamed.TextStyle;
import unnamed.WhenExceptions;

import us.zoom.prism.compose.theme.ZMPrismThemeColors;

public final class TextFieldStyleKt {

  /**
   * Precedence: an explicit color wins. Without one, Disabled gives the disabled text color,
   * ReadOnly the read-only text color, and any other state, such as Focused or Error, the default
   * text color.
   */
  public static final TextStyle textFieldTextStyle(ColorValue color, TextFieldState state, TextFieldDimens dimens, Composer composer, int i, int i2) {
    ComposerImpl composerImpl = (ComposerImpl) composer;
    composerImpl.startReplaceableGroup(-193880565);
    // Bit 0 of the default mask means no color was passed.
    if ((i2 & 1) != 0) {
      color = null;
    }
    // The ambient style is the base, so whatever is not set below follows the style that encloses
    // the field.
    TextStyle currentTextStyle = (TextStyle) composerImpl.consume(LocalTextStyle.LOCAL);
    long contentColor;
    if (color == null) {
      if (state.equals(TextFieldState.Disabled.INSTANCE)) {
        // Each theme read sits in its own group, so a field that changes state between
        // recompositions switches groups instead of reading the wrong slots.
        composerImpl.startReplaceableGroup(974551695);
        contentColor = ZMPrismThemeColors.INSTANCE.getColors(composerImpl, 6).getDisabledText();
        composerImpl.end(false);
      } else if (state.equals(TextFieldState.ReadOnly.INSTANCE)) {
        composerImpl.startReplaceableGroup(974554097);
        contentColor = ZMPrismThemeColors.INSTANCE.getColors(composerImpl, 6).getReadOnlyText();
        composerImpl.end(false);
      } else {
        composerImpl.startReplaceableGroup(974555896);
        contentColor = ZMPrismThemeColors.INSTANCE.getColors(composerImpl, 6).getDefaultText();
        composerImpl.end(false);
      }
    } else {
      contentColor = color.value;
    }
    long iconSize = dimens.getLeadingItemSize();
    long trailingIconSize = dimens.getTrailingItemSize();
    // The resolved color, the leading and trailing item sizes and the shape from dimens are
    // applied to the ambient style to form the returned style.
    final TextStyle textStyle = TextStyle.copy(currentTextStyle, contentColor, iconSize, dimens.getShape(), null, 0L, trailingIconSize, null, 16646136);
    composerImpl.end(false);
    return textStyle;
  }

  /**
   * Container color depends on whether the state is ReadOnly and on the variation, while indicator
   * color is chosen by state first, with Focused and Error overriding the variation. For example,
   * Focused with Outlined gives a transparent container and the focused border, and ReadOnly with
   * Filled gives the read-only fill and a transparent indicator.
   */
  public static final TextFieldColors textFieldColors(TextFieldState state, TextFieldVariation variation, Composer composer, int changed) {
    ComposerImpl composerImpl = (ComposerImpl) composer;
    composerImpl.startReplaceableGroup(-468512170);
    long containerColor = 0L;
    long indicatorColor = 0L;
    // Read-only Filled and Tonal fields share one fill color; Outlined is transparent in every
    // state and relies on its indicator color instead.
    if (state.equals(TextFieldState.ReadOnly.INSTANCE)) {
      composerImpl.startReplaceableGroup(-1054982738);
      if (variation.equals(TextFieldVariation.Filled.INSTANCE)) {
        composerImpl.startReplaceableGroup(1351444752);
        containerColor = ZMPrismThemeColors.INSTANCE.getColors(composerImpl, 6).getReadOnlyFill();
        composerImpl.end(false);
      } else if (variation.equals(TextFieldVariation.Tonal.INSTANCE)) {
        composerImpl.startReplaceableGroup(1351447760);
        containerColor = ZMPrismThemeColors.INSTANCE.getColors(composerImpl, 6).getReadOnlyFill();
        composerImpl.end(false);
      } else if (variation.equals(TextFieldVariation.Outlined.INSTANCE)) {
        composerImpl.startReplaceableGroup(1351450369);
        composerImpl.end(false);
        containerColor = ColorValue.Transparent;
      } else {
        composerImpl.startReplaceableGroup(1351344694);
        composerImpl.end(false);
        // A variation outside the three known ones raises the no-match error, and the null return
        // is reached only if that call returns.
        WhenExceptions.noWhenBranchMatched();
        return null;
      }
      composerImpl.end(false);
    } else {
      composerImpl.startReplaceableGroup(-1054650728);
      if (variation.equals(TextFieldVariation.Filled.INSTANCE)) {
        composerImpl.startReplaceableGroup(1351455463);
        containerColor = ZMPrismThemeColors.INSTANCE.getColors(composerImpl, 6).getFilledContainer();
        composerImpl.end(false);
      } else if (variation.equals(TextFieldVariation.Tonal.INSTANCE)) {
        composerImpl.startReplaceableGroup(1351458191);
        containerColor = ZMPrismThemeColors.INSTANCE.getColors(composerImpl, 6).getTonalContainer();
        composerImpl.end(false);
      } else if (variation.equals(TextFieldVariation.Outlined.INSTANCE)) {
        composerImpl.startReplaceableGroup(1351460769);
        composerImpl.end(false);
        containerColor = ColorValue.Transparent;
      } else {
        composerImpl.startReplaceableGroup(1351344694);
        composerImpl.end(false);
        WhenExceptions.noWhenBranchMatched();
        return null;
      }
      composerImpl.end(false);
    }
    if (state.equals(TextFieldState.Focused.INSTANCE)) {
      composerImpl.startReplaceableGroup(1351465227);
      indicatorColor = ZMPrismThemeColors.INSTANCE.getColors(composerImpl, 6).getFocusedBorder();
      composerImpl.end(false);
    } else if (state.equals(TextFieldState.Error.INSTANCE)) {
      composerImpl.startReplaceableGroup(1351467657);
      indicatorColor = ZMPrismThemeColors.INSTANCE.getColors(composerImpl, 6).getErrorBorder();
      composerImpl.end(false);
    } else if (state.equals(TextFieldState.ReadOnly.INSTANCE)) {
      composerImpl.startReplaceableGroup(-1054110677);
      if (variation.equals(TextFieldVariation.Filled.INSTANCE)) {
        indicatorColor = ColorValue.Transparent;
      } else if (variation.equals(TextFieldVariation.Tonal.INSTANCE)) {
        indicatorColor = ColorValue.Transparent;
      } else if (variation.equals(TextFieldVariation.Outlined.INSTANCE)) {
        indicatorColor = ZMPrismThemeColors.INSTANCE.getColors(composerImpl, 6).getReadOnlyFill();
      } else {
        WhenExceptions.noWhenBranchMatched();
        return null;
      }
      composerImpl.end(false);
    } else {
      // Any other state, including Disabled, gives Filled and Tonal a transparent indicator and
      // Outlined the outline border color.
      composerImpl.startReplaceableGroup(-1053807063);
      if (variation.equals(TextFieldVariation.Filled.INSTANCE)) {
        indicatorColor = ColorValue.Transparent;
      } else if (variation.equals(TextFieldVariation.Tonal.INSTANCE)) {
        indicatorColor = ColorValue.Transparent;
      } else if (variation.equals(TextFieldVariation.Outlined.INSTANCE)) {
        indicatorColor = ZMPrismThemeColors.INSTANCE.getColors(composerImpl, 6).getOutlineBorder();
      } else {
        WhenExceptions.noWhenBranchMatched();
        return null;
      }
      composerImpl.end(false);
    }
    // The container color fills four arguments, the indicator color four more and the theme cursor
    // color two; the selection colors come from the ambient value, so they follow the enclosing
    // theme.
    final TextFieldColors textFieldColors = SharedHelper.textFieldColors(containerColor, containerColor, containerColor, containerColor, ZMPrismThemeColors.INSTANCE.getColors(composerImpl, 6).getCursor(), ZMPrismThemeColors.INSTANCE.getColors(composerImpl, 6).getCursor(), (SelectionColors) composerImpl.consume(LocalTextSelectionColors.LOCAL), indicatorColor, indicatorColor, indicatorColor, indicatorColor, composerImpl, 2147450895);
    composerImpl.end(false);
    return textFieldColors;
  }
}
