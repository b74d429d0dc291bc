/*
 * Shows a non-cancelable dialog listing the breakout rooms the user can pick and join, built from
 * the model held by ZmNewBOMgr. onCreateView wires the views and adapter, restores a saved
 * selection by room id and fills the list through loadRooms. onResume then subscribes to four
 * view-model streams: one rebuilds the list, one patches a single room, one closes the dialog on
 * certain status values and one toggles the limit warning. onPause drops those subscriptions. The
 * selected row lives in mSelectBORoom, is carried across list rebuilds by matching room ids, is
 * saved in onSaveInstanceState and is handed to BOControl when the join button is pressed.
 */
package us.zoom.feature.newbo.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import unnamed.ListUtils;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.JvmClassMappingKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProviderGetKt;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.newbo.ZmNewBOMgr;
import us.zoom.feature.newbo.ZmNewBOViewModel;
import us.zoom.feature.newbo.BOControl;
import us.zoom.feature.newbo.NewBOUtils;
import us.zoom.feature.newbo.model.BOList;
import us.zoom.feature.newbo.model.BORoom;
import us.zoom.feature.newbo.model.BORoomItem;
import us.zoom.feature.newbo.view.adapter.ZmNewBORoomListAdapter;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Acts as the click listener for its own back and join buttons and as the adapter's row-click
 * callback, so onClick and onItemClick both run on this instance.
 */
