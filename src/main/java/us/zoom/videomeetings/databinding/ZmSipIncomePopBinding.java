/*
 * Binds the views of the zm_sip_income_pop layout to typed final fields, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks up twenty-three child views by resource id in a fixed order and constructs the
 * binding only once every one of them is found. If any lookup returns null, bind throws a
 * NullPointerException naming the first missing id, so a returned binding never holds a null view
 * field. The constructor only stores the references, and getRoot returns the LinearLayout that the
 * layout's top view must be.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.badge.ZMPrismTextBadgeImageView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zphone.zpbx.ui.SipIncomeAvatar;

/**
 * Instances come only from bind, since the constructor is private, and every view field is final
 * and set once.
 */
public final class ZmSipIncomePopBinding implements ViewBinding {
    /**
     * Top-level view of the inflated layout, typed as LinearLayout because bind casts the root to
     * that type; getRoot hands it out unchanged.
     */
    private final LinearLayout rootView;

    /**
     * Each public view field is non-null in any constructed instance, because bind throws before
     * reaching the constructor if its lookup fails. The declared types match the casts in bind, so
     * the layout must use these view classes for these ids.
     */
    public final SipIncomeAvatar avatar;

    public final ZMPrismTextBadgeImageView badgeCallType;

    public final ImageView btnAcceptCall;

    public final TextView btnDeclineWithMes;

    public final ImageView btnEndAcceptCall;

    public final ImageView btnEndCall;

    public final ImageView ivClose;

    public final TextView lastFromLine;

    /**
     * The LinearLayout fields are found by id like the other views, among the root's children, not
     * taken from the root itself.
     */
    public final LinearLayout panelAcceptCall;

    public final LinearLayout panelCallBtns;

    public final LinearLayout panelCallType;

    public final LinearLayout panelDeclineWithMes;

    public final LinearLayout panelEndAcceptCall;

    public final LinearLayout panelEndCall;

    public final IMPresenceStateView presenceStateView;

    public final TextView toLineName;

    public final TextView toLineNumber;

    public final TextView tvBuddyName;

    public final TextView tvStatus;

    public final TextView tvTitle;

    public final TextView txtAccpetCall;

    public final TextView txtEndAcceptCall;

    public final TextView txtEndCall;

