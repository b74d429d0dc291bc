/*
 * Holds the settings of a popup tip showing an icon or emoji text, with anchor, arrow direction,
 * gravity, padding, an auto-focus flag, a display duration and a tag. PopupTip.Builder only writes
 * Bundle entries, and build() passes that Bundle, tag and duration to the constructor without
 * filling the typed fields. fromBundle reads the keys back into fields and keeps the Bundle as
 * extras, so a populated tip comes from calling fromBundle on getExtras().
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import android.os.Bundle;

public class PopupTip {
   /**
    * Key names equal to the literals that fromBundle and the Builder spell inline; a changed key
    * has to be changed in both places.
    */
   private static final String messageKey = "message";
   private static final String iconKey = "icon";
   private static final String iconWidthKey = "icon_width";
   private static final String iconHeightKey = "icon_height";
   private static final String emojiTextKey = "emoji_text";
   private static final String customEmojiCategoryKey = "custom_emoji_category";
   private static final String customEmojiPathKey = "custom_emoji_path";
   private static final String anchorKey = "anchor";
   private static final String arrowDirectionKey = "arrowDirection";
   private static final String autoFocusKey = "autoFocus";
   private static final String accTextKey = "accText";
   private static final String tagKey = "tag";
   private static final String durationKey = "duration";
   private static final String paddingKey = "padding";
   private static final String gravityKey = "gravity";
   long duration = 3000L;
   /**
    * Not read by fromBundle, although the Builder can write a message key; it changes only through
    * setMessage.
    */
   String message = "";
   /**
    * fromBundle does not fill this field; the emoji_text entry goes into text instead, so
    * getEmojiText returns "" unless setEmojiText is called.
    */
   CharSequence emojiText = "";
   CharSequence text = "";
   boolean customEmojiCategory = false;
   String customEmojiPath = "";
   int icon = 0;
   int iconWidth = 0;
   int iconHeight = 0;
   int anchor = 0;
   int arrowDirection = 0;
   int gravity = 0;
   /**
    * Starts at 17 and is not read by fromBundle, so only setTextGravity changes it.
    */
   int textGravity = 17;
   int padding = 0;
   String accText = "";
   boolean autoFocus = true;
   /**
    * Replaced by the passed Bundle itself in fromBundle and in the Builder constructor, so changes
    * to that Bundle show through getExtras.
    */
   private Bundle extras = new Bundle();
   private final String tag;

   public void setText(CharSequence text) {
      this.text = text;
   }

   public Bundle getExtras() {
      return this.extras;
   }

   public void setIcon(int icon) {
      this.icon = icon;
   }

   /**
    * Reads each key with Bundle defaults: absent ints give 0 and absent booleans false, except
    * autoFocus (true); absent emoji_text and custom_emoji_path give "", and absent accText gives
    * null, since getString without a default returns null. duration, message, emojiText and
    * textGravity are not read and keep their initial values. Example: a Bundle with only icon=5
    * yields icon 5, text "", autoFocus true and accText null.
    */
   public static PopupTip fromBundle(Bundle bundle, String tag) {
      PopupTip tip = new PopupTip(tag);
      tip.setIcon(bundle.getInt("icon"));
      tip.setIconWidth(bundle.getInt("icon_width"));
      tip.setIconHeight(bundle.getInt("icon_height"));
      tip.setText(bundle.getCharSequence("emoji_text", ""));
      tip.setCustomEmojiCategory(bundle.getBoolean("custom_emoji_category"));
      tip.setCustomEmojiPath(bundle.getString("custom_emoji_path", ""));
      tip.setAccText(bundle.getString("accText"));
      tip.setAnchor(bundle.getInt("anchor"));
      tip.setArrowDirection(bundle.getInt("arrowDirection"));
      tip.setAutoFocus(bundle.getBoolean("autoFocus", true));
      tip.setPadding(bundle.getInt("padding"));
      tip.setGravity(bundle.getInt("gravity"));
      tip.setExtras(bundle);
      return tip;
   }

   public CharSequence getEmojiText() {
      return this.emojiText;
   }

   public String getCustomEmojiPath() {
      return this.customEmojiPath;
   }

   public long getDuration() {
      return this.duration;
   }

   public CharSequence getText() {
      return this.text;
   }

   public int getGravity() {
      return this.gravity;
   }

   public int getIcon() {
      return this.icon;
   }

   public int getIconWidth() {
      return this.iconWidth;
   }

   public int getIconHeight() {
      return this.iconHeight;
   }

   public String getMessage() {
      return this.message;
   }

   public int getTextGravity() {
      return this.textGravity;
   }

   public int getPadding() {
      return this.padding;
   }

   public String getTag() {
      return this.tag;
   }

   public boolean isAutoFocus() {
      return this.autoFocus;
   }

   public boolean isCustomEmojiCategory() {
      return this.customEmojiCategory;
   }

   public void setCustomEmojiCategory(boolean customEmojiCategory) {
      this.customEmojiCategory = customEmojiCategory;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   public int getArrowDirection() {
      return this.arrowDirection;
   }

   public void setIconHeight(int iconHeight) {
      this.iconHeight = iconHeight;
   }

   public void setIconWidth(int iconWidth) {
      this.iconWidth = iconWidth;
   }

   public void setTextGravity(int textGravity) {
      this.textGravity = textGravity;
   }

   public void setPadding(int padding) {
      this.padding = padding;
   }

   public void setCustomEmojiPath(String customEmojiPath) {
      this.customEmojiPath = customEmojiPath;
   }

   public void setGravity(int gravity) {
      this.gravity = gravity;
   }

   public int getAnchor() {
      return this.anchor;
   }

   public void setArrowDirection(int arrowDirection) {
      this.arrowDirection = arrowDirection;
   }

   private PopupTip(String tag) {
      this.tag = tag;
   }

   public void setExtras(Bundle extras) {
      this.extras = extras;
   }

   /**
    * Copies only tag, duration and the shared Bundle; fields stay at their initializers until
    * fromBundle reads getExtras(), and with* calls made on the Builder after build() still reach
    * this tip's extras.
    */
   public PopupTip(PopupTip.Builder builder) {
      this.tag = PopupTip.Builder.getTag(builder);
      this.duration = PopupTip.Builder.getDuration(builder);
      this.extras = PopupTip.Builder.getBundle(builder);
   }

   public void setDuration(long duration) {
      this.duration = duration;
   }

   public void setEmojiText(CharSequence emojiText) {
      this.emojiText = emojiText;
   }

   public String getAccText() {
      return this.accText;
   }

   public void setAccText(String accText) {
      this.accText = accText;
   }

   public void setAnchor(int anchor) {
      this.anchor = anchor;
   }

   public void setAutoFocus(boolean autoFocus) {
      this.autoFocus = autoFocus;
   }

   /**
    * Each with* method writes one Bundle key (two for withMessageAndAccText) and returns this;
    * writing a key again keeps the last value.
    */
   public static class Builder {
      private Bundle extras = new Bundle();
      private long duration;
      private String tag;

      public Builder(String tag) {
         // 3000 matches the duration field default in PopupTip.
         this.duration = 3000L;
         this.tag = tag;
      }

      public static Bundle getBundle(PopupTip.Builder builder) {
         return builder.extras;
      }

      public static String getTag(PopupTip.Builder builder) {
         return builder.tag;
      }

      public static long getDuration(PopupTip.Builder builder) {
         return builder.duration;
      }

      /**
       * fromBundle reads this key into text, not into emojiText.
       */
      public PopupTip.Builder withEmojiText(CharSequence emojiText) {
         this.extras.putCharSequence("emoji_text", emojiText);
         return this;
      }

      public PopupTip.Builder withCustomEmojiCategory(boolean isCustomEmojiCategory) {
         this.extras.putBoolean("custom_emoji_category", isCustomEmojiCategory);
         return this;
      }

      public PopupTip.Builder withMessage(String message) {
         this.extras.putString("message", message);
         return this;
      }

      /**
       * Writes the same string under accText, so a tip read from this Bundle gets accText equal to
       * the message.
       */
      public PopupTip.Builder withMessageAndAccText(String message) {
         this.extras.putString("message", message);
         this.extras.putString("accText", message);
         return this;
      }

      public PopupTip.Builder withIconHeight(int height) {
         this.extras.putInt("icon_height", height);
         return this;
      }

      public PopupTip.Builder withIconWidth(int width) {
         this.extras.putInt("icon_width", width);
         return this;
      }

      public PopupTip.Builder withPadding(int padding) {
         this.extras.putInt("padding", padding);
         return this;
      }

      public PopupTip.Builder withAnchor(int anchor) {
         this.extras.putInt("anchor", anchor);
         return this;
      }

      public PopupTip.Builder withCustomEmojiPath(String customEmojiPath) {
         this.extras.putString("custom_emoji_path", customEmojiPath);
         return this;
      }

      public PopupTip.Builder withGravity(int gravity) {
         this.extras.putInt("gravity", gravity);
         return this;
      }

      public PopupTip.Builder withAutoFocus(boolean b) {
         this.extras.putBoolean("autoFocus", b);
         return this;
      }

      public PopupTip.Builder withArrowDirection(int arrowDirection) {
         this.extras.putInt("arrowDirection", arrowDirection);
         return this;
      }

      public PopupTip.Builder withAccText(String accText) {
         this.extras.putString("accText", accText);
         return this;
      }

      /**
       * Takes the duration as given with no range check, so zero or negative values pass through
       * to the tip.
       */
      public Builder(String tag, long duration) {
         this.tag = tag;
         this.duration = duration;
      }

      /**
       * The tip holds only tag, duration and the Bundle; run fromBundle on getExtras() to get the
       * typed fields filled.
       */
      public PopupTip build() {
         return new PopupTip(this);
      }

      public PopupTip.Builder withIcon(int icon) {
         this.extras.putInt("icon", icon);
         return this;
      }
   }
}
