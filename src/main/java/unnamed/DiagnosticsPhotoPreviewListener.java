package unnamed;

import com.belrozo.videobox.fragment.DiagnosticsPhotoPreviewFragment;
import com.belrozo.videobox.fragment.PhotoPreviewAdapter;

import java.util.List;

public final class DiagnosticsPhotoPreviewListener implements androidx.activity.result.ActivityResultCallback, PhotoPreviewAdapter.OnPhotoSelectedListener {
    public final DiagnosticsPhotoPreviewFragment fragment;

    public DiagnosticsPhotoPreviewListener(DiagnosticsPhotoPreviewFragment diagnosticsPhotoPreviewFragment) {
        this.fragment = diagnosticsPhotoPreviewFragment;
    }

    @Override
    public final void onPhotoSelected(int i) {
        DiagnosticsPhotoPreviewFragment.handlePhotoSelected(this.fragment, i);
    }

    @Override
    public final void onActivityResult(Object o) {
        DiagnosticsPhotoPreviewFragment.handlePhotosLoaded(this.fragment, (List) o);
    }
}
