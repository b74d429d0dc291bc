/*
 * Handles clicks on a link preview inside a message. openLinkPreview first offers the URL to
 * tryInternalNavigate, which joins by URL through the main service when the common config says to.
 * If that declines, a deep link goes to the subclass's openDeepLink, and any other URL is opened
 * with a view intent from the module's context.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.business.common.CommonConfigManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.view.mm.LinkPreviewActionData;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.MessageItemData;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

/**
 * 处理点击链接预览的动作
 */
public abstract class LinkPreviewHandler extends ChatMessageModule implements MessageActionProvider<LinkPreviewActionData> {
  /**
   * Given in the constructor and kept for subclasses; this class does not read it.
   */
  protected final DeepLinkViewModel deepLinkViewModel;

  @Override
  public List<MessageItemAction> getSupportedActions() {
    return Collections.singletonList(MessageItemAction.MessageItemClickLinkPreview);
  }

  public LinkPreviewHandler(MessageContext messageHost, DeepLinkViewModel deepLinkViewModel) {
    super(messageHost);
    this.deepLinkViewModel = deepLinkViewModel;
  }

  @Override
  public boolean handleItemAction(@NonNull Fragment fragmentManager, @NonNull AbsMessageView.OnMessageActionListener viewHolder, @NonNull MessageItemAction action, @NonNull LinkPreviewActionData data) {
    if (action == MessageItemAction.MessageItemClickLinkPreview) {
      openLinkPreview(data.getLinkData());
    }
    return false;
  }

  private void openLinkPreview(MessageItemData linkData) {
    String url = linkData != null ? linkData.getUrl() : null;
    // The order matters: internal navigation gets the first chance, and only when it returns false
    // is the URL tested as a deep link. A null link or an empty URL does nothing.
    if (!StringUtils.isEmptyOrNull(url) && !tryInternalNavigate(url)) {
      if (this.getMessengerInst().isDeepLink(url)) {
        openDeepLink(url);
      } else {
        try {
          Intent intent = new Intent("android.intent.action.VIEW");
          intent.setData(Uri.parse(url));
          // Any exception from parsing or from starting the view activity is swallowed.
          ActivityUtils.startActivityFromContext(this.getContext(), intent);
        } catch (Exception e) {
        }

      }
    }
  }

  private boolean tryInternalNavigate(String url) {
    // Returns true only when the config accepts the URL and the main service exists to join it. If
    // the config accepts it but the service is missing, the result is false and normal link
    // handling runs.
    if (!CommonConfigManager.getInstance().getService().isInternalNavigateUrlAction(
        2, url)) {
      return false;
    } else {
      IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
      if (service != null) {
        service.joinByURL(getContext(), url);
        return true;
      }
    }
    return false;
  }
  /**
   * Receives URLs that the messenger reports as deep links.
   */
  public abstract void openDeepLink(String link);
}
