package us.zoom.zimmsg.view.mm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * A channel's advanced permissions (its id in the arguments under "groupJid"): whether only people
 * of the user's organization may be in it. The box starts from the channel's property and follows
 * the restriction's observer.
 */
public class AdvancedPermissionsFragment extends ZMDialogFragment {

    protected static final String ARG_GROUP_JID = "groupJid";

    /** One change to a channel's property, made on the builder of the property to send. */
    public interface PropertyUpdater {
        void update(IMProtos.zGroupProperty.Builder builder);
    }

    @Nullable
    private CheckBox sameOrgBox;

    /** Only people of the user's organization. */
    public static void restrictGroupProperty(@NonNull IMProtos.zGroupProperty.Builder builder) {
        builder.setIsRestrictSameOrg(true);
    }

    /** People outside the user's organization too. */
    public static void extendGroupProperty(@NonNull IMProtos.zGroupProperty.Builder builder) {
        builder.setIsRestrictSameOrg(false);
    }

    /** Back to the defaults: the permission fields are cleared. */
    public static void resetGroupProperty(@NonNull IMProtos.zGroupProperty.Builder builder) {
        builder.clearIsRestrictSameOrg().clearWhoCanAddExternal().clearIsCanMakeShareLink().clearAnnounceType();
    }

    /** The restriction's observer: the box shows it; null leaves the box as it is. */
    public static void onSameOrgRestrictionChanged(@NonNull AdvancedPermissionsFragment fragment, @Nullable Boolean restricted) {
        if (restricted != null && fragment.sameOrgBox != null) {
            fragment.sameOrgBox.setChecked(restricted);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        sameOrgBox = new CheckBox(inflater.getContext());
        sameOrgBox.setText(R.string.zm_lbl_advanced_permissions_same_org);
        Bundle args = getArguments();
        String groupJid = args == null ? null : args.getString(ARG_GROUP_JID);
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        ZoomGroup group = messenger == null || groupJid == null ? null : messenger.getGroupById(groupJid);
        IMProtos.zGroupProperty property = group == null ? null : group.getGroupProperty();
        sameOrgBox.setChecked(property != null && property.getIsRestrictSameOrg());
        return sameOrgBox;
    }
}
