/*
 * Organizes the in-meeting dialogs for the AI companion features through one shared manager
 * instance, reached with getInstance. AicAlertDialog, with its builder and button configs, is a
 * small wrapper that collects title, message, buttons and cancel flags and turns them into a
 * themed CommonAlertDialog. The manager keeps a map from dialog type to a registered fragment, so
 * it can dismiss the dialog of a type before showing it again, or pass new data to a dialog that
 * is already open. Most show methods show their dialog on the support fragment manager of the
 * front activity, and they show nothing when no front activity exists.
 */
package us.zoom.aicplus.conf.mgr;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.HashUtils;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.dialog.internal.ZmAicSelfClickTurnOffDialogFragment;
import us.zoom.aicplus.conf.dialog.internal.ZmAskHostTurnOffTurnOnAIDialogFragment;
import us.zoom.aicplus.conf.dialog.ohter.ZmAicPracticeSessionStartDialogFragment;
import us.zoom.aicplus.conf.dialog.receive.ZmAicReceiveAccessQueryRequestDialogFragment;
import us.zoom.aicplus.conf.dialog.receive.ZmAicReceiveEnableDialogFragment;
import us.zoom.aicplus.conf.dialog.receive.ZmAicReceiveEnableFreeSummaryDialogFragment;
import us.zoom.aicplus.conf.dialog.receive.ZmAicReceiveEnableSummaryDialogFragment;
import us.zoom.aicplus.conf.dialog.receive.ZmAicReceiveRequestToStartQueryDialogFragment;
import us.zoom.aicplus.conf.dialog.receive.ZmAicReceiveRequestToStartSummaryMsgDialogFragment;
import us.zoom.aicplus.conf.dialog.receive.ZmAicReceiveTurnOnAiFeaturesDialogFragment;
import us.zoom.aicplus.conf.dialog.receive.ZmReceiveAicTurnOffDialogFramgent;
import us.zoom.aicplus.conf.dialog.request.ZmAicRequestAccessQueryConfirmDialogFragment;
import us.zoom.aicplus.conf.dialog.request.ZmAicRequestAicEnableDialogFragment;
import us.zoom.aicplus.conf.dialog.request.ZmAicRequestStartQueryConfirmDialogFragment;
import us.zoom.aicplus.conf.dialog.request.ZmAicRequestStartSummaryConfirmDialogFragment;
import us.zoom.aicplus.conf.dialog.request.ZmAicRequestTurnOffAIFeatureDialogFragment;
import us.zoom.aicplus.conf.dialog.request.ZmAicRequestTurnOnAIFeaturesDialogFragment;
import us.zoom.aicplus.conf.dialog.turnoff.ZmAicEnableAicDialogFragment;
import us.zoom.aicplus.conf.dialog.turnoff.ZmAicTurnOffAllFeaturesDialogFragment;
import us.zoom.aicplus.conf.dialog.turnoff.ZmAicTurnOffWithDeleteAssetsDialogFragment;
import us.zoom.aicplus.conf.dialog.turnoff.ZmAicTurnOnAIFeatureDialogFragment;
import us.zoom.aicplus.conf.dialog.turnoff.ZmAicTurnOnAgainFeaturesDialogFragment;
import us.zoom.aicplus.conf.dialog.turnoff.ZmCheckStopAICDialogFragment;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Holds the per-type fragment registry and the entry points that other code calls when an AI
 * companion request, notice or toast tip has to be shown; all state lives in the dialogFragments
 * map.
 */
public final class AicConfDialogManager {
    private static final String TAG = "ZmAicConfDialogManager";

    /**
     * Keeps a reference to the builder it was created from and reads its fields each time
     * buildDialog runs or a button is clicked, so the builder fully describes the dialog.
     */
    public static class AicAlertDialog {
        private final AlertDialogBuilder builder;

