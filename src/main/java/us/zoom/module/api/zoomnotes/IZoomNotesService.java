package us.zoom.module.api.zoomnotes;

import us.zoom.bridge.template.IZmService;

/**
 * The notes module's service, found through the service bridge.
 */
public interface IZoomNotesService extends IZmService {

    /** Notes can be used: the module is loaded and the account allows them. */
    boolean isZoomNotesAvailable();

    /** Opens the notes page. */
    void directShowZoomNotesPage();
}
