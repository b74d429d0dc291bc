/*
 * Draws a rectangle filled with a background color, with the abbreviation of a name centered on
 * it. The constructors pick the colors once. Without an id they use the caller's background and a
 * placeholder text color. With an id the background comes from AvatarColorPicker. The abbreviation
 * comes from a generator class named by a string resource, with DefaultNameAbbrGenerator as the
 * fallback. draw sizes the text from the bounds width, shrinks it in steps of 2 toward the
 * padding, and applies any alpha and color filter set earlier.
 */
package us.zoom.zmsg.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.NameAbbrGenerator;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.model.DefaultNameAbbrGenerator;
import us.zoom.libtools.utils.RegionUtils;
import us.zoom.libtools.utils.ResourcesUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.prism.avatar.AvatarColorPicker;
import us.zoom.videomeetings.R;

/**
 * 对于给定的字符串及输入，绘制用户名的缩写图片
 */
public class NameAbbrAvatarDrawable extends Drawable {
  private static final String TAG = "NameAbbrAvatarDrawable";

  /**
   * Twelve color resource ids; pickBackgroundColor resolves one of them through an index from 0 to
   * 11.
   */
  private static final int[] BG_COLORS = new int[]{
      R.color.zm_abbr_avatar_bg_1,
      R.color.zm_abbr_avatar_bg_2,
      R.color.zm_abbr_avatar_bg_3,
      R.color.zm_abbr_avatar_bg_4,
      R.color.zm_abbr_avatar_bg_5,
      R.color.zm_abbr_avatar_bg_6,
      R.color.zm_abbr_avatar_bg_7,
      R.color.zm_abbr_avatar_bg_8,
      R.color.zm_abbr_avatar_bg_9,
      R.color.zm_abbr_avatar_bg_10,
      R.color.zm_abbr_avatar_bg_11,
      R.color.zm_abbr_avatar_bg_12,
  };

  /**
   * -1 means no alpha was set; draw applies alpha only when it lies in 0 to 255, so any value
   * outside that range leaves both paints unchanged.
   */
  private int alpha = -1;
  private ColorFilter colorFilter;
  /**
   * These defaults stay in effect when the name or the application context is null, because the
   * constructor then returns before assigning any field.
   */
  private String abbreviation = "XX"; //默认缩写
  private int backgroundColor = 0xFF4A4C4E; //默认背景颜色值

  private int textColor = 0xffffffff;

  /**
   * 新建缩写图片
   *
   * @param name            输入字符串
   * @param backgrousColor 背景颜色值
   */
  public NameAbbrAvatarDrawable(final String name, final int backgrousColor) {
    this(name, null, backgrousColor);
  }

  /**
   * 创建缩写图片
   *
   * @param name           输入名字
   * @param userId         输入用户id，根据id得到背景颜色
   */
  public NameAbbrAvatarDrawable(final String name,
                                @Nullable final String userId) {
    // Passes 0 as the background color; it is used only if userId is null, and then gives a fully
    // transparent background (ARGB 0).
    this(name, userId, 0);
  }


  /**
   * 创建缩写图片
   *
   * @param name            输入名字
   * @param id              输入用户id，根据id得到背景颜色，如果为null，会使用传入的背景颜色值
   * @param backgroundColor 背景颜色值, 只在id为null时使用
   */
  private NameAbbrAvatarDrawable(@Nullable final String name,
                                 @Nullable final String id,
                                 int backgroundColor) {
    Context context = ZmBaseApplication.getAppContext();
    if (name == null || context == null) {
      return;
    }
    
    // Without an id, the caller's color and the placeholder text color are used. With an id, the
    // background is derived from the id and the text uses the abbreviation foreground color.
    if (id == null) {
      this.backgroundColor = backgroundColor;
      textColor = context.getResources().getColor(R.color.zm_v2_txt_placeholder);
    } else {
      this.backgroundColor = AvatarColorPicker.INSTANCE.pickColor(context, id);
      textColor = context.getResources().getColor(R.color.zm_abbr_avatar_fg);
    }
    abbreviation = generateAbbreviation(context, name);
  }

