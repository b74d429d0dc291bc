package us.zoom.module.api.zoomdocs;

import us.zoom.bridge.template.IZmService;

/**
 * <p>Docs service: whether docs can be used at all. The meeting's docs service extends it.</p>
 */
public interface IZoomDocsService extends IZmService {

    boolean isZoomDocsAvailable();
}
