package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_sip_pbx_history_expand_item_summary_view. Instances come only from bind,
 * and only after all the children were found.
 */
public final class ZmSipPbxHistoryExpandItemSummaryViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutSummary;

    @NonNull
    public final TextView tvSummaryTag;

    @NonNull
    public final TextView tvEditedTag;

    @NonNull
    public final TextView tvSummary;

    @NonNull
    public final LinearLayout groupNextSteps;

    @NonNull
    public final TextView tvNextStepsTag;

    @NonNull
    public final TextView tvNextSteps;

    @NonNull
    public final TextView tvViewFullSummary;

    @NonNull
    public final LinearLayout groupBtns;

    @NonNull
    public final ImageButton btnSummaryShare;

    @NonNull
    public final ImageButton btnSummaryCopy;

    @NonNull
    public final ImageButton btnSummaryEdit;

    @NonNull
    public final ImageButton btnSummaryDelete;

    @NonNull
    public final LinearLayout groupVote;

    @NonNull
    public final ImageButton btnUpVote;

    @NonNull
    public final ImageButton btnDownVote;

    private ZmSipPbxHistoryExpandItemSummaryViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutSummary, @NonNull TextView tvSummaryTag, @NonNull TextView tvEditedTag,
            @NonNull TextView tvSummary, @NonNull LinearLayout groupNextSteps, @NonNull TextView tvNextStepsTag,
            @NonNull TextView tvNextSteps, @NonNull TextView tvViewFullSummary, @NonNull LinearLayout groupBtns,
            @NonNull ImageButton btnSummaryShare, @NonNull ImageButton btnSummaryCopy,
            @NonNull ImageButton btnSummaryEdit, @NonNull ImageButton btnSummaryDelete,
            @NonNull LinearLayout groupVote, @NonNull ImageButton btnUpVote, @NonNull ImageButton btnDownVote) {
        this.rootView = rootView;
        this.layoutSummary = layoutSummary;
        this.tvSummaryTag = tvSummaryTag;
        this.tvEditedTag = tvEditedTag;
        this.tvSummary = tvSummary;
        this.groupNextSteps = groupNextSteps;
        this.tvNextStepsTag = tvNextStepsTag;
        this.tvNextSteps = tvNextSteps;
        this.tvViewFullSummary = tvViewFullSummary;
        this.groupBtns = groupBtns;
        this.btnSummaryShare = btnSummaryShare;
        this.btnSummaryCopy = btnSummaryCopy;
        this.btnSummaryEdit = btnSummaryEdit;
        this.btnSummaryDelete = btnSummaryDelete;
        this.groupVote = groupVote;
        this.btnUpVote = btnUpVote;
        this.btnDownVote = btnDownVote;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSipPbxHistoryExpandItemSummaryViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipPbxHistoryExpandItemSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_sip_pbx_history_expand_item_summary_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmSipPbxHistoryExpandItemSummaryViewBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.layoutSummary;
            LinearLayout layoutSummary = ViewBindings.findChildViewById(rootView, id);
            if (layoutSummary == null) {
                break missingId;
            }

            id = R.id.tvSummaryTag;
            TextView tvSummaryTag = ViewBindings.findChildViewById(rootView, id);
            if (tvSummaryTag == null) {
                break missingId;
            }

            id = R.id.tvEditedTag;
            TextView tvEditedTag = ViewBindings.findChildViewById(rootView, id);
            if (tvEditedTag == null) {
                break missingId;
            }

            id = R.id.tvSummary;
            TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvSummary == null) {
                break missingId;
            }

            id = R.id.groupNextSteps;
            LinearLayout groupNextSteps = ViewBindings.findChildViewById(rootView, id);
            if (groupNextSteps == null) {
                break missingId;
            }

            id = R.id.tvNextStepsTag;
            TextView tvNextStepsTag = ViewBindings.findChildViewById(rootView, id);
            if (tvNextStepsTag == null) {
                break missingId;
            }

            id = R.id.tvNextSteps;
            TextView tvNextSteps = ViewBindings.findChildViewById(rootView, id);
            if (tvNextSteps == null) {
                break missingId;
            }

            id = R.id.tvViewFullSummary;
            TextView tvViewFullSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvViewFullSummary == null) {
                break missingId;
            }

            id = R.id.groupBtns;
            LinearLayout groupBtns = ViewBindings.findChildViewById(rootView, id);
            if (groupBtns == null) {
                break missingId;
            }

            id = R.id.btnSummaryShare;
            ImageButton btnSummaryShare = ViewBindings.findChildViewById(rootView, id);
            if (btnSummaryShare == null) {
                break missingId;
            }

            id = R.id.btnSummaryCopy;
            ImageButton btnSummaryCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnSummaryCopy == null) {
                break missingId;
            }

            id = R.id.btnSummaryEdit;
            ImageButton btnSummaryEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnSummaryEdit == null) {
                break missingId;
            }

            id = R.id.btnSummaryDelete;
            ImageButton btnSummaryDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnSummaryDelete == null) {
                break missingId;
            }

            id = R.id.groupVote;
            LinearLayout groupVote = ViewBindings.findChildViewById(rootView, id);
            if (groupVote == null) {
                break missingId;
            }

            id = R.id.btnUpVote;
            ImageButton btnUpVote = ViewBindings.findChildViewById(rootView, id);
            if (btnUpVote == null) {
                break missingId;
            }

            id = R.id.btnDownVote;
            ImageButton btnDownVote = ViewBindings.findChildViewById(rootView, id);
            if (btnDownVote == null) {
                break missingId;
            }

            return new ZmSipPbxHistoryExpandItemSummaryViewBinding((LinearLayout) rootView, layoutSummary,
                    tvSummaryTag, tvEditedTag, tvSummary, groupNextSteps, tvNextStepsTag, tvNextSteps,
                            tvViewFullSummary, groupBtns, btnSummaryShare, btnSummaryCopy, btnSummaryEdit,
                                    btnSummaryDelete, groupVote, btnUpVote, btnDownVote);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
