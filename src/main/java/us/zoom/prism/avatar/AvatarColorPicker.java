/*
 * Maps avatar text to a stable fill color. The character codes are summed modulo the palette size
 * to index a fixed list of eight color resources, so equal text always gets the same color. Null
 * or empty text gets fill_fill_contrary_subtler_transparent through the theme resolver instead.
 */
package us.zoom.prism.avatar;

import android.content.Context;
import android.content.res.Resources;

import us.zoom.prism.dynamictheme.ThemeResolverProvider;
import us.zoom.videomeetings.R;

public final class AvatarColorPicker {

  public static final AvatarColorPicker INSTANCE = new AvatarColorPicker();
  private final static int[] colorPalette = new int[]{
      R.color.fill_fill_global_supplementary3,
      R.color.fill_fill_global_success,
      R.color.fill_fill_global_supplementary1,
      R.color.fill_fill_global_supplementary2,
      R.color.fill_fill_global_neutral,
      R.color.fill_fill_global_complementary,
      R.color.fill_fill_global_warning,
      R.color.fill_fill_global_error
  };
  public static final int paletteSize = colorPalette.length;

  private AvatarColorPicker() {
  }

  public final int pickColor(Context context, String avatarText) {
    if (avatarText == null || avatarText.length() == 0) {
      return ThemeResolverProvider.getResolver().getColor(context, R.color.fill_fill_contrary_subtler_transparent);
    }
    int code = 0;
    int index = 0;
    while (index < avatarText.length()) {
      // The running sum is kept reduced by the modulus. For "AB", (0+65)%8 is 1, then (1+66)%8 is
      // 3, which picks the fourth palette entry.
      code = (code + (avatarText.charAt(index))) % colorPalette.length;
      index++;
    }
    int colorRes = colorPalette[code];
    Resources resources = context.getResources();

    return resources.getColor(colorRes, null);
  }
}