        /**
         * Each field starts out unset: 0 for resource ids, null for strings and buttons, and false
         * for the three cancel flags, so a dialog that sets none of them cannot be dismissed by
         * back press or by touching outside.
         */
        public static class AlertDialogBuilder {
            /**
             * A nonzero resource id takes precedence over the title string in buildDialog; 0 means
             * no resource.
             */
            private int titleResId = 0;
            private String title = null;
            /**
             * As with the title, a nonzero messageResId wins over message when both are set.
             */
            private int messageResId = 0;
            private String message = null;
            private boolean cancelable = false;
            private ButtonConfig positiveButton;
            private ButtonConfig negativeButton;
            private ButtonConfig neutralButton;
            private boolean cancelOnTouchOutside = false;
            private boolean cancelOnBackPress = false;

            /**
             * These static getters take the builder as an argument, which lets AicAlertDialog read
             * the button configs in its click handlers.
             */
            public static int getTitleResId(AlertDialogBuilder builder) {
                return builder.titleResId;
            }

            public static String getTitle(AlertDialogBuilder builder) {
                return builder.title;
            }

            public static int getMessageResId(AlertDialogBuilder builder) {
                return builder.messageResId;
            }

            public static String getMessage(AlertDialogBuilder builder) {
                return builder.message;
            }

            public static boolean isCancelable(AlertDialogBuilder builder) {
                return builder.cancelable;
            }

            public static ButtonConfig getPositiveButton(AlertDialogBuilder builder) {
                return builder.positiveButton;
            }

            public static ButtonConfig getNegativeButton(AlertDialogBuilder builder) {
                return builder.negativeButton;
            }

            public static ButtonConfig getNeutralButton(AlertDialogBuilder builder) {
                return builder.neutralButton;
            }

            public static boolean isCancelOnTouchOutside(AlertDialogBuilder builder) {
                return builder.cancelOnTouchOutside;
            }

            public static boolean isCancelOnBackPress(AlertDialogBuilder builder) {
                return builder.cancelOnBackPress;
            }

            /**
             * Each setter returns the builder itself, so the calls can be chained as in
             * showNoPermissionDialog.
             */
            public AlertDialogBuilder setTitleResId(int titleResId) {
                this.titleResId = titleResId;
                return this;
            }

            public AlertDialogBuilder setTitle(String title) {
                this.title = title;
                return this;
            }

            public AlertDialogBuilder setMessageResId(int messageResId) {
                this.messageResId = messageResId;
                return this;
            }

            public AlertDialogBuilder setMessage(String message) {
                this.message = message;
                return this;
            }

            public AlertDialogBuilder setCancelable(boolean cancelable) {
                this.cancelable = cancelable;
                return this;
            }

            public AlertDialogBuilder setPositiveButton(ButtonConfig button) {
                this.positiveButton = button;
                return this;
            }

            public AlertDialogBuilder setNegativeButton(ButtonConfig button) {
                this.negativeButton = button;
                return this;
            }

            public AlertDialogBuilder setNeutralButton(ButtonConfig button) {
                this.neutralButton = button;
                return this;
            }

            public AlertDialogBuilder setCancelOnTouchOutside(boolean cancel) {
                this.cancelOnTouchOutside = cancel;
                return this;
            }

            public AlertDialogBuilder setCancelOnBackPress(boolean cancel) {
                this.cancelOnBackPress = cancel;
                return this;
            }

            /**
             * The new dialog keeps this same builder object and does not copy it, so later setter
             * calls still change what buildDialog and the click handlers see.
             */
            public AicAlertDialog create() {
                return new AicAlertDialog(this);
            }
        }

        /**
         * Holds one button's settings; buildDialog adds the button only when the config is
         * non-null, enabled is true and textResId is nonzero.
         */
        public static class ButtonConfig {
            /**
             * Package-private so buildDialog can read it directly; it has no setter.
             */
            boolean enabled;
            private int textResId;
            /**
             * May be null, as it is for the OK buttons this manager creates; the click handler
             * then skips the call.
             */
            private final Callback callback;

