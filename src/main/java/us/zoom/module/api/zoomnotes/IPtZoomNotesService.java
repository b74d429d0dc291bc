package us.zoom.module.api.zoomnotes;

/**
 * <p>Notes service of the main app (outside meetings).</p>
 */
public interface IPtZoomNotesService extends IZoomNotesService {
}
