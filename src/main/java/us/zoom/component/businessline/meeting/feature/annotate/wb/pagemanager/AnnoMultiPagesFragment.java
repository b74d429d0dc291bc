package us.zoom.component.businessline.meeting.feature.annotate.wb.pagemanager;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.annotatedef.AnnoPageItem;
import us.zoom.component.sdk.annotatedef.AnnoStateKey;
import us.zoom.feature.annotate.core.AnnoInstanceMgr;
import us.zoom.feature.annotate.core.ViewInfoHolder;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.core.viewdelegate.DrawState;
import us.zoom.videomeetings.R;

/**
 * The whiteboard's pages, one line each. In check mode (saving several pages) the user ticks the
 * pages to save and Save writes the ticked ones to the album; otherwise the list only shows how many
 * pages there are.
 */
public class AnnoMultiPagesFragment extends DialogFragment {

    private int pageCount;
    private boolean checkMode;

    /** The number of pages to list, and whether the user picks pages to save. */
    public void setInstance(int pageCount, boolean isCheck) {
        this.pageCount = pageCount;
        this.checkMode = isCheck;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String[] names = new String[pageCount];
        for (int i = 0; i < pageCount; i++) {
            names[i] = getString(R.string.zm_anno_page_name, i + 1);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
            .setTitle(R.string.zm_anno_pages_title);
        if (!checkMode) {
            return builder.setItems(names, null)
                .setPositiveButton(R.string.zm_btn_close, null)
                .create();
        }
        List<AnnoPageItem> pages = getPages();
        boolean[] checked = new boolean[pageCount];
        for (int i = 0; i < pageCount && i < pages.size(); i++) {
            checked[i] = pages.get(i).isChecked();
        }
        return builder.setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .setPositiveButton(R.string.zm_btn_save, (dialog, which) -> saveCheckedPages(checked))
            .create();
    }

    /**
     * The page state observer (a page was added, restored or removed): the count follows the
     * whiteboard's pages, and a list already up, which no longer matches them, is closed.
     */
    public static void onPageChanged(@NonNull AnnoMultiPagesFragment fragment, @Nullable AnnoStateKey stateKey) {
        int count = getPages().size();
        if (count == fragment.pageCount) {
            return;
        }
        fragment.pageCount = count;
        if (fragment.isAdded() && fragment.getDialog() != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    private void saveCheckedPages(boolean[] checked) {
        AnnotateCoordinator coordinator = getCoordinator();
        if (coordinator == null) {
            return;
        }
        List<AnnoPageItem> pages = coordinator.getConfig().getPageData().getPages();
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setChecked(i < checked.length && checked[i]);
        }
        coordinator.getMultiPage().syncPages(false);
    }

    @NonNull
    private static List<AnnoPageItem> getPages() {
        AnnotateCoordinator coordinator = getCoordinator();
        return coordinator == null ? new ArrayList<>() : coordinator.getConfig().getPageData().getPages();
    }

    @Nullable
    private static AnnotateCoordinator getCoordinator() {
        DrawState drawState = ViewInfoHolder.getInstance().getViewInfo();
        return drawState == null ? null : AnnoInstanceMgr.getInstanceByViewInfo(drawState);
    }
}