            public ButtonConfig(boolean enabled, int textResId, Callback callback) {
                this.enabled = enabled;
                this.textResId = textResId;
                this.callback = callback;
            }

            public static int getTextResId(ButtonConfig button) {
                return button.textResId;
            }

            public static Callback getCallback(ButtonConfig button) {
                return button.callback;
            }

            /**
             * Creates a button with no callback, so clicking it runs no extra code.
             */
            public ButtonConfig(boolean enabled, int textResId) {
                this(enabled, textResId, null);
            }
        }

        /**
         * Runs when its button is clicked; it takes no arguments, so any state it needs must be
         * captured where it is created.
         */
        public interface Callback {
            void call();
        }

        public AicAlertDialog(AlertDialogBuilder builder) {
            this.builder = builder;
        }

        /**
         * These three static helpers are what the button lambdas in buildDialog call; each passes
         * the click on to the matching private handler of the given dialog.
         */
        public static void dispatchNegativeClick(AicAlertDialog alertDialog, DialogInterface dialog, int which) {
            alertDialog.onNegativeClicked(dialog, which);
        }

        public static void dispatchPositiveClick(AicAlertDialog alertDialog, DialogInterface dialog, int which) {
            alertDialog.onPositiveClicked(dialog, which);
        }

        public static void dispatchNeutralClick(AicAlertDialog alertDialog, DialogInterface dialog, int which) {
            alertDialog.onNeutralClicked(dialog, which);
        }

        /**
         * Shows nothing when buildDialog returns null, for example when context is null because no
         * front activity was found.
         */
        public void show(Context context) {
            CommonAlertDialog dialog = buildDialog(context);
            if (dialog != null) {
                dialog.show();
            }
        }

        /**
         * Returns null when context is null or when neither a title nor a message is set; for
         * example, a builder with only a neutral button gives null, and nothing is shown.
         */
        public CommonAlertDialog buildDialog(Context context) {
            if (context == null) return null;

            if (this.builder.titleResId == 0 && this.builder.title == null
                    && this.builder.messageResId == 0 && this.builder.message == null) {
                return null;
            }

            CommonAlertDialog.Builder dlgBuilder = new CommonAlertDialog.Builder(context);

            // Every dialog built here uses the same round-rect material theme, whatever the caller
            // set.
            dlgBuilder.setTheme(R.style.ZMDialog_Material_RoundRect);

            // Example: with messageResId set to a nonzero id and message set to a string, only the
            // resource is used; message is read only when messageResId is 0.
            if (this.builder.messageResId != 0) {
                dlgBuilder.setMessage(this.builder.messageResId);
            } else if (this.builder.message != null) {
                dlgBuilder.setMessage(this.builder.message);
            }

            if (this.builder.titleResId != 0) {
                dlgBuilder.setTitle(this.builder.titleResId);
            } else if (this.builder.title != null) {
                dlgBuilder.setTitle(this.builder.title);
            }

            dlgBuilder.setCancelable(this.builder.cancelable);

            // Each lambda captures this wrapper rather than the callback, so the handler looks up
            // the callback in the builder at click time.
            if (this.builder.positiveButton != null && this.builder.positiveButton.enabled) {
                int textResId = ButtonConfig.getTextResId(this.builder.positiveButton);
                if (textResId != 0) {
                    dlgBuilder.setPositiveButton(textResId, (dialog, which) -> dispatchPositiveClick(this, dialog, which));
                }
            }

            if (this.builder.negativeButton != null && this.builder.negativeButton.enabled) {
                int textResId = ButtonConfig.getTextResId(this.builder.negativeButton);
                if (textResId != 0) {
                    dlgBuilder.setNegativeButton(textResId, (dialog, which) -> dispatchNegativeClick(this, dialog, which));
                }
            }

            if (this.builder.neutralButton != null && this.builder.neutralButton.enabled) {
                int textResId = ButtonConfig.getTextResId(this.builder.neutralButton);
                if (textResId != 0) {
                    dlgBuilder.setNeutralButton(textResId, (dialog, which) -> dispatchNeutralClick(this, dialog, which));
                }
            }

            // Both cancel flags are always applied, so the builder's default false values turn off
            // touch-outside and back-press dismissal unless set.
            dlgBuilder.setCanceledOnTouchOutside(this.builder.cancelOnTouchOutside);
            dlgBuilder.setCancelOnBackPress(this.builder.cancelOnBackPress);

            return dlgBuilder.create();
        }

