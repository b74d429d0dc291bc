package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.pdf.PDFView;

import us.zoom.videomeetings.R;

/**
 * Binding for zm_pbx_fax_local_preview_fragment: the back button and title above the PDF view.
 */
public final class ZmPbxFaxLocalPreviewFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageButton btnBack;
    public final PDFView pdfView;
    public final TextView tvTitle;

    private ZmPbxFaxLocalPreviewFragmentBinding(LinearLayout rootView, ImageButton btnBack, PDFView pdfView, TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.pdfView = pdfView;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ZmPbxFaxLocalPreviewFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ZmPbxFaxLocalPreviewFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attach) {
        View inflate = layoutInflater.inflate(R.layout.zm_pbx_fax_local_preview_fragment, viewGroup, false);
        if (attach) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /** id holds the view being looked up, so a failure names the first missing one. */
    public static ZmPbxFaxLocalPreviewFragmentBinding bind(View view) {
        int id = R.id.btnBack;
        ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = R.id.pdfView;
            PDFView pdfView = (PDFView) ViewBindings.findChildViewById(view, id);
            if (pdfView != null) {
                id = R.id.tvTitle;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvTitle != null) {
                    return new ZmPbxFaxLocalPreviewFragmentBinding((LinearLayout) view, btnBack, pdfView, tvTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
