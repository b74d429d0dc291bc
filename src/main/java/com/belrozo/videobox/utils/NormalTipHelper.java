/*
 * Builds message tips of fixed types and passes them to NormalMessageTip.show with the given
 * fragment manager. Each helper differs only in text handling, icon and duration.
 */
package com.belrozo.videobox.utils;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;
import com.belrozo.videobox.model.ZmNormalTipMessageType;
import com.belrozo.videobox.view.tips.NormalMessageTip;

import us.zoom.business.TipConstants;
import us.zoom.videomeetings.R;

public class NormalTipHelper {
    /**
     * Rich-text overload: links in the text become tappable through the movement method, and the
     * tip stays for 5000 ms.
     */
    public static void showInvitationsSentTip(FragmentManager fragmentManager, CharSequence charSequence) {
        MessageTip builder = new MessageTip.Builder(ZmNormalTipMessageType.TIP_INVITATIONS_SENT.name()).withEnableMovementMethod(true, charSequence).withIcon(R.drawable.zm_ic_context_menu_new_tag).build();
        builder.setDuration(5000L);
        NormalMessageTip.show(fragmentManager, builder);
    }

    /**
     * Plain-string overload: shown as a simple message with a tick icon. No duration is set here,
     * so the builder's own applies.
     */
    public static void showInvitationsSentTip(FragmentManager fragmentManager, String title) {
        NormalMessageTip.show(fragmentManager, new MessageTip.Builder(ZmNormalTipMessageType.TIP_INVITATIONS_SENT.name()).withMessage(title).withIcon(R.drawable.zm_ic_tick).build());
    }

    /** Shows the text (its links can be tapped) as a normal message tip. */
    public static void showTip(FragmentManager fragmentManager, CharSequence text) {
        MessageTip tip = new MessageTip.Builder(ZmNormalTipMessageType.TIP_NORMAL_MESSAGE.name(), TipConstants.DEFAULT_DURATION)
            .withEnableMovementMethod(true, text).build();
        NormalMessageTip.show(fragmentManager, tip);
    }
}
