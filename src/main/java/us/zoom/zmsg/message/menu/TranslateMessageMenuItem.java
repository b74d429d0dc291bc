/*
 * Shows a translation action sheet for one message and passes the language the user picks, along
 * with that message, to the subclass's onTranslated. The sheet comes from the navigation helper of
 * the stored message context and receives the session and message ids as arguments.
 */
package us.zoom.zmsg.message.menu;

import kotlin.Pair;

import androidx.core.os.BundleKt;

import us.zoom.core.helper.LogHelper;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.core.MessageViewCallback;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.translation.MMTranslationActionBottomSheetFragment;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

/**
 * Menu item that shows the translation action sheet for a message and reports the selection
 * through {@link #onTranslated(MessageItem, String)}.
 */
public abstract class TranslateMessageMenuItem implements MessageViewCallback {
   public static final int ORDER = 8;
   /**
    * Source of the navigation context that creates the sheet; held for the life of this item.
    */
   private final MessageContext messenger;

   public TranslateMessageMenuItem(MessageContext messenger) {
      this.messenger = messenger;
   }

   @Override
   public void onBindView(androidx.fragment.app.Fragment fragment, MenuItem2 menuItem, final MessageItem message) {
      LogHelper.info("MsgOpTranslateToTarget", message.messageId, new Object[0]);
      NavContext navContext = this.messenger.getNavContext();
      MMTranslationActionBottomSheetFragment sheet = navContext.getNavigationHelper().createTranslationActionSheet();
      String tag = sheet.getClass().getSimpleName();
      sheet.setArguments(BundleKt.bundleOf(new Pair("sessionID", message.sessionId), new Pair("messageID", message.messageId)));
      sheet.setSelectListener(new MMTranslationActionBottomSheetFragment.OnLanguageSelectedListener() {
         @Override
         public void onLanguageSelected(String language) {
            TranslateMessageMenuItem.this.onTranslated(message, language);
         }
      });
      // showNow commits the sheet synchronously on the given fragment's parent fragment manager,
      // so the fragment must be attached to one or getParentFragmentManager throws; the sheet's
      // class name serves as its tag.
      sheet.showNow(fragment.getParentFragmentManager(), tag);
   }

   @Override
   public int getViewType() {
      return 67;
   }

   public abstract void onTranslated(MessageItem message, String language);
}
