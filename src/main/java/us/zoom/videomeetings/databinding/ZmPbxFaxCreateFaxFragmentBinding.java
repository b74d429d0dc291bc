package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.indicators.ZMPrismProgressIndicatorView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.text.textfield.ZMPrismTextField;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;

/**
 * Holds the views of zm_pbx_fax_create_fax_fragment. Instances come only from bind, and only after
 * all the children were found.
 */
public final class ZmPbxFaxCreateFaxFragmentBinding implements ViewBinding {
    @NonNull
    private final ZMPrismConstraintLayout rootView;

    @NonNull
    public final ZMPrismConstraintLayout content;

    @NonNull
    public final ZMPrismConstraintLayout titleBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ZMPrismButton btnCancel;

    @NonNull
    public final ZMPrismButton btnSend;

    @NonNull
    public final ZMPrismButton btnClose;

    @NonNull
    public final ZMPrismButton btnMore;

    @NonNull
    public final TextView tvSelectMyNumber;

    @NonNull
    public final EditText edtTo;

    @NonNull
    public final ZMPrismButton btnAddAttachment;

    @NonNull
    public final ZMPrismTextView tvAddAttachment;

    @NonNull
    public final RecyclerView rvAttachments;

    @NonNull
    public final Group gpAddAttachmentsNormal;

    @NonNull
    public final Group gpAddAttachmentsList;

    @NonNull
    public final PBXDirectorySearchListView directoryListView;

    @NonNull
    public final ZMKeyboardDetector keyboardDetector;

    @NonNull
    public final ZMPrismButton btnEdit;

    @NonNull
    public final ZMPrismLinearLayout optionMyNumber;

    @NonNull
    public final ZMPrismLinearLayout optionCover;

    @NonNull
    public final ZMPrismTextView tvSelectCover;

    @NonNull
    public final ZMPrismLinearLayout optionNotes;

    @NonNull
    public final ZMPrismTextField etEnterNote;

    @NonNull
    public final ZMPrismTextView optionAddAttachment;

    @NonNull
    public final View dividerTo;

    @NonNull
    public final View dividerAttachment;

    @NonNull
    public final ZMPrismTextView labelTo;

    @NonNull
    public final ZMPrismLinearLayout layoutUploading;

    @NonNull
    public final ZMPrismProgressIndicatorView progressBar;

    private ZmPbxFaxCreateFaxFragmentBinding(@NonNull ZMPrismConstraintLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.content = (ZMPrismConstraintLayout) views[0];
        this.titleBar = (ZMPrismConstraintLayout) views[1];
        this.scrollView = (NestedScrollView) views[2];
        this.btnCancel = (ZMPrismButton) views[3];
        this.btnSend = (ZMPrismButton) views[4];
        this.btnClose = (ZMPrismButton) views[5];
        this.btnMore = (ZMPrismButton) views[6];
        this.tvSelectMyNumber = (TextView) views[7];
        this.edtTo = (EditText) views[8];
        this.btnAddAttachment = (ZMPrismButton) views[9];
        this.tvAddAttachment = (ZMPrismTextView) views[10];
        this.rvAttachments = (RecyclerView) views[11];
        this.gpAddAttachmentsNormal = (Group) views[12];
        this.gpAddAttachmentsList = (Group) views[13];
        this.directoryListView = (PBXDirectorySearchListView) views[14];
        this.keyboardDetector = (ZMKeyboardDetector) views[15];
        this.btnEdit = (ZMPrismButton) views[16];
        this.optionMyNumber = (ZMPrismLinearLayout) views[17];
        this.optionCover = (ZMPrismLinearLayout) views[18];
        this.tvSelectCover = (ZMPrismTextView) views[19];
        this.optionNotes = (ZMPrismLinearLayout) views[20];
        this.etEnterNote = (ZMPrismTextField) views[21];
        this.optionAddAttachment = (ZMPrismTextView) views[22];
        this.dividerTo = (View) views[23];
        this.dividerAttachment = (View) views[24];
        this.labelTo = (ZMPrismTextView) views[25];
        this.layoutUploading = (ZMPrismLinearLayout) views[26];
        this.progressBar = (ZMPrismProgressIndicatorView) views[27];
    }

    @Override
    @NonNull
    public ZMPrismConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxFaxCreateFaxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxFaxCreateFaxFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_pbx_fax_create_fax_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** The views in the order the constructor takes them. */
    private static final int[] IDS = {
            R.id.content,
            R.id.titleBar,
            R.id.scrollView,
            R.id.btnCancel,
            R.id.btnSend,
            R.id.btnClose,
            R.id.btnMore,
            R.id.tvSelectMyNumber,
            R.id.edtTo,
            R.id.btnAddAttachment,
            R.id.tvAddAttachment,
            R.id.rvAttachments,
            R.id.gpAddAttachmentsNormal,
            R.id.gpAddAttachmentsList,
            R.id.directoryListView,
            R.id.keyboardDetector,
            R.id.btnEdit,
            R.id.optionMyNumber,
            R.id.optionCover,
            R.id.tvSelectCover,
            R.id.optionNotes,
            R.id.etEnterNote,
            R.id.optionAddAttachment,
            R.id.dividerTo,
            R.id.dividerAttachment,
            R.id.labelTo,
            R.id.layoutUploading,
            R.id.progressBar,
    };

    @NonNull
    public static ZmPbxFaxCreateFaxFragmentBinding bind(@NonNull View rootView) {
        View[] views = new View[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, IDS[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(IDS[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ZmPbxFaxCreateFaxFragmentBinding((ZMPrismConstraintLayout) rootView, views);
    }
}
