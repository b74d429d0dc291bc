/*
 * Carries the settings of a message tip: sender and receiver ids, text, title, icon size, anchor,
 * arrow, gravity, padding, button text, flags, a display duration and a tag. MessageTip.Builder
 * only writes values into a Bundle under fixed string keys and keeps a tag and a duration. build()
 * hands that same Bundle, tag and duration to the MessageTip constructor without reading any keys,
 * so the typed fields keep their initial values. fromBundle is the step that reads each key back
 * into a field and keeps the Bundle as extras, so a populated tip comes from calling fromBundle on
 * getExtras(), or on any Bundle carrying the same keys.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import android.os.Bundle;

public class MessageTip {
   /**
    * Key names equal to the literals that fromBundle and the Builder spell inline, so changing a
    * key means changing both the literal in the Builder's with* method and the one in fromBundle.
    */
   private static final String titleKey = "title";
   private static final String messageKey = "message";
   private static final String iconKey = "icon";
   private static final String iconWidthKey = "icon_width";
   private static final String iconHeightKey = "icon_height";
   private static final String anchorKey = "anchor";
   private static final String arrowDirectionKey = "arrowDirection";
   private static final String enableMovementMethodKey = "enableMovementMethod";
   private static final String autoFocusKey = "autoFocus";
   private static final String accTextKey = "accText";
   private static final String nameKey = "name";
   private static final String avatarKey = "avatar";
   private static final String senderKey = "sender";
   private static final String receiverKey = "receiver";
   private static final String messageIdKey = "messageId";
   private static final String sessionIdKey = "sessionId";
   private static final String tagKey = "tag";
   private static final String durationKey = "duration";
   private static final String paddingKey = "padding";
   private static final String gravityKey = "gravity";
   private static final String messageGravityKey = "message_gravity";
   private static final String btnTxtKey = "btnTxt";
   private static final String showOpenTeamChatKey = "isShowOpenTeamChat";
   private static final String simuliveTipKey = "isSimuliveTip";
   /**
    * Same 3000 default as Builder(String); fromBundle never reads a duration key, so a tip made
    * there keeps 3000 unless setDuration is called.
    */
   long duration = 3000L;
   String title = "";
   String message = "";
   /**
    * Filled instead of message when enableMovementMethod is true, so text held as a CharSequence
    * keeps its type; fromBundle sets only one of message and messageText, and the other keeps its
    * initial "".
    */
   CharSequence messageText = "";
   int icon = 0;
   int iconWidth = 0;
   int iconHeight = 0;
   int anchor = 0;
   int arrowDirection = 0;
   int gravity = 0;
   /**
    * Matches the fallback fromBundle passes for message_gravity, so a Bundle without that key
    * leaves the value at 17.
    */
   int messageGravity = 17;
   int padding = 0;
   String btnText = "";
   String avatar = "";
   String messageId = "";
   String sessionId = "";
   String name = "";
   /**
    * Not read by fromBundle; only setStyle changes it.
    */
   int style = 0;
   boolean enableMovementMethod = false;
   String label = "";
   private long sender = 0L;
   private long receiver = 0L;
   /**
    * Starts true, and fromBundle also falls back to true when autoFocus is absent, while every
    * other flag falls back to false.
    */
   boolean autoFocus = true;
   boolean showOpenTeamChat = false;
   boolean simuliveTip = false;
   /**
    * Replaced by the Bundle reference itself in fromBundle and in the Builder constructor, not a
    * copy, so later writes to that Bundle show through getExtras.
    */
   private Bundle extras = new Bundle();
   private final String tag;

   public boolean isEnableMovementMethod() {
      return this.enableMovementMethod;
   }

   public int getAnchor() {
      return this.anchor;
   }

   /**
    * On a tip made by build() this Bundle is where every value set on the Builder lives.
    */
   public Bundle getExtras() {
      return this.extras;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   public void setIcon(int icon) {
      this.icon = icon;
   }

   public void setIconHeight(int iconHeight) {
      this.iconHeight = iconHeight;
   }

   /**
    * Reads every key the Builder can write; duration and style stay at their initial values.
    * Absent int and long keys give 0 and absent booleans give false, except autoFocus (true) and
    * message_gravity (17). getString without a default returns null for an absent key, so name,
    * messageId, avatar, btnText, sessionId and label become null rather than "", while title and
    * message fall back to "". Example: a Bundle holding only message="Hi" yields message "Hi",
    * messageText "", autoFocus true, messageGravity 17 and name null.
    */
   public static MessageTip fromBundle(Bundle bundle, String tag) {
      MessageTip messageTip = new MessageTip(tag);
      messageTip.setTitle(bundle.getString("title", ""));
      // The flag decides how message is read: getCharSequence fills messageText with whatever
      // CharSequence withEnableMovementMethod stored, while getString fills the plain message
      // field.
      boolean enableMovementMethod = bundle.getBoolean("enableMovementMethod", false);
      if (enableMovementMethod) {
         messageTip.setMessageText(bundle.getCharSequence("message", ""));
      } else {
         messageTip.setMessage(bundle.getString("message", ""));
      }

      messageTip.setEnableMovementMethod(enableMovementMethod);
      messageTip.setIcon(bundle.getInt("icon"));
      messageTip.setIconWidth(bundle.getInt("icon_width"));
      messageTip.setIconHeight(bundle.getInt("icon_height"));
      messageTip.setLabel(bundle.getString("accText"));
      messageTip.setAnchor(bundle.getInt("anchor"));
      messageTip.setArrowDirection(bundle.getInt("arrowDirection"));
      messageTip.setAutoFocus(bundle.getBoolean("autoFocus", true));
      messageTip.setPadding(bundle.getInt("padding"));
      messageTip.setGravity(bundle.getInt("gravity"));
      messageTip.setMessageGravity(bundle.getInt("message_gravity", 17));
      messageTip.setName(bundle.getString("name"));
      messageTip.setMessageId(bundle.getString("messageId"));
      messageTip.setAvatar(bundle.getString("avatar"));
      messageTip.setSender(bundle.getLong("sender"));
      messageTip.setReceiver(bundle.getLong("receiver"));
      messageTip.setShowOpenTeamChat(bundle.getBoolean("isShowOpenTeamChat"));
      messageTip.setSimuliveTip(bundle.getBoolean("isSimuliveTip"));
      messageTip.setBtnText(bundle.getString("btnTxt"));
      messageTip.setSessionId(bundle.getString("sessionId"));
      // Keeps the caller's Bundle, so entries fromBundle does not turn into fields stay reachable
      // through getExtras.
      messageTip.setExtras(bundle);
      return messageTip;
   }

   public CharSequence getMessageText() {
      return this.messageText;
   }

   public long getDuration() {
      return this.duration;
   }

   public int getGravity() {
      return this.gravity;
   }

   public int getIcon() {
      return this.icon;
   }

   public int getIconHeight() {
      return this.iconHeight;
   }

   public int getIconWidth() {
      return this.iconWidth;
   }

   public boolean isShowOpenTeamChat() {
      return this.showOpenTeamChat;
   }

   public boolean isSimuliveTip() {
      return this.simuliveTip;
   }

   public String getMessage() {
      return this.message;
   }

   public int getMessageGravity() {
      return this.messageGravity;
   }

   public String getMessageId() {
      return this.messageId;
   }

   public String getSessionId() {
      return this.sessionId;
   }

   public String getName() {
      return this.name;
   }

   public int getPadding() {
      return this.padding;
   }

   public long getReceiver() {
      return this.receiver;
   }

   public long getSender() {
      return this.sender;
   }

   public String getTag() {
      return this.tag;
   }

   public String getTitle() {
      return this.title;
   }

   public boolean isAutoFocus() {
      return this.autoFocus;
   }

   public void setArrowDirection(int arrowDirection) {
      this.arrowDirection = arrowDirection;
   }

   public void setBtnText(String btnText) {
      this.btnText = btnText;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public int getArrowDirection() {
      return this.arrowDirection;
   }

   public String getAvatar() {
      return this.avatar;
   }

   public String getBtnText() {
      return this.btnText;
   }

   public void setIconWidth(int iconWidth) {
      this.iconWidth = iconWidth;
   }

   public void setMessageGravity(int messageGravity) {
      this.messageGravity = messageGravity;
   }

   public void setPadding(int padding) {
      this.padding = padding;
   }

   public void setEnableMovementMethod(boolean enableMovementMethod) {
      this.enableMovementMethod = enableMovementMethod;
   }

   public void setStyle(int style) {
      this.style = style;
   }

   public void setGravity(int gravity) {
      this.gravity = gravity;
   }

   public void setMessageId(String messageId) {
      this.messageId = messageId;
   }

   public void setSessionId(String sessionId) {
      this.sessionId = sessionId;
   }

   public void setName(String name) {
      this.name = name;
   }

   public int getStyle() {
      return this.style;
   }

   public void setAvatar(String avatar) {
      this.avatar = avatar;
   }

   public void setSender(long sender) {
      this.sender = sender;
   }

   public void setSimuliveTip(boolean simuliveTip) {
      this.simuliveTip = simuliveTip;
   }

   public void setReceiver(long receiver) {
      this.receiver = receiver;
   }

   public void setShowOpenTeamChat(boolean showOpenTeamChat) {
      this.showOpenTeamChat = showOpenTeamChat;
   }

   private MessageTip(String tag) {
      this.tag = tag;
   }

   public void setExtras(Bundle extras) {
      this.extras = extras;
   }

   /**
    * Copies only tag, duration and the Builder's Bundle reference; title, message and the other
    * typed fields stay at their initializers until fromBundle is run on getExtras(). Because the
    * Bundle is shared, with* calls made on the Builder after build() still change this tip's
    * extras.
    */
   public MessageTip(MessageTip.Builder builder) {
      this.tag = MessageTip.Builder.getTag(builder);
      this.duration = MessageTip.Builder.getDuration(builder);
      this.extras = MessageTip.Builder.getBundle(builder);
   }

   public void setDuration(long duration) {
      this.duration = duration;
   }

   public void setMessageText(CharSequence messageText) {
      this.messageText = messageText;
   }

   public String getLabel() {
      return this.label;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   public void setAnchor(int anchor) {
      this.anchor = anchor;
   }

   public void setAutoFocus(boolean autoFocus) {
      this.autoFocus = autoFocus;
   }

   /**
    * Each with* method writes one Bundle key (two for withMessageAndAccText) and returns this for
    * chaining; a later call writing the same key replaces the earlier value.
    */
   public static class Builder {
      private Bundle extras = new Bundle();
      private long duration;
      private String tag;

      public Builder(String tag) {
         // Default duration when none is given, the same value as MessageTip's field default.
         this.duration = 3000L;
         this.tag = tag;
      }

      /**
       * These static accessors are how the MessageTip constructor reads the Builder's private
       * state.
       */
      public static Bundle getBundle(MessageTip.Builder builder) {
         return builder.extras;
      }

      public static String getTag(MessageTip.Builder builder) {
         return builder.tag;
      }

      public static long getDuration(MessageTip.Builder builder) {
         return builder.duration;
      }

      /**
       * When the flag is false only the flag is stored and the message argument is dropped, so the
       * text has to come from withMessage. This method, withMessage and withMessageAndAccText all
       * write the message key, so the last one called wins; e.g. withEnableMovementMethod(true,
       * text) followed by withMessage("x") leaves the plain "x".
       */
      public MessageTip.Builder withEnableMovementMethod(boolean enableMovementMethod, CharSequence message) {
         this.extras.putBoolean("enableMovementMethod", enableMovementMethod);
         if (enableMovementMethod) {
            this.extras.putCharSequence("message", message);
         }

         return this;
      }

      public MessageTip.Builder withArrowDirection(int arrowDirection) {
         this.extras.putInt("arrowDirection", arrowDirection);
         return this;
      }

      public MessageTip.Builder withShowOpenTeamChat(boolean isShow) {
         this.extras.putBoolean("isShowOpenTeamChat", isShow);
         return this;
      }

      public MessageTip.Builder withMessage(String message) {
         this.extras.putString("message", message);
         return this;
      }

      /**
       * Writes the same string under accText, so fromBundle sets label equal to the message.
       */
      public MessageTip.Builder withMessageAndAccText(String message) {
         this.extras.putString("message", message);
         this.extras.putString("accText", message);
         return this;
      }

      public MessageTip.Builder withIconWidth(int iconWidth) {
         this.extras.putInt("icon_width", iconWidth);
         return this;
      }

      public MessageTip.Builder withMessageGravity(int messageGravity) {
         this.extras.putInt("message_gravity", messageGravity);
         return this;
      }

      public MessageTip.Builder withName(String name) {
         this.extras.putString("name", name);
         return this;
      }

      public MessageTip.Builder withTitle(String title) {
         this.extras.putString("title", title);
         return this;
      }

      public MessageTip.Builder withSimuliveTip(boolean isSimuliveTip) {
         this.extras.putBoolean("isSimuliveTip", isSimuliveTip);
         return this;
      }

      public MessageTip.Builder withGravity(int gravity) {
         this.extras.putInt("gravity", gravity);
         return this;
      }

      public MessageTip.Builder withIcon(int icon) {
         this.extras.putInt("icon", icon);
         return this;
      }

      public MessageTip.Builder withMessageId(String messageId) {
         this.extras.putString("messageId", messageId);
         return this;
      }

      public MessageTip.Builder withSessionId(String sessionId) {
         this.extras.putString("sessionId", sessionId);
         return this;
      }

      public MessageTip.Builder withPadding(int padding) {
         this.extras.putInt("padding", padding);
         return this;
      }

      public MessageTip.Builder withAvatar(String avatar) {
         this.extras.putString("avatar", avatar);
         return this;
      }

      public MessageTip.Builder withBtnText(String btnTxt) {
         this.extras.putString("btnTxt", btnTxt);
         return this;
      }

      public MessageTip.Builder withSender(long sender) {
         this.extras.putLong("sender", sender);
         return this;
      }

      public MessageTip.Builder withIconHeight(int iconHeight) {
         this.extras.putInt("icon_height", iconHeight);
         return this;
      }

      public Builder(String tag, long duration) {
         this.tag = tag;
         this.duration = duration;
      }

      /**
       * Only an explicit false changes the outcome, since fromBundle already treats a missing
       * autoFocus as true.
       */
      public MessageTip.Builder withAutoFocus(boolean b) {
         this.extras.putBoolean("autoFocus", b);
         return this;
      }

      public MessageTip.Builder withAnchor(int anchor) {
         this.extras.putInt("anchor", anchor);
         return this;
      }

      public MessageTip.Builder withAccText(String accText) {
         this.extras.putString("accText", accText);
         return this;
      }

      public MessageTip.Builder withReceiver(long receiver) {
         this.extras.putLong("receiver", receiver);
         return this;
      }

      /**
       * The result holds only tag, duration and the Bundle; pass getExtras() to fromBundle to get
       * the typed fields filled.
       */
      public MessageTip build() {
         return new MessageTip(this);
      }
   }
}
