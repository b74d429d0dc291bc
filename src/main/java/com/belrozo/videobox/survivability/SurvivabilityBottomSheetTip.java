/*
 * Bottom sheet that shows the survivability layout and turns its learn-more TextView into text
 * with clickable links. Once the view exists it needs the host activity: it makes the dialog
 * edge-to-edge with a black tint, then gets spanned text from SurvivabilityMgr.buildTipView, using
 * the link from ConfHelper2, so that a tap on a link opens that URL.
 */
package com.belrozo.videobox.survivability;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog;
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment;
import us.zoom.videomeetings.R;

public final class SurvivabilityBottomSheetTip extends ZMPrismBottomSheetDialogFragment {
    public static final int DEFAULT_MODE = 0;

    @Override // us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment, androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View inflate = layoutInflater.inflate(R.layout.zm_survivability_bottom_sheet, viewGroup, false);
        if (inflate != null) {
            return inflate;
        }
        return null;
    }

    @Override // us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment, androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        // Without an activity nothing is styled or filled in, because buildTipView needs it for
        // strings, colours and opening the link.
        if (activity == null) {
            return;
        }
        ZMPrismBottomSheetDialog dialog = getDialog();
        if (dialog != null) {
            dialog.setEdgeToEdge(true);
            dialog.setTintColor(AppContextProvider.getAppContext().getColor(R.color.black));
        }
        TextView textView = (TextView) view.findViewById(R.id.survivability_learn_more);
        if (textView != null) {
            // LinkMovementMethod routes taps to the ClickableSpan objects in the text; without it
            // the links do not respond.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            SurvivabilityMgr survivabilityMgr = SurvivabilityMgr.INSTANCE;
            String w = ConfHelper2.getSurvivabilityLearnMoreLink();
            // A null link throws NullPointerException here, before the text is built.
            w.getClass();
            textView.setText(survivabilityMgr.buildTipView(activity, w));
        }
    }
}
