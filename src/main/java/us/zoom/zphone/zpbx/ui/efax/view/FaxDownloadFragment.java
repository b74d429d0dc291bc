package us.zoom.zphone.zpbx.ui.efax.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.File;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI;
import us.zoom.zphone.zpbx.efax.PBXFaxManager;
import us.zoom.zphone.zpbx.ui.efax.FaxContactItem;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxLocalPreviewFragment;
import us.zoom.zphone.zpbx.ui.efax.listener.FaxEventSinkAdapter;

/**
 * Gets a fax's file (chosen by the "arg_fax_id" argument) to view it: a file already on the device
 * opens in the local preview page at once; otherwise the page asks the phone service to download it,
 * shows progress, and opens it when the download is done. It closes when there is nothing to open.
 */
public class FaxDownloadFragment extends ZMDialogFragment {
    private static final String ARG_FAX_ID = "arg_fax_id";

    @Nullable
    private String faxId;
    private boolean requested;

    private final FaxEventSinkAdapter downloadListener = new FaxEventSinkAdapter() {
        @Override
        public void onFaxDownloadFinished(String id, boolean success) {
            if (id != null && id.equals(faxId)) {
                if (success) {
                    openFax();
                } else {
                    finishFragment(true);
                }
            }
        }
    };

    /** Opens the page for the fax from host. */
    public static void show(@NonNull Fragment host, @Nullable String faxId) {
        Bundle args = new Bundle();
        args.putString(ARG_FAX_ID, faxId);
        SimpleActivity.show(host, FaxDownloadFragment.class.getName(), args, 0);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        faxId = args == null ? null : args.getString(ARG_FAX_ID);
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(new ProgressBar(inflater.getContext()),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IPBXFaxEventSinkUI.getInstance().addListener(downloadListener);
        openFax();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IPBXFaxEventSinkUI.getInstance().removeListener(downloadListener);
    }

    /** Opens the fax's file when it is on the device, else asks for it once; closes when neither can be done. */
    private void openFax() {
        FaxContactItem item = faxId == null ? null : PBXFaxManager.INSTANCE.getFaxHistoryItemByID(faxId);
        if (item == null) {
            finishFragment(true);
            return;
        }
        // The fax's own file: the preview path names an image of its first page (the details page shows it).
        String path = item.getOwner() == null ? null : item.getOwner().getLocalFilePath();
        if (path != null && new File(path).exists()) {
            PBXFaxLocalPreviewFragment.show(this, path, item.getDisplayName());
            finishFragment(true);
        } else if (!requested && PBXFaxManager.INSTANCE.requestDownloadItemPreview(faxId)) {
            requested = true;
        } else if (!requested) {
            finishFragment(true);
        }
    }
}
