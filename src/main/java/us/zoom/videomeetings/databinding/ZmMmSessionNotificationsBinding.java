/*
 * Gives typed access to the views of the zm_mm_session_notifications layout. bind looks up 15
 * required children in field order and builds the binding around the root LinearLayout; the
 * inflate overloads inflate the layout, add it to a parent when asked, and then call bind. The
 * views are grouped as three ConstraintLayout panels, each with an icon, title and subtitle, plus
 * a settings category, a description text and a top bar.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

/**
 * Same structure as the more-options binding: public final view fields, a private root, and static
 * factories that are the only way to create an instance.
 */
public final class ZmMmSessionNotificationsBinding implements ViewBinding {
    public final ImageView imgAllMsg;
    public final ImageView imgNoMsg;
    public final ImageView imgPrivateMsg;
    /**
     * The three panel fields are ConstraintLayout, so the XML must use that class for these ids;
     * another class makes bind throw ClassCastException instead of the missing-view exception.
     */
    public final ConstraintLayout panelAllMsg;
    public final TextView panelAllMsgSubTitle;
    public final TextView panelAllMsgTitle;
    public final ZMSettingsCategory panelGroupNotification;
    public final ConstraintLayout panelNoMsg;
    public final TextView panelNoMsgSubTitle;
    public final TextView panelNoMsgTitle;
    public final ConstraintLayout panelPrivateMsg;
    public final TextView panelPrivateMsgSubTitle;
    public final TextView panelPrivateMsgTitle;
    /**
     * Set from the view passed to bind rather than looked up, so it is not counted among the 15
     * required views.
     */
    private final LinearLayout rootView;
    public final ZMPrismDefaultTopBar topBar;
    public final TextView txtGroupNotificationDes;

    /**
     * Private and called from bind only after every view has been found, with arguments in the
     * same order as the parameters.
     */
    private ZmMmSessionNotificationsBinding(LinearLayout rootView, ImageView imgAllMsg, ImageView imgNoMsg, ImageView imgPrivateMsg, ConstraintLayout panelAllMsg, TextView panelAllMsgSubTitle, TextView panelAllMsgTitle, ZMSettingsCategory panelGroupNotification, ConstraintLayout panelNoMsg, TextView panelNoMsgSubTitle, TextView panelNoMsgTitle, ConstraintLayout panelPrivateMsg, TextView panelPrivateMsgSubTitle, TextView panelPrivateMsgTitle, ZMPrismDefaultTopBar topBar, TextView txtGroupNotificationDes) {
        this.rootView = rootView;
        this.imgAllMsg = imgAllMsg;
        this.imgNoMsg = imgNoMsg;
        this.imgPrivateMsg = imgPrivateMsg;
        this.panelAllMsg = panelAllMsg;
        this.panelAllMsgSubTitle = panelAllMsgSubTitle;
        this.panelAllMsgTitle = panelAllMsgTitle;
        this.panelGroupNotification = panelGroupNotification;
        this.panelNoMsg = panelNoMsg;
        this.panelNoMsgSubTitle = panelNoMsgSubTitle;
        this.panelNoMsgTitle = panelNoMsgTitle;
        this.panelPrivateMsg = panelPrivateMsg;
        this.panelPrivateMsgSubTitle = panelPrivateMsgSubTitle;
        this.panelPrivateMsgTitle = panelPrivateMsgTitle;
        this.topBar = topBar;
        this.txtGroupNotificationDes = txtGroupNotificationDes;
    }

    /**
     * All 15 views are required. Lookups run in declaration order and stop at the first missing
     * view, which is the only one named in the exception. Views found earlier are
     * discarded.
     */
    public static ZmMmSessionNotificationsBinding bind(View view) {
        // id is reassigned before each lookup, so after a failure it names the missing view; if
        // only txtGroupNotificationDes is absent, the 14 lookups before it succeed and the message
        // ends with "<package>:id/txtGroupNotificationDes".
        int id = R.id.imgAllMsg;
        // findChildViewById searches the descendants of view, not view itself; a view found with
        // the wrong class fails at this cast.
        ImageView imgAllMsg = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgAllMsg != null) {
            id = R.id.imgNoMsg;
            ImageView imgNoMsg = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imgNoMsg != null) {
                id = R.id.imgPrivateMsg;
                ImageView imgPrivateMsg = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imgPrivateMsg != null) {
                    id = R.id.panelAllMsg;
                    ConstraintLayout panelAllMsg = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (panelAllMsg != null) {
                        id = R.id.panelAllMsgSubTitle;
                        TextView panelAllMsgSubTitle = (TextView) ViewBindings.findChildViewById(view, id);
                        if (panelAllMsgSubTitle != null) {
                            id = R.id.panelAllMsgTitle;
                            TextView panelAllMsgTitle = (TextView) ViewBindings.findChildViewById(view, id);
                            if (panelAllMsgTitle != null) {
                                id = R.id.panelGroupNotification;
                                ZMSettingsCategory panelGroupNotification = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                if (panelGroupNotification != null) {
                                    id = R.id.panelNoMsg;
                                    ConstraintLayout panelNoMsg = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (panelNoMsg != null) {
                                        id = R.id.panelNoMsgSubTitle;
                                        TextView panelNoMsgSubTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (panelNoMsgSubTitle != null) {
                                            id = R.id.panelNoMsgTitle;
                                            TextView panelNoMsgTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (panelNoMsgTitle != null) {
                                                id = R.id.panelPrivateMsg;
                                                ConstraintLayout panelPrivateMsg = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                if (panelPrivateMsg != null) {
                                                    id = R.id.panelPrivateMsgSubTitle;
                                                    TextView panelPrivateMsgSubTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (panelPrivateMsgSubTitle != null) {
                                                        id = R.id.panelPrivateMsgTitle;
                                                        TextView panelPrivateMsgTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (panelPrivateMsgTitle != null) {
                                                            id = R.id.topBar;
                                                            ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, id);
                                                            if (topBar != null) {
                                                                id = R.id.txtGroupNotificationDes;
                                                                TextView txtGroupNotificationDes = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (txtGroupNotificationDes != null) {
                                                                    // The root is cast to LinearLayout only after all 15
                                                                    // lookups succeed, so a layout with another root
                                                                    // type fails here with ClassCastException.
                                                                    return new ZmMmSessionNotificationsBinding((LinearLayout) view, imgAllMsg, imgNoMsg, imgPrivateMsg, panelAllMsg, panelAllMsgSubTitle, panelAllMsgTitle, panelGroupNotification, panelNoMsg, panelNoMsgSubTitle, panelNoMsgTitle, panelPrivateMsg, panelPrivateMsgSubTitle, panelPrivateMsgTitle, topBar, txtGroupNotificationDes);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so no LayoutParams are built for the root from its XML layout
     * attributes; the caller's container supplies them on add.
     */
    public static ZmMmSessionNotificationsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * root is used for building LayoutParams during inflation; attaching is done separately below,
     * so attachToParent true needs a non-null root.
     */
    public static ZmMmSessionNotificationsBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.zm_mm_session_notifications, root, false);
        if (attachToParent) {
            // A null root with attachToParent true throws NullPointerException here, before bind
            // is called.
            root.addView(view);
        }
        return bind(view);
    }
}
