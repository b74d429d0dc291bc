package us.zoom.module.api.zoomdocs;

import us.zoom.bridge.template.IZmService;
import us.zoom.core.interfaces.ZmModule;

/**
 * <p>Docs service: whether docs can be used at all. The meeting's docs service extends it.</p>
 */
public interface IZoomDocsService extends IZmService {

    boolean isZoomDocsAvailable();

    /** The docs module this service created, or null before it has one. */
    ZmModule getModule();
}
