/*
 * Connects a schedule view model to dialogs and menus shown on an activity that is held only
 * weakly. attach stores the activity, fetches the activity-scoped view model and subscribes to
 * eight of its LiveData streams. Each emission opens a dialog or menu, or starts a request. The
 * user's choice in that dialog is passed back through a view model method. Every handler reads the
 * activity through getActivity and returns quietly once it has been cleared or collected, so
 * events arriving after detach have no visible effect.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.ptapp.ZmConfApp;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.utils.meeting.MeetingListHelper;
import com.belrozo.videobox.zr.util.ZmZRUtil;

import java.lang.ref.WeakReference;

import unnamed.AppHelper;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.Observer;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.utils.WaitingDialogUtils;
import us.zoom.videomeetings.R;
import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.JvmClassMappingKt;

public class ScheduleUIProxy {

    private static final String TAG = "ZmScheduleUIProxy";
    /**
     * Request tag passed along with the profile lookup in requestScheduleForProfile.
     */
    private static final String SCHEDULE_FOR_PROFILE_TAG = "ScheduleForProfileByIdFromWeb";
    /**
     * Fragment tag of the storage-full dialog, looked up again in checkCmrStorage so a second copy
     * is not stacked on top.
     */
    private static final String CMR_STORAGE_FULL_TAG = "cmrStorageFull";

    /**
     * Weak so this proxy does not keep a finished activity alive; null before attach and after
     * detach.
     */
    @Nullable
    private WeakReference<ZMActivity> activityRef;

    /**
     * Set by initViewModel and not cleared by detach, so handlers still check the activity
     * separately.
     */
    @Nullable
    private ZmScheduleViewModel viewModel;

    /**
     * Clearing and nulling the reference makes every later handler see a null activity and skip
     * its UI work.
     */
    public void detach() {
        LogHelper.log(TAG, "dettach: ", new Object[0]);

        if (activityRef != null) {
            activityRef.clear();
        }
        activityRef = null;
    }

    @Nullable
    public ZMActivity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * Must run before any dialog can appear, because the view model and all observers are created
     * from this activity.
     */
    public void attach(@NonNull ZMActivity activity) {
        LogHelper.log(TAG, "attach() called with: activity = [" + activity + "]", new Object[0]);
        activityRef = new WeakReference<>(activity);

        initViewModel();
    }

    /**
     * If the activity is already gone it only reports the null and leaves viewModel unset, so
     * every viewModel-guarded method becomes a no-op.
     */
    private void initViewModel() {
        final ZMActivity activity = getActivity();
        if (activity == null) {
            ErrorReporter.reportNullPointer("init");
            return;
        }

        // Building the provider from the activity's own store, factory and extras gives the same
        // instance as other lookups on this activity, and the instance survives configuration
        // changes.
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = ViewModelProviderGetKt.defaultCreationExtras(activity);
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(ZmScheduleViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Kotlin reports no qualified name for local or anonymous classes, and without it no key
        // can be formed.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // the view model is stored under the provider's default key for its class
        viewModel = (ZmScheduleViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass));

        // The observers are raw types, so each onChanged casts to the type its stream carries.
        // Observing with the activity as owner limits callbacks to when it is started and removes
        // them when it is destroyed.
        viewModel.getPmiSettingChanged().observe(activity, new Observer() {
            public void handleChange(Boolean aBoolean) {
                showPmiSettingDialog();
            }

            @Override
            public void onChanged(Object o) {
                handleChange((Boolean) o);
            }
        });
        viewModel.getScheduleOption().observe(activity, new Observer() {
            public void handleChange(Integer value) {
                // The Integer is unboxed for this comparison, so the stream must carry a non-null
                // ordinal. Only the internal option triggers anything here; other values are
                // ignored.
                if (value == ZmScheduleViewModel.ScheduleOptionType.internal.ordinal()) {
                    MeetingListHelper.onInternalOptionSelected(getActivity());
                }
            }

            @Override
            public void onChanged(Object o) {
                handleChange((Integer) o);
            }
        });
        viewModel.getTemplateToDelete().observe(activity, new Observer() {
            public void handleChange(TemplateItem item) {
                confirmDeleteTemplate(item);
            }

            @Override
            public void onChanged(Object o) {
                handleChange((TemplateItem) o);
            }
        });
        viewModel.getTemplateOffRequest().observe(activity, new Observer() {
            public void handleChange(Boolean aBoolean) {
                showTemplateOffDialog();
            }

            @Override
            public void onChanged(Object o) {
                handleChange((Boolean) o);
            }
        });
        viewModel.getRecordLocationRequest().observe(activity, new Observer() {
            public void handleChange(Boolean aBoolean) {
                showStorageLocationMenu();
            }

            @Override
            public void onChanged(Object o) {
                handleChange((Boolean) o);
            }
        });
        viewModel.getCmrStorageCheck().observe(activity, new Observer() {
            public void handleChange(Boolean aBoolean) {
                checkCmrStorage();
            }

            @Override
            public void onChanged(Object o) {
                handleChange((Boolean) o);
            }
        });
        viewModel.getScheduleForRequest().observe(activity, new Observer() {
            public void handleChange(Boolean aBoolean) {
                showScheduleForMenu();
            }

            @Override
            public void onChanged(Object o) {
                handleChange((Boolean) o);
            }
        });
        viewModel.getScheduleForProfileRequest().observe(activity, new Observer() {
            public void handleChange(String userId) {
                requestScheduleForProfile(userId);
            }

            @Override
            public void onChanged(Object o) {
                handleChange((String) o);
            }
        });
    }

    /**
     * Starts the web lookup for the chosen user id, then shows a blocking waiting dialog
     * registered under its own fragment tag.
     */
    private void requestScheduleForProfile(String jid) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmPTApp.getInstance().getConfApp()
                .getScheduleForProfileByIdFromWeb(jid, SCHEDULE_FOR_PROFILE_TAG);
        WaitingDialogUtils.show(activity.getSupportFragmentManager(),
                R.string.zm_msg_waiting, "schedule_for_request_dialog");
    }

    /**
     * The dialog is not cancelable, so back and outside taps leave it open, and only the OK
     * button, whose listener does nothing more, closes it.
     */
    private void showPmiSettingDialog() {
        final ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity)
                .setTitle(R.string.zm_lbl_use_pmi)
                .setMessage(R.string.zm_msg_pmi_setting_change_92505)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.create().show();
    }

    /**
     * Reached only from the OK button in confirmDeleteTemplate; it returns without action if the
     * view model was never created.
     */
    private void deleteTemplate(TemplateItem item) {
        if (viewModel == null) {
            return;
        }
        viewModel.deleteTemplate(item);
    }

    /**
     * Reached only from the OK button in showTemplateOffDialog.
     */
    private void turnOffTemplate() {
        if (viewModel == null) {
            return;
        }
        viewModel.disableTemplate();
    }

    /**
     * Builds at most two rows from the per-user recording settings of the view model's user: id 0
     * for local and id 1 for cloud.
     */
    private void showStorageLocationMenu() {
        if (viewModel == null) {
            return;
        }
        Context context = getActivity();
        if (context == null) {
            return;
        }
        final ListAdapter2<BaseListItem> menuAdapter = new ListAdapter2<>(context);
        PTUserSetting userSetting = AppHelper.getUserSetting();

        if (userSetting != null) {
            String userId = viewModel.getUserId();
            if (userSetting.isLocalRecordingEnabled(userId)) {
                menuAdapter.addItem(new BaseListItem(0,
                        context.getString(R.string.zm_lbl_local_computer_152688)));
            }
            if (userSetting.isCloudRecordingEnabled(userId)) {
                menuAdapter.addItem(new BaseListItem(1,
                        context.getString(R.string.zm_lbl_in_the_cloud_152688)));
            }
            // A choice is only offered when both options exist. For example, with only local
            // recording enabled the count is 1, nothing is shown and the selection stays
            // unchanged.
            if (menuAdapter.getItemCount() >= 2) {
                final CommonAlertDialog dialog = new CommonAlertDialog.Builder(context)
                        .setAdapter(menuAdapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (viewModel == null) {
                                    return;
                                }
                                // which is the adapter position; the item's id (0 local, 1 cloud)
                                // is what tells the view model the chosen location.
                                BaseListItem item = menuAdapter.getItem(which);
                                if (item == null) {
                                    return;
                                }
                                viewModel.selectRecordLocation(item);
                            }
                        }).create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }
    }

    /**
     * Row 0 is always the current user, with id 0 and null host id and email. One row with id 1
     * follows for each non-null alternative host.
     */
    private void showScheduleForMenu() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        final ListAdapter2<ScheduleRepeatInfo> menuAdapter =
                new ListAdapter2<>(context);

        menuAdapter.addItem(new ScheduleRepeatInfo(0,
                context.getString(R.string.zm_lbl_schedule_for_myself), null, null));

        ZmConfApp ptApp = ZmPTApp.getInstance().getConfApp();
        int count = ptApp.getAltHostCount();
        // Null hosts are skipped, so list positions need not match alternative-host indexes. With
        // three hosts where index 1 is null, the menu has rows myself, host 0 and host 2. Each row
        // carries its own host id and email, so selection does not depend on the index.
        for (int i = 0; i < count; i++) {
            MeetingInfoProtos.AlterHost host = ptApp.getAltHostAt(i);
            if (host != null) {
                LogHelper.log("onClickScheduleFor", "host.getFirstName()==" + host.getFirstName() + " host.getLastName()==" + host.getLastName() + " lable==" +
                                StringUtils.formatName(host.getFirstName(), host.getLastName(), ZmPTApp.getInstance().getCommonApp().getRegionCodeForNameFormating()),
                        new Object[0]);
                // The label is formatted from first and last name using the app's region code,
                // which is the same string logged above.
                menuAdapter.addItem(new ScheduleRepeatInfo(1, StringUtils.formatName(host.getFirstName(), host.getLastName(), ZmPTApp.getInstance().getCommonApp().getRegionCodeForNameFormating()),
                        host.getHostID(), host.getEmail()));
            }
        }

        final CommonAlertDialog dialog = new CommonAlertDialog.Builder(context)
                .setTitle(R.string.zm_lbl_schedule_for)
                .setAdapter(menuAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ScheduleRepeatInfo item = menuAdapter.getItem(which);
                        if (item == null || viewModel == null) {
                            return;
                        }
                        viewModel.selectScheduleFor(item);
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Runs on each emission but shows nothing if the view model or activity is missing, if the
     * storage-full dialog is already on screen, or if storage is not full.
     */
    private void checkCmrStorage() {
        if (viewModel == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.getSupportFragmentManager().findFragmentByTag(CMR_STORAGE_FULL_TAG) != null) {
            return;
        }

        PTUserSetting userSetting = AppHelper.getUserSetting();
        String userId = viewModel.getUserId();
        if (userSetting != null && userSetting.isCmrStorageFull(userId)) {
            LogHelper.log(TAG,
                    "checkCmrStorage mUserId==" + userId + " ZMScheduleUtil.getMyUserId()==" + ZmZRUtil.getCurrentUserId(), new Object[0]);
            // A null user id counts as the current user. For example, null or an id equal to the
            // current user's gives the normal-user message, while any other id gives the
            // alternative-host wording.
            boolean isAlterHost = userId != null && !StringUtils.isSameString(ZmZRUtil.getCurrentUserId(), userId);
            final String title = activity.getString(R.string.zm_msg_cmr_storage_full_title_116999);
            final String message = isAlterHost ? activity.getString(R.string.zm_msg_cmr_storage_full_reminder_schedule_alertnativehost_116999) :
                    activity.getString(R.string.zm_msg_cmr_storage_full_reminder_schedule_normaluser_116999);

            // Shown through the fragment manager under CMR_STORAGE_FULL_TAG, which is what the
            // duplicate check above finds on the next emission.
            SimpleMessageDialog dialog = SimpleMessageDialog.newInstance(message, title);
            dialog.show(activity.getSupportFragmentManager(),
                    CMR_STORAGE_FULL_TAG);
        }
    }

    /**
     * Show dialog asking for confirm that the specified template will be deleted.
     */
    private void confirmDeleteTemplate(final TemplateItem item) {
        // A null item is ignored. The template name is put into the title, and only the OK button
        // leads to deleteTemplate, with the item captured from this call.
        Context context = getActivity();
        if (context == null || item == null) {
            return;
        }
        String title = context.getString(R.string.zm_template_delete_warning_title_220898,
                item.getTemplateName());
        String message = context.getString(R.string.zm_msg_template_delete_warning_220898);
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setTitle((CharSequence) title).setMessage(message)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteTemplate(item);
                    }
                });
        // Stacks the buttons vertically instead of side by side.
        builder.setVerticalButtons(true);
        builder.create().show();
    }

    /**
     * Show dialog asking for confirm that current template will be turned off.
     */
    private void showTemplateOffDialog() {
        // The warning text is used as the dialog title and no separate message is set. OK turns
        // the template off through turnOffTemplate.
        Context context = getActivity();
        if (context == null) {
            return;
        }
        String message = context.getString(R.string.zm_msg_template_off_warning_220898);
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setTitle((CharSequence) message)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        turnOffTemplate();
                    }
                });
        builder.setVerticalButtons(true);
        builder.create().show();
    }

}
