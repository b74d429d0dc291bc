/*
 * Claims links that point inside the app. These are non-empty URLs that are marked with linkType 1
 * or that yield at least one internal URL from UrlParser. A click goes to the messenger instance
 * when its type is 2 and the config service accepts the URL as navigate action 8. Otherwise
 * MessageUtils handles it.
 */
package us.zoom.zmsg.url.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import us.zoom.business.common.CommonConfigManager;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.zmsg.url.UrlClickHandler;
import us.zoom.zmsg.url.UrlClickManager;
import us.zoom.zmsg.url.UrlParser;
import us.zoom.zmsg.util.MessageUtils;

public class InternalUrlClickHandler implements UrlClickHandler {

  @Override
  public boolean handleClick(@NonNull UrlClickManager.ClickParams request) {
    if (request.messengerInst.getInstTypeInfo().getZmMessageInstType() == 2
        && CommonConfigManager.getInstance()
            .getService()
            .isInternalNavigateUrlAction(8, request.url)) {
      return request.messengerInst.handleInternalNavigateUrl(8, request.url);
    }
    return MessageUtils.handleZoomInternalUrl(request.url);
  }

  @Override
  public boolean canHandle(@NonNull UrlClickManager.ClickParams request) {
    if (TextUtils.isEmpty(request.url)) {
      return false;
    }
    if (request.linkType == 1) {
      return true;
    }
    // Only parsed when linkType is not 1, so links already marked internal skip the parse.
    return !CollectionUtils.isListEmpty(UrlParser.parseInternalUrls(request.url));
  }
}
