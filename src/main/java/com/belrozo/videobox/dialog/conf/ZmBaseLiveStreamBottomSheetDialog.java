/*
 * Shows a bottom sheet that lists the meeting's active live streams and lets the user open a
 * stream's viewer URL or stop it. When the view is created, initList builds a LiveStreamAdapter
 * and fills it from buildItems, which merges local live-streaming users (getLocalLiveStreamUsers)
 * with live platform channels (getLiveChannels) into BaseListItem rows. The adapter renders each
 * row by its type and sends row and button taps back to this fragment's onItemClick and
 * onItemLongClick, which act through ConfHelper2 or open a URL. refreshData rebuilds the rows from
 * the conference state and closes the sheet once no stream remains; it does nothing until initList
 * has created the adapter.
 */
package com.belrozo.videobox.dialog.conf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.span.SpannableTextBuilder;
import us.zoom.videomeetings.R;

/**
 * The class is both the sheet and the adapter's OnRecyclerViewListener, so every row and button
 * tap in the adapter ends up in onItemClick or onItemLongClick here.
 */
public class ZmBaseLiveStreamBottomSheetDialog extends ZMBaseBottomSheetFragment
    implements BaseRecyclerAdapter.OnRecyclerViewListener {

    private static final String TAG = "ZmBaseLiveStreamBottomSheetDialog";
    /**
     * Created in initList and null before that, or for good when the context was missing;
     * onItemClick, onItemLongClick and refreshData all return early while it is null.
     */
    private LiveStreamAdapter adapter;

    /**
     * The channel key is matched against localized key strings to pick the row type and icon. A
     * key that matches none of them gives a generic live-on-URL row. Its label is the channel's
     * viewer URL, as for the known platforms, and it has no extra data.
     */
    private BaseListItem createLiveItem(LiveStreamChannelItem liveStreamChannelItem) {
        // The checks run in order and stop at the first equal key. Example: a channel whose key
        // equals the zm_twitch_live_key_426839 string fails the YouTube and both Facebook checks,
        // then becomes a TYPE_TWITCH row with the twitch icon.
        if (StringUtils.isSameString(liveStreamChannelItem.getChannelKey(),
                getResources().getString(R.string.zm_youtube_live_key))) {
            // youtube
            return new BaseListItem(LiveStreamAdapter.TYPE_YOUTUBE, liveStreamChannelItem.getChannelViewerURL(), liveStreamChannelItem.getChannelName(), R.drawable.zm_ic_youtube);
        } else if (StringUtils.isSameString(liveStreamChannelItem.getChannelKey(),
                getResources().getString(R.string.zm_facebook_live_key_426839))) {
            // facebook
            return new BaseListItem(LiveStreamAdapter.TYPE_FACEBOOK, liveStreamChannelItem.getChannelViewerURL(), liveStreamChannelItem.getChannelName(), R.drawable.zm_ic_livestream_facebook);
        } else if (StringUtils.isSameString(liveStreamChannelItem.getChannelKey(),
                getResources().getString(R.string.zm_fb_workplace_live_key_426839))) {
            // Facebook workplace
            return new BaseListItem(LiveStreamAdapter.TYPE_FACEBOOK_WORKPLACE, liveStreamChannelItem.getChannelViewerURL(), liveStreamChannelItem.getChannelName(), R.drawable.zm_ic_workspace_by_facebook);
        } else if (StringUtils.isSameString(liveStreamChannelItem.getChannelKey(),
                getResources().getString(R.string.zm_twitch_live_key_426839))) {
            // twitch
            return new BaseListItem(LiveStreamAdapter.TYPE_TWITCH, liveStreamChannelItem.getChannelViewerURL(), liveStreamChannelItem.getChannelName(), R.drawable.zm_ic_twitch);
        }

        // 其他直播
        return new BaseListItem(LiveStreamAdapter.TYPE_LIVE_ON_URL, liveStreamChannelItem.getChannelViewerURL(),
                liveStreamChannelItem.getChannelName(), R.drawable.zm_menu_ic_live);
    }

    /**
     * Local user streams are added first and live channels second, so user rows always come before
     * channel rows on screen. Either source may return null or an empty list, and null entries are
     * skipped, so the result can be empty but is never null; refreshData relies on that to decide
     * whether to dismiss.
     */
    private List<BaseListItem> buildItems() {
        List<BaseListItem> items = new ArrayList<>();
        List<LiveStreamUserItem> userList = getLocalLiveStreamUsers();
        if (userList != null && !userList.isEmpty()) {
            for (LiveStreamUserItem livestreamUserItem : userList) {
                if (livestreamUserItem == null) {
                    continue;
                }

                // Every local user row is TYPE_LIVE_ON_URL and gets the user's node id as its last
                // argument. In onItemClick, a TYPE_LIVE_ON_URL row with non-null extra data is
                // stopped per user through updateLocalLiveStreamInfo, with that extra data cast to
                // Long.
                items.add(new BaseListItem(LiveStreamAdapter.TYPE_LIVE_ON_URL,
                        LiveStreamUserItem.getBroadcastUrl(livestreamUserItem),
                        LiveStreamUserItem.getScreenName(livestreamUserItem),
                        LiveStreamUserItem.getBroadcastName(livestreamUserItem),
                        R.drawable.zm_menu_ic_live,
                        LiveStreamUserItem.getNodeId(livestreamUserItem)));

                // Only the broadcast URL is logged; the screen name is masked.
                LogHelper.log(TAG, "getContent: item.userName: ***, item.url:"
                        + LiveStreamUserItem.getBroadcastUrl(livestreamUserItem));
            }
        }

        List<LiveStreamChannelItem> channelList = getLiveChannels();
        if (channelList != null && !channelList.isEmpty()) {
            for (LiveStreamChannelItem liveStreamChannelItem : channelList) {
                if (liveStreamChannelItem == null) {
                    continue;
                }

                items.add(createLiveItem(liveStreamChannelItem));
            }
        }

        return items;
    }

    @Nullable
    @Override
    public View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        // Inflates the sheet body; initList later looks up content_list inside this layout.
        return inflater.inflate(R.layout.zm_livestream_bottom_sheet, container, false);
    }

    @Override
    public void onItemClick(View view, int position) {
        LogHelper.log(TAG, "onItemClick() called with: view = [" + view + "], position = [" + position + "]");
        Context context = getContext();
        // Taps are handled only while the fragment's context is a ZMActivity; otherwise they are
        // ignored.
        if (context instanceof ZMActivity) {
            if (position < 0) {
                return;
            }

            // Returns when taps arrive before initList has created the adapter.
            if (adapter == null || position > adapter.getItemCount()) {
                return;
            }

            Object object = adapter.getItem(position);
            if (!(object instanceof BaseListItem)) {
                return;
            }

            final BaseListItem item = (BaseListItem) object;
            LogHelper.log(TAG, "onItemClick: " + item.getLabel());
            // The stop button reaches this method with its own view, so its id is what separates a
            // stop request from a tap on a row's label text, which opens the URL instead.
            if (view.getId() == R.id.btn_stop_livestream) {
                // Rows from local live-streaming users are stopped one at a time: a
                // CmmLocalLiveStreamInfo with living set to false and the row's label and
                // icon-path values is sent for the user held in the extra data. Any other row,
                // including every channel row, since createLiveItem gives those no extra data,
                // stops the stream through stopLiveStream.
                if (adapter.getItemViewType(position) == LiveStreamAdapter.TYPE_LIVE_ON_URL && item.getExtraData() != null) {
                    ConfAppProtos.CmmLocalLiveStreamInfo liveStreamInfo = ConfAppProtos.CmmLocalLiveStreamInfo.newBuilder()
                            .setLiving(false)
                            .setBroadcastUrl(item.getLabel())
                            .setBroadcastName(item.getIconPath())
                            .build();
                    ConfHelper2.updateLocalLiveStreamInfo((Long) item.getExtraData(), liveStreamInfo);
                } else {
                    ConfHelper2.stopLiveStream();
                }
            } else {
                String url = item.getLabel();
                if (!StringUtils.isEmptyOrNull(url)) {
                    // The shared-storage flag is set only when there is a URL to open.
                    ConfMultiInstStorageManagerForJava.getSharedStorage().setLiveStreamLabelStartedByMySelf(true);
                    UiUtils.openUrl(context, url);
                }
                // The sheet closes after any tap that is not a stop, even when the URL was empty
                // and nothing opened; a stop tap leaves the sheet open.
                dismiss();
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        Context context = getContext();
        if (context instanceof ZMActivity) {
            if (position < 0) {
                return false;
            }

            if (adapter == null || position > adapter.getItemCount()) {
                return false;
            }

            Object object = adapter.getItem(position);
            if (!(object instanceof BaseListItem)) {
                return false;
            }

            final BaseListItem item = (BaseListItem) object;
            // Only rows whose action is TYPE_LIVE_ON_URL show a toast and consume the long press;
            // the platform types fall through and return false.
            if (item.getAction() == LiveStreamAdapter.TYPE_LIVE_ON_URL) {
                ToastUtils.show(context.getResources().getString(R.string.zm_livestream_privilege_bottom_sheet_item_live_on_426839,
                                StringUtils.safeString(item.getIconPath())), 17);

                return true;
            }
        }

        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is built after the base class has handled the new view, once for each time the
        // view is created.
        initList(view);
    }

    /**
     * The three flags passed to the adapter are read only here. refreshData replaces just the
     * rows, so a change in stop permission, self state or view-only mode shows up only when the
     * view is created again.
     */
    private void initList(View view) {
        Context context = getContext();
        if (context == null) {
            // Without a context the adapter is never created, which leaves the sheet empty and
            // makes refreshData a no-op.
            ErrorReporter.report("context invalid!");
            return;
        }
        adapter = new LiveStreamAdapter<>(context,
                ConfHelper2.canStopLiveStream(), ConfHelper2.isLiveStreamSelf(), ConfHelper2.isViewOnly());
        // The adapter is filled before the list view is checked, so if content_list is not a
        // ZMRecyclerView, the adapter holds rows but is never attached and gets no listener.
        adapter.addAll(buildItems());

        View recyclerView = view.findViewById(R.id.content_list);
        if (!(recyclerView instanceof ZMRecyclerView)) {
            return;
        }
        if (AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
            // No item animations and stable ids while accessibility is on.
            ((ZMRecyclerView) recyclerView).setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        ZMRecyclerView listView = (ZMRecyclerView) recyclerView;
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setMenuCount(3f);
        // Registering this fragment sends every row and button tap from the adapter to onItemClick
        // and onItemLongClick.
        adapter.setOnRecyclerViewListener(this);
        setDraggable(false);
    }

    /**
     * Returns null when there is no default conference status or when the native list is null or
     * empty. It returns an empty list when channels exist but none pass the filter; buildItems
     * handles both cases.
     */
    private List<LiveStreamChannelItem> getLiveChannels() {
        IDefaultConfStatus conf = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (conf == null) {
            return null;
        }

        List<LiveStreamChannelItem> list = conf.getLiveChannelsList();
        if (list == null || list.isEmpty()) {
            LogHelper.log(TAG, "getLiveStreamChannelList: empty");
            return null;
        }

        List<LiveStreamChannelItem> result = new ArrayList<>();
        if (list.size() > 0) {
            for (LiveStreamChannelItem liveStreamChannelItem : list) {
                LogHelper.log(TAG, "getLiveStreamChannelList: liveStreamChannelItem.getChannelKey() "
                        + liveStreamChannelItem.getChannelKey() + ", isChannelIsLive: " + liveStreamChannelItem.isChannelIsLive());
                // Channels with no key are dropped, and so are channels that are not live, so
                // createLiveItem only ever gets a non-empty key.
                if (StringUtils.isEmptyOrNull(liveStreamChannelItem.getChannelKey())) {
                    continue;
                }

                if (!liveStreamChannelItem.isChannelIsLive()) {
                    continue;
                }

                result.add(liveStreamChannelItem);
            }
        }

        return result;
    }

    @Nullable
    private List<LiveStreamUserItem> getLocalLiveStreamUsers() {
        CmmUserList userList = ConfInstMgr.getInstance().getConfInst(1).getUserList();
        if (userList == null) {
            return null;
        }

        List<CmmUser> cmmUserList = userList.getLocalLiveStreamingUserList();
        if (cmmUserList == null || cmmUserList.isEmpty()) {
            return null;
        }

        List<LiveStreamUserItem> result = new ArrayList<>();
        for (CmmUser cmmUser : cmmUserList) {
            if (cmmUser == null) {
                continue;
            }

            ConfAppProtos.CmmLocalLiveStreamInfo localLiveStreamInfo = cmmUser.getLocalLiveStreamInfo();
            if (localLiveStreamInfo == null) {
                continue;
            }

            result.add(new LiveStreamUserItem(cmmUser.getScreenName(), localLiveStreamInfo.getBroadcastUrl(), localLiveStreamInfo.getBroadcastName(), cmmUser.getNodeId()));
        }

        return result;
    }

    /**
     * Returns without effect until initList has created the adapter, and while the fragment is not
     * added. Otherwise it rebuilds the rows from the current conference state; when no local user
     * stream and no live channel remains, it dismisses the sheet instead of showing an empty list.
     */
    public void refreshData() {
        if (adapter == null || !isAdded()) {
            return;
        }

        List<BaseListItem> items = buildItems();
        if (items.isEmpty()) {
            dismiss();
        } else {
            if (adapter != null) {
                adapter.setData(buildItems());
            }
        }
    }

    /**
     * One item layout serves every row, and the type only changes the texts and labels set in
     * bind. A row's type is its BaseListItem action, which createLiveItem and buildItems set from
     * these constants.
     */
    private static class LiveStreamAdapter<T extends BaseListItem>extends ListAdapter2<T> {
        public static final int TYPE_LIVE_ON_URL = 1;
        public static final int TYPE_YOUTUBE =  2;
        public static final int TYPE_TWITCH =  3;
        public static final int TYPE_FACEBOOK =  4;
        public static final int TYPE_FACEBOOK_WORKPLACE =  5;
        /**
         * These are taken once from ConfHelper2 at construction. canStopLive decides whether the
         * stop button gets a click listener, isSelf forces the single-line form in bind, and
         * isReadOnly hides the stop button and drops the tappable label.
         */
        private boolean canStopLive;
        private boolean isSelf;
        private boolean isReadOnly;

        public LiveStreamAdapter(Context context, boolean canStopLive, boolean isSelf,
                                 boolean isReadOnly) {
            super(context);
            this.canStopLive = canStopLive;
            this.isSelf = isSelf;
            this.isReadOnly = isReadOnly;
        }

        /**
         * Builds the row text from a format string filled with a meeting-or-webinar title and a
         * platform label chosen by type, then styles only the platform label. Example: a
         * TYPE_YOUTUBE row in a webinar gets the webinar title and the YouTube option label, with
         * that label underlined in the view's own text color unless isReadOnly. A type outside the
         * five constants leaves the label empty and the text view unchanged.
         */
        private void setLiveOnLabel(String url, int itemViewType, final @NonNull TextView textView) {
            String liveOnLabel = "";
            if (itemViewType == TYPE_LIVE_ON_URL) {
                liveOnLabel = mContext.getResources().getString(
                    R.string.zm_livestream_privilege_bottom_sheet_item_live_on_url_426839);
            } else if (itemViewType == TYPE_YOUTUBE) {
                liveOnLabel = mContext.getResources().getString(R.string.zm_lbl_YouTube_option_189037);
            } else if (itemViewType == TYPE_TWITCH) {
                liveOnLabel = mContext.getResources().getString(
                    R.string.zm_livestream_privilege_bottom_sheet_item_live_on_twitch_426839);
            } else if (itemViewType == TYPE_FACEBOOK) {
                liveOnLabel = mContext.getResources().getString(R.string.zm_lbl_Facebook_option_189037);
            } else if (itemViewType == TYPE_FACEBOOK_WORKPLACE) {
                liveOnLabel = mContext.getResources().getString(R.string.zm_lbl_Facebook_workplace_option_189037);
            }

            if (!StringUtils.isEmptyOrNull(liveOnLabel)) {
                String title = mContext.getResources().getString(R.string.zm_livestream_meeting_type_meeting_826218);
                if (ConfHelper2.isWebinar()) {
                    title = mContext.getResources().getString(R.string.zm_livestream_meeting_type_webinar_826218);
                }
                SpannableTextBuilder builder = new SpannableTextBuilder(
                    mContext.getResources().getString(R.string.zm_livestream_privilege_bottom_sheet_item_live_on_826218, title, liveOnLabel));
                final int textColor = textView.getCurrentTextColor();
                // Both spans apply to the label substring only. The clickable span keeps the text
                // view's current color in place of the default link color and adds an underline;
                // its onClick is empty.
                builder.applySpans(liveOnLabel, new CharacterStyle[] {
                    new StyleSpan(Typeface.NORMAL), isReadOnly ? new StyleSpan(Typeface.NORMAL) : new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(textColor);
                            ds.setUnderlineText(true);
                        }

                        @Override
                        public void onClick(View widget) {
                        }
                    }});

                textView.setText(builder);
                // The movement method lets the text view pass touches to the clickable span.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        /**
         * Forwards to the fragment's onItemLongClick. Returns false when no listener is
         * registered, so the long press is not consumed.
         */
        private boolean handleLongClick(int position, @NonNull View v) {
            if (mListener != null) {
                return mListener.onItemLongClick(v, position);
            }

            return false;
        }

        /**
         * Reports a tap on the label text view, so onItemClick treats it as an open-URL tap, not a
         * stop.
         */
        private void handleClick(int position, @NonNull View v) {
            if (mListener != null) {
                mListener.onItemClick(v, position);
            }
        }

        /**
         * Same forwarding as handleLongClick; bind uses it for the single-line form of the row.
         */
        private boolean handleLongClickFromAdapter(int position, @NonNull View v) {
            if (mListener != null) {
                return mListener.onItemLongClick(v, position);
            }

            return false;
        }

        @Override
        public void bind(BaseRecyclerAdapter.BaseViewHolder holder, T item) {
            // With a user name and a viewer who is not the streaming user, both text views are
            // shown: a user line and a live-on line. Otherwise the live-on text goes into the user
            // view and the second view is hidden.
            if (holder == null || item == null || mContext == null) {
                return;
            }

            TextView liveOnUserTextView = holder.itemView.findViewById(R.id.livestream_user);
            TextView liveOnTextView = holder.itemView.findViewById(R.id.livestream_on);
            AppCompatImageView buttonView = holder.itemView.findViewById(R.id.btn_stop_livestream);

            String userName = item.getUserName();
            String url = item.getLabel();
            if (StringUtils.isEmptyOrNull(url)) {
                return;
            }

            // The position is captured at bind time for the two text listeners, while the stop
            // button reads getAdapterPosition at click time.
            final int position = holder.getAdapterPosition();
            final int itemViewType = getItemViewType(position);
            if (!StringUtils.isEmptyOrNull(userName) && !isSelf) {
                liveOnUserTextView.setVisibility(View.VISIBLE);
                liveOnTextView.setVisibility(View.VISIBLE);
                setLiveOnLabel(url, itemViewType, liveOnTextView);
                // Platform rows show the host title in place of the name; only TYPE_LIVE_ON_URL
                // rows show the user name. Example: a TYPE_TWITCH row shows the host string on its
                // user line.
                userName = itemViewType != TYPE_LIVE_ON_URL ? mContext.getResources().getString(R.string.zm_lbl_waiting_room_chat_title_host) : userName;
                liveOnUserTextView.setText(userName);
                liveOnTextView.setCompoundDrawablePadding(
                    mContext.getResources().getDimensionPixelSize(R.dimen.zm_margin_small_minus_size));
                // In read-only mode the label gets no pop-out icon and no click or long-click
                // listener.
                if (!isReadOnly) {
                    liveOnTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.drawable.zm_ic_livestream_pop), null);
                    liveOnTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleClick(position, v);
                        }
                    });
                    liveOnTextView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return handleLongClick(position, v);
                        }
                    });
                }
            } else {
                liveOnTextView.setVisibility(View.GONE);
                setLiveOnLabel(url, itemViewType, liveOnUserTextView);
                liveOnUserTextView.setCompoundDrawablePadding(
                    mContext.getResources().getDimensionPixelSize(R.dimen.zm_margin_small_minus_size));
                if (!isReadOnly) {
                    liveOnUserTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.drawable.zm_ic_livestream_pop), null);
                    liveOnUserTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the label view, not the stop button, so onItemClick opens
                            // the row's URL rather than stopping the stream.
                            handleStopClickAt(position, v);
                        }
                    });
                    liveOnUserTextView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return handleLongClickFromAdapter(position, v);
                        }
                    });
                }
            }

            // The button is visible only when stopping is allowed and the viewer is not read-only.
            // The click listener depends on canStopLive alone.
            buttonView.setVisibility(canStopLive && !isReadOnly ? View.VISIBLE : View.GONE);
            if (canStopLive) {
                buttonView.setOnClickListener(v -> handleStopClick(holder, v));
            }
        }

        private void handleStopClickAt(int position, @NonNull View v) {
            if (mListener != null) {
                mListener.onItemClick(v, position);
            }
        }

        /**
         * Uses the holder's position at click time; onItemClick returns early when it is negative.
         */
        private void handleStopClick(BaseRecyclerAdapter.BaseViewHolder holder, @NonNull View v) {
            if (mListener != null) {
                mListener.onItemClick(v, holder.getAdapterPosition());
            }
        }

        @Override
        public int getItemViewType(int position) {
            BaseListItem object = this.getItem(position);
            if (object == null) {
                return TYPE_YOUTUBE;
            }
            return object.getAction();
        }

        @Override
        public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.zm_livestream_bottom_sheet_item, parent, false);
            return new BaseRecyclerAdapter.BaseViewHolder(view);
        }
    }

    /**
     * Holds the four values buildItems needs from a local live-streaming user. Its static getters
     * take the holder as an argument and do not check it for null, so callers skip null entries
     * first, as buildItems does.
     */
    private static class LiveStreamUserItem {
        private String screenName;
        private String broadcastUrl;
        private String broadcastName;
        private long nodeId;

        public LiveStreamUserItem(String screenName, String url, String broadcastName, long nodeId) {
            this.screenName = screenName;
            this.broadcastUrl = url;
            this.broadcastName = broadcastName;
            this.nodeId = nodeId;
        }

        public static String getScreenName(LiveStreamUserItem liveStreamUserItem) {
            return liveStreamUserItem.screenName;
        }

        public static String getBroadcastUrl(LiveStreamUserItem liveStreamUserItem) {
            return liveStreamUserItem.broadcastUrl;
        }

        public static String getBroadcastName(LiveStreamUserItem liveStreamUserItem) {
                return liveStreamUserItem.broadcastName;
        }

        public static long getNodeId(LiveStreamUserItem liveStreamUserItem) {
            return liveStreamUserItem.nodeId;
        }
    }
}
