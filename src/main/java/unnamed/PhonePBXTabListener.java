package unnamed;

import android.view.View;

import us.zoom.prism.bottomsheet.ZMPrismActionSheet;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;

public final class PhonePBXTabListener implements us.zoom.uicommon.interfaces.b, ZMPrismActionSheet.b, us.zoom.prism.menu.e.f,
        us.zoom.libtools.fragmentmanager.g.b {
    public final PhonePBXTabFragment fragment;

    public PhonePBXTabListener(PhonePBXTabFragment phonePBXTabFragment) {
        this.fragment = phonePBXTabFragment;
    }

    @Override
    public final void a(View view, int position) {
        PhonePBXTabFragment.s6(this.fragment, view, position);
    }

    @Override
    public final void a(us.zoom.libtools.fragmentmanager.d ops) {
        PhonePBXTabFragment.m6(this.fragment, ops);
    }

    @Override
    public final void a(us.zoom.prism.bottomsheet.d sheetItem) {
        PhonePBXTabFragment.x6(this.fragment, sheetItem);
    }

    @Override
    public final void a(us.zoom.prism.menu.e.d holder, us.zoom.prism.menu.h menuItem, int position) {
        PhonePBXTabFragment.i6(this.fragment, holder, menuItem, position);
    }
}
