package us.zoom.module.api.chat;

import us.zoom.bridge.template.IZmService;
import us.zoom.module.api.bridge.interfaces.AppFragmentBridge;

/**
 * The chat smart summary's bridge service: the summary screen binds itself while it is alive, and
 * the bridge's menu card actions run against it (registered with the app bridge like the search
 * app's service).
 */
public interface ISmartSummaryService extends IZmService, AppFragmentBridge {
}
