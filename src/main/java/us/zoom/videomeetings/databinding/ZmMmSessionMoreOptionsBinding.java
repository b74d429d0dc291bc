package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ConfigRunner;
import us.zoom.xbinder.ErrorReporter;
import unnamed.RootViewProvider;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

/**
 * Typed view holder for the zm_mm_session_more_options layout. The constructor is private, so
 * instances come only from bind, either directly or through inflate. Every public field of an
 * instance therefore refers to a view that bind found in that layout, and none of them is null.
 */
public final class ZmMmSessionMoreOptionsBinding implements RootViewProvider {
    public final LinearLayout advancedPermissionBtn;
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
    public final ZMCheckedTextView chkAccessHistory;
    public final ZMCheckedTextView chkSyncedChannel;
    public final ImageView imgChannelTypeArrow;
    public final LinearLayout optionAccessHistory;
    public final ZMSettingsCategory panelAccessHistory;
    public final ZMSettingsCategory panelChangeChannelType;
    public final ZMSettingsCategory panelConvertToChannel;
    public final ZMSettingsCategory panelQuitGroup;
    /**
     * This is a LinearLayout, unlike the other panel fields, which are ZMSettingsCategory. Each
     * field type must match the widget in the layout. bind casts without checking, so a mismatch
     * throws ClassCastException before the missing-view report is reached.
     */
    public final LinearLayout panelSharedSpaceSyncedOpenChannel;
    public final ZMSettingsCategory panelTransferAdmin;
    public final ZMSettingsCategory resetInviteLinkCategory;
    public final LinearLayout resetInviteLinkLayout;
    public final TextView resetInviteLinkTextView;
    /**
     * This is the same view that was passed to bind, and every other field's view sits under it.
     * It stays private and is reached through getRoot.
     */
    private final LinearLayout rootView;
    public final ZMPrismDefaultTopBar topBar;
    public final TextView txtArchiveGroup;
    public final TextView txtChannelType;
    public final TextView txtClearHistory;
    public final TextView txtConvertToChannel;
    public final TextView txtDeleteGroup;
    public final TextView txtQuitGroup;
    public final TextView txtUnArchiveGroup;

