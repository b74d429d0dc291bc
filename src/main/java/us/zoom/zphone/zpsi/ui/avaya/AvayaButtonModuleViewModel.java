/*
 * Builds and maintains the grouped button list shown by the button module and passes user actions
 * to the Avaya service helper. reloadButtons reads every button from the service, sorts them by
 * type code into at most three group items and publishes the list through LiveData; the same list
 * object is reused and mutated in place. While registered between onCreate and onDestroy, a
 * listener updates a button's status when the service reports a change, shows a toast for hunt
 * group opt-in or opt-out, and opens an error dialog when an action submission fails.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper;
import us.zoom.zphone.zpsi.server.avaya.IFNUButton;
import us.zoom.zphone.zpsi.server.avaya.IFNUButtonUniversalListenerUI;

public final class AvayaButtonModuleViewModel extends ViewModel implements DefaultLifecycleObserver {
    public static final int $stable = 8;
    private final IFNUButtonUniversalListenerUI.Listener buttonListener = new IFNUButtonUniversalListenerUI.Listener() {
        @Override
        public void onStatusUpdated(String buttonId, int i, int status) {
            String message = null;
            AvayaButtonModuleButtonItem buttonItem = null;
            // Walks each group's buttons for the first whose id matches; top-level entries that
            // are not groups are skipped, and the outer loop stops at the first hit.
            for (AvayaListItem listItem : itemList) {
                AvayaButtonModuleGroupItem groupItem;
                if (listItem instanceof AvayaButtonModuleGroupItem) {
                    groupItem = (AvayaButtonModuleGroupItem) listItem;
                } else {
                    groupItem = null;
                }
                List<AvayaListItem> children;
                if (groupItem != null && (children = groupItem.getItems()) != null) {
                    ArrayList<AvayaButtonModuleButtonItem> buttonItems = new ArrayList<>();
                    for (AvayaListItem child : children) {
                        if (child instanceof AvayaButtonModuleButtonItem) {
                            buttonItems.add((AvayaButtonModuleButtonItem) child);
                        }
                    }
                    buttonItem = null;
                    for (AvayaButtonModuleButtonItem candidate : buttonItems) {
                        if (Intrinsics.areEqual(candidate.getButtonId(), buttonId)) {
                            buttonItem = candidate;
                            break;
                        }
                    }
                } else {
                    buttonItem = null;
                }
                if (buttonItem != null) {
                    break;
                }
            }
            // A status for an id not in the current list, for example before reloadButtons has
            // run, is ignored.
            if (buttonItem != null) {
                // Hunt group buttons report opt-in / opt-out changes to the user.
                if (buttonItem.getType() == 8) {
                    Context context = AvayaButtonModuleViewModel.this.getContext();
                    if (context != null) {
                        // Status 1 picks the opted-in message and 3 the opted-out one; any other
                        // status updates silently with no toast.
                        if (status == 1) {
                            message = context.getString(R.string.zm_psi_avaya_hunt_group_opted_in_917955, buttonItem.getLabel());
                        } else if (status == 3) {
                            message = context.getString(R.string.zm_psi_avaya_hunt_group_opted_out_917955, buttonItem.getLabel());
                        }
                        if (message != null) {
                            ToastUtils.show(message);
                        }
                    }
                }
                // The status is written even when no context exists, then the whole list is
                // re-posted so observers redraw; postValue lets this callback run off the main
                // thread.
                buttonItem.setStatus(status);
                mutableItemsLiveData.postValue(itemList);
            }
        }

        @Override
        public void onSubmitActionResult(String buttonId, int result) {
            // Any nonzero result counts as failure; a zero result shows nothing.
            if (result != 0) {
                Context context = AvayaButtonModuleViewModel.this.getContext();
                if (context != null) {
                    CmmSIPCallManager.getInstance().showErrorDialog(context.getString(R.string.zm_title_error), context.getString(R.string.zm_psi_avaya_general_error_917955));
                }
            }
        }
    };
    private final List<AvayaListItem> itemList = new ArrayList<>();
    /**
     * Starts out holding itemList itself, so observers see the same list instance that later
     * reloads mutate and re-post.
     */
    private final MutableLiveData mutableItemsLiveData = new MutableLiveData(this.itemList);
    private final LiveData<List<AvayaListItem>> itemsLiveData = this.mutableItemsLiveData;

    @Override
    public void onCreate(LifecycleOwner owner) {
        // Registration happens only if this view model is added as an observer to a lifecycle;
        // nothing else here registers the listener.
        IFNUButtonUniversalListenerUI.Companion.getInstance().addListener(this.buttonListener);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        IFNUButtonUniversalListenerUI.Companion.getInstance().removeListener(this.buttonListener);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    public final LiveData<List<AvayaListItem>> getItemsLiveData() {
        return this.itemsLiveData;
    }

    public final Context getContext() {
        // May be null; every caller in this class checks before building strings.
        return ZmBaseApplication.getAppContext();
    }

    // Groups the service's buttons by their type code.
    public final void reloadButtons() {
        // Clearing first rebuilds the groups from scratch, ordered by where each kind's first
        // button appears in the service's list.
        this.itemList.clear();
        for (IFNUButton button : CmmAvayaServiceHelper.Companion.getInstance().getButtons()) {
            // Codes 2, 6 and 7 go to call routing, 3, 4, 5 and 9 to call handling, 8 to hunt
            // group; any other code is dropped.
            switch (button.getButtonCode()) {
                case 2:
                case 6:
                case 7: {
                    AvayaButtonModuleGroupItem group = findOrCreateGroup(AvayaButtonModuleGroupItem.GroupType.CALL_ROUTING);
                    String id = button.getButtonId();
                    String name = button.getDescription();
                    // A button without a description is skipped, but its group has already been
                    // created, so a group can end up empty.
                    if (name != null) {
                        group.addItem(new AvayaButtonModuleButtonItem(id, name, button.getButtonCode(), button.getState()));
                    }
                    break;
                }
                case 3:
                case 4:
                case 5:
                case 9: {
                    AvayaButtonModuleGroupItem group = findOrCreateGroup(AvayaButtonModuleGroupItem.GroupType.CALL_HANDLING);
                    String id = button.getButtonId();
                    String name = button.getDescription();
                    if (name != null) {
                        group.addItem(new AvayaButtonModuleButtonItem(id, name, button.getButtonCode(), button.getState()));
                    }
                    break;
                }
                case 8: {
                    AvayaButtonModuleGroupItem group = findOrCreateGroup(AvayaButtonModuleGroupItem.GroupType.HUNT_GROUP);
                    String id = button.getButtonId();
                    String name = button.getDescription();
                    if (name != null) {
                        group.addItem(new AvayaButtonModuleButtonItem(id, name, button.getButtonCode(), button.getState()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Posted asynchronously, so observers see the rebuilt list on a later main-thread pass.
        this.mutableItemsLiveData.postValue(this.itemList);
    }

    /**
     * Linear search of the top-level list for a group of that kind; when none exists a new one is
     * appended, so each kind appears at most once per reload.
     */
    private final AvayaButtonModuleGroupItem findOrCreateGroup(AvayaButtonModuleGroupItem.GroupType groupType) {
        Object obj;
        Iterator<AvayaListItem> it = this.itemList.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            AvayaListItem avayaListItem = (AvayaListItem) obj;
            if ((avayaListItem instanceof AvayaButtonModuleGroupItem) && ((AvayaButtonModuleGroupItem) avayaListItem).getGroupType() == groupType) {
                break;
            }
        }
        AvayaListItem avayaListItem2 = (AvayaListItem) obj;
        AvayaButtonModuleGroupItem avayaButtonModuleGroupItem = null;
        if (avayaListItem2 instanceof AvayaButtonModuleGroupItem) {
            avayaButtonModuleGroupItem = (AvayaButtonModuleGroupItem) avayaListItem2;
        }
        if (avayaButtonModuleGroupItem == null) {
            avayaButtonModuleGroupItem = new AvayaButtonModuleGroupItem(groupType);
            this.itemList.add(avayaButtonModuleGroupItem);
        }
        return avayaButtonModuleGroupItem;
    }

    public final void setFeatureState(String buttonId, String str, Boolean bool) {
        Context context;
        // The general error dialog appears only when updateButton returns false and a context
        // exists.
        if (!CmmAvayaServiceHelper.Companion.getInstance().updateButton(buttonId, str, bool) && (context = getContext()) != null) {
            CmmSIPCallManager.getInstance().showErrorDialog(context.getString(R.string.zm_title_error), context.getString(R.string.zm_psi_avaya_general_error_917955));
        }
    }

    public final void refreshModule() {
        CmmAvayaServiceHelper.Companion.getInstance().pickupCall();
    }
}
