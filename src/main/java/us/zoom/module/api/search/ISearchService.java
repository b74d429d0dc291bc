package us.zoom.module.api.search;

import us.zoom.bridge.template.IZmService;

/**
 * The search module's service, looked up through the service bridge.
 */
public interface ISearchService extends IZmService {
}
