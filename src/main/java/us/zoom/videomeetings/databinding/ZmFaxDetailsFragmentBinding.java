package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;

/**
 * Holds the views of zm_fax_details_fragment. Instances come only from bind, and only after all the
 * children were found.
 */
public final class ZmFaxDetailsFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btBack;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final IMPresenceStateView imgPresence;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView icBlock;

    @NonNull
    public final Button btAddress;

    @NonNull
    public final ImageButton btPhone;

    @NonNull
    public final ImageButton btSms;

    @NonNull
    public final ImageButton btMore;

    @NonNull
    public final LinearLayout addressBanner;

    @NonNull
    public final TextView tvPeerDirection;

    @NonNull
    public final TextView tvPeerName;

    @NonNull
    public final TextView tvPeerNumber;

    @NonNull
    public final ImageButton btCopy;

    @NonNull
    public final TextView tvMyDirection;

    @NonNull
    public final TextView tvMyName;

    @NonNull
    public final TextView tvMyNumber;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvFaxPeerNumber;

    @NonNull
    public final TextView tvPageNumber;

    @NonNull
    public final Button btView;

    @NonNull
    public final ImageView imgPreview;

    @NonNull
    public final Button btMark;

    @NonNull
    public final Button btFollowUp;

    @NonNull
    public final Button btDelete;

    @NonNull
    public final Button btRecover;

    private ZmFaxDetailsFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btBack,
            @NonNull AvatarView avatarView, @NonNull IMPresenceStateView imgPresence, @NonNull TextView tvName,
            @NonNull ImageView icBlock, @NonNull Button btAddress, @NonNull ImageButton btPhone,
            @NonNull ImageButton btSms, @NonNull ImageButton btMore, @NonNull LinearLayout addressBanner,
            @NonNull TextView tvPeerDirection, @NonNull TextView tvPeerName, @NonNull TextView tvPeerNumber,
            @NonNull ImageButton btCopy, @NonNull TextView tvMyDirection, @NonNull TextView tvMyName,
            @NonNull TextView tvMyNumber, @NonNull TextView tvTime, @NonNull TextView tvFaxPeerNumber,
            @NonNull TextView tvPageNumber, @NonNull Button btView, @NonNull ImageView imgPreview,
            @NonNull Button btMark, @NonNull Button btFollowUp, @NonNull Button btDelete, @NonNull Button btRecover) {
        this.rootView = rootView;
        this.btBack = btBack;
        this.avatarView = avatarView;
        this.imgPresence = imgPresence;
        this.tvName = tvName;
        this.icBlock = icBlock;
        this.btAddress = btAddress;
        this.btPhone = btPhone;
        this.btSms = btSms;
        this.btMore = btMore;
        this.addressBanner = addressBanner;
        this.tvPeerDirection = tvPeerDirection;
        this.tvPeerName = tvPeerName;
        this.tvPeerNumber = tvPeerNumber;
        this.btCopy = btCopy;
        this.tvMyDirection = tvMyDirection;
        this.tvMyName = tvMyName;
        this.tvMyNumber = tvMyNumber;
        this.tvTime = tvTime;
        this.tvFaxPeerNumber = tvFaxPeerNumber;
        this.tvPageNumber = tvPageNumber;
        this.btView = btView;
        this.imgPreview = imgPreview;
        this.btMark = btMark;
        this.btFollowUp = btFollowUp;
        this.btDelete = btDelete;
        this.btRecover = btRecover;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFaxDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFaxDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_fax_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmFaxDetailsFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.btBack;
            Button btBack = ViewBindings.findChildViewById(rootView, id);
            if (btBack == null) {
                break missingId;
            }

            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.imgPresence;
            IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
            if (imgPresence == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.icBlock;
            ImageView icBlock = ViewBindings.findChildViewById(rootView, id);
            if (icBlock == null) {
                break missingId;
            }

            id = R.id.btAddress;
            Button btAddress = ViewBindings.findChildViewById(rootView, id);
            if (btAddress == null) {
                break missingId;
            }

            id = R.id.btPhone;
            ImageButton btPhone = ViewBindings.findChildViewById(rootView, id);
            if (btPhone == null) {
                break missingId;
            }

            id = R.id.btSms;
            ImageButton btSms = ViewBindings.findChildViewById(rootView, id);
            if (btSms == null) {
                break missingId;
            }

            id = R.id.btMore;
            ImageButton btMore = ViewBindings.findChildViewById(rootView, id);
            if (btMore == null) {
                break missingId;
            }

            id = R.id.addressBanner;
            LinearLayout addressBanner = ViewBindings.findChildViewById(rootView, id);
            if (addressBanner == null) {
                break missingId;
            }

            id = R.id.tvPeerDirection;
            TextView tvPeerDirection = ViewBindings.findChildViewById(rootView, id);
            if (tvPeerDirection == null) {
                break missingId;
            }

            id = R.id.tvPeerName;
            TextView tvPeerName = ViewBindings.findChildViewById(rootView, id);
            if (tvPeerName == null) {
                break missingId;
            }

            id = R.id.tvPeerNumber;
            TextView tvPeerNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPeerNumber == null) {
                break missingId;
            }

            id = R.id.btCopy;
            ImageButton btCopy = ViewBindings.findChildViewById(rootView, id);
            if (btCopy == null) {
                break missingId;
            }

            id = R.id.tvMyDirection;
            TextView tvMyDirection = ViewBindings.findChildViewById(rootView, id);
            if (tvMyDirection == null) {
                break missingId;
            }

            id = R.id.tvMyName;
            TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
            if (tvMyName == null) {
                break missingId;
            }

            id = R.id.tvMyNumber;
            TextView tvMyNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvMyNumber == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvFaxPeerNumber;
            TextView tvFaxPeerNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvFaxPeerNumber == null) {
                break missingId;
            }

            id = R.id.tvPageNumber;
            TextView tvPageNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPageNumber == null) {
                break missingId;
            }

            id = R.id.btView;
            Button btView = ViewBindings.findChildViewById(rootView, id);
            if (btView == null) {
                break missingId;
            }

            id = R.id.imgPreview;
            ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
            if (imgPreview == null) {
                break missingId;
            }

            id = R.id.btMark;
            Button btMark = ViewBindings.findChildViewById(rootView, id);
            if (btMark == null) {
                break missingId;
            }

            id = R.id.btFollowUp;
            Button btFollowUp = ViewBindings.findChildViewById(rootView, id);
            if (btFollowUp == null) {
                break missingId;
            }

            id = R.id.btDelete;
            Button btDelete = ViewBindings.findChildViewById(rootView, id);
            if (btDelete == null) {
                break missingId;
            }

            id = R.id.btRecover;
            Button btRecover = ViewBindings.findChildViewById(rootView, id);
            if (btRecover == null) {
                break missingId;
            }

            return new ZmFaxDetailsFragmentBinding((LinearLayout) rootView, btBack, avatarView, imgPresence, tvName,
                    icBlock, btAddress, btPhone, btSms, btMore, addressBanner, tvPeerDirection, tvPeerName,
                            tvPeerNumber, btCopy, tvMyDirection, tvMyName, tvMyNumber, tvTime, tvFaxPeerNumber,
                                    tvPageNumber, btView, imgPreview, btMark, btFollowUp, btDelete, btRecover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