    /**
     * Stores the views already resolved by bind exactly as passed. The parameter order must match
     * the argument order in bind's final call: many parameters share a type, so a swap would
     * compile silently and bind a view to the wrong field.
     */
    private ZmSipIncomePopBinding(LinearLayout rootView, SipIncomeAvatar avatar,
            ZMPrismTextBadgeImageView badgeCallType, ImageView btnAcceptCall,
            TextView btnDeclineWithMes, ImageView btnEndAcceptCall,
            ImageView btnEndCall, ImageView ivClose, TextView lastFromLine,
            LinearLayout panelAcceptCall, LinearLayout panelCallBtns,
            LinearLayout panelCallType, LinearLayout panelDeclineWithMes,
            LinearLayout panelEndAcceptCall, LinearLayout panelEndCall,
            IMPresenceStateView presenceStateView, TextView toLineName,
            TextView toLineNumber, TextView tvBuddyName, TextView tvStatus,
            TextView tvTitle, TextView txtAccpetCall,
            TextView txtEndAcceptCall, TextView txtEndCall) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.badgeCallType = badgeCallType;
        this.btnAcceptCall = btnAcceptCall;
        this.btnDeclineWithMes = btnDeclineWithMes;
        this.btnEndAcceptCall = btnEndAcceptCall;
        this.btnEndCall = btnEndCall;
        this.ivClose = ivClose;
        this.lastFromLine = lastFromLine;
        this.panelAcceptCall = panelAcceptCall;
        this.panelCallBtns = panelCallBtns;
        this.panelCallType = panelCallType;
        this.panelDeclineWithMes = panelDeclineWithMes;
        this.panelEndAcceptCall = panelEndAcceptCall;
        this.panelEndCall = panelEndCall;
        this.presenceStateView = presenceStateView;
        this.toLineName = toLineName;
        this.toLineNumber = toLineNumber;
        this.tvBuddyName = tvBuddyName;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.txtAccpetCall = txtAccpetCall;
        this.txtEndAcceptCall = txtEndAcceptCall;
        this.txtEndCall = txtEndCall;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's own layout attributes get no container to build
     * layout params from and the view stays detached; the caller must add getRoot() to a hierarchy
     * itself.
     */
    public static ZmSipIncomePopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmSipIncomePopBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from parent. It still returns the layout's own root rather than parent, and that
        // root is what bind expects.
        View root = inflater.inflate(R.layout.zm_sip_income_pop, parent, false);
        // Attaching is done by hand here, so parent must be non-null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so the lookups are identical in both
        // cases.
        return bind(root);
    }

    /**
     * Also usable on a root inflated elsewhere from this layout. The root must be a LinearLayout,
     * or the cast at the end throws ClassCastException.
     */
    public static ZmSipIncomePopBinding bind(View rootView) {
        // id always holds the id of the last lookup, so when a lookup fails it names the failing
        // view for the exception at the end.
        int id;
        id = R.id.avatar;
        // findChildViewById returns null when no child subtree holds the id. Each later lookup
        // runs only if all earlier ones succeeded, so the first missing view stops the chain.
        SipIncomeAvatar avatar = (SipIncomeAvatar) ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = R.id.badgeCallType;
            ZMPrismTextBadgeImageView badgeCallType = (ZMPrismTextBadgeImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeCallType != null) {
                id = R.id.btnAcceptCall;
                ImageView btnAcceptCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
                // For example, if avatar and badgeCallType are found but btnAcceptCall is absent,
                // control leaves the nest here with id equal to R.id.btnAcceptCall and falls
                // through to the throw.
                if (btnAcceptCall != null) {
                    id = R.id.btnDeclineWithMes;
                    TextView btnDeclineWithMes = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (btnDeclineWithMes != null) {
                        id = R.id.btnEndAcceptCall;
                        ImageView btnEndAcceptCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (btnEndAcceptCall != null) {
                            id = R.id.btnEndCall;
                            ImageView btnEndCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (btnEndCall != null) {
                                id = R.id.iv_close;
                                ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (ivClose != null) {
                                    id = R.id.last_from_line;
                                    TextView lastFromLine = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (lastFromLine != null) {
                                        id = R.id.panelAcceptCall;
                                        LinearLayout panelAcceptCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (panelAcceptCall != null) {
                                            id = R.id.panelCallBtns;
                                            LinearLayout panelCallBtns = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (panelCallBtns != null) {
                                                id = R.id.panelCallType;
                                                LinearLayout panelCallType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (panelCallType != null) {
                                                    id = R.id.panelDeclineWithMes;
                                                    LinearLayout panelDeclineWithMes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (panelDeclineWithMes != null) {
                                                        id = R.id.panelEndAcceptCall;
                                                        LinearLayout panelEndAcceptCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (panelEndAcceptCall != null) {
                                                            id = R.id.panelEndCall;
                                                            LinearLayout panelEndCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (panelEndCall != null) {
                                                                id = R.id.presence_state_view;
                                                                IMPresenceStateView presenceStateView = (IMPresenceStateView) ViewBindings.findChildViewById(rootView, id);
                                                                if (presenceStateView != null) {
                                                                    id = R.id.to_line_name;
                                                                    TextView toLineName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (toLineName != null) {
                                                                        id = R.id.to_line_number;
                                                                        TextView toLineNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (toLineNumber != null) {
                                                                            id = R.id.tvBuddyName;
                                                                            TextView tvBuddyName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvBuddyName != null) {
                                                                                id = R.id.tvStatus;
                                                                                TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvStatus != null) {
                                                                                    id = R.id.tv_title;
                                                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvTitle != null) {
                                                                                        id = R.id.txtAccpetCall;
                                                                                        TextView txtAccpetCall = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (txtAccpetCall != null) {
                                                                                            id = R.id.txtEndAcceptCall;
                                                                                            TextView txtEndAcceptCall = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (txtEndAcceptCall != null) {
                                                                                                id = R.id.txtEndCall;
                                                                                                TextView txtEndCall = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (txtEndCall != null) {
                                                                                                    // Reached only with all twenty-three views non-null.
                                                                                                    // rootView is cast here, after the lookups, so a
                                                                                                    // missing view is reported before a wrong root type
                                                                                                    // would be.
                                                                                                    return new ZmSipIncomePopBinding((LinearLayout) rootView,
                                                                                                            avatar, badgeCallType, btnAcceptCall, btnDeclineWithMes,
                                                                                                            btnEndAcceptCall, btnEndCall, ivClose, lastFromLine,
                                                                                                            panelAcceptCall, panelCallBtns, panelCallType,
                                                                                                            panelDeclineWithMes, panelEndAcceptCall, panelEndCall,
                                                                                                            presenceStateView, toLineName, toLineNumber, tvBuddyName,
                                                                                                            tvStatus, tvTitle, txtAccpetCall, txtEndAcceptCall,
                                                                                                            txtEndCall);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here. getResourceName turns the stored id into its
        // package:type/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
