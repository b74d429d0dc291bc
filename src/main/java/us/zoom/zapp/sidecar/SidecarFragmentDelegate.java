package us.zoom.zapp.sidecar;

import androidx.annotation.NonNull;

import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.view.ZappBaseUI;
import us.zoom.zapp.viewmodel.ZappViewModel;

/**
 * The side car page of a meeting (ZmSidecarFragment's content): it shows the side car app whose
 * context the engine answers with.
 */
final class SidecarFragmentDelegate extends ZappBaseUI<ZmSidecarFragment> {

    SidecarFragmentDelegate(@NonNull ZmSidecarFragment fragment) {
        super(fragment, ZappAppInst.CONF_INST);
    }

    @Override
    public void onStartUi() {
        super.onStartUi();
        if (viewModelProvider == null) {
            return;
        }
        viewModelProvider.get(ZappViewModel.class).getZappContext()
                .observe(fragment.getViewLifecycleOwner(), this::applyContext);
    }
}
