/*
 * Shows the signed-in user's custom emojis in a five-column grid and lets the user add new ones
 * through an image picker or delete one they own. After the view is created, the fragment derives
 * the user's name from their JID and starts a paged search. Results arrive through the registered
 * listener in onSearchResult, which either replaces the adapter contents (first page) or appends
 * to them. Binding the last tile asks for the next page. Tapping an owned tile selects it, and the
 * delete button opens a menu that sends a delete request whose id is tracked until its callback
 * removes the tile. An upload callback resets paging and reloads from the first page.
 */
package us.zoom.zmsg.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.RegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.utils.ZmFileOpenUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.utils.WaitingDialogUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chat.FileActionHandler;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.callback.PrivateStickerUICallBack;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper;
import us.zoom.zmsg.view.SimpleContextMenuDialog;

/**
 * Abstract base: subclasses supply the messenger instance and chat controller and decide what
 * happens to a picked image via onImagePicked.
 */
public abstract class CustomEmojiSettingFragment extends ZMDialogFragment {

    /**
     * Number of grid columns; StickerGridLayoutManager also uses it as the item-count threshold
     * for exposing accessibility info.
     */
    private static final int SPAN_COUNT = 5;
    /**
     * Maximum number of emojis requested per search page.
     */
    private static final int PAGE_SIZE = 100;

    /**
     * Paging states held in StickerAdapter.loadState. IDLE is only the initial value; only LOADED
     * lets binding the last tile trigger another search.
     */
    private static final int STATE_IDLE = 0;
    /**
     * Set by searchCustomEmojis while a request is outstanding, so repeated binds don't fire
     * duplicate searches.
     */
    private static final int STATE_LOADING = 1;
    /**
     * A page has arrived and more pages may exist.
     */
    private static final int STATE_LOADED = 2;
    /**
     * The last result had an empty next-page token, so paging stops.
     */
    private static final int STATE_DONE = 3;

    /**
     * View type of the leading "add" tile; ItemViewType.ADD reuses this value.
     */
    private static final int ITEM_TYPE_ADD = 10;

    /**
     * Request code for the storage permission prompt; the image picker itself uses request code
     * 100.
     */
    private static final int PERMISSION_REQUEST_CODE = 10000;

    // UI

    private View loadingView;
    /**
     * View lookups may return null, so visibility changes go through setViewVisibility.
     */
    private ViewGroup emptyLayout;
    private View emptyTipsView;
    private RecyclerView recyclerView;
    private Button deleteButton;

    // Data
    private final StickerAdapter stickerAdapter = new StickerAdapter();

    /**
     * Id of the most recent search; results carrying any other id are ignored in onSearchResult.
     */
    private String searchRequestId;
    /**
     * Null means the next result is treated as a first load that replaces the list; otherwise it
     * is the cursor for the next page.
     */
    private String nextPageToken;

    /**
     * Maps delete request ids to the deleted file ids; deletion callbacks whose id is not a key
     * here are ignored.
     */
    private final Map<String, String> pendingDeletions = new HashMap<>();

    /**
     * Part of the user's JID before '@', set in onViewCreated; while null, no tile can be
     * selected.
     */
    private String myUsername = null;

    // Listeners

    private final PrivateStickerUICallBack.IZoomPrivateStickerUIListener uiListener =
            new PrivateStickerUICallBack.SimpleZoomPrivateStickerUIListener() {

                @Override
                public void OnSearchCustomEmojis(String reqId, int errorCode, String nextToken, IMProtos.StickerInfoList stickerInfoList) {
                    super.OnSearchCustomEmojis(reqId, errorCode, nextToken, stickerInfoList);

                    // Filtering by request id and attachment happens in onSearchResult.
                    onSearchResult(reqId, errorCode, nextToken, stickerInfoList);
                }

                @Override
                public void OnMyCustomEmojiDeleted(String requestId, int errorCode, String emojiKey) {
                    super.OnMyCustomEmojiDeleted(requestId, errorCode, emojiKey);

                    // Only handle deletions this fragment started.
                    if (!pendingDeletions.containsKey(requestId)) {
                        return;
                    }

                    // Closes the dialog opened by deleteSelectedEmoji.
                    dismissWaitingDialog();

                    pendingDeletions.remove(requestId);

                    // Error 0 removes the tile; 40090 shows a no-access toast; any other code only
                    // dismisses the dialog.
                    if (errorCode == 0) {
                        if (!StringUtils.isEmptyOrNull(emojiKey)) {
                            onEmojiDeleted(emojiKey);
                        }
                    } else if (errorCode == 40090) {
                        ToastUtils.show(R.string.zm_custom_emoji_edit_with_no_access_v2);
                    }
                }

                @Override
                public void OnNewCustomEmojiUploaded(String requestId, int errorCode) {
                    super.OnNewCustomEmojiUploaded(requestId, errorCode);

                    // Clearing the cursor makes the next result count as a first load, so the
                    // whole list is rebuilt from page one, new emoji included.
                    nextPageToken = null;

                    searchCustomEmojis();
                }
            };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener lives from onCreate to onDestroy, which is longer than the view;
        // onSearchResult therefore checks isAdded before touching views.
        PrivateStickerUICallBack.getInstance().addListener(uiListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_fragment_custom_emoji_setting, container, false);

