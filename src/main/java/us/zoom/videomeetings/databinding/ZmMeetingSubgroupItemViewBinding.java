/*
 * Binds the views of the zm_meeting_subgroup_item_view layout to typed final fields so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds each required child by id, stops at the first one that is missing, and
 * only then calls the private constructor. Once built, every field is fixed and non-null, and
 * getRoot returns the ConstraintLayout at the top of the tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmMeetingSubgroupItemViewBinding implements ViewBinding {
    @NonNull
    public final AvatarView DMgroupAvatar;

    @NonNull
    public final LinearLayout groupAvatar;

    @NonNull
    public final AppCompatImageView groupSelected;

    @NonNull
    public final AppCompatImageView normalGroupAvatar;

    /**
     * Top of the inflated tree. bind passes the same object for this field and for
     * subgroupItemView, so both names refer to one ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout subgroupItemView;

    @NonNull
    public final TextView txtGroupName;

    @NonNull
    public final TextView unreadMsgCount;

    /**
     * Private so that every instance comes from bind, which has already checked that each argument
     * was found. The constructor only assigns and checks nothing itself.
     */
    private ZmMeetingSubgroupItemViewBinding(@NonNull ConstraintLayout rootView2, @NonNull AvatarView DMgroupAvatar2, @NonNull LinearLayout groupAvatar2, @NonNull AppCompatImageView groupSelected2, @NonNull AppCompatImageView normalGroupAvatar2, @NonNull ConstraintLayout subgroupItemView2, @NonNull TextView txtGroupName2, @NonNull TextView unreadMsgCount2) {
        rootView = rootView2;
        DMgroupAvatar = DMgroupAvatar2;
        groupAvatar = groupAvatar2;
        groupSelected = groupSelected2;
        normalGroupAvatar = normalGroupAvatar2;
        subgroupItemView = subgroupItemView2;
        txtGroupName = txtGroupName2;
        unreadMsgCount = unreadMsgCount2;
    }

    @NonNull
    public static ZmMeetingSubgroupItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMeetingSubgroupItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from the root's layout
        // attributes. Attaching is done separately below so that bind always receives the layout
        // root; inflating with attach set to true would return the parent instead. When
        // attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.zm_meeting_subgroup_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMeetingSubgroupItemViewBinding bind(@NonNull View rootView2) {
        // id always holds the last id looked up, so the throw below reports exactly that one. For
        // example, if groupSelected is absent, the first two lookups succeed, id is set to
        // groupSelected's id, the nested ifs fall through, and the message names groupSelected.
        int id = R.id.DMgroupAvatar;
        AvatarView DMgroupAvatar2 = (AvatarView) ViewBindings.findChildViewById(rootView2, id);
        if (DMgroupAvatar2 != null) {
            id = R.id.groupAvatar;
            LinearLayout groupAvatar2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, id);
            if (groupAvatar2 != null) {
                id = R.id.groupSelected;
                AppCompatImageView groupSelected2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, id);
                if (groupSelected2 != null) {
                    id = R.id.normalGroupAvatar;
                    AppCompatImageView normalGroupAvatar2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, id);
                    if (normalGroupAvatar2 != null) {
                        // findChildViewById searches only the root's descendants, so the root is
                        // cast here rather than looked up, and id is not changed for it. If the
                        // root is not a ConstraintLayout, the cast throws ClassCastException.
                        ConstraintLayout subgroupItemView2 = (ConstraintLayout) rootView2;
                        id = R.id.txtGroupName;
                        TextView txtGroupName2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                        if (txtGroupName2 != null) {
                            id = R.id.unreadMsgCount;
                            TextView unreadMsgCount2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                            if (unreadMsgCount2 != null) {
                                return new ZmMeetingSubgroupItemViewBinding(subgroupItemView2, DMgroupAvatar2, groupAvatar2, groupSelected2, normalGroupAvatar2, subgroupItemView2, txtGroupName2, unreadMsgCount2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
