/*
 * WebView value callback that casts the received value to String and passes it to reportTiming on
 * the search tracker. A non-String value throws ClassCastException.
 */
package unnamed;

import android.webkit.ValueCallback;

import us.zoom.searchapp.fragment.ZmSearchAppTracker;

public final class SearchAppCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object obj) {
        ZmSearchAppTracker.reportTiming((String) obj);
    }
}
