/*
 * Copies a message's text to the clipboard. Messages of type 41 are flattened from their template
 * into plain text. All others copy messageText, after applying the translation when the search
 * view model has translation enabled; the copy goes through a registered custom action mode
 * service when one exists, or a plain text copy otherwise, and the text is then registered as a
 * pending copy for mention handling.
 */
package us.zoom.zmsg.message.menu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.core.PathReplaceRegistry;
import us.zoom.business.service.ICustomActionModeService;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.core.MessageViewCallback;
import us.zoom.zmsg.tempbean.MessageFontInfo;
import us.zoom.zmsg.tempbean.MessageSubInfo;
import us.zoom.zmsg.tempbean.MessageTemplate;
import us.zoom.zmsg.tempbean.TemplateElement;
import us.zoom.zmsg.util.MentionCopyHelper;
import us.zoom.zmsg.util.telemetry.ChatInteractReporter;
import us.zoom.zmsg.view.MessageTranslator;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.viewmodel.MessageSearchViewModel;

/**
 * Copy menu item. Template messages are copied as plain text; other messages copy their text,
 * with the translation applied when translation is enabled.
 */
public class TranslateCopyMenuItem extends ChatMessageModule implements MessageViewCallback {
   public TranslateCopyMenuItem(MessageContext context) {
      super(context);
   }

   @Override
   public void onBindView(androidx.fragment.app.Fragment fragment, MenuItem2 menuItem, MessageItem message) {
      ChatInteractReporter.reportEvent151(this.getMessengerInst());
      // Type 41 takes the template path; the telemetry event above is reported for both paths.
      if (message.messageType == 41) {
         MessageTemplate template = message.template;
         StringBuffer buffer = new StringBuffer();
         // With no template, nothing is copied for a type 41 message.
         if (template != null) {
            MessageFontInfo head = template.getHead();
            // Head text and sub info text each end with a newline, so for head Alert with sub info
            // High the buffer holds Alert, a newline, High and a newline before the body is
            // appended.
            if (head != null) {
               buffer.append(head.getText());
               buffer.append("\n");
               MessageSubInfo subInfo = head.getSubInfo();
               if (subInfo != null) {
                  buffer.append(subInfo.getText());
                  buffer.append("\n");
               }
            }

            List<TemplateElement> body = template.getBody();
            // The body is copied into a fresh list, so a null body reaches the helper as an empty
            // list.
            ArrayList<TemplateElement> elements = new ArrayList<>();
            if (body != null) {
               elements.addAll(body);
            }

            BuddyAvatarHelper.appendTemplateText(this.getMessengerInst(), elements, buffer);
            ZmMimeTypeUtils.copyText(this.getContext(), (CharSequence)buffer.toString());
         }
      } else {
         Context context = this.getContext();
         if (context != null) {
            MessageSearchViewModel viewModel = this.delegate.getMessageSearchViewModel();
            // Translation is applied before messageText is read below, so whatever
            // applyTranslation sets on the message is what gets copied; the translation is looked
            // up by the current session id and the message id.
            if (viewModel != null && viewModel.isTranslationEnabled()) {
               String messageId = message.messageId;
               if (messageId != null) {
                  MessageTranslator.applyTranslation(message, MessageTranslator.getTranslationString(StringUtils.safeString(this.getCurrentSessionId()), StringUtils.safeString(messageId), MessageTranslator.getTranslation(this.getCurrentSessionId(), messageId)), viewModel.isShowingTranslation(message.sessionId, messageId), context.getString(R.string.zm_translation_show_translation_618968), context.getString(R.string.zm_translation_show_original_326809), context.getColor(R.color.zm_v2_txt_action), false);
               }
            }

            if (message.messageText != null) {
               ICustomActionModeService service = PathReplaceRegistry.getService(ICustomActionModeService.class);
               CharSequence text = message.messageText;
               // A registered service receives the context and the text and performs the copy;
               // without one, ZmMimeTypeUtils.copyText is used.
               if (service != null) {
                  service.duplicateSpannableTextExternally(context, text);
               } else {
                  ZmMimeTypeUtils.copyText(context, text);
               }

               // The pending copy is recorded only when there was text to copy, and only after the
               // clipboard write.
               MentionCopyHelper.getInstance().setPendingCopy(message.messageText, message.sessionId);
            }
         }

      }
   }

   @Override
   public int getViewType() {
      return 21;
   }
}