        View closeButton = root.findViewById(R.id.btnClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment(-1, null);
                }
            });
        }

        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(stickerAdapter);
        // The custom layout manager suppresses accessibility info when everything fits in one row.
        recyclerView.setLayoutManager(new StickerGridLayoutManager(inflater.getContext(), SPAN_COUNT));
        // 5 dp gaps between rows and columns; see GridSpacingDecoration for which edges get them.
        recyclerView.addItemDecoration(
                new GridSpacingDecoration(UiUtils.dpToPx(5.0f), UiUtils.dpToPx(5.0f)));

        loadingView = root.findViewById(R.id.loadingView);

        emptyLayout = root.findViewById(R.id.emptyLayout);

        View addButton = root.findViewById(R.id.addButton);
        if (addButton != null) {
            addButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the picker immediately when permission is already held; otherwise the
                    // picker is opened from onRequestPermissionsResult.
                    if (ZmPermissionUIUtils.checkStoragePermission(CustomEmojiSettingFragment.this,
                            PERMISSION_REQUEST_CODE)) {
                        pickImage();
                    }
                }
            });
        }

        emptyTipsView = root.findViewById(R.id.emptyListTipsText);

        deleteButton = root.findViewById(R.id.deleteButton);
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreMenu();
                }
            });
        }

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        PrivateStickerUICallBack.getInstance().removeListener(uiListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any denied permission aborts. An empty result array passes the loop and still posts the
        // task.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }

            EventTaskManager eventTaskManager = getEventTaskManager();
            if (eventTaskManager != null) {
                // The picker is opened from a task posted under this fragment's key, and the task
                // calls pickImage only when the event data it receives is one of these fragments.
                eventTaskManager.postUniqueAsync(
                        "CustomEmojiSettingFragment",
                        new EventTask("takePicture") {
                            @Override
                            public void run(EventData eventData) {
                                if (eventData instanceof CustomEmojiSettingFragment) {
                                    pickImage();
                                }
                            }
                        }
                );
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();

        if (zoomMessenger != null) {
            ZoomBuddy my = zoomMessenger.getMyself();
            if (my != null) {
                String jid = my.getJid();
                if (jid != null) {
                    // Keeps everything before '@'. For example, '@' at index 3 keeps the first
                    // three characters. If there is no '@' (n is -1) or '@' is at index 0, the
                    // whole JID is kept.
                    int n = jid.indexOf("@");
                    myUsername = jid.substring(0, n > 0 ? n : jid.length());
                }
            }
        }

        // nextPageToken is still null here, so this result replaces the grid.
        searchCustomEmojis();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the request code pickImage passes to the picker.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            Uri imageUri = data.getData();
            if (imageUri != null) {
                onImagePicked(imageUri);
            }
        }
    }

    /**
     * Holds an "add" tile at position 0 followed by sticker tiles, plus the current selection and
     * paging state.
     */
    private class StickerAdapter extends RecyclerView.Adapter {

        private LayoutInflater inflater;

        /**
         * Starts as the shared empty list; setStickers swaps in a fresh ArrayList.
         */
        private List<StickerItem> items = Collections.EMPTY_LIST;

        /**
         * Holds at most one sticker, because the click handler clears it before adding.
         */
        private final List<IMProtos.StickerInfo> selectedStickers = new ArrayList<>();

        private int loadState = STATE_IDLE;

        public void setStickers(@NonNull List<IMProtos.StickerInfo> data) {
            items.clear();

            // Capacity is the sticker count plus one for the add tile.
            items = new ArrayList<>(data.size() + 1);

            // The add tile has a null sticker and always sits at position 0.
            StickerItem stickerItem = new StickerItem(null);
            stickerItem.markAsAddItem();
            items.add(stickerItem);

            for (IMProtos.StickerInfo s : data) {
                items.add(new StickerItem(s));
            }
            notifyDataSetChanged();

            // The selection is not cleared here, so the delete button and tips are refreshed to
            // match whatever is still selected.
            updateSelectionUi();
        }

        /**
         * Appends a later page after existing tiles without adding another add tile; an empty page
         * changes nothing.
         */
        public void addStickers(@NonNull List<IMProtos.StickerInfo> data) {
            if (CollectionUtils.isListEmpty(data)) {
                return;
            }

            for (IMProtos.StickerInfo s : data) {
                items.add(new StickerItem(s));
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            StickerItem item = items.get(position);
            // A null entry falls back to the add tile type.
            return item != null ? item.getViewType() : ITEM_TYPE_ADD;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder anyHolder, int position) {
            boolean stickerViewHolder = anyHolder instanceof StickerViewHolder;
            // Infinite scroll: binding the last sticker tile while LOADED requests the next page.
            // searchCustomEmojis flips the state to LOADING, so the search fires once per page. A
            // grid holding only the add tile never triggers it.
            if (stickerViewHolder && position == items.size() - 1 && loadState == STATE_LOADED) {
                searchCustomEmojis();
            }

            StickerItem item = items.get(position);
            if (stickerViewHolder) {
                StickerViewHolder holder = (StickerViewHolder) anyHolder;

                IMProtos.StickerInfo sticker = item.getSticker();
                if (sticker != null) {
                    bindSticker(holder, sticker);
                }
            } else if (anyHolder instanceof AddItemViewHolder) {
                AddItemViewHolder holder = (AddItemViewHolder) anyHolder;

                // The add tile behaves like the add button, including the permission check.
                holder.getImageView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ZmPermissionUIUtils.checkStoragePermission(CustomEmojiSettingFragment.this,
                                PERMISSION_REQUEST_CODE)) {
                            pickImage();
                        }
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any view type other than STICKER gets the add-tile layout.
            if (viewType == ItemViewType.STICKER) {
                View view = getInflater(parent).inflate(R.layout.zm_custom_emoji_setting_item,
                        parent, false);

                return new StickerViewHolder(view);
            }

            View addItemView = getInflater(parent).inflate(R.layout.zm_custom_emoji_setting_add_item,
                    parent, false);

            return new AddItemViewHolder(addItemView);
        }

        private void bindSticker(@NonNull StickerViewHolder holder,
                @NonNull IMProtos.StickerInfo stickerInfo) {
            MessengerInstance service = getMessengerInst();

            // The image is loaded by file id through the helper.
            ZoomCustomEmojiHelper.showImageEmoji(service, holder.getImageView(),
                    stickerInfo.getFileId());

            // Selection is decided by equality against the stored StickerInfo.
            boolean selecting = selectedStickers.contains(stickerInfo);

            View itemView = holder.itemView;
            // Selected tiles get a background, a foreground marker and a "selected" content
            // description; unselected tiles clear both and use the other description.
            if (selecting) {
                itemView.setContentDescription(getString(
                        R.string.zm_custom_emoji_delete_emoji_selected_accessibility_506846,
                        StringUtils.safeString(stickerInfo.getEmojiName())));

                holder.getSelectBgView().setBackgroundResource(R.drawable.zm_v2_light_bg);
            } else {
                itemView.setContentDescription(getString(
                        R.string.zm_custom_emoji_delete_emoji_not_selected_accessibility_506846,
                        StringUtils.safeString(stickerInfo.getEmojiName())));

                holder.getSelectBgView().setBackground(null);
            }

            holder.getSelectFgView().setVisibility(selecting ? View.VISIBLE : View.GONE);

            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only emojis owned by the current user can be selected. The owner id is
                    // lowercased with the current locale and compared with myUsername, which is
                    // not lowercased.
                    if (myUsername == null) {
                        return;
                    }

                    if (StringUtils.isEmptyOrNull(stickerInfo.getOwnerId())) {
                        return;
                    }

                    String s =
                            stickerInfo.getOwnerId().toLowerCase(RegionUtils.getCurrentLocale());
                    if (!StringUtils.isSameString(myUsername, s)) {
                        return;
                    }

                    // Tapping the selected tile deselects it. Tapping another tile replaces the
                    // previous selection, so at most one is selected.
                    boolean selected = selectedStickers.contains(stickerInfo);
                    if (selected) {
                        selectedStickers.remove(stickerInfo);
                    } else {
                        if (!selectedStickers.isEmpty()) {
                            selectedStickers.clear();
                        }

                        selectedStickers.add(stickerInfo);
                    }

                    // A full refresh redraws both the newly selected tile and the previously
                    // selected one.
                    notifyDataSetChanged();

                    updateSelectionUi();
                }
            });
        }

        /**
         * false moves to LOADED even after an error; onSearchResult may immediately move on to
         * DONE.
         */
        public void setLoadingState(boolean loading) {
            this.loadState = loading ? STATE_LOADING : STATE_LOADED;
        }

        public void setLoadComplete() {
            loadState = STATE_DONE;
        }

        /**
         * Inflater is created from the first parent's context and reused afterwards.
         */
        public LayoutInflater getInflater(ViewGroup container) {
            if (inflater == null) {
                return inflater = LayoutInflater.from(container.getContext());
            }

            return inflater;
        }
    }

    /**
     * Caches the image plus the selection background and foreground views used by bindSticker.
     */
    private static class StickerViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private final ImageView image;
        @NonNull
        private final View selectBgView;
        @NonNull
        private final View selectFgView;

        StickerViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            selectBgView = itemView.findViewById(R.id.selectBGView);
            selectFgView = itemView.findViewById(R.id.selectFGView);
        }

        @NonNull
        public ImageView getImageView() {
            return image;
        }

        @NonNull
        public View getSelectBgView() {
            return selectBgView;
        }

        @NonNull
        public View getSelectFgView() {
            return selectFgView;
        }
    }

    private static class AddItemViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private final ImageView image;

        AddItemViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
        }

        @NonNull
        public ImageView getImageView() {
            return image;
        }
    }

    /**
     * Tag "WaitingDialog" is what dismissWaitingDialog looks up; without a fragment manager
     * nothing is shown.
     */
    private void showWaitingDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        WaitingDialogUtils.show(fragmentManager,
                R.string.zm_msg_waiting, "WaitingDialog", true);
    }

    /**
     * Dismissing with state loss allowed avoids a failure when the callback arrives after the
     * fragment state has been saved.
     */
    private void dismissWaitingDialog() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            Fragment dialog = fm.findFragmentByTag("WaitingDialog");
            if (dialog instanceof ZMDialogFragment) {
                ((ZMDialogFragment) dialog).dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Removes only the first tile whose file id matches; the add tile has a null sticker and is
     * skipped. The selection is then cleared, so the delete button hides.
     */
    private void onEmojiDeleted(@NonNull String emojiKey) {
        if (stickerAdapter.items.isEmpty()) {
            return;
        }

        Iterator<StickerItem> it = stickerAdapter.items.iterator();
        while (it.hasNext()) {
            StickerItem item = it.next();
            IMProtos.StickerInfo sticker = item.getSticker();
            if (sticker != null && StringUtils.isSameString(emojiKey, sticker.getFileId())) {
                it.remove();
                break;
            }
        }

        stickerAdapter.notifyDataSetChanged();
        stickerAdapter.selectedStickers.clear();

        updateSelectionUi();
    }

    @NonNull
    public abstract MessengerInstance getMessengerInst();

    public abstract FileActionHandler getChatController();

    /**
     * Marks the adapter LOADING before any check, so if a manager is missing the state stays
     * LOADING and binding won't retry. The filter asks for PAGE_SIZE items after nextPageToken,
     * sent as an empty string when null.
     */
    private void searchCustomEmojis() {
        stickerAdapter.setLoadingState(true);

        MessengerInstance messengerInst = getMessengerInst();
        if (messengerInst == null) {
            return;
        }

        ZMsgProtos.CustomEmojiSearchAttribute attribute =
                ZMsgProtos.CustomEmojiSearchAttribute.newBuilder()
                        .setType(3)
                        .setValue("")
                        .build();

        ZMsgProtos.CustomEmojiSearchFilter filter =
                ZMsgProtos.CustomEmojiSearchFilter.newBuilder()
                        .addSearchAtrributes(attribute)
                        .setPageSize(PAGE_SIZE)
                        .setSearchAfter(StringUtils.safeString(nextPageToken))
                        .build();

        // The same filter goes either to CustomEmojiMgr or to MMPrivateStickerMgr, depending on
        // the flag; deleteSelectedEmoji makes the same choice.
        if (messengerInst.isCustomEmojiMgrEnabled()) {
            CustomEmojiMgr m = messengerInst.getCustomEmojiMgr();
            if (m == null) {
                return;
            }

            // Overwriting the id makes any older in-flight response be ignored.
            searchRequestId =
                    m.searchCustomEmojiFromWeb(filter);
        } else {
            MMPrivateStickerMgr m = messengerInst.getPrivateStickerMgr();
            if (m == null) {
                return;
            }

            searchRequestId =
                    m.searchCustomEmojiFromWeb(filter);
        }
    }

    private void onSearchResult(@NonNull String reqId, int errorCode, @Nullable String nextToken,
            @Nullable IMProtos.StickerInfoList stickerInfoList) {
        // Callbacks can arrive after the fragment is detached; views must not be touched then.
        if (!isAdded()) {
            return;
        }

        if (!StringUtils.isSameString(searchRequestId, reqId)) {
            return;
        }

        // Read before nextPageToken is overwritten below.
        boolean firstTimeLoad = nextPageToken == null;

        // Paging state is updated even on error. An error with a non-empty token leaves it LOADED
        // with the old cursor, so the next bind of the last tile retries the same page.
        stickerAdapter.setLoadingState(false);

        if (StringUtils.isEmptyOrNull(nextToken)) {
            // no more data
            stickerAdapter.setLoadComplete();
        }

        if (errorCode != 0) {
            return;
        }

        // The cursor only advances on success.
        nextPageToken = nextToken;

        List<IMProtos.StickerInfo> stickers =
                stickerInfoList == null || stickerInfoList.getStickersList() == null
                        ? Collections.EMPTY_LIST
                        : stickerInfoList.getStickersList();

        boolean emptyList = CollectionUtils.isListEmpty(stickers);

        // First page: setStickers already ran updateSelectionUi, so the lines after it override
        // the tips visibility. With no emojis, the empty layout shows and the grid and tips hide;
        // otherwise the reverse.
        if (firstTimeLoad) {
            stickerAdapter.setStickers(stickers);

            setViewVisibility(loadingView, View.GONE);
            setViewVisibility(emptyLayout, emptyList ? View.VISIBLE : View.GONE);
            setViewVisibility(recyclerView, emptyList ? View.GONE : View.VISIBLE);
            setViewVisibility(emptyTipsView, emptyList ? View.GONE : View.VISIBLE);
        } else {
            stickerAdapter.addStickers(stickers);
        }
    }

    private void pickImage() {
        // Request code 100 is matched in onActivityResult.
        ZmFileOpenUtils.openImagePicker(this, R.string.zm_select_a_image, 100);
    }

    public abstract void onImagePicked(@NonNull Uri imageUri);

    /**
     * Bottom menu with a single red, centered Delete entry; a click at any position deletes the
     * selected emoji.
     */
    private void showMoreMenu() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        @SuppressLint("InflateParams")
        View headerView = View.inflate(context, R.layout.zm_text_dialog_header, null);

        ListAdapter2<BaseListItem> adapter =
                new ListAdapter2<BaseListItem>(context) {
                    @Override
                    public String getItemText(Object item) {
                        return null;
                    }
                };

        BaseListItem item = new BaseListItem(getString(R.string.zm_btn_delete), null);
        item.setTextColor(context.getColor(R.color.zm_v2_btn_red_text_color));
        item.setGravity(Gravity.CENTER);
        adapter.addItem(item);

        SimpleContextMenuDialog.Builder builder =
                new SimpleContextMenuDialog.Builder(context)
                        .setHeaderView(headerView)
                        .setAdapter(adapter, new AdapterListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        deleteSelectedEmoji();
                    }
                });

        builder.build().show(getChildFragmentManager());
    }

    /**
     * No selection shows the tips and hides delete. Otherwise delete shows the plural text for the
     * count; with one selected, the quantity-one form is used.
     */
    private void updateSelectionUi() {
        int selectedStickerCount = stickerAdapter.selectedStickers.size();

        if (selectedStickerCount == 0) {
            setViewVisibility(emptyTipsView, View.VISIBLE);
            setViewVisibility(deleteButton, View.GONE);
        } else {
            setViewVisibility(emptyTipsView, View.GONE);
            setViewVisibility(deleteButton, View.VISIBLE);

            if (deleteButton != null) {
                deleteButton.setText(getResources().getQuantityString(
                        R.plurals.zm_custom_emoji_edit_selected_tips_506846,
                        selectedStickerCount,
                        selectedStickerCount));
            }
        }
    }

    /**
     * Deletes only the first selected sticker, which is the only one since selection is single.
     * The request id is recorded so OnMyCustomEmojiDeleted can match it, then the waiting dialog
     * is shown.
     */
    private void deleteSelectedEmoji() {
        List<IMProtos.StickerInfo> selectedStickers = stickerAdapter.selectedStickers;
        if (CollectionUtils.isCollectionEmpty(selectedStickers)) {
            return;
        }

        IMProtos.StickerInfo sticker = selectedStickers.get(0);

        MessengerInstance messengerInst = getMessengerInst();

        if (messengerInst.isCustomEmojiMgrEnabled()) {
            CustomEmojiMgr customEmojiMgr = messengerInst.getCustomEmojiMgr();
            if (customEmojiMgr != null) {
                String requestId = customEmojiMgr.deleteCustomEmojiByUser(sticker.getFileId());

                pendingDeletions.put(requestId, sticker.getFileId());
            }
        } else {
            MMPrivateStickerMgr privateStickerMgr = messengerInst.getPrivateStickerMgr();
            if (privateStickerMgr != null) {
                String requestId = privateStickerMgr.deleteCustomEmoji(sticker);

                pendingDeletions.put(requestId, sticker.getFileId());
            }
        }

        showWaitingDialog();
    }

    /**
     * Each item gets spacing on its top and right, except the first row (no top) and the last
     * column (no right). Positions include the add tile at 0.
     */
    private static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int verticalSpacing;
        private final int horizontalSpacing;

        public GridSpacingDecoration(int verticalSpacing, int horizontalSpacing) {
            this.verticalSpacing = verticalSpacing;
            this.horizontalSpacing = horizontalSpacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

            if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
                return;
            }

            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int position = parent.getChildAdapterPosition(view);
            // With 5 columns, position 7 gives column 2 and row 1, so top and right offsets both
            // stay. Position 4 gives row 0 and column 4, so both are zeroed.
            int column = position % spanCount;
            int row = position / spanCount;

            // apply paddings
            outRect.set(0, verticalSpacing, horizontalSpacing, 0);

            // Remove top space if it's the 1st row.
            if (row == 0) {
                outRect.top = 0;
            }

            // Remove trailing space if it's the last column.
            if (column == spanCount - 1) {
                outRect.right = 0;
            }
        }
    }

    /**
     * Skips the default grid accessibility info when all tiles, add tile included, fit within one
     * row of SPAN_COUNT.
     */
    private class StickerGridLayoutManager extends GridLayoutManager {

        public StickerGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(@NonNull RecyclerView.Recycler recycler,
                @NonNull RecyclerView.State state, @NonNull AccessibilityNodeInfoCompat host) {

            if (stickerAdapter.getItemCount() <= SPAN_COUNT) {
                return;
            }

            super.onInitializeAccessibilityNodeInfo(recycler, state, host);
        }

        @Override
        public void onInitializeAccessibilityNodeInfoForItem(@NonNull RecyclerView.Recycler recycler,
                @NonNull RecyclerView.State state, @NonNull View host,
                @NonNull AccessibilityNodeInfoCompat info) {

            if (stickerAdapter.getItemCount() <= SPAN_COUNT) {
                return;
            }

            super.onInitializeAccessibilityNodeInfoForItem(recycler, state, host, info);
        }
    }

    /**
     * Pairs a sticker with its view type; the add tile is built with a null sticker and then
     * marked ADD.
     */
    private static class StickerItem {
        @ItemViewType
        private int viewType = ItemViewType.STICKER;
        private final IMProtos.StickerInfo sticker;

        public StickerItem(IMProtos.StickerInfo sticker) {
            this.sticker = sticker;
        }

        @ItemViewType
        public int getViewType() {
            return viewType;
        }

        public IMProtos.StickerInfo getSticker() {
            return sticker;
        }

        public void markAsAddItem() {
            viewType = ITEM_TYPE_ADD;
        }
    }

    /**
     * Source-only marker for the two view types; STICKER is 2 and ADD reuses ITEM_TYPE_ADD.
     */
    @IntDef({
            ItemViewType.STICKER,
            ItemViewType.ADD
    })
    @Retention(RetentionPolicy.SOURCE)
    private @interface ItemViewType {
        int STICKER = 2;
        int ADD = ITEM_TYPE_ADD; // 10
    }

    /**
     * Null-tolerant because the optional views above may not exist in the layout.
     */
    private void setViewVisibility(@Nullable View view, int visibility) {
        if (view == null) {
            return;
        }

        view.setVisibility(visibility);
    }
}
