package us.zoom.module.api.zoomnotes;

/**
 * <p>Notes service of the main app (outside meetings).</p>
 */
public interface IPtZoomNotesService extends IZoomNotesService {
    /** The notes page of the home screen's notes tab. */
    androidx.fragment.app.Fragment getNavigationFragment();
}