public class ZmNewBORoomsFragment extends ZMDialogFragment
    implements View.OnClickListener, ZmNewBORoomListAdapter.OnItemClickListener {

    private static final String TAG = "ZmNewBORoomsFragment";

    /**
     * Bundle key for the selected room id, read back in onCreateView after the fragment is
     * recreated.
     */
    private static final String SELECTED_ROOM_ID_KEY = "mSelectBORoomId";

    private ZmNewBOViewModel viewModel;

    private ZmNewBORoomListAdapter zmNewBORoomListAdapter;

    private AppCompatImageView mbtnBack;

    private Button mbtnJoinBO;

    private RecyclerView mRvRoomsList;

    private View mViewWarning;

    /**
     * Rows shown by the adapter, in model order minus the room the user is in; indices here equal
     * adapter positions, which updateRoomsList and onItemClick rely on.
     */
    private ArrayList<BORoomItem> mrooms;

    /**
     * Row the user picked, or null; after loadRooms or updateRoomsList it is the matching element
     * of mrooms, so its selected flag is what the adapter draws.
     */
    private BORoomItem mSelectBORoom;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(ZMDialogFragment.STYLE_NORMAL, R.style.ZMDialog_NoTitle);
    }

    /**
     * Returns without doing anything when shouldShow rejects the TAG; showNow commits
     * synchronously, so the fragment is attached when this returns.
     */
    public static void show(FragmentManager fragmentManager) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        ZmNewBORoomsFragment fragment = new ZmNewBORoomsFragment();
        fragment.showNow(fragmentManager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        setCancelable(false);
        View view = inflater.inflate(R.layout.zm_join_newbo, null);
        initView(view);
        // A saved selection becomes a row only if the room still exists; loadRooms below swaps it
        // for the matching fresh row or clears it.
        if (savedInstanceState != null) {
            BORoom room = NewBOUtils.findRoomById(savedInstanceState.getLong(SELECTED_ROOM_ID_KEY));
            if (room != null) {
                mSelectBORoom = new BORoomItem(room);
            }
        }
        loadRooms();
        if (mbtnBack != null) {
            mbtnBack.setOnClickListener(this);
        }
        if (mbtnJoinBO != null) {
            mbtnJoinBO.setOnClickListener(this);
        }
        return view;
    }

    /**
     * Replaces only the row whose id matches the changed room and keeps its index, so the adapter
     * refreshes one position; a room absent from mrooms, such as the current room that loadRooms
     * skips, is ignored. The selection is moved to the new object so later joins and announcements
     * read the updated data.
     */
    private void updateRoomsList(@NonNull BORoom data) {
        if (mrooms == null || mrooms.size() == 0 || zmNewBORoomListAdapter == null) {
            return;
        }

        LogHelper.debug(TAG, "updateRoomsList data==" + data, new Object[0]);
        for (int i = 0; i < mrooms.size(); i++) {
            if (mrooms.get(i).getRoomId() == data.getId()) {
                BORoomItem item = new BORoomItem(data);
                // Same current-room rule as loadRooms: compare against BOControl's room id.
                item.setCurrentRoom(BOControl.getInstance().getBORoomId() == data.getId());
                if (mSelectBORoom != null && mSelectBORoom.getRoomId() == data.getId()) {
                    item.setSelected(true);
                    mSelectBORoom = item;
                }
                mrooms.set(i, item);
                zmNewBORoomListAdapter.updateItem(i, item);
                break;
            }
        }
    }

    private void initView(View view) {
        mbtnBack = view.findViewById(R.id.btnBack);
        mbtnJoinBO = view.findViewById(R.id.btnJoinBO);
        mViewWarning = view.findViewById(R.id.viewWarning);
        mRvRoomsList = view.findViewById(R.id.zmJoinBOlist);

        mRvRoomsList.setLayoutManager(new LinearLayoutManager(getContext()));

        // When an accessibility service is running, the item animator is removed and stable ids
        // are enabled, and the adapter also receives the flag.
        boolean isEnabled = AccessibilityUtils.isAccessibilityServiceEnabled(getContext());
        zmNewBORoomListAdapter = new ZmNewBORoomListAdapter(isEnabled, getContext());
        if (isEnabled) {
            mRvRoomsList.setItemAnimator(null);
            zmNewBORoomListAdapter.setHasStableIds(true);
        }
        mRvRoomsList.setAdapter(zmNewBORoomListAdapter);
        zmNewBORoomListAdapter.setmOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        LogHelper.debug(TAG, "onItemClick:position == " + position, new Object[0]);
        if (mrooms == null || mrooms.size() == 0 || mbtnJoinBO == null) {
            return;
        }
        for (int i = 0; i < mrooms.size(); i++) {
            if (i != position) {
                mrooms.get(i).setSelected(false);
            } else {
                mrooms.get(i).setSelected(true);
                mSelectBORoom = mrooms.get(i);
            }
        }
        if (zmNewBORoomListAdapter != null) {
            zmNewBORoomListAdapter.setData(mrooms);
        }

        // For a full room a join-failure dialog is shown with code 18, and the method returns
        // before the join button is enabled or anything is announced.
        if (mSelectBORoom != null && NewBOUtils.isRoomFull(mSelectBORoom)) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null && mSelectBORoom != null) {
                NewBOUtils.showJoinFailure(
                    18,
                    mSelectBORoom.getRoomId(),
                    fragmentManager,
                    TAG);
            }
            return;
        }

        if (mSelectBORoom != null && !mbtnJoinBO.isEnabled()) {
            mbtnJoinBO.setEnabled(true);
        }
        updateAccessibilityText(view);
    }

    /**
     * Builds "name, participant count, selected text" and announces it, only while an
     * accessibility service is on. For example a room named "Room 2" with 3 people yields the
     * name, the plural string for 3 and the selected text, separated by spaces. In a view-only
     * main meeting the count is replaced by a single space.
     */
    private void updateAccessibilityText(View view) {
        if (view == null || mSelectBORoom == null
            || !AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
            return;
        }

        String selectTxt = getString(R.string.zm_accessibility_icon_item_selected_19247);
        String participantTxt = " ";
        boolean isMainConfViewOnlyMeeting = ZmConfMultiInstHelper.getInstance()
            .getDefaultSetting().isMainConfViewOnlyMeeting();
        if (!isMainConfViewOnlyMeeting) {
            // The count is cast to int because getQuantityString takes an int quantity and an int
            // format argument.
            int participantCount = (int) mSelectBORoom.getParticipantCount();
            participantTxt = getResources()
                .getQuantityString(R.plurals.zm_lbl_participant_184616,
                    participantCount, participantCount);
        }
        String description = mSelectBORoom.getRoomName() + " "
            + participantTxt + " "
            + selectTxt;
        if (mSelectBORoom == null
            || StringUtils.isEmptyOrNull(description)) {
            description = selectTxt;
        } else {
            description = StringUtils.safeString(description);
        }
        AccessibilityUtils.announceForAccessibility(view, description, false);
    }

    /**
     * Gets the view model from the activity's store, not the fragment's, under the same
     * "DefaultKey:" plus qualified-name key that ViewModelProvider.get(Class) uses, so other users
     * of that key in this activity share the instance. Observers are attached only when a view
     * lifecycle owner exists. This method runs on every resume, and its pairing with the removal
     * in onPause keeps one observer per stream.
     */
    private void observeViewModel() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        CreationExtras defaultViewModelCreationExtras =
            ViewModelProviderGetKt.defaultCreationExtras(activity);

        ViewModelProvider viewModelProvider = new ViewModelProvider(
            viewModelStore,
            factory,
            defaultViewModelCreationExtras
        );

        KClass<ZmNewBOViewModel> modelClass = Reflection.getOrCreateKotlinClass(ZmNewBOViewModel.class);
        // getQualifiedName returns null for local and anonymous classes, which is the case the
        // else branch rejects.
        String canonicalName = modelClass.getQualifiedName();
        if (canonicalName != null) {
            viewModel = viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, JvmClassMappingKt.getJavaClass(modelClass));
            if (UiUtils.getViewLifecycleOwner(this) != null) {
                // The observers are tied to the view's lifecycle and are removed in onPause, so
                // they receive updates while the dialog is resumed.
                viewModel.getBoListUpdate().observe(getViewLifecycleOwner(), getmOnBORoomUpdate());
                viewModel.getBORoomAttrUpdate().observe(getViewLifecycleOwner(), getmOnBORoomAttrUpdate());
                viewModel.getBoStatus().observe(getViewLifecycleOwner(), getmOnBOStatusChanged());
                viewModel.getReachParticipantsLimit().observe(getViewLifecycleOwner(), getmOnReachParticipantsLimit());
            }
        } else {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is written when no room is selected.
        if (mSelectBORoom != null) {
            outState.putLong(SELECTED_ROOM_ID_KEY, mSelectBORoom.getRoomId());
        }
    }

    @NonNull
    private Observer<Boolean> getmOnBORoomUpdate() {
        return new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogHelper.debug(TAG, "getmOnBORoomUpdate onChanged: ", new Object[0]);
                // A null value is reported and ignored; any non-null value, true or false,
                // triggers a full reload.
                if (aBoolean == null) {
                    ErrorReporter.reportNullPointer("getmOnBORoomUpdate");
                    return;
                }
                loadRooms();
            }
        };
    }

    @NonNull
    private Observer<BORoom> getmOnBORoomAttrUpdate() {
        return new Observer<BORoom>() {
            @Override
            public void onChanged(BORoom data) {
                LogHelper.debug(TAG, "getmOnBORoomAttrUpdate onChanged: ", new Object[0]);
                if (data == null) {
                    ErrorReporter.reportNullPointer("getmOnBORoomAttrUpdate");
                    return;
                }
                updateRoomsList(data);
            }
        };
    }

    @NonNull
    private Observer<Integer> getmOnBOStatusChanged() {
        return new Observer<Integer>() {
            @Override
            public void onChanged(Integer newBOStatus) {
                LogHelper.debug(TAG, "getmOnBOStatusChanged " +
                    "onChanged:newBOStatus== " + newBOStatus, new Object[0]);
                onBoStatusChanged(newBOStatus);
            }
        };
    }

    @NonNull
    private Observer<Boolean> getmOnReachParticipantsLimit() {
        return new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // No null check is needed here because updateReachParticipantLimits treats null
                // like false.
                updateReachParticipantLimits(aBoolean);
            }
        };
    }

    private void updateReachParticipantLimits(Boolean isReach) {
        LogHelper.debug(TAG, " updateReachParticipantLimits == " + isReach, new Object[0]);
        if (mViewWarning == null) {
            return;
        }
        // Boolean.TRUE.equals maps both null and false to GONE.
        mViewWarning.setVisibility(Boolean.TRUE.equals(isReach) ? View.VISIBLE : View.GONE);
    }

    /**
     * Only status values 3 and 0 close the dialog. newBOStatus is unboxed for the comparison, so a
     * null value throws NullPointerException.
     */
    private void onBoStatusChanged(Integer newBOStatus) {
        if (newBOStatus == 3
            || newBOStatus == 0) {
            LogHelper.debug(TAG, "OnBOStatusChanged cloase select", new Object[0]);
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogHelper.debug(TAG, "onResume: ", new Object[0]);
        observeViewModel();
        // After re-subscribing, the dialog closes whenever canJoinBo returns true.
        if (canJoinBo()) {
            dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogHelper.debug(TAG, "onPause: ", new Object[0]);
        if (viewModel != null && UiUtils.getViewLifecycleOwner(this) != null) {
            viewModel.getBoListUpdate().removeObservers(getViewLifecycleOwner());
            viewModel.getBORoomAttrUpdate().removeObservers(getViewLifecycleOwner());
            viewModel.getBoStatus().removeObservers(getViewLifecycleOwner());
            viewModel.getReachParticipantsLimit().removeObservers(getViewLifecycleOwner());
        }
    }

    /**
     * Reads the feature manager's BO state and returns false only for states 2 and 1; any other
     * value gives true.
     */
    public boolean canJoinBo() {
        int boState = ConfInstMgr.getInstance().getFeatureManager().getBOState();
        return !(boState == 2
            || boState == 1);
    }

    /**
     * Rebuilds mrooms from scratch. It first refreshes the limit warning from the model, then
     * clears the list and closes the dialog when the model has no rooms. Each remaining room
     * becomes a fresh row, flagged current when its id equals BOControl's room id and selected
     * when it matches the previous selection. Example: rooms 5, 6 and 7, the user is inside room 6
     * in a breakout meeting, and the previous pick was 7. The result is rows 5 and 7, with 7
     * selected and set as mSelectBORoom.
     */
    private void loadRooms() {
        BOList zmBOList = ZmNewBOMgr.getInstance().getBOModel();
        if (zmBOList == null) {
            LogHelper.debug(TAG, "getRoomsInfo:zmBOList null ", new Object[0]);
            return;
        }
        boolean isReachParticipantLimits = zmBOList.isReachParticipantLimits();
        LogHelper.debug(TAG, "getRoomsInfo:isReachParticipantLimits == "
            + isReachParticipantLimits + " zmBOList==" + zmBOList, new Object[0]);
        if (mViewWarning != null) {
            mViewWarning.setVisibility(isReachParticipantLimits ? View.VISIBLE : View.GONE);
        }
        if (mrooms == null) {
            mrooms = new ArrayList<>();
        }
        mrooms.clear();
        List<BORoom> rooms = zmBOList.getRooms();
        if (rooms.isEmpty()) {
            LogHelper.debug(TAG, "getRoomsInfo:rooms null ", new Object[0]);
            dismiss();
            return;
        }
        // The room the user is currently in is left out of the list
        long currentId =
            ConfBoHelper.isInBOMeeting() ? ZmNewBOMgr.getInstance().getCurrentRoomId() : -1L;
        // Id used to flag the current-room row; it comes from BOControl, not from the ZmNewBOMgr
        // value used for skipping.
        long selectId = BOControl.getInstance().getBORoomId();
        BORoomItem selectedItem = null;
        for (BORoom room : rooms) {
            long roomId = room.getId();
            if (currentId != roomId) {
                BORoomItem item = new BORoomItem(room);
                item.setCurrentRoom(selectId == roomId);
                if (mSelectBORoom != null && mSelectBORoom.getRoomId() == roomId) {
                    item.setSelected(true);
                    selectedItem = item;
                }
                mrooms.add(item);
            }
        }
        // Assigned after the loop, so a selection whose room disappeared becomes null instead of
        // pointing at a row that is no longer listed.
        mSelectBORoom = selectedItem;
        if (zmNewBORoomListAdapter != null) {
            // The adapter is refreshed only when rooms exist; the empty case returns earlier
            // through dismiss.
            zmNewBORoomListAdapter.setData(mrooms);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; clicks from any other view are ignored.
        int id = view.getId();
        if (id == R.id.btnBack) {
            dismiss();
        } else if (id == R.id.btnJoinBO) {
            joinBO();
        }
    }

    /**
     * Does nothing without a selection. The dialog closes only when joinBO2 returns true; on false
     * it stays open with the selection kept.
     */
    private void joinBO() {
        if (mSelectBORoom == null) {
            LogHelper.debug(TAG, "onClickJoinBO:mSelectBORoom null ", new Object[0]);
            return;
        }

        if (BOControl.getInstance().joinBO2(mSelectBORoom.getRoomId())) {
            dismiss();
            LogHelper.debug(TAG, "onClickJoinBO:joinBO success ", new Object[0]);
        } else {
            LogHelper.debug(TAG, "onClickJoinBO:joinBO failed ", new Object[0]);
        }
    }
}
