package com.belrozo.videobox.view.bookmark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

/**
 * The user's bookmarked web addresses, to pick one to share: the chosen address goes back to the
 * opener as the "bookmark_url" extra of an OK result. New addresses are added at the top and kept
 * in the app's preferences.
 */
public class BookmarkListViewFragment extends ZMFragment {

    public static final String RESULT_BOOKMARK_URL = "bookmark_url";
    private static final String PREFS = "zm_share_bookmarks";
    private static final String KEY_URLS = "urls";

    private final List<String> bookmarks = new ArrayList<>();
    @Nullable
    private ArrayAdapter<String> adapter;
    @Nullable
    private View emptyView;

    /** Opens the list in its own page; the pick comes back to the activity's onActivityResult under requestCode. */
    public static void showForResult(@NonNull ZMActivity activity, @Nullable Bundle args, int requestCode) {
        SimpleActivity.show(activity, BookmarkListViewFragment.class.getName(), args, requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_bookmark_list_view, container, false);
        EditText urlInput = view.findViewById(R.id.edtBookmarkUrl);
        ListView listView = view.findViewById(R.id.bookmarkListView);
        emptyView = view.findViewById(R.id.txtBookmarkEmpty);
        bookmarks.clear();
        bookmarks.addAll(loadBookmarks(inflater.getContext()));
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, bookmarks);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, itemView, position, id) -> onBookmarkSelected(bookmarks.get(position)));
        view.findViewById(R.id.btnAddBookmark).setOnClickListener(v -> {
            String url = urlInput.getText().toString().trim();
            if (url.isEmpty()) {
                return;
            }
            bookmarks.remove(url);
            bookmarks.add(0, url);
            saveBookmarks(v.getContext(), bookmarks);
            urlInput.setText("");
            refresh();
        });
        refresh();
        return view;
    }

    private void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (emptyView != null) {
            emptyView.setVisibility(bookmarks.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void onBookmarkSelected(@NonNull String url) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(RESULT_BOOKMARK_URL, url);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @NonNull
    private static List<String> loadBookmarks(@NonNull Context context) {
        String saved = prefs(context).getString(KEY_URLS, "");
        List<String> urls = new ArrayList<>();
        for (String url : saved.split("\n")) {
            if (!url.isEmpty()) {
                urls.add(url);
            }
        }
        return urls;
    }

    private static void saveBookmarks(@NonNull Context context, @NonNull List<String> urls) {
        prefs(context).edit().putString(KEY_URLS, String.join("\n", urls)).apply();
    }

    @NonNull
    private static SharedPreferences prefs(@NonNull Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
