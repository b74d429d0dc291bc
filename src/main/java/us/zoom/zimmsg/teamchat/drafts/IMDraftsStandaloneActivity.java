/*
 * Hosts the drafts screen in its own activity. onCreate leaves at once when the common config is
 * unavailable. Otherwise it creates the navigation view model and then the team chat view model in
 * the activity's ViewModelStore, and it launches IMDraftsFragment on first creation only.
 * showAsScheduleTab starts the activity with a flag that selects the schedule tab, and the
 * fragment calls onBack to close it.
 */
package us.zoom.zimmsg.teamchat.drafts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrozo.videobox.utils.AnimationUtils2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.android.navigation.ZmNavigationViewModel;
import us.zoom.business.common.CommonConfigManager;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel;
import us.zoom.zimmsg.teamchat.viewmodel.TeamChatViewModelFactory;
import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.JvmClassMappingKt;

public class IMDraftsStandaloneActivity extends ZMActivity implements IMDraftsFragment.DraftNavigationListener {
    public static final String START_SCHEDULE_TAB = "start_schedule_tab";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!CommonConfigManager.getInstance().isAvailable()) {
            finish();
            return;
        }
        // Built like ViewModelProvider.get(Class): the default factory, and a key made of the
        // DefaultKey prefix plus the qualified name. Other code that asks this store for the class
        // by its default key gets this same instance.
        ViewModelProvider navigationResolver = new ViewModelProvider(getViewModelStore(),
                getDefaultViewModelProviderFactory(), ViewModelProviderGetKt.defaultCreationExtras(this));
        KClass navigationClass = Reflection.getOrCreateKotlinClass(ZmNavigationViewModel.class);
        String navigationClassName = navigationClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, so no key can be formed.
        if (navigationClassName == null) {
            Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        ZmNavigationViewModel zmNavigationViewModel = (ZmNavigationViewModel) navigationResolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(navigationClassName), JvmClassMappingKt.getJavaClass(navigationClass));
        // The navigation view model must be resolved first, because the team chat factory takes
        // it.
        TeamChatViewModelFactory teamChatViewModelFactory = new TeamChatViewModelFactory(zmNavigationViewModel);
        ViewModelProvider teamChatResolver = new ViewModelProvider(getViewModelStore(), teamChatViewModelFactory,
                ViewModelProviderGetKt.defaultCreationExtras(this));
        KClass teamChatClass = Reflection.getOrCreateKotlinClass(IMTeamChatViewModel.class);
        String teamChatClassName = teamChatClass.getQualifiedName();
        if (teamChatClassName == null) {
            Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // Fetching it creates it in the activity's store, where later lookups with the same key
        // find it.
        IMTeamChatViewModel iMTeamChatViewModel = (IMTeamChatViewModel) teamChatResolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(teamChatClassName), JvmClassMappingKt.getJavaClass(teamChatClass));
        Intent intent = getIntent();
        // A missing intent or extra leaves the schedule tab unselected at start.
        boolean z = false;
        if (intent != null) {
            z = intent.getBooleanExtra(START_SCHEDULE_TAB, false);
        }
        // On recreation the fragment manager restores the fragment itself, so launching again
        // would add a second copy.
        if (savedInstanceState == null) {
            IMDraftsFragment.Companion.launch(this, this, z);
        }
    }

    public static void showAsScheduleTab(Activity from, boolean startScheduleTab) {
        if (from == null) {
            return;
        }
        Intent intent = new Intent(from, IMDraftsStandaloneActivity.class);
        intent.putExtra(START_SCHEDULE_TAB, startScheduleTab);
        // Uses request code 0. The transition override follows the start so that the slide
        // animation applies to this launch.
        ActivityUtils.startActivityForResult(from, intent, 0);
        AnimationUtils2.overrideTransition(from, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    }

    @Override // us.zoom.zimmsg.teamchat.drafts.IMDraftsFragment.DraftNavigationListener
    public void onBack() {
        finish();
    }

    /**
     * Defaults to opening on the schedule tab.
     */
    public static void showAsScheduleTab(Activity from) {
        showAsScheduleTab(from, true);
    }
}
