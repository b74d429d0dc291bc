/*
 * Routes each observed value to one of six fragment handlers, chosen by the kind byte given at
 * construction, and casts the value to the type that handler takes.
 */
package unnamed;

import android.graphics.Bitmap;

import us.zoom.zimmsg.chats.chatinfo.IMInviteLinkBottomSheetFragment;

public final class InviteLinkObserver implements ChangeObserver {
	public final byte kind;
	public final IMInviteLinkBottomSheetFragment fragment;

	public InviteLinkObserver(IMInviteLinkBottomSheetFragment fragment, byte kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object value) {
		byte kind = this.kind;
		IMInviteLinkBottomSheetFragment fragment = this.fragment;
		// Kinds 0 to 4 map to loading, bitmap, enabled, link and error code. Any other kind goes
		// to the message handler. A value of the wrong type throws ClassCastException.
		switch (kind) {
			case 0:
				IMInviteLinkBottomSheetFragment.onLoadingChanged(fragment, (Boolean) value);
				return;
			case 1:
				IMInviteLinkBottomSheetFragment.onBitmapChanged(fragment, (Bitmap) value);
				return;
			case 2:
				IMInviteLinkBottomSheetFragment.onEnabledChanged(fragment, (Boolean) value);
				return;
			case 3:
				IMInviteLinkBottomSheetFragment.onLinkChanged(fragment, (String) value);
				return;
			case 4:
				IMInviteLinkBottomSheetFragment.onErrorCodeChanged(fragment, (Integer) value);
				return;
			default:
				IMInviteLinkBottomSheetFragment.onMessageChanged(fragment, (String) value);
				return;
		}
	}
}
