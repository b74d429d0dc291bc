package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.pdf.PDFView;
import us.zoom.videomeetings.R;

/**
 * Holds the views of pdf_share_out_ui_layout (a merge layout, inflated into the given parent).
 * Instances come only from bind, and only after all the children were found.
 */
public final class PdfShareOutUiLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final FrameLayout sharePdfToolbar;

    private PdfShareOutUiLayoutBinding(@NonNull View rootView, @NonNull PDFView pdfView,
            @NonNull FrameLayout sharePdfToolbar) {
        this.rootView = rootView;
        this.pdfView = pdfView;
        this.sharePdfToolbar = sharePdfToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfShareOutUiLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.pdf_share_out_ui_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static PdfShareOutUiLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.pdfView;
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            id = R.id.sharePdfToolbar;
            FrameLayout sharePdfToolbar = ViewBindings.findChildViewById(rootView, id);
            if (sharePdfToolbar == null) {
                break missingId;
            }

            return new PdfShareOutUiLayoutBinding(rootView, pdfView, sharePdfToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
