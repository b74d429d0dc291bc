/*
 * Gives typed access to the views of the zm_mm_session_more_options layout, so callers read fields
 * instead of calling findViewById themselves. Each instance comes from bind, which takes an
 * already inflated tree, finds 34 required child views by id, and passes them with the root to the
 * private constructor. The inflate overloads inflate the layout, optionally add it to a parent,
 * and then hand the tree to bind. Every field is final and set once, so one binding stays tied to
 * one view tree for its whole life.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

/**
 * Holds one reference per required view plus the root; it has no behaviour beyond building itself
 * and returning the root. The public fields are the view objects inside the inflated tree, so
 * changing their text or visibility changes what is on screen.
 */
public final class ZmMmSessionMoreOptionsBinding implements ViewBinding {
    /**
     * The first id bind checks, so a layout that lacks this view reports it in the exception
     * whatever else is missing.
     */
    public final LinearLayout advancedPermissionBtn;
    /**
     * The ZMSettingsCategory fields come from casts in bind, so the matching XML element must be
     * that class or a subclass, or bind fails with ClassCastException instead of the missing-view
     * exception.
     */
    public final ZMSettingsCategory advancedPermissionPanel;
    public final LinearLayout btnArchiveGroup;
    public final LinearLayout btnChangeChannelType;
    public final LinearLayout btnClearHistory;
    public final LinearLayout btnConvertToChannel;
    public final LinearLayout btnDeleteGroup;
    public final LinearLayout btnQuitGroup;
    public final LinearLayout btnTransferAdmin;
    public final LinearLayout btnUnArchiveGroup;
    public final ZMSettingsCategory channelAppsPanel;
    public final LinearLayout channelTypeContainer;
    public final ZMSettingsCategory channelWorkflowsPanel;
    /**
     * Both checked-text fields are typed ZMCheckedTextView, so the layout must declare that widget
     * for these ids, not a plain CheckedTextView.
     */
    public final ZMCheckedTextView chkAccessHistory;
    public final ZMCheckedTextView chkSyncedChannel;
    public final ImageView imgChannelTypeArrow;
    public final LinearLayout optionAccessHistory;
    public final ZMSettingsCategory panelAccessHistory;
    public final ZMSettingsCategory panelChangeChannelType;
    public final ZMSettingsCategory panelConvertToChannel;
    public final ZMSettingsCategory panelQuitGroup;
    /**
     * This is the only panel-prefixed field typed LinearLayout; the others are ZMSettingsCategory,
     * and bind casts each one to its own declared type.
     */
    public final LinearLayout panelSharedSpaceSyncedOpenChannel;
    public final ZMSettingsCategory panelTransferAdmin;
    /**
     * The three resetInviteLink fields are bound from snake_case ids (reset_invite_link_category,
     * _layout, _text_view), unlike every other field, whose id matches its name. Renaming these
     * ids in XML means renaming them in bind too.
     */
    public final ZMSettingsCategory resetInviteLinkCategory;
    public final LinearLayout resetInviteLinkLayout;
    public final TextView resetInviteLinkTextView;
    /**
     * The root is the view handed to bind, not the result of a lookup, so it is not one of the 34
     * checks; it is private and reached only through getRoot.
     */
    private final LinearLayout rootView;
    /**
     * Checked 27th in bind, after the three reset-invite-link views and before the txt* views.
     */
    public final ZMPrismDefaultTopBar topBar;
    public final TextView txtArchiveGroup;
    public final TextView txtChannelType;
    public final TextView txtClearHistory;
    public final TextView txtConvertToChannel;
    public final TextView txtDeleteGroup;
    public final TextView txtQuitGroup;
    public final TextView txtUnArchiveGroup;

