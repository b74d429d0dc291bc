package us.zoom.uicommon.widget.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import us.zoom.libtools.utils.UiUtils;

/**
 * A list with a quick-search index along its end edge: one letter per section of the items, a
 * section being the items whose sort key (the adapter's getItemSortKey) starts with that letter
 * ("#" for keys that don't start with a letter), in list order. Touching a letter scrolls the list
 * to the first item of its section. The index is rebuilt whenever the adapter's data changes and is
 * hidden while quick search is off or the list has no sections.
 */
public class QuickSearchListView extends FrameLayout {

    private static final String OTHER_SECTION = "#";

    @NonNull
    private final ListView listView;
    @NonNull
    private final LinearLayout indexBar;
    @Nullable
    private QuickSearchListDataAdapter adapter;
    @Nullable
    private AbsListView.OnScrollListener scrollListener;
    private boolean quickSearchEnabled = true;
    /** The section letters and the adapter position of each section's first item. */
    private final List<String> sectionKeys = new ArrayList<>();
    private final List<Integer> sectionPositions = new ArrayList<>();
    @Nullable
    private String selectedKey;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildIndex();
        }

        @Override
        public void onInvalidated() {
            rebuildIndex();
        }
    };

    public QuickSearchListView(@NonNull Context context) {
        this(context, null);
    }

    public QuickSearchListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSearchListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listView = new ListView(context);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });

        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        LayoutParams barParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        barParams.gravity = Gravity.END;
        addView(indexBar, barParams);
        indexBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onIndexTouched(event);
            }
        });
        indexBar.setVisibility(View.GONE);
    }

    public void setAdapter(@Nullable QuickSearchListDataAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        listView.setAdapter(adapter);
        rebuildIndex();
    }

    @NonNull
    public ListView getListView() {
        return listView;
    }

    public void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setmOnScrollListener(@Nullable AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    /** Shows (true) or hides the quick-search index, e.g. hidden while the list shows search results. */
    public void setQuickSearchEnabled(boolean enabled) {
        this.quickSearchEnabled = enabled;
        updateIndexBarVisibility();
    }

    public void addFooterView(@NonNull View view) {
        listView.addFooterView(view);
    }

    public void removeFooterView(@NonNull View view) {
        listView.removeFooterView(view);
    }

    /** The item at a list position (headers and footers included, as the list's click positions are). */
    @Nullable
    public Object getItemAtPosition(int position) {
        return listView.getItemAtPosition(position);
    }

    /** How many data items the adapter holds, headers and footers not counted. */
    public int getDataItemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Clears the letter chosen in the index. */
    public void resetSearch() {
        selectedKey = null;
        updateIndexSelection();
    }

    /** Has the list read its adapter again (and so the index rebuilt). */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void rebuildIndex() {
        sectionKeys.clear();
        sectionPositions.clear();
        QuickSearchListDataAdapter dataAdapter = adapter;
        if (dataAdapter != null) {
            int count = dataAdapter.getCount();
            for (int i = 0; i < count; i++) {
                String key = sectionKeyOf(dataAdapter.getItemSortKey(dataAdapter.getItem(i)));
                if (key != null && !sectionKeys.contains(key)) {
                    sectionKeys.add(key);
                    sectionPositions.add(i);
                }
            }
        }
        if (selectedKey != null && !sectionKeys.contains(selectedKey)) {
            selectedKey = null;
        }
        indexBar.removeAllViews();
        for (String key : sectionKeys) {
            TextView letter = new TextView(getContext());
            letter.setText(key);
            letter.setGravity(Gravity.CENTER);
            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            int padding = UiUtils.dpToPxWithContext(getContext(), 4);
            letter.setPadding(padding, 0, padding, 0);
            indexBar.addView(letter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));
        }
        updateIndexSelection();
        updateIndexBarVisibility();
    }

    /** The section letter of a sort key: its first letter in upper case, "#" for any other first character. */
    @Nullable
    private static String sectionKeyOf(@Nullable String sortKey) {
        if (sortKey == null || sortKey.isEmpty()) {
            return null;
        }
        char first = sortKey.charAt(0);
        if (Character.isLetter(first)) {
            return String.valueOf(first).toUpperCase(Locale.ROOT);
        }
        return OTHER_SECTION;
    }

    private void updateIndexBarVisibility() {
        indexBar.setVisibility(quickSearchEnabled && !sectionKeys.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void updateIndexSelection() {
        for (int i = 0; i < indexBar.getChildCount(); i++) {
            View child = indexBar.getChildAt(i);
            if (child instanceof TextView) {
                boolean selected = sectionKeys.get(i).equals(selectedKey);
                ((TextView) child).setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
                child.setSelected(selected);
            }
        }
    }

    private boolean onIndexTouched(@NonNull MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        }
        int count = sectionKeys.size();
        int height = indexBar.getHeight();
        if (count == 0 || height <= 0) {
            return false;
        }
        int index = (int) (event.getY() * count / height);
        index = Math.max(0, Math.min(count - 1, index));
        String key = sectionKeys.get(index);
        if (!key.equals(selectedKey)) {
            selectedKey = key;
            updateIndexSelection();
            listView.setSelection(sectionPositions.get(index) + listView.getHeaderViewsCount());
        }
        return true;
    }

    /**
     * The list's data: a BaseAdapter whose items also give the key they are sorted and indexed by.
     */
    public abstract static class QuickSearchListDataAdapter extends BaseAdapter {

        /** The key the item is sorted by; its first letter names the item's index section. Null: no section. */
        @Nullable
        public abstract String getItemSortKey(@Nullable Object item);
    }
}
