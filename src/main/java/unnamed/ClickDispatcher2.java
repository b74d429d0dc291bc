package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.pelteza.app.R;
import com.pelteza.app.model.EventDto;
import com.pelteza.app.ui.LoginActivity;
import com.pelteza.app.ui.ZoomMeetingActivity;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

/**
 * One listener class serves many click sites. The kind value picks the branch and fixes which
 * types target and handler must hold. A wrong pairing only fails, with ClassCastException, when
 * the click happens, not at construction.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    public final Object handler;

    /**
     * Always kind 27: a click removes the overlay layout and then runs the function. The activity
     * argument is not stored.
     */
    public ClickDispatcher2(ZoomMeetingActivity activity, FrameLayout layout, Function0 function) {
        kind = 27;
        target = layout;
        handler = function;
    }

    /**
     * The caller must pair i with objects of the exact types its case casts to. Any value with no
     * case of its own does nothing.
     */
    public ClickDispatcher2(Object onClickHandler1, Object onClickHandler2, byte i) {
        kind = i;
        target = onClickHandler1;
        handler = onClickHandler2;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        Object target = this.target;
        Object handler = this.handler;
        switch (kind) {
            case 4:
                // The item is passed to the adapter's item-click callback. The clicked view is not
                // used.
                EventsAdapter adapter = (EventsAdapter) target;
                EventDto item = (EventDto) handler;
                adapter.onItemClick.invoke(item);
                return;
            case 5:
                LoginActivity activity = (LoginActivity) handler;
                // In this case target holds the raw phone text and handler holds the activity.
                String s = (String) target;
                try {
                    // keep only digits and '+' for the dialer
                    Pattern p = Pattern.compile("[^0-9+]");
                    // For example "(555) 123-4567" becomes "5551234567", and "+1 555-0100" becomes
                    // "+15550100".
                    String number = p.matcher(s).replaceAll("");
                    Uri u = Uri.parse("tel:".concat(number));
                    // ACTION_DIAL only opens the dialer with the number filled in. It does not
                    // place the call, so no call permission is involved.
                    Intent i = new Intent(Intent.ACTION_DIAL, u);
                    activity.startActivity(i);
                } catch (Exception e) {
                    // Any failure, such as no activity to handle the dial intent, shows a short
                    // toast instead of propagating.
                    Toast.makeText(activity, activity.getString(R.string.dialer_not_available), Toast.LENGTH_SHORT).show();
                }
                return;
            case 27:
                // The overlay is removed before the callback runs, so the callback never runs
                // while the overlay is still in place.
                ZoomMeetingActivity.removeOverlay((FrameLayout) target);

                ((Function0) handler).invoke();
                return;
        }
    }
}
