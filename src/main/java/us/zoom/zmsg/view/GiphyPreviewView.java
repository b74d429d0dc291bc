package us.zoom.zmsg.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.adapter.GiphyPreviewAdapter;

/**
 * The GIF picker: a search field with a close button, the GIFs found (or the popular ones while
 * nothing is typed) in a grid, and a line that says when they load, when none was found or when
 * loading failed. A tapped GIF goes to the item listener; the grid (GiphyPreviewAdapter) asks for the
 * GIFs not downloaded yet.
 */
public class GiphyPreviewView extends LinearLayout {

    public static final int STATUS_LOADING = 0;
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_FAILED = 2;

    private static final int COLUMNS = 3;

    /** Told which GIF the user picked. */
    public interface GiphyItemClickListener {
        void onItemClick(GiphyItem item);
    }

    /** Told what to search: a text, or the popular GIFs. */
    public interface GiphySearchCallback {
        void onSearch(@Nullable String searchStr);

        void onRequestHotGiphy();
    }

    /** One GIF of the grid: its id, its info from the messenger and the session it was looked up for. */
    public static class GiphyItem {
        public final MessengerInstance messengerInstance;
        private final String id;
        @Nullable
        private final IMProtos.GiphyMsgInfo giphyMsgInfo;
        @Nullable
        private final String sessionId;

        public GiphyItem(MessengerInstance messengerInstance, String id, @Nullable IMProtos.GiphyMsgInfo giphyMsgInfo,
                @Nullable String sessionId) {
            this.messengerInstance = messengerInstance;
            this.id = id;
            this.giphyMsgInfo = giphyMsgInfo;
            this.sessionId = sessionId;
        }

        public String getId() {
            return id;
        }

        @Nullable
        public IMProtos.GiphyMsgInfo getGiphyMsgInfo() {
            return giphyMsgInfo;
        }

        @Nullable
        public String getSessionId() {
            return sessionId;
        }
    }

    private final MessengerInstance messengerInst;
    private final ArrayList<GiphyItem> items = new ArrayList<>();
    private final EditText searchField;
    private final Button dismissButton;
    private final Button sendButton;
    private final TextView statusText;
    private final RecyclerView grid;
    private final GiphyPreviewAdapter adapter;
    @Nullable
    private GiphyItemClickListener itemClickListener;
    @Nullable
    private GiphySearchCallback searchCallback;
    private int itemWidth;
    /** The field is being cleared by the view itself: no search for that. */
    private boolean clearingSearch;

    public GiphyPreviewView(@NonNull Context context, MessengerInstance messengerInst) {
        super(context);
        this.messengerInst = messengerInst;
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        searchField = new EditText(context);
        searchField.setHint(R.string.zm_mm_giphy_search_hint);
        searchField.setSingleLine(true);
        bar.addView(searchField, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        sendButton = new Button(context);
        sendButton.setText(R.string.zm_btn_send);
        sendButton.setVisibility(GONE);
        bar.addView(sendButton);
        dismissButton = new Button(context);
        dismissButton.setText(R.string.zm_btn_cancel);
        bar.addView(dismissButton);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        statusText = new TextView(context);
        statusText.setGravity(Gravity.CENTER);
        addView(statusText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemWidth = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        adapter = new GiphyPreviewAdapter(context, items, v -> {
            Object tag = v.getTag();
            if (tag instanceof GiphyItem && itemClickListener != null) {
                itemClickListener.onItemClick((GiphyItem) tag);
            }
        }, itemWidth);
        grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        grid.addItemDecoration(new GiphyPreviewAdapter.SpacingDecoration(UiUtils.dpToPxWithContext(context, 8f)));
        grid.setAdapter(adapter);
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!clearingSearch) {
                    search(s.toString().trim());
                }
            }
        });
    }

    private void search(String text) {
        showStatus(STATUS_LOADING);
        if (searchCallback != null) {
            searchCallback.onSearch(text);
        }
    }

    public void setDismissButtonClickListener(@Nullable OnClickListener listener) {
        dismissButton.setOnClickListener(listener);
    }

    /** The send button shows once it has a listener. */
    public void setSendButtonClickListener(@Nullable OnClickListener listener) {
        sendButton.setOnClickListener(listener);
        sendButton.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setOnSearchListener(@Nullable GiphySearchCallback callback) {
        this.searchCallback = callback;
    }

    public void setmGiphyPreviewItemClickListener(@Nullable GiphyItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Loads the popular GIFs (or what the field asks for when something is typed). */
    public void reload() {
        String text = searchField.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            search(text);
            return;
        }
        showStatus(STATUS_LOADING);
        if (searchCallback != null) {
            searchCallback.onRequestHotGiphy();
        }
    }

    /** Shows the GIFs the messenger found for the session and the search text (keywords). */
    public void setGiphyData(MessengerInstance app, @Nullable String sessionId, @Nullable String keywords,
            List<IMProtos.GiphyMsgInfo> infos) {
        items.clear();
        for (IMProtos.GiphyMsgInfo info : infos) {
            items.add(new GiphyItem(app, info.getId(), info, sessionId));
        }
        adapter.notifyDataSetChanged();
        if (items.isEmpty()) {
            showStatus(STATUS_EMPTY);
        } else {
            statusText.setVisibility(GONE);
        }
    }

    /** Says that GIFs load (STATUS_LOADING), that none was found (STATUS_EMPTY) or that loading failed. */
    public void showStatus(int status) {
        int text = status == STATUS_LOADING ? R.string.zm_mm_giphy_loading
                : status == STATUS_EMPTY ? R.string.zm_mm_giphy_no_result : R.string.zm_mm_giphy_load_failed;
        statusText.setText(text);
        statusText.setVisibility(VISIBLE);
    }

    public boolean hasData() {
        return !items.isEmpty();
    }

    /** Shows or hides the grid (a View visibility). */
    public void setPreviewVisible(int visibility) {
        grid.setVisibility(visibility);
    }

    /** Each GIF takes a third of this width. */
    public void updateWidth(int width) {
        itemWidth = Math.max(1, width / COLUMNS);
        adapter.setItemWidthAndNotify(itemWidth);
    }

    /** Fits the GIFs to the picker's laid-out width, a third each (posted once it is measured). */
    public static void fitItemsToWidth(@NonNull GiphyPreviewView view) {
        if (view.getWidth() > 0) {
            view.updateWidth(view.getWidth());
        }
    }

    /** Lays the grid out again (after a rotation). */
    public void refreshLayout() {
        adapter.notifyDataSetChanged();
        requestLayout();
    }

    /** The GIFs downloaded while the picker was away show now. */
    public void onResume() {
        adapter.notifyDataSetChanged();
    }

    /** The picker was closed: the search text goes. */
    public void onDismiss() {
        clearingSearch = true;
        searchField.setText("");
        clearingSearch = false;
    }

    /** A GIF finished downloading: its cell shows it. */
    public void onGiphyDownloaded(int result, @Nullable String giphyId, @Nullable String filePath) {
        if (result != 0 || giphyId == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (giphyId.equals(items.get(i).getId())) {
                adapter.notifyItemChanged(i);
            }
        }
    }
}