        /**
         * Looks up the positive button config again at click time and runs its callback if there
         * is one.
         */
        private void onPositiveClicked(DialogInterface dialog, int which) {
            Callback callback = ButtonConfig.getCallback(AlertDialogBuilder.getPositiveButton(this.builder));
            if (callback != null) {
                callback.call();
            }
        }

        /**
         * Works like onPositiveClicked, but reads the negative button config.
         */
        private void onNegativeClicked(DialogInterface dialog, int which) {
            Callback callback = ButtonConfig.getCallback(AlertDialogBuilder.getNegativeButton(this.builder));
            if (callback != null) {
                callback.call();
            }
        }

        /**
         * Works like onPositiveClicked, but reads the neutral button config, which is the only
         * button the manager's own alert dialogs set.
         */
        private void onNeutralClicked(DialogInterface dialog, int which) {
            Callback callback = ButtonConfig.getCallback(AlertDialogBuilder.getNeutralButton(this.builder));
            if (callback != null) {
                callback.call();
            }
        }

    }

    /**
     * The shared instance is created the first time getInstance runs, because Java initializes
     * this nested class only when it is first used.
     */
    private static class InstanceHolder {
        private static final AicConfDialogManager INSTANCE = new AicConfDialogManager(0);

        public static AicConfDialogManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Registry of the dialog fragments currently known, one per type; a second put for the same
     * type replaces the first entry, and dismissing a fragment does not remove its entry.
     */
    private final Map<AicDialogFragmentType, ZmAicBaseDialogFragment> dialogFragments = new HashMap<>();

    private AicConfDialogManager() {
    }

    /**
     * The int argument is ignored and the call goes to the private constructor; each instance made
     * this way has its own empty map, separate from the one returned by getInstance.
     */
    public AicConfDialogManager(int unused) {
        this();
    }

    public static AicConfDialogManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Shows a title-only alert with an OK button that has no callback; if there is no front
     * activity, show receives null and nothing appears.
     */
    public void showNoPermissionDialog() {
        new AicAlertDialog.AlertDialogBuilder()
                .setTitleResId(R.string.zm_ai_companion_not_have_permission_647125)
                .setNeutralButton(
                        new AicAlertDialog.ButtonConfig(true, R.string.zm_btn_ok, null))
                .create()
                .show(ZMActivity.getFrontActivity());
    }

    /**
     * Uses resource as the title, not the message; passing 0 leaves both title and message unset,
     * so buildDialog returns null and no dialog appears.
     */
    public void showMessage(int resource) {
        new AicAlertDialog.AlertDialogBuilder()
                .setTitleResId(resource)
                .setNeutralButton(
                        new AicAlertDialog.ButtonConfig(true, R.string.zm_btn_ok, null))
                .create()
                .show(ZMActivity.getFrontActivity());
    }


    /**
     * Registers a fragment so the dismiss and update paths below can reach it by its type.
     */
    public void putDialogFragment(AicDialogFragmentType type, ZmAicBaseDialogFragment dialogFragment) {
        this.dialogFragments.put(type, dialogFragment);
    }

    /**
     * Only removes the map entry; it does not dismiss the fragment.
     */
    public void removeDialogFragment(AicDialogFragmentType type) {
        this.dialogFragments.remove(type);
    }

