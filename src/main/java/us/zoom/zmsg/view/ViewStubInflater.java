package us.zoom.zmsg.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Inflates a row's view stub on first use: the stub's view comes under the inflated id; later
 * calls find it there. Null when the row has neither.
 */
public final class ViewStubInflater {
    public static final ViewStubInflater INSTANCE = new ViewStubInflater();

    private ViewStubInflater() {
    }

    @Nullable
    public <T extends TextView> T inflateTextView(ViewGroup parent, int stubId, int inflatedId) {
        return inflate(parent, stubId, inflatedId);
    }

    @Nullable
    public PresenceStateView inflatePresenceStateView(ViewGroup parent, int stubId, int inflatedId) {
        return inflate(parent, stubId, inflatedId);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T inflate(ViewGroup parent, int stubId, int inflatedId) {
        View stub = parent.findViewById(stubId);
        if (stub instanceof ViewStub) {
            ((ViewStub) stub).setInflatedId(inflatedId);
            return (T) ((ViewStub) stub).inflate();
        }
        return (T) parent.findViewById(inflatedId);
    }
}
