package us.zoom.module.api.bridge.searchapp;

import us.zoom.bridge.template.IZmService;
import us.zoom.module.api.bridge.interfaces.AppFragmentBridge;

/**
 * The search app's bridge service: the search app screen binds itself while it is alive, and the
 * bridge's actions run against it.
 */
public interface ISearchAppService extends IZmService, AppFragmentBridge {
}