    /**
     * Does nothing when no fragment is registered for the type; the entry stays in the map after
     * the dismiss call.
     */
    public void dismissDialog(AicDialogFragmentType dialogType) {
        ZmAicBaseDialogFragment fragment = this.dialogFragments.get(dialogType);
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * Passes the fixed feature value 2 to the shared receive-enable path, which updates an open
     * dialog or shows a new one.
     */
    public void requestEnableFreeSummary(ConfInstInfo conf, long hostId) {
        showReceiveEnableDialog(conf, hostId, 2);
    }

    /**
     * Dismisses any registered dialog of this type first, so a repeated request does not stack two
     * copies; the dismiss runs even when no front activity is found, leaving nothing on screen.
     */
    public void showRequestStartQueryConfirm() {
        dismissDialog(AicDialogFragmentType.ZmAicRequestStartQueryConfirmDialogFragment);
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) return;
        ZmAicRequestStartQueryConfirmDialogFragment.showConfirm(activity.getSupportFragmentManager());
    }

    /**
     * Goes through showRequestAicEnableDialog with feature value 1; requestAicEnableAlt passes 2
     * and requestAicEnableFull passes 4.
     */
    public void requestAicEnable(ConfInstInfo conf) {
        showRequestAicEnableDialog(conf, 1);
    }

    public void requestAicEnableAlt(ConfInstInfo conf) {
        showRequestAicEnableDialog(conf, 2);
    }

    /**
     * If a dialog of this type is registered, it is first given the new request data, and a new
     * dialog is shown only when updateRequestInfo returns true; with no registered dialog, a new
     * one is shown right away. Without a front activity, neither happens.
     */
    public void showReceiveTurnOnAiFeatures(ConfInstInfo conf, String userName, long hostId, long hostFeatures, int feature) {
        ZmAicBaseDialogFragment dialogFragment = this.dialogFragments.get(AicDialogFragmentType.ZmAicReceiveTurnOnAiFeaturesDialogFragment);
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            if (dialogFragment instanceof ZmAicReceiveTurnOnAiFeaturesDialogFragment) {
                if (((ZmAicReceiveTurnOnAiFeaturesDialogFragment) dialogFragment).updateRequestInfo(conf, userName, hostId,
                        hostFeatures, feature)) {
                    ZmAicReceiveTurnOnAiFeaturesDialogFragment.show(activity.getSupportFragmentManager(), conf, userName, hostId,
                            hostFeatures, feature);
                }
            } else {
                ZmAicReceiveTurnOnAiFeaturesDialogFragment.show(activity.getSupportFragmentManager(), conf, userName, hostId,
                        hostFeatures, feature);
            }
        }
    }