  /**
   * Instantiates the configured class through its no-argument constructor. Any failure, such as an
   * unknown class or one that is not a NameAbbrGenerator, is logged, and the default generator is
   * used instead.
   */
  private String generateAbbreviation(@NonNull Context context, @Nullable String str) {
    // the generator class can be configured by a string resource
    String cls = ResourcesUtils.getString(context, R.string.zm_config_name_abbreviation_generator);
    NameAbbrGenerator generator = null;
    if (!StringUtils.isEmptyOrNull(cls)) {
      try {
        Class<?> objectClass = Class.forName(cls);
        generator = (NameAbbrGenerator) objectClass.newInstance();
      } catch (Exception e) {
        LogHelper.error(TAG, e, "generateNameAbbr exception");
      }
    }

    if (generator == null) {
      generator = new DefaultNameAbbrGenerator();
    }

    return generator.getNameAbbreviation(str, RegionUtils.getCurrentLocale());
  }

  /**
   * Adds the id's characters, taking the result modulo the palette size after each step. For "ab":
   * 97 % 12 = 1, then (1 + 98) % 12 = 3, so BG_COLORS[3] is used. An empty id gives index 0.
   */
  public int pickBackgroundColor(Context context, String userID) {
    int hash = 0;
    for (int i = 0; i < userID.length(); i++) {
      hash = (hash + userID.charAt(i)) % BG_COLORS.length;
    }
    return context.getResources().getColor(BG_COLORS[hash]);
  }

  @Override
  public void draw(Canvas canvas) {
    Rect rect = getBounds();
    int x = rect.left;
    int y = rect.top;
    int width = rect.width();
    int height = rect.height();

    // Calculate the maximum text size with a square based on the diagonal line of the overall view.
    int maxTextSize = width / 2;
    // Side of a square whose diagonal is half the width, scaled by 4/3. For width 100: 50 gives
    // sqrt(1250) = 35, then 35 << 2 = 140 and 140 / 3 = 46.
    int diagonalTextSize = (int) Math.sqrt(maxTextSize * maxTextSize / 2);
    int textSize = diagonalTextSize << 2;
    textSize /= 3;

    Context context = ZmBaseApplication.getAppContext();
    Paint textPaint = new TextPaint();
    if (context != null) {
      // Takes a fresh TextView's default typeface so the letters match ordinary text; without a
      // context, the TextPaint default typeface remains.
      textPaint.setTypeface(new TextView(context).getTypeface());
    }
    textPaint.setColor(textColor);
    textPaint.setColorFilter(colorFilter);
    if (alpha >= 0x00 && alpha <= 0xFF) {
      textPaint.setAlpha(alpha);
    }
    textPaint.setAntiAlias(true);

    int padding = UiUtils.dpToPxWithContext(context, 7.0f);
    int textLength, startX;
    // Measures at the current size, then lowers the size by 2. The loop stops once the centered
    // text starts at least padding from the left edge, or is no wider than its left margin. The
    // size measured last is still set on the paint, so startX matches the drawn text.
    do {
      textPaint.setTextSize(textSize);
      textLength = (int) textPaint.measureText(abbreviation);
      startX = (width - textLength) / 2;
      textSize -= 2;
    } while (startX < padding && textLength > startX);
    Paint bgPaint = new Paint();
    bgPaint.setColor(backgroundColor);
    if (alpha >= 0x00 && alpha <= 0xFF) {
      // Scales the background color's own alpha instead of replacing it: an opaque color with
      // alpha 128 becomes 255 * 128 / 255 = 128.
      bgPaint.setAlpha(bgPaint.getAlpha() * alpha / 0xFF);
    }
    canvas.drawRect(rect, bgPaint);

    //计算文字基线位置
    Paint.FontMetrics fm = textPaint.getFontMetrics();
    float besidePos = height / 2;
    // Center of the font's top-to-bottom box relative to the baseline; subtracting it from half
    // the height puts that center at the vertical middle of the bounds.
    float baseLine = fm.top + (fm.bottom - fm.top) / 2.0f;
    float baseY = besidePos - baseLine;

    float startY = y + baseY;

    canvas.drawText(abbreviation, x + startX, startY, textPaint);
  }

  @Override
  public void setAlpha(int alpha) {
    this.alpha = alpha;
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    colorFilter = cf;
  }

  @Override
  public int getOpacity() {
    // 0 equals PixelFormat.UNKNOWN, so no opacity is declared.
    return 0;
  }

  public int getBackgroundColor() {
    return backgroundColor;
  }
}