    /**
     * Private, so bind is the only way to get an instance, and the constructor itself never sees a
     * null view because bind checks each one first. Arguments are stored as given, so the argument
     * order must match the parameter order exactly, as the call in bind does.
     */
    private ZmMmSessionMoreOptionsBinding(LinearLayout rootView, LinearLayout advancedPermissionBtn, ZMSettingsCategory advancedPermissionPanel, LinearLayout btnArchiveGroup, LinearLayout btnChangeChannelType, LinearLayout btnClearHistory, LinearLayout btnConvertToChannel, LinearLayout btnDeleteGroup, LinearLayout btnQuitGroup, LinearLayout btnTransferAdmin, LinearLayout btnUnArchiveGroup, ZMSettingsCategory channelAppsPanel, LinearLayout channelTypeContainer, ZMSettingsCategory channelWorkflowsPanel, ZMCheckedTextView chkAccessHistory, ZMCheckedTextView chkSyncedChannel, ImageView imgChannelTypeArrow, LinearLayout optionAccessHistory, ZMSettingsCategory panelAccessHistory, ZMSettingsCategory panelChangeChannelType, ZMSettingsCategory panelConvertToChannel, ZMSettingsCategory panelQuitGroup, LinearLayout panelSharedSpaceSyncedOpenChannel, ZMSettingsCategory panelTransferAdmin, ZMSettingsCategory resetInviteLinkCategory, LinearLayout resetInviteLinkLayout, TextView resetInviteLinkTextView, ZMPrismDefaultTopBar topBar, TextView txtArchiveGroup, TextView txtChannelType, TextView txtClearHistory, TextView txtConvertToChannel, TextView txtDeleteGroup, TextView txtQuitGroup, TextView txtUnArchiveGroup) {
        this.rootView = rootView;
        this.advancedPermissionBtn = advancedPermissionBtn;
        this.advancedPermissionPanel = advancedPermissionPanel;
        this.btnArchiveGroup = btnArchiveGroup;
        this.btnChangeChannelType = btnChangeChannelType;
        this.btnClearHistory = btnClearHistory;
        this.btnConvertToChannel = btnConvertToChannel;
        this.btnDeleteGroup = btnDeleteGroup;
        this.btnQuitGroup = btnQuitGroup;
        this.btnTransferAdmin = btnTransferAdmin;
        this.btnUnArchiveGroup = btnUnArchiveGroup;
        this.channelAppsPanel = channelAppsPanel;
        this.channelTypeContainer = channelTypeContainer;
        this.channelWorkflowsPanel = channelWorkflowsPanel;
        this.chkAccessHistory = chkAccessHistory;
        this.chkSyncedChannel = chkSyncedChannel;
        this.imgChannelTypeArrow = imgChannelTypeArrow;
        this.optionAccessHistory = optionAccessHistory;
        this.panelAccessHistory = panelAccessHistory;
        this.panelChangeChannelType = panelChangeChannelType;
        this.panelConvertToChannel = panelConvertToChannel;
        this.panelQuitGroup = panelQuitGroup;
        this.panelSharedSpaceSyncedOpenChannel = panelSharedSpaceSyncedOpenChannel;
        this.panelTransferAdmin = panelTransferAdmin;
        this.resetInviteLinkCategory = resetInviteLinkCategory;
        this.resetInviteLinkLayout = resetInviteLinkLayout;
        this.resetInviteLinkTextView = resetInviteLinkTextView;
        this.topBar = topBar;
        this.txtArchiveGroup = txtArchiveGroup;
        this.txtChannelType = txtChannelType;
        this.txtClearHistory = txtClearHistory;
        this.txtConvertToChannel = txtConvertToChannel;
        this.txtDeleteGroup = txtDeleteGroup;
        this.txtQuitGroup = txtQuitGroup;
        this.txtUnArchiveGroup = txtUnArchiveGroup;
    }