    /**
     * Update-in-place pattern: a registered dialog receives the new conf and hostId and stays
     * open, while a null entry fails instanceof and leads to a new dialog.
     */
    public void showReceiveEnableSummary(ConfInstInfo conf, long hostId) {
        ZmAicBaseDialogFragment dialogFragment = this.dialogFragments.get(AicDialogFragmentType.ZmAicReceiveEnableSummaryDialogFragment);
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            if (dialogFragment instanceof ZmAicReceiveEnableSummaryDialogFragment) {
                ((ZmAicReceiveEnableSummaryDialogFragment) dialogFragment).setFeatureInfo(conf, hostId);
            } else {
                ZmAicReceiveEnableSummaryDialogFragment.show(activity.getSupportFragmentManager(), conf, hostId);
            }
        }
    }

    /**
     * Same update-or-show pattern as showReceiveEnableSummary; the open dialog receives the
     * requester's name and id.
     */
    public void showReceiveRequestToStartQuery(ConfInstInfo conf, String userName, long hostId) {
        ZmAicBaseDialogFragment dialogFragment = this.dialogFragments.get(AicDialogFragmentType.ZmAicReceiveRequestToStartQueryDialogFragment);
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            if (dialogFragment instanceof ZmAicReceiveRequestToStartQueryDialogFragment) {
                ((ZmAicReceiveRequestToStartQueryDialogFragment) dialogFragment).updateRequestInfo(conf, userName, hostId);
            } else {
                ZmAicReceiveRequestToStartQueryDialogFragment.show(activity.getSupportFragmentManager(), conf, userName, hostId);
            }
        }
    }

    /**
     * Same update-or-show pattern, for the summary request message dialog.
     */
    public void showReceiveRequestToStartSummary(ConfInstInfo conf, String userName, long hostId) {
        ZmAicBaseDialogFragment dialogFragment = this.dialogFragments.get(AicDialogFragmentType.ZmAicReceiveRequestToStartSummaryMsgDialogFragment);
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            if (dialogFragment instanceof ZmAicReceiveRequestToStartSummaryMsgDialogFragment) {
                ((ZmAicReceiveRequestToStartSummaryMsgDialogFragment) dialogFragment).updateRequestInfo(conf, userName, hostId);
            } else {
                ZmAicReceiveRequestToStartSummaryMsgDialogFragment.show(activity.getSupportFragmentManager(), conf, userName, hostId);
            }
        }
    }

    /**
     * Dismisses the registered dialog before showing a new one, in the same order as the other
     * dismiss-then-show methods.
     */
    public void showCheckStopAi() {
        dismissDialog(AicDialogFragmentType.ZmCheckStopAICDialogFragment);
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            ZmCheckStopAICDialogFragment.showDialog(activity.getSupportFragmentManager());
        }
    }

    /**
     * Uses the fragment manager the caller passes in instead of looking up the front activity, so
     * this dialog does not depend on a front activity being found.
     */
    public void showAskHostTurnOffTurnOnAi(FragmentManager fragmentManager, int aiFeatures) {
        dismissDialog(AicDialogFragmentType.ZmAskHostTurnOffTurnOnAIDialogFragment);
        ZmAskHostTurnOffTurnOnAIDialogFragment.show(fragmentManager, aiFeatures);
    }

    public void showPracticeSessionStart() {
        dismissDialog(AicDialogFragmentType.ZmAicPracticeSessionStartDialogFragment);
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) return;
        ZmAicPracticeSessionStartDialogFragment.show(activity.getSupportFragmentManager());
    }

    /**
     * Like showAskHostTurnOffTurnOnAi, this uses the caller's fragment manager and passes hostId
     * and hostFeatures on unchanged.
     */
    public void showTurnOnAgainFeatures(FragmentManager fragmentManager, long hostId, long hostFeatures) {
        dismissDialog(AicDialogFragmentType.ZmAicTurnOnAgainFeaturesDialogFragment);
        ZmAicTurnOnAgainFeaturesDialogFragment.showDialog(fragmentManager, hostId, hostFeatures);
    }

    /**
     * Dismisses by the self-click type, then passes a new self-click fragment to the shared show
     * routine of the delete-assets dialog class.
     */
    public void showSelfClickTurnOff(FragmentManager fragmentManager) {
        dismissDialog(AicDialogFragmentType.ZmAicSelfClickTurnOffDialogFragment);
        ZmAicTurnOffWithDeleteAssetsDialogFragment.showDefaultDialog(fragmentManager, new ZmAicSelfClickTurnOffDialogFragment());
    }

    /**
     * The conf is passed to the new confirm dialog only after any earlier one of this type is
     * dismissed.
     */
    public void showRequestTurnOnAiFeatures(ConfInstInfo conf) {
        dismissDialog(AicDialogFragmentType.ZmAicRequestTurnOnAIFeaturesDialogFragment);
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) return;
        ZmAicRequestTurnOnAIFeaturesDialogFragment.showConfirm(activity.getSupportFragmentManager(), conf);
    }

    public void showRequestTurnOffAiFeature() {
        dismissDialog(AicDialogFragmentType.ZmAicRequestTurnOffAIFeatureDialogFragment);
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            ZmAicRequestTurnOffAIFeatureDialogFragment.showConfirm(activity.getSupportFragmentManager());
        }
    }

    /**
     * Dismiss-then-show for the confirm step of an access query request.
     */
    public void showRequestAccessQueryConfirm(ConfInstInfo conf) {
        dismissDialog(AicDialogFragmentType.ZmAicRequestAccessQueryConfirmDialogFragment);
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) return;
        ZmAicRequestAccessQueryConfirmDialogFragment.showConfirm(activity.getSupportFragmentManager(), conf);
    }

    /**
     * Dismisses any open dialog of this type, so only the latest incoming access request is shown,
     * with its requester name, id and feature.
     */
    public void showReceiveAccessQueryRequest(ConfInstInfo conf, String userName, long hostId, int feature) {
        dismissDialog(AicDialogFragmentType.ZmAicReceiveAccessQueryRequestDialogFragment);
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) return;
        ZmAicReceiveAccessQueryRequestDialogFragment.show(activity.getSupportFragmentManager(), conf, userName, hostId, feature);
    }

    /**
     * Shows a new enable dialog for the given feature after dismissing the registered one.
     */
    public void showEnableAic(ConfInstInfo conf, int feature) {
        dismissDialog(AicDialogFragmentType.ZmAicEnableAicDialogFragment);
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            ZmAicEnableAicDialogFragment.show(activity.getSupportFragmentManager(), conf, feature);
        }
    }

    /**
     * Update-or-show pattern; the extra enabled flag is passed to setFeatureInfo or to show.
     */
    public void showReceiveEnableFreeSummary(ConfInstInfo conf, long hostId, boolean enabled) {
        ZmAicBaseDialogFragment dialogFragment = this.dialogFragments.get(AicDialogFragmentType.ZmAicReceiveEnableFreeSummaryDialogFragment);
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            if (dialogFragment instanceof ZmAicReceiveEnableFreeSummaryDialogFragment) {
                ((ZmAicReceiveEnableFreeSummaryDialogFragment) dialogFragment).setFeatureInfo(conf, hostId, enabled);
            } else {
                ZmAicReceiveEnableFreeSummaryDialogFragment.show(activity.getSupportFragmentManager(), conf, hostId, enabled);
            }
        }
    }

    /**
     * Also reached through showSummaryRequest.
     */
    public void showRequestStartSummaryConfirm() {
        dismissDialog(AicDialogFragmentType.ZmAicRequestStartSummaryConfirmDialogFragment);
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) return;
        ZmAicRequestStartSummaryConfirmDialogFragment.showConfirm(activity.getSupportFragmentManager());
    }

    /**
     * Goes through the menu variant of the delete-assets dialog with an empty name and zero ids
     * and feature, so only hostGiveBackAccess changes from call to call.
     */
    public void showTurnOffAllFeatures(boolean hostGiveBackAccess) {
        dismissDialog(AicDialogFragmentType.ZmAicTurnOffAllFeaturesDialogFragment);
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) return;
        ZmAicTurnOffWithDeleteAssetsDialogFragment.showDialogWithMenu(activity.getSupportFragmentManager(),
                new ZmAicTurnOffAllFeaturesDialogFragment(),
                "",
                0L,
                0L,
                0,
                hostGiveBackAccess);
    }

    /**
     * Hands the other party's name, id, feature id and hostGiveBackAccess to the delete-assets
     * dialog, together with a new receive-side fragment.
     */
    public void showReceiveTurnOffAi(ConfInstInfo confInstInfo, String oppName, long oppId, long oppFeatureId, int hostGiveBackAccess) {
        dismissDialog(AicDialogFragmentType.ZmReceiveAicTurnOffDialogFramgent);
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) return;
        ZmAicTurnOffWithDeleteAssetsDialogFragment.showDialog(activity.getSupportFragmentManager(),
                new ZmReceiveAicTurnOffDialogFramgent(),
                oppName,
                oppId,
                oppFeatureId,
                hostGiveBackAccess);
    }

    /**
     * Dismiss-then-show for the single-feature turn-on dialog.
     */
    public void showTurnOnAiFeature(ConfInstInfo conf, int feature) {
        dismissDialog(AicDialogFragmentType.ZmAicTurnOnAIFeatureDialogFragment);
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            ZmAicTurnOnAIFeatureDialogFragment.show(activity.getSupportFragmentManager(), conf, feature);
        }
    }

    public void requestAicEnableFull(ConfInstInfo conf) {
        showRequestAicEnableDialog(conf, 4);
    }

    /** A pending summary request: the dialog that asks the host to start the summary. */
    public void showSummaryRequest(ConfInstInfo conf) {
        // Delegates to showRequestStartSummaryConfirm, which dismisses any registered confirm
        // dialog first.
        showRequestStartSummaryConfirm();
    }

    /**
     * Shows a toast tip through AicToastHelper instead of a dialog; the two methods below do the
     * same with other tips.
     */
    public void showSummaryRequestTip() {
        AicToastHelper.getInstance().showRequestSummaryTips();
    }

    public void showQueryRequestTip() {
        AicToastHelper.getInstance().showRequestAccessTips();
    }

    /** The request to enable the features went to the admins. */
    public void showAdminRequestTip() {
        AicToastHelper.getInstance().showSendEnableEmailTip();
    }

    /** The AI companion started: every conference view model shows its notice again. */
    public void showAicStarted(ConfInstInfo conf) {
        // Visits each AicPlusReceiveConfViewModel that the iterator returns and calls
        // aicompanionNoticeChange on it; when there are none, nothing happens.
        Iterator<AicPlusReceiveConfViewModel> viewModels = HashUtils.iterateInstances(AicPlusReceiveConfViewModel.class);
        while (viewModels.hasNext()) {
            viewModels.next().aicompanionNoticeChange();
        }
    }

    /**
     * Shared by requestAicEnable, requestAicEnableAlt and requestAicEnableFull, which differ only
     * in the feature value; any open request dialog is dismissed before the new one is shown.
     */
    private void showRequestAicEnableDialog(ConfInstInfo conf, int feature) {
        dismissDialog(AicDialogFragmentType.ZmAicRequestAicEnableDialogFragment);
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            ZmAicRequestAicEnableDialogFragment.showWithFeature(activity.getSupportFragmentManager(), conf, feature);
        }
    }


    /**
     * Shared by requestEnableFreeSummary and showReceiveTurnOffFeature; a registered dialog gets
     * the new conf, hostId and feature through setFeatureInfo, and otherwise a new dialog is
     * shown.
     */
    private void showReceiveEnableDialog(ConfInstInfo conf, long hostId, int feature) {
        ZmAicBaseDialogFragment dialogFragment = this.dialogFragments.get(AicDialogFragmentType.ZmAicReceiveEnableDialogFragment);
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            if (dialogFragment instanceof ZmAicReceiveEnableDialogFragment) {
                ((ZmAicReceiveEnableDialogFragment) dialogFragment).setFeatureInfo(conf, hostId, feature);
            } else {
                ZmAicReceiveEnableDialogFragment.show(activity.getSupportFragmentManager(), conf, hostId, feature);
            }
        }
    }

    /**
     * Turns the two host feature bits into one dialog feature value and forwards it to
     * showReceiveEnableDialog; all other bits are ignored.
     */
    public void showReceiveTurnOffFeature(ConfInstInfo conf, long hostId, long hostFeatures) {
        // Bits 0x20 and 0x40 map to dialog feature values 1, 2, or 4 when both are set.
        int feature = 0;
        boolean hasSummary = (hostFeatures & 0x20L) != 0;
        boolean hasQuery = (hostFeatures & 0x40L) != 0;
        // Example: hostFeatures 0x60 has both bits and gives 4; 0x20 alone gives 1; 0x40 alone
        // gives 2.
        if (hasSummary && hasQuery) {
            feature = 4;
        } else if (hasSummary) {
            feature = 1;
        } else if (hasQuery) {
            feature = 2;
        }
        // With neither bit set, for example hostFeatures 0x10, feature stays 0 and no dialog is
        // shown or updated.
        if (feature == 0) return;
        showReceiveEnableDialog(conf, hostId, feature);
    }

}
