package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_send_log_by_server. Instances come only from bind, and only after all the
 * children were found.
 */
public final class ZmSendLogByServerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout panelTitleBar;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final Button btnDiagnoistic;

    @NonNull
    public final EditText edtEmail;

    @NonNull
    public final EditText edtTicketId;

    @NonNull
    public final EditText etBrief;

    @NonNull
    public final TextView tvReachMaximum;

    @NonNull
    public final LinearLayout btnCrashTime;

    @NonNull
    public final TextView txtCrashTime;

    private ZmSendLogByServerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout panelTitleBar,
            @NonNull Button btnBack, @NonNull TextView txtTitle, @NonNull Button btnDiagnoistic,
            @NonNull EditText edtEmail, @NonNull EditText edtTicketId, @NonNull EditText etBrief,
            @NonNull TextView tvReachMaximum, @NonNull LinearLayout btnCrashTime, @NonNull TextView txtCrashTime) {
        this.rootView = rootView;
        this.panelTitleBar = panelTitleBar;
        this.btnBack = btnBack;
        this.txtTitle = txtTitle;
        this.btnDiagnoistic = btnDiagnoistic;
        this.edtEmail = edtEmail;
        this.edtTicketId = edtTicketId;
        this.etBrief = etBrief;
        this.tvReachMaximum = tvReachMaximum;
        this.btnCrashTime = btnCrashTime;
        this.txtCrashTime = txtCrashTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSendLogByServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSendLogByServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_send_log_by_server, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmSendLogByServerBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.panelTitleBar;
            LinearLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.btnDiagnoistic;
            Button btnDiagnoistic = ViewBindings.findChildViewById(rootView, id);
            if (btnDiagnoistic == null) {
                break missingId;
            }

            id = R.id.edtEmail;
            EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
            if (edtEmail == null) {
                break missingId;
            }

            id = R.id.edtTicketId;
            EditText edtTicketId = ViewBindings.findChildViewById(rootView, id);
            if (edtTicketId == null) {
                break missingId;
            }

            id = R.id.etBrief;
            EditText etBrief = ViewBindings.findChildViewById(rootView, id);
            if (etBrief == null) {
                break missingId;
            }

            id = R.id.tvReachMaximum;
            TextView tvReachMaximum = ViewBindings.findChildViewById(rootView, id);
            if (tvReachMaximum == null) {
                break missingId;
            }

            id = R.id.btnCrashTime;
            LinearLayout btnCrashTime = ViewBindings.findChildViewById(rootView, id);
            if (btnCrashTime == null) {
                break missingId;
            }

            id = R.id.txtCrashTime;
            TextView txtCrashTime = ViewBindings.findChildViewById(rootView, id);
            if (txtCrashTime == null) {
                break missingId;
            }

            return new ZmSendLogByServerBinding((LinearLayout) rootView, panelTitleBar, btnBack, txtTitle,
                    btnDiagnoistic, edtEmail, edtTicketId, etBrief, tvReachMaximum, btnCrashTime, txtCrashTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