    /**
     * Looks up every required view under the given root, in declaration order, and throws if any
     * of them is absent. The order matters only for the message, because lookups stop at the
     * first missing view. For example, a layout missing both btnClearHistory and topBar reports
     * only btnClearHistory. Views found before a failure are discarded.
     */
    public static ZmMmSessionMoreOptionsBinding bind(View view) {
        // id is overwritten just before each lookup, so when a lookup returns null it still holds
        // that view's id for the exception. For example, if the first 32 views exist and
        // txtQuitGroup does not, id is R.id.txtQuitGroup and the message ends with the resource
        // name "<package>:id/txtQuitGroup". On the success path id is never read.
        int id = R.id.advancedPermissionBtn;
        // ViewBindings.findChildViewById searches below the given view and does not match the view
        // itself. A null result skips the rest of the chain. A found view of another class throws
        // ClassCastException here, so the missing-view message is never built.
        LinearLayout advancedPermissionBtn = (LinearLayout) ViewBindings.findChildViewById(view, id);
        // Each nested if runs only when every earlier lookup succeeded, so reaching the innermost
        // block proves all 34 views are present.
        if (advancedPermissionBtn != null) {
            id = R.id.advancedPermissionPanel;
            ZMSettingsCategory advancedPermissionPanel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
            if (advancedPermissionPanel != null) {
                id = R.id.btnArchiveGroup;
                LinearLayout btnArchiveGroup = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (btnArchiveGroup != null) {
                    id = R.id.btnChangeChannelType;
                    LinearLayout btnChangeChannelType = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (btnChangeChannelType != null) {
                        id = R.id.btnClearHistory;
                        LinearLayout btnClearHistory = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (btnClearHistory != null) {
                            id = R.id.btnConvertToChannel;
                            LinearLayout btnConvertToChannel = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (btnConvertToChannel != null) {
                                id = R.id.btnDeleteGroup;
                                LinearLayout btnDeleteGroup = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (btnDeleteGroup != null) {
                                    id = R.id.btnQuitGroup;
                                    LinearLayout btnQuitGroup = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (btnQuitGroup != null) {
                                        id = R.id.btnTransferAdmin;
                                        LinearLayout btnTransferAdmin = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (btnTransferAdmin != null) {
                                            id = R.id.btnUnArchiveGroup;
                                            LinearLayout btnUnArchiveGroup = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (btnUnArchiveGroup != null) {
                                                id = R.id.channelAppsPanel;
                                                ZMSettingsCategory channelAppsPanel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                if (channelAppsPanel != null) {
                                                    id = R.id.channelTypeContainer;
                                                    LinearLayout channelTypeContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (channelTypeContainer != null) {
                                                        id = R.id.channelWorkflowsPanel;
                                                        ZMSettingsCategory channelWorkflowsPanel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                        if (channelWorkflowsPanel != null) {
                                                            id = R.id.chkAccessHistory;
                                                            ZMCheckedTextView chkAccessHistory = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                            if (chkAccessHistory != null) {
                                                                id = R.id.chkSyncedChannel;
                                                                ZMCheckedTextView chkSyncedChannel = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                                if (chkSyncedChannel != null) {
                                                                    id = R.id.imgChannelTypeArrow;
                                                                    ImageView imgChannelTypeArrow = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                    if (imgChannelTypeArrow != null) {
                                                                        id = R.id.optionAccessHistory;
                                                                        LinearLayout optionAccessHistory = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (optionAccessHistory != null) {
                                                                            id = R.id.panelAccessHistory;
                                                                            ZMSettingsCategory panelAccessHistory = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                            if (panelAccessHistory != null) {
                                                                                id = R.id.panelChangeChannelType;
                                                                                ZMSettingsCategory panelChangeChannelType = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                if (panelChangeChannelType != null) {
                                                                                    id = R.id.panelConvertToChannel;
                                                                                    ZMSettingsCategory panelConvertToChannel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                    if (panelConvertToChannel != null) {
                                                                                        id = R.id.panelQuitGroup;
                                                                                        ZMSettingsCategory panelQuitGroup = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                        if (panelQuitGroup != null) {
                                                                                            id = R.id.panelSharedSpaceSyncedOpenChannel;
                                                                                            LinearLayout panelSharedSpaceSyncedOpenChannel = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                            if (panelSharedSpaceSyncedOpenChannel != null) {
                                                                                                id = R.id.panelTransferAdmin;
                                                                                                ZMSettingsCategory panelTransferAdmin = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                if (panelTransferAdmin != null) {
                                                                                                    // These three lookups are the ones using snake_case
                                                                                                    // ids; a typo here would surface as a missing
                                                                                                    // reset_invite_link_* resource name.
                                                                                                    id = R.id.reset_invite_link_category;
                                                                                                    ZMSettingsCategory resetInviteLinkCategory = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                    if (resetInviteLinkCategory != null) {
                                                                                                        id = R.id.reset_invite_link_layout;
                                                                                                        LinearLayout resetInviteLinkLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                        if (resetInviteLinkLayout != null) {
                                                                                                            id = R.id.reset_invite_link_text_view;
                                                                                                            TextView resetInviteLinkTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (resetInviteLinkTextView != null) {
                                                                                                                // The same R.id.topBar constant is used by the
                                                                                                                // notifications binding, so both layouts must give
                                                                                                                // their top bar this id.
                                                                                                                id = R.id.topBar;
                                                                                                                ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, id);
                                                                                                                if (topBar != null) {
                                                                                                                    id = R.id.txtArchiveGroup;
                                                                                                                    TextView txtArchiveGroup = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (txtArchiveGroup != null) {
                                                                                                                        id = R.id.txtChannelType;
                                                                                                                        TextView txtChannelType = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (txtChannelType != null) {
                                                                                                                            id = R.id.txtClearHistory;
                                                                                                                            TextView txtClearHistory = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (txtClearHistory != null) {
                                                                                                                                id = R.id.txtConvertToChannel;
                                                                                                                                TextView txtConvertToChannel = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (txtConvertToChannel != null) {
                                                                                                                                    id = R.id.txtDeleteGroup;
                                                                                                                                    TextView txtDeleteGroup = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (txtDeleteGroup != null) {
                                                                                                                                        id = R.id.txtQuitGroup;
                                                                                                                                        TextView txtQuitGroup = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (txtQuitGroup != null) {
                                                                                                                                            id = R.id.txtUnArchiveGroup;
                                                                                                                                            TextView txtUnArchiveGroup = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (txtUnArchiveGroup != null) {
                                                                                                                                                // The root is cast to LinearLayout only here, after
                                                                                                                                                // all 34 lookups have passed. A layout whose root is
                                                                                                                                                // another ViewGroup still finds every child and then
                                                                                                                                                // throws ClassCastException at this point.
                                                                                                                                                return new ZmMmSessionMoreOptionsBinding((LinearLayout) view, advancedPermissionBtn, advancedPermissionPanel, btnArchiveGroup, btnChangeChannelType, btnClearHistory, btnConvertToChannel, btnDeleteGroup, btnQuitGroup, btnTransferAdmin, btnUnArchiveGroup, channelAppsPanel, channelTypeContainer, channelWorkflowsPanel, chkAccessHistory, chkSyncedChannel, imgChannelTypeArrow, optionAccessHistory, panelAccessHistory, panelChangeChannelType, panelConvertToChannel, panelQuitGroup, panelSharedSpaceSyncedOpenChannel, panelTransferAdmin, resetInviteLinkCategory, resetInviteLinkLayout, resetInviteLinkTextView, topBar, txtArchiveGroup, txtChannelType, txtClearHistory, txtConvertToChannel, txtDeleteGroup, txtQuitGroup, txtUnArchiveGroup);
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
     * Passes a null parent and no attach, so the inflater has no parent from which to build
     * LayoutParams for the root; the root element's layout_ attributes are then not applied until
     * some parent assigns params when the view is added.
     */
    public static ZmMmSessionMoreOptionsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same root passed to bind, already typed as LinearLayout, so callers need no cast
     * when adding it to a container or setting it as content.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * root may be null only when attachToParent is false; with true and a null root, root.addView
     * throws NullPointerException after the layout has already been inflated.
     */
    public static ZmMmSessionMoreOptionsBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToParent) {
        // Passing root lets the inflater build LayoutParams for the new tree from root's type,
        // while the false flag keeps it from attaching, so attaching stays under the
        // attachToParent check below.
        View view = layoutInflater.inflate(R.layout.zm_mm_session_more_options, root, false);
        if (attachToParent) {
            // The view is added before bind runs, so it stays in root even when bind throws.
            root.addView(view);
        }
        // bind works on the detached or just-added tree the same way, since it only searches below
        // view; a missing view throws here and no binding is returned.
        return bind(view);
    }
}
