/*
 * Bottom sheet for choosing one of two sort modes for Q&A items: 0 for most recent, 1 for upvotes.
 * showSortDialog builds the instance, sets its starting mode and listener directly, then shows it
 * under TAG. onViewCreated marks the icon for the starting mode, sets the accessibility
 * descriptions and wires the click handlers. A tap on either row moves the check icon, dismisses
 * the sheet, announces the choice and calls the listener only when the tapped mode differs from
 * the starting one; the close button only dismisses.
 */
package com.belrozo.videobox.fragment.meeting.qa.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

/**
 * A dialog to choose a sort mode of QA question items.
 */
public class ZMQASortDialog extends ZMBaseBottomSheetFragment {
    private static final String TAG = "ZMQASortDialog";

    // 0: sort by recent, 1: sort by upvotes
    private int sortMode;
    /**
     * Mode tapped in this sheet, compared with sortMode so that re-picking the current mode sends
     * no callback; e.g. sortMode 0 and a tap on upvotes gives 1 and calls the listener, while a
     * tap on recent gives 0 and does not.
     */
    private int selectedSortMode;

    private LinearLayout recentSortLayout;
    private LinearLayout upvoteSortLayout;
    private ImageView recentSortIcon;
    private ImageView upvoteSortIcon;

    private SortListener sortListener;

    @Override
    public View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_qa_sort_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View topSheetImage = view.findViewById(R.id.zm_bottom_sheet_top_img);
        topSheetImage.setVisibility(View.GONE);

        recentSortLayout = view.findViewById(R.id.zm_qa_sort_by_recent);
        upvoteSortLayout = view.findViewById(R.id.zm_qa_sort_by_upvote);
        recentSortIcon = view.findViewById(R.id.zm_qa_sort_img_recent);
        upvoteSortIcon = view.findViewById(R.id.zm_qa_sort_img_upvote);
        // If any of the four views is missing, the method returns before any click handler is set,
        // the close button included.
        if (recentSortLayout == null || upvoteSortLayout == null
                || recentSortIcon == null || upvoteSortIcon == null) {
            return;
        }

        // Values other than 0 or 1 leave both icons as the layout defines them.
        if (sortMode == 0) {
            recentSortIcon.setVisibility(View.VISIBLE);
            upvoteSortIcon.setVisibility(View.INVISIBLE);
        } else if (sortMode == 1) {
            recentSortIcon.setVisibility(View.INVISIBLE);
            upvoteSortIcon.setVisibility(View.VISIBLE);
        }

        FragmentActivity activity = getActivity();
        // Without an activity the strings cannot be read, so the method stops before setting
        // selectedSortMode or any click handler.
        if (activity == null) {
            return;
        }

        selectedSortMode = sortMode;
        // Descriptions follow the starting sortMode; each tap dismisses the sheet, so they are not
        // refreshed afterwards.
        updateAccessibilityDescriptions(activity);

        recentSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSortMode = 0;
                recentSortIcon.setVisibility(View.VISIBLE);
                upvoteSortIcon.setVisibility(View.INVISIBLE);

                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // The sheet is dismissed before the announcement and the callback, so the
                    // listener runs after the sheet is closed.
                    dismiss(activity.getSupportFragmentManager());

                    AccessibilityUtils.announceForAccessibilityInterrupt(recentSortLayout,
                            activity.getString(R.string.zm_lbl_search_sort_by_recent_119637) + "," + activity.getString(R.string.zm_accessibility_icon_item_selected_19247));
                }

                // Compared with the starting mode, not with the previous tap.
                if (sortListener != null && sortMode != selectedSortMode) {
                    sortListener.onSortSelected(selectedSortMode);
                }
            }
        });

        upvoteSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSortMode = 1;
                recentSortIcon.setVisibility(View.INVISIBLE);
                upvoteSortIcon.setVisibility(View.VISIBLE);

                FragmentActivity activity = getActivity();
                if (activity != null) {
                    dismiss(activity.getSupportFragmentManager());

                    AccessibilityUtils.announceForAccessibilityInterrupt(upvoteSortLayout,
                            activity.getString(R.string.zm_lbl_search_sort_by_upvotes_307413) + "," + activity.getString(R.string.zm_accessibility_icon_item_selected_19247));
                }

                if (sortListener != null && sortMode != selectedSortMode) {
                    sortListener.onSortSelected(selectedSortMode);
                }
            }
        });

        View close = view.findViewById(R.id.closeDialog);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    dismiss(activity.getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * Builds each row's description as its label, a comma, then a selected or unselected suffix
     * according to sortMode; any other mode changes nothing.
     */
    private void updateAccessibilityDescriptions(FragmentActivity activity) {
        if (recentSortLayout == null || upvoteSortLayout == null) {
            return;
        }

        if (sortMode == 0) {
            recentSortLayout.setContentDescription(activity.getString(R.string.zm_lbl_search_sort_by_recent_119637)
                    + "," + activity.getString(R.string.zm_accessibility_icon_item_selected_19247));
            upvoteSortLayout.setContentDescription(activity.getString(R.string.zm_lbl_search_sort_by_upvotes_307413)
                    + "," + activity.getString(R.string.zm_accessibility_icon_item_unselected_151495));
        } else if (sortMode == 1) {
            upvoteSortLayout.setContentDescription(activity.getString(R.string.zm_lbl_search_sort_by_upvotes_307413)
                    + "," + activity.getString(R.string.zm_accessibility_icon_item_selected_19247));
            recentSortLayout.setContentDescription(activity.getString(R.string.zm_lbl_search_sort_by_recent_119637)
                    + "," + activity.getString(R.string.zm_accessibility_icon_item_unselected_151495));
        }
    }

    /**
     * Receives 0 for recent or 1 for upvotes, and only when that differs from the mode the sheet
     * opened with.
     */
    public interface SortListener {
        void onSortSelected(int selectedSortMode);
    }

    public static void showSortDialog(FragmentManager fragmentManager, int sortMode,
                                      SortListener sortListener) {
        // shouldShow is checked under the same TAG that dismiss uses.
        if (!shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        ZMQASortDialog sortDialog = new ZMQASortDialog();
        sortDialog.sortMode = sortMode;
        sortDialog.sortListener = sortListener;
        // Not cancelable, so back press and outside taps do not close it; it closes through a row
        // or the close button.
        sortDialog.setCancelable(false);
        sortDialog.show(fragmentManager, TAG);
    }

    /**
     * Looks up the sheet by TAG, so it works from any caller holding the fragment manager.
     */
    public static boolean dismiss(FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

}