    /**
     * Stores the views as given, without checking them. Only bind calls this, and only after every
     * lookup has come back non-null.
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
     * Looks up every required view under the given root, in declaration order, and returns null if
     * any of them is absent. The order matters only for the report, because lookups stop at the
     * first missing view. For example, a layout missing both btnClearHistory and topBar reports
     * only btnClearHistory. Views found before a failure are discarded.
     */
    public static ZmMmSessionMoreOptionsBinding bind(View view) {
        // id is declared outside the chain and reassigned before each lookup. When a lookup fails,
        // the report then names that view's resource rather than an earlier one.
        int id = R.id.advancedPermissionBtn;
        LinearLayout advancedPermissionBtn = (LinearLayout) ConfigRunner.findChildById(id, view);
        if (advancedPermissionBtn != null) {
            id = R.id.advancedPermissionPanel;
            ZMSettingsCategory advancedPermissionPanel = (ZMSettingsCategory) ConfigRunner.findChildById(id, view);
            if (advancedPermissionPanel != null) {
                id = R.id.btnArchiveGroup;
                LinearLayout btnArchiveGroup = (LinearLayout) ConfigRunner.findChildById(id, view);
                if (btnArchiveGroup != null) {
                    id = R.id.btnChangeChannelType;
                    LinearLayout btnChangeChannelType = (LinearLayout) ConfigRunner.findChildById(id, view);
                    if (btnChangeChannelType != null) {
                        id = R.id.btnClearHistory;
                        LinearLayout btnClearHistory = (LinearLayout) ConfigRunner.findChildById(id, view);
                        if (btnClearHistory != null) {
                            id = R.id.btnConvertToChannel;
                            LinearLayout btnConvertToChannel = (LinearLayout) ConfigRunner.findChildById(id, view);
                            if (btnConvertToChannel != null) {
                                id = R.id.btnDeleteGroup;
                                LinearLayout btnDeleteGroup = (LinearLayout) ConfigRunner.findChildById(id, view);
                                if (btnDeleteGroup != null) {
                                    id = R.id.btnQuitGroup;
                                    LinearLayout btnQuitGroup = (LinearLayout) ConfigRunner.findChildById(id, view);
                                    if (btnQuitGroup != null) {
                                        id = R.id.btnTransferAdmin;
                                        LinearLayout btnTransferAdmin = (LinearLayout) ConfigRunner.findChildById(id, view);
                                        if (btnTransferAdmin != null) {
                                            id = R.id.btnUnArchiveGroup;
                                            LinearLayout btnUnArchiveGroup = (LinearLayout) ConfigRunner.findChildById(id, view);
                                            if (btnUnArchiveGroup != null) {
                                                id = R.id.channelAppsPanel;
                                                ZMSettingsCategory channelAppsPanel = (ZMSettingsCategory) ConfigRunner.findChildById(id, view);
                                                if (channelAppsPanel != null) {
                                                    id = R.id.channelTypeContainer;
                                                    LinearLayout channelTypeContainer = (LinearLayout) ConfigRunner.findChildById(id, view);
                                                    if (channelTypeContainer != null) {
                                                        id = R.id.channelWorkflowsPanel;
                                                        ZMSettingsCategory channelWorkflowsPanel = (ZMSettingsCategory) ConfigRunner.findChildById(id, view);
                                                        if (channelWorkflowsPanel != null) {
                                                            id = R.id.chkAccessHistory;
                                                            ZMCheckedTextView chkAccessHistory = (ZMCheckedTextView) ConfigRunner.findChildById(id, view);
                                                            if (chkAccessHistory != null) {
                                                                id = R.id.chkSyncedChannel;
                                                                ZMCheckedTextView chkSyncedChannel = (ZMCheckedTextView) ConfigRunner.findChildById(id, view);
                                                                if (chkSyncedChannel != null) {
                                                                    id = R.id.imgChannelTypeArrow;
                                                                    ImageView imgChannelTypeArrow = (ImageView) ConfigRunner.findChildById(id, view);
                                                                    if (imgChannelTypeArrow != null) {
                                                                        id = R.id.optionAccessHistory;
                                                                        LinearLayout optionAccessHistory = (LinearLayout) ConfigRunner.findChildById(id, view);
                                                                        if (optionAccessHistory != null) {
                                                                            id = R.id.panelAccessHistory;
                                                                            ZMSettingsCategory panelAccessHistory = (ZMSettingsCategory) ConfigRunner.findChildById(id, view);
                                                                            if (panelAccessHistory != null) {
                                                                                id = R.id.panelChangeChannelType;
                                                                                ZMSettingsCategory panelChangeChannelType = (ZMSettingsCategory) ConfigRunner.findChildById(id, view);
                                                                                if (panelChangeChannelType != null) {
                                                                                    id = R.id.panelConvertToChannel;
                                                                                    ZMSettingsCategory panelConvertToChannel = (ZMSettingsCategory) ConfigRunner.findChildById(id, view);
                                                                                    if (panelConvertToChannel != null) {
                                                                                        id = R.id.panelQuitGroup;
                                                                                        ZMSettingsCategory panelQuitGroup = (ZMSettingsCategory) ConfigRunner.findChildById(id, view);
                                                                                        if (panelQuitGroup != null) {
                                                                                            id = R.id.panelSharedSpaceSyncedOpenChannel;
                                                                                            LinearLayout panelSharedSpaceSyncedOpenChannel = (LinearLayout) ConfigRunner.findChildById(id, view);
                                                                                            if (panelSharedSpaceSyncedOpenChannel != null) {
                                                                                                id = R.id.panelTransferAdmin;
                                                                                                ZMSettingsCategory panelTransferAdmin = (ZMSettingsCategory) ConfigRunner.findChildById(id, view);
                                                                                                if (panelTransferAdmin != null) {
                                                                                                    // In the layout, the three reset invite link ids are
                                                                                                    // snake_case while their fields are camelCase.
                                                                                                    // Renaming either side means changing the R.id
                                                                                                    // reference here and the field together.
                                                                                                    id = R.id.reset_invite_link_category;
                                                                                                    ZMSettingsCategory resetInviteLinkCategory = (ZMSettingsCategory) ConfigRunner.findChildById(id, view);
                                                                                                    if (resetInviteLinkCategory != null) {
                                                                                                        id = R.id.reset_invite_link_layout;
                                                                                                        LinearLayout resetInviteLinkLayout = (LinearLayout) ConfigRunner.findChildById(id, view);
                                                                                                        if (resetInviteLinkLayout != null) {
                                                                                                            id = R.id.reset_invite_link_text_view;
                                                                                                            TextView resetInviteLinkTextView = (TextView) ConfigRunner.findChildById(id, view);
                                                                                                            if (resetInviteLinkTextView != null) {
                                                                                                                id = R.id.topBar;
                                                                                                                ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ConfigRunner.findChildById(id, view);
                                                                                                                if (topBar != null) {
                                                                                                                    id = R.id.txtArchiveGroup;
                                                                                                                    TextView txtArchiveGroup = (TextView) ConfigRunner.findChildById(id, view);
                                                                                                                    if (txtArchiveGroup != null) {
                                                                                                                        id = R.id.txtChannelType;
                                                                                                                        TextView txtChannelType = (TextView) ConfigRunner.findChildById(id, view);
                                                                                                                        if (txtChannelType != null) {
                                                                                                                            id = R.id.txtClearHistory;
                                                                                                                            TextView txtClearHistory = (TextView) ConfigRunner.findChildById(id, view);
                                                                                                                            if (txtClearHistory != null) {
                                                                                                                                id = R.id.txtConvertToChannel;
                                                                                                                                TextView txtConvertToChannel = (TextView) ConfigRunner.findChildById(id, view);
                                                                                                                                if (txtConvertToChannel != null) {
                                                                                                                                    id = R.id.txtDeleteGroup;
                                                                                                                                    TextView txtDeleteGroup = (TextView) ConfigRunner.findChildById(id, view);
                                                                                                                                    if (txtDeleteGroup != null) {
                                                                                                                                        id = R.id.txtQuitGroup;
                                                                                                                                        TextView txtQuitGroup = (TextView) ConfigRunner.findChildById(id, view);
                                                                                                                                        if (txtQuitGroup != null) {
                                                                                                                                            id = R.id.txtUnArchiveGroup;
                                                                                                                                            TextView txtUnArchiveGroup = (TextView) ConfigRunner.findChildById(id, view);
                                                                                                                                            if (txtUnArchiveGroup != null) {
                                                                                                                                                // This line is reached only when all 34 lookups have
                                                                                                                                                // succeeded. The root itself is cast to LinearLayout
                                                                                                                                                // here without a check, so a layout with another
                                                                                                                                                // root type throws rather than returning null.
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
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Both inflate overloads pass this null straight back, so callers of either must check for
        // it. A layout that lacks any of the ids above yields null at runtime.
        return null;
    }

    /**
     * Inflates with no parent and leaves the view unattached. With a null parent, LayoutInflater
     * does not apply the layout_ attributes of the layout's root. Any layout parameters therefore
     * have to be set by whoever adds the view later.
     */
    public static ZmMmSessionMoreOptionsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // unnamed.RootViewProvider
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * inflate is always called with attachToRoot false. With true, LayoutInflater returns the
     * parent rather than the inflated layout, and bind needs the layout root. Here root only
     * supplies layout parameters. root must be non-null when attachToParent is true.
     */
    public static ZmMmSessionMoreOptionsBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.zm_mm_session_more_options, root, false);
        if (attachToParent) {
            // The view is added before bind runs, so it stays in root even when bind returns null.
            root.addView(view);
        }
        // The result may be null; see bind.
        return bind(view);
    }
}
