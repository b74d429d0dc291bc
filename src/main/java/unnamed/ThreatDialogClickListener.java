package unnamed;

import android.view.View;

import us.zoom.zphone.zpbx.ui.PBXBlockThreatCallDialogFragment;

public final class ThreatDialogClickListener implements View.OnClickListener {
    public final byte eventType;
    public final PBXBlockThreatCallDialogFragment fragment;

    public ThreatDialogClickListener(PBXBlockThreatCallDialogFragment pBXBlockThreatCallDialogFragment, byte b) {
        this.eventType = b;
        this.fragment = pBXBlockThreatCallDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.eventType;
        PBXBlockThreatCallDialogFragment pBXBlockThreatCallDialogFragment = this.fragment;
        switch (b) {
            case 0:
                PBXBlockThreatCallDialogFragment.b6(pBXBlockThreatCallDialogFragment, view);
                return;
            default:
                PBXBlockThreatCallDialogFragment.c6(pBXBlockThreatCallDialogFragment, view);
                return;
        }
    }
}
