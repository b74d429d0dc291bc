package us.zoom.hybrid.selector;

import android.webkit.WebChromeClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import us.zoom.hybrid.PermissionNavigator;

/**
 * The open file choosers, oldest first, each under the host and chooser params it was opened
 * with.
 */
public class SelectorRegistry {
    private final List<Key> keys = new ArrayList<>();
    private final List<IInerSelector> selectors = new ArrayList<>();

    /**
     * The selector under an equal key, or a new one for that host.
     */
    public synchronized IInerSelector get(Key key) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            return selectors.get(index);
        }
        IInerSelector selector = new FileSelector(key.host);
        keys.add(key);
        selectors.add(selector);
        return selector;
    }

    /**
     * The selector added last, or null when none is left.
     */
    public synchronized IInerSelector get() {
        return selectors.isEmpty() ? null : selectors.get(selectors.size() - 1);
    }

    public synchronized void remove(IInerSelector selector) {
        int index = selectors.indexOf(selector);
        if (index >= 0) {
            selectors.remove(index);
            keys.remove(index);
        }
    }

    public static class Key {
        final PermissionNavigator host;
        final WebChromeClient.FileChooserParams params;

        public Key(PermissionNavigator host, WebChromeClient.FileChooserParams params) {
            this.host = host;
            this.params = params;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Key)) {
                return false;
            }
            Key key = (Key) o;
            return Objects.equals(host, key.host) && Objects.equals(params, key.params);
        }

        @Override
        public int hashCode() {
            return Objects.hash(host, params);
        }
    }
}
