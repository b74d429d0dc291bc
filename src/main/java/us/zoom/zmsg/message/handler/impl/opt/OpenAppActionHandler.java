/*
 * Opens an app when a message's open-app action is clicked. The app navigator from the action data
 * opens it on the host fragment, using the app id and launch parameter from the app item.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.OpenAppActionData;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public abstract class OpenAppActionHandler extends ChatMessageModule implements MessageActionProvider<OpenAppActionData> {
  @Override
  public List<MessageItemAction> getSupportedActions() {
    return Collections.singletonList(MessageItemAction.MessageItemClickOpenAppAction);
  }

  public OpenAppActionHandler(MessageContext messageHost) {
    super(messageHost);
  }

  @Override
  public boolean handleItemAction(@NonNull Fragment fragmentManager,
                              @NonNull AbsMessageView.OnMessageActionListener viewHolder, @NonNull MessageItemAction action, @NonNull OpenAppActionData data) {
    // Opening requires the matching action, a non-empty app id and a host fragment; otherwise
    // nothing happens and false is still returned.
    if (action == MessageItemAction.MessageItemClickOpenAppAction && !StringUtils.isEmptyOrNull(data.getAppItem().getAppId()) && this.getHostFragment() != null) {
      data.getNavContext().getAppNavigator().openApp(this.getHostFragment(), data.getAppItem().getAppId(), data.getAppItem().getLaunchParam());
    }
    return false;
  }

}
