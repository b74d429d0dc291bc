package us.zoom.zphone.zpbx.ui.livetranscript;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.videomeetings.R;

/**
 * The live transcript page's search bar: the search field, and while searching, the place of the
 * selected match among all matches ("2/5") with buttons to step to the previous and the next match,
 * and a cancel button that leaves the search.
 */
public class PBXLiveTranscriptSearchBar extends ZMSearchBar {

    /** Told when the search is cancelled, and which match is selected. */
    public interface SearchOperateListener {
        void onCancel();

        /**
         * index: the selected match, counted from 1 (0: none). isFinished: the selection stays on it
         * (the list may show the match's whole line).
         */
        void onSelectedIndexChanged(int index, boolean isFinished);
    }

    private final TextView resultCountView;
    private final ImageButton previousButton;
    private final ImageButton nextButton;
    private final TextView cancelButton;
    @Nullable
    private SearchOperateListener searchOperateListener;
    private int resultCount;
    private int selectedIndex;

    public PBXLiveTranscriptSearchBar(@NonNull Context context) {
        this(context, null);
    }

    public PBXLiveTranscriptSearchBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        resultCountView = new TextView(context);
        addView(resultCountView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        previousButton = new ImageButton(context);
        previousButton.setImageResource(android.R.drawable.arrow_up_float);
        previousButton.setOnClickListener(v -> selectMatch(selectedIndex <= 1 ? resultCount : selectedIndex - 1));
        addView(previousButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        nextButton = new ImageButton(context);
        nextButton.setImageResource(android.R.drawable.arrow_down_float);
        nextButton.setOnClickListener(v -> selectMatch(selectedIndex >= resultCount ? 1 : selectedIndex + 1));
        addView(nextButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        cancelButton = new TextView(context);
        cancelButton.setText(R.string.zm_pbx_live_transcript_search_cancel_288876);
        cancelButton.setOnClickListener(v -> {
            if (searchOperateListener != null) {
                searchOperateListener.onCancel();
            }
        });
        addView(cancelButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        exitSearchMode();
    }

    public void setSearchOperateListener(@Nullable SearchOperateListener listener) {
        searchOperateListener = listener;
    }

    /** Shows the cancel button: the page is searching. */
    public void enterSearchMode() {
        cancelButton.setVisibility(VISIBLE);
    }

    /** Leaves the search: the field is emptied, the matches and the cancel button go. */
    public void exitSearchMode() {
        setText("");
        clearResultCount();
        cancelButton.setVisibility(GONE);
    }

    /** A search found count matches: the first is selected (none when count is 0). */
    public void setResultCount(int count) {
        resultCount = Math.max(count, 0);
        resultCountView.setVisibility(VISIBLE);
        int navigation = resultCount > 1 ? VISIBLE : GONE;
        previousButton.setVisibility(navigation);
        nextButton.setVisibility(navigation);
        selectMatch(resultCount > 0 ? 1 : 0);
    }

    /** No search result to show (the search text was cleared). */
    public void clearResultCount() {
        resultCount = 0;
        selectedIndex = 0;
        resultCountView.setText(null);
        resultCountView.setVisibility(GONE);
        previousButton.setVisibility(GONE);
        nextButton.setVisibility(GONE);
    }

    /** The line of the selected match, read out to accessibility services. */
    public void setSelectedText(@Nullable String text) {
        if (!TextUtils.isEmpty(text)) {
            announceForAccessibility(text);
        }
    }

    private void selectMatch(int index) {
        selectedIndex = index;
        resultCountView.setText(String.format(Locale.getDefault(), "%d/%d", selectedIndex, resultCount));
        if (searchOperateListener != null) {
            searchOperateListener.onSelectedIndexChanged(selectedIndex, true);
        }
    }
}
