package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ConfigRunner;
import us.zoom.xbinder.ErrorReporter;
import unnamed.RootViewProvider;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

/**
 * Typed view holder for the zm_mm_session_notifications layout. The constructor is private, so
 * instances are built only through bind, and every public field of an instance is non-null.
 */
public final class ZmMmSessionNotificationsBinding implements RootViewProvider {
    public final ImageView imgAllMsg;
    public final ImageView imgNoMsg;
    public final ImageView imgPrivateMsg;
    /**
     * The three panel Msg containers are ConstraintLayouts. bind casts each found view to its
     * declared type without a check. Changing the widget in the layout therefore requires changing
     * the field type too, or bind throws ClassCastException.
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
    private final LinearLayout rootView;
    public final ZMPrismDefaultTopBar topBar;
    public final TextView txtGroupNotificationDes;

    /**
     * Stores the views unchecked. Only bind calls this, after all 15 lookups have returned
     * non-null.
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
     * view, which is the only one reported before null is returned. Views found earlier are
     * discarded.
     */
    public static ZmMmSessionNotificationsBinding bind(View view) {
        int id = R.id.imgAllMsg;
        ImageView imgAllMsg = (ImageView) ConfigRunner.findChildById(id, view);
        if (imgAllMsg != null) {
            id = R.id.imgNoMsg;
            ImageView imgNoMsg = (ImageView) ConfigRunner.findChildById(id, view);
            if (imgNoMsg != null) {
                id = R.id.imgPrivateMsg;
                ImageView imgPrivateMsg = (ImageView) ConfigRunner.findChildById(id, view);
                if (imgPrivateMsg != null) {
                    id = R.id.panelAllMsg;
                    ConstraintLayout panelAllMsg = (ConstraintLayout) ConfigRunner.findChildById(id, view);
                    if (panelAllMsg != null) {
                        id = R.id.panelAllMsgSubTitle;
                        TextView panelAllMsgSubTitle = (TextView) ConfigRunner.findChildById(id, view);
                        if (panelAllMsgSubTitle != null) {
                            id = R.id.panelAllMsgTitle;
                            TextView panelAllMsgTitle = (TextView) ConfigRunner.findChildById(id, view);
                            if (panelAllMsgTitle != null) {
                                id = R.id.panelGroupNotification;
                                ZMSettingsCategory panelGroupNotification = (ZMSettingsCategory) ConfigRunner.findChildById(id, view);
                                if (panelGroupNotification != null) {
                                    id = R.id.panelNoMsg;
                                    ConstraintLayout panelNoMsg = (ConstraintLayout) ConfigRunner.findChildById(id, view);
                                    if (panelNoMsg != null) {
                                        id = R.id.panelNoMsgSubTitle;
                                        TextView panelNoMsgSubTitle = (TextView) ConfigRunner.findChildById(id, view);
                                        if (panelNoMsgSubTitle != null) {
                                            id = R.id.panelNoMsgTitle;
                                            TextView panelNoMsgTitle = (TextView) ConfigRunner.findChildById(id, view);
                                            if (panelNoMsgTitle != null) {
                                                id = R.id.panelPrivateMsg;
                                                ConstraintLayout panelPrivateMsg = (ConstraintLayout) ConfigRunner.findChildById(id, view);
                                                if (panelPrivateMsg != null) {
                                                    id = R.id.panelPrivateMsgSubTitle;
                                                    TextView panelPrivateMsgSubTitle = (TextView) ConfigRunner.findChildById(id, view);
                                                    if (panelPrivateMsgSubTitle != null) {
                                                        id = R.id.panelPrivateMsgTitle;
                                                        TextView panelPrivateMsgTitle = (TextView) ConfigRunner.findChildById(id, view);
                                                        if (panelPrivateMsgTitle != null) {
                                                            id = R.id.topBar;
                                                            ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ConfigRunner.findChildById(id, view);
                                                            if (topBar != null) {
                                                                id = R.id.txtGroupNotificationDes;
                                                                TextView txtGroupNotificationDes = (TextView) ConfigRunner.findChildById(id, view);
                                                                if (txtGroupNotificationDes != null) {
                                                                    // The cast of the root to LinearLayout is unchecked,
                                                                    // so a layout with another root type throws here
                                                                    // instead of taking the null path.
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
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Both inflate overloads return this null unchanged, so callers of either must check for
        // it.
        return null;
    }

    /**
     * With a null parent, the root's layout_ attributes are not applied, and the view is left
     * unattached.
     */
    public static ZmMmSessionNotificationsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // unnamed.RootViewProvider
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ZmMmSessionNotificationsBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToParent) {
        // inflate is always called with attachToRoot false. With true, LayoutInflater returns the
        // parent instead of the inflated layout, and bind needs the layout root. root then only
        // supplies layout parameters, and it must be non-null when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.zm_mm_session_notifications, root, false);
        if (attachToParent) {
            // The view is attached before binding, so it remains in root even if bind returns
            // null.
            root.addView(view);
        }
        return bind(view);
    }
}
