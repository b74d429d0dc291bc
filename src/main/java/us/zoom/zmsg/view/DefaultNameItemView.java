/*
 * Variant of the address-book row that never takes the pending look and uses the default display
 * name instead of the pending name for both its title and its accessibility description.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;

public class DefaultNameItemView extends AddressBookItemView {
    public DefaultNameItemView(Context context, AttributeSet attrs, NavContext nav, MessengerInstance inst) {
        super(context, attrs, nav, inst);
    }

    public DefaultNameItemView(Context context, NavContext nav, MessengerInstance inst) {
        super(context, nav, inst);
    }

    /**
     * Always false, so updateContent and setScreenName treat each buddy as non-pending; an unknown
     * buddy still gets the reduced branch.
     */
    @Override
    public boolean isPendingItem() {
        return false;
    }

    /**
     * Same joining as the parent, with the default display name in place of the avatar-helper
     * name.
     */
    @Override
    public String getDescription() {
        StringBuilder sb = new StringBuilder();

        if (presenceView != null && presenceView.getVisibility() == View.VISIBLE) {
            if (!StringUtils.isEmptyOrNull(presenceView.getPresenceDescription())) {
                sb.append(presenceView.getPresenceDescription());
            }
        }

        String screenName = getDefaultDisplayName();
        if (!StringUtils.isEmptyOrNull(screenName)) {
            sb.append(screenName);
        }

        if (externalUserView != null && externalUserView.getVisibility() == View.VISIBLE) {
            sb.append(externalUserView.getContentDescription());
        }

        if (customMessageView != null && customMessageView.getVisibility() == View.VISIBLE) {
            sb.append(customMessageView.getText().toString());
        }

        return sb.toString();
    }

    /**
     * bindData and updateContent read the title through this method.
     */
    @Override
    public String getDisplayScreenName() {
        return getDefaultDisplayName();
    }
}
