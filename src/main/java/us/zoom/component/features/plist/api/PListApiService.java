package us.zoom.component.features.plist.api;

/**
 * What the meeting registers on PListManager for the participant list: the header's actions and
 * the body's data.
 */
public interface PListApiService {
    PListActions getActions();

    PListDataProvider getDataProvider();
}
