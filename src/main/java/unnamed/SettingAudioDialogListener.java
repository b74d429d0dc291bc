package unnamed;

import com.belrozo.videobox.fragment.SettingAudioFragment;

public final class SettingAudioDialogListener implements us.zoom.prism.dialog.d.b {
   public final byte id;
   public final SettingAudioFragment fragment;

   public SettingAudioDialogListener(SettingAudioFragment fragment, byte id) {
      this.id = id;
      this.fragment = fragment;
   }

   @Override
   public final void a(us.zoom.prism.dialog.b dialog, int which) {
      switch(this.id) {
      case 0:
         SettingAudioFragment.c6(this.fragment, dialog, which);
         break;
      case 1:
         SettingAudioFragment.g6(this.fragment, dialog, which);
         break;
      case 2:
         SettingAudioFragment.f.c(this.fragment, dialog, which);
         break;
      default:
         SettingAudioFragment.f.d(this.fragment, dialog, which);
      }

   }
}
