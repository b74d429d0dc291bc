package us.zoom.apps.framework.internal.sink;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import us.zoom.zapp.protos.ZappProtos;

/**
 * The app engine's answers for one app page, posted from the engine's thread: open-app results,
 * codes (product token expired) and status changes of the page's web views.
 */
public class AppViewModel extends ViewModel {

    private final MutableLiveData<AppSinkEvent> sinkEvents = new MutableLiveData<>();

    private final MutableLiveData<ZappProtos.OpenAppResult> openAppResults = new MutableLiveData<>();

    private final MutableLiveData<Integer> intResults = new MutableLiveData<>();

    public MutableLiveData<AppSinkEvent> getSinkEvents() {
        return sinkEvents;
    }

    public MutableLiveData<ZappProtos.OpenAppResult> getOpenAppResults() {
        return openAppResults;
    }

    public MutableLiveData<Integer> getIntResults() {
        return intResults;
    }

    /** A web view's status change: its guid and the new status. */
    public static class AppSinkEvent {
        private final String webviewGuid;
        private final int status;

        public AppSinkEvent(String webviewGuid, int status) {
            this.webviewGuid = webviewGuid;
            this.status = status;
        }

        public String getWebviewGuid() {
            return webviewGuid;
        }

        public int getStatus() {
            return status;
        }
    }
}
