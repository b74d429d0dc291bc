package unnamed;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import com.belrozo.videobox.fragment.ReportParticipantIssuesFragment;
import com.belrozo.videobox.fragment.SetPasswordFragment;
import com.belrozo.videobox.fragment.ShareScreenDialog;
import com.belrozo.videobox.fragment.StarredConcactFragment;
import com.belrozo.videobox.fragment.VerificationFragment;
import com.belrozo.videobox.fragment.settings.SIPCallSettingHelper;

import java.util.concurrent.ScheduledFuture;

import us.zoom.asyncview.AsyncInflater;
import us.zoom.asyncview.ViewCacheManager;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.ZmStatusItem;
import us.zoom.uicommon.widget.bar.ZmCircleProgressbar;
import us.zoom.uicommon.widget.popwindow.PopWindow;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.uicommon.widget.recyclerview.baseadapter.listener.ItemClickListener;
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager;
import us.zoom.unite.reuse.ReuseUniteSafeWebViewWrapper;
import us.zoom.videomeetings.richtext.toolbar.items.BaseToolbarItem;
import us.zoom.videomeetings.richtext.toolbar.items.BulletItem;
import us.zoom.videomeetings.richtext.toolbar.items.ToolbarMenuItem;
import us.zoom.zimmsg.chats.ShareDocsFileFragment;
import us.zoom.zimmsg.chats.ShareDocsFragment;
import us.zoom.zimmsg.contacts.ScanQRCodeContainerFragment;
import us.zoom.zmeetingmsg.view.SubgroupBuddyListView;
import us.zoom.zmsg.fragment.textmenu.TextMenusGroupView;
import us.zoom.zphone.zpbx.ui.PBXIncomeFragment;
import us.zoom.zphone.zpbx.ui.SipCallIndicatorStatusView;
import us.zoom.zphone.zpbx.ui.SipEmergencyAutomationFragment;
import us.zoom.zphone.zpbx.ui.SipIncomeEmergencyFragment;

public final class SwitchCallback implements ActivityResultCallback, ReuseUniteSafeWebViewManager.LocaleChangeReceiver.LocaleChangeListener, FragmentResultListener, FragmentActionDispatcher.FragmentAction, PopWindow.Listener, ZmCircleProgressbar.ProgressListener, ItemClickListener, BaseToolbarItem.ItemListener, Executable, AsyncInflater.OnInflateFinishedListener, CompleteCallback, LifecycleListener {
    public final byte type;
    public final Object target;

    public SwitchCallback(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void execute(FragmentOps fragmentOps) {
        switch (type) {
            case 4:
                ScanQRCodeContainerFragment.invokeAddScanFragment((ScanQRCodeContainerFragment)target, fragmentOps);
                return;
            case 5:
                SetPasswordFragment.runTransaction((SetPasswordFragment)target, fragmentOps);
                return;
            case 6:
                ShareDocsFileFragment.dismissFromTransaction((ShareDocsFileFragment)target, fragmentOps);
                return;
            case 7:
                ShareDocsFragment.runTransaction((ShareDocsFragment)target, fragmentOps);
                return;
            case 8:
                ShareScreenDialog.runTransaction((ShareScreenDialog)target, fragmentOps);
                return;
            case 11:
                SipIncomeEmergencyFragment.runTransaction((SipIncomeEmergencyFragment)target, fragmentOps);
                return;
            case 12:
                SipIncomeEmergencyFragment.runIncomeTransaction((PBXIncomeFragment)target, fragmentOps);
                return;
            case 15:
                SubgroupBuddyListView.runTransaction((SubgroupBuddyListView)target, fragmentOps);
                return;
            case 20:
                VerificationFragment.attachTo((VerificationFragment)target, fragmentOps);
                return;
            case 27:
                ZMActivity.runTransaction((ZMActivity)target, fragmentOps);
                return;
            default:
                ZMDialogFragment.runTransaction((ZMDialogFragment)target, fragmentOps);
        }
    }

    public final void setDisplay(Display display) {
        FrameReleaseTimer helper = (FrameReleaseTimer)target;
        if (display != null) {
            double refreshRate = display.getRefreshRate();
            long l = (long) (1.0E9d / refreshRate);
            helper.refreshPeriodNs = l;
            helper.releaseOffsetNs = (l * 80) / 100;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            helper.refreshPeriodNs = -9223372036854775807L;
            helper.releaseOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public final Object execute() {
        return switch (type) {
            case 19 -> {
                LocalEventStore store = (LocalEventStore)((EventStoreContext)target).store;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                    database.endTransaction();
                    yield null;
                } catch (Throwable th) {
                    database.endTransaction();
                    throw th;
                }
            }
            default -> {
                WorkInitHelper helper = (WorkInitHelper)target;
                for (UploadTarget transportContext : (Iterable<UploadTarget>) ((LocalEventStore)helper.store).runInTransaction(new TinkFunctionAdapter((byte) 27))) {
                    ((Clause)helper.scheduler).schedule(transportContext, 1, false);
                }
                yield null;
            }
        };
    }

    @Override
    public final void onActivityResult(Object obj) {
        ReportParticipantIssuesFragment.onUriResult((ReportParticipantIssuesFragment)target, (Uri)obj);
    }

    @Override
    public final void onComplete(PendingTask task) {
        switch (type) {
            case 23:
                WakefulIntents.complete((Intent)target);
                return;
            case 24:
                ((TaskCompletionHolder)target).completion.setResult(null);
                return;
            default:
                ((ScheduledFuture)target).cancel(false);
        }
    }

    @Override
    public final void onFragmentResult(String key, Bundle args) {
        SIPCallSettingHelper.handleFragmentResult((SIPCallSettingHelper)target, key, args);
    }

    @Override
    public final void onPositionChanged(int i) {
        SipEmergencyAutomationFragment.onPermissionGrantClick((SipEmergencyAutomationFragment)target, i);
    }

    @Override
    public final void onInflateFinished(View view, int i, ViewGroup viewGroup) {
        ViewCacheManager.releaseView((ViewCachePool)target, view, i, viewGroup);
    }

    @Override
    public final void onLocaleChanged() {
        ReuseUniteSafeWebViewWrapper.notifyViewModel((ReuseUniteSafeWebViewWrapper)target);
    }

    @Override
    public final void onStatusChanged(ZmStatusItem statusEnum) {
        SipCallIndicatorStatusView.handleStatusItem((SipCallIndicatorStatusView)target, statusEnum);
    }

    @Override
    public final void onItemClick(BaseRecyclerAdapter adapterZm, View view, int i) {
        StarredConcactFragment.handleItemClick((StarredConcactFragment)target, adapterZm, view, i);
    }

    @Override
    public final void onItemUpdate(BaseToolbarItem baseToolbarItem) {
        switch (type) {
            case 16:
                TextMenusGroupView.onToolbarItemSelected((TextMenusGroupView)target, baseToolbarItem);
                return;
            case 17:
                TextMenusGroupView.onFontItemChanged((ToolbarMenuItem)target, baseToolbarItem);
                return;
            default:
                TextMenusGroupView.onEditorItemChanged((BulletItem)target, baseToolbarItem);
        }
    }
}
