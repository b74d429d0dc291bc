/*
 * Routes the link click on an unsupported message to a subclass. handleItemAction passes the bound
 * message to openUnsupportedLink, and getMessageHost exposes the context given at construction so
 * the subclass can act on it.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.view.mm.MessageBinding;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public abstract class UnsupportedMsgLinkHandler extends ChatMessageModule implements MessageActionProvider<MessageBinding> {

  /**
   * A reference to the constructor's context, kept so subclasses can reach it through
   * getMessageHost.
   */
  private final MessageContext messageHost;

  public UnsupportedMsgLinkHandler(MessageContext messageHost) {
    super(messageHost);
    this.messageHost = messageHost;
  }

  @Override
  public boolean handleItemAction(@NonNull Fragment fragmentManager,
                              @NonNull AbsMessageView.OnMessageActionListener viewHolder,
                              @NonNull MessageItemAction action, @NonNull MessageBinding data) {
    // Only this unsupported-message link action is handled, and false is returned either way.
    if (action == MessageItemAction.MessageItemCmcUnsupportedMsgLink) {
      openUnsupportedLink(data.getMessage());
    }
    return false;
  }

  @NonNull
  @Override
  public List<MessageItemAction> getSupportedActions() {
    return Collections.singletonList(MessageItemAction.MessageItemCmcUnsupportedMsgLink);
  }

  /**
   * Receives the message whose unsupported-content link was clicked.
   */
  public abstract void openUnsupportedLink(MessageItem message);

  public final MessageContext getMessageHost() {
    return messageHost;
  }
}
