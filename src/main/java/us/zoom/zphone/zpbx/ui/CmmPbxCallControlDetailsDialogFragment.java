/*
 * Explains the call-control prompt with a clickable help link and offers a way back to the choice
 * dialog. show stores the DirectCallControl in the arguments and adds the fragment to the
 * activity's content container under TAG. onCreateView inflates the layout and keeps the message
 * view; onActivityCreated runs later, restores the item and fills that view. The back button shows
 * a new CmmPbxCallControlDialogFragment with the same item and dismisses this one, so the two
 * fragments take turns in the same activity.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.LinkSpanUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.zpbx.DirectCallControl;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;
import com.belrozo.videobox.utils.BrowserUtils;

public class CmmPbxCallControlDetailsDialogFragment extends ZMDialogFragment {
    private static final String TAG = "CmmPbxCallControlDetailsDialogFragment";
    private static final String ARG_CALL_CONTROL_ITEM = "ARG_CALL_CONTROL_ITEM";

    private DirectCallControl item;

    private TextView messageView;

    /**
     * Returns null and attaches nothing when activity is null. A null item is still attached, and
     * the fragment then closes itself in onActivityCreated.
     */
    public static CmmPbxCallControlDetailsDialogFragment show(FragmentActivity activity, @Nullable DirectCallControl item) {
        if (activity == null) {
            return null;
        }
        final CmmPbxCallControlDetailsDialogFragment fragment = new CmmPbxCallControlDetailsDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_CALL_CONTROL_ITEM, item);
        fragment.setArguments(args);

        new FragmentActionDispatcher(activity.getSupportFragmentManager()).dispatch(
                ops -> attach(fragment, ops));
        return fragment;
    }

    public static void attach(CmmPbxCallControlDetailsDialogFragment fragment, FragmentOps ops) {
        commitFragment(fragment, ops);
    }

    /**
     * Static accessor for the item restored in onActivityCreated; it is null before that method
     * has run.
     */
    public static DirectCallControl getItem(CmmPbxCallControlDetailsDialogFragment fragment) {
        return fragment.item;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The item is read back from the arguments, which Android keeps across recreation of the
        // fragment.
        if (getArguments() != null) {
            item = getArguments().getParcelable(ARG_CALL_CONTROL_ITEM);
        }
        if (item == null) {
            finishFragment(true);
            return;
        }
        // Without the call-control API there is no help URL to show, so the fragment closes
        // instead of rendering.
        final ISIPCallControlAPI sipCallControlAPI = PhoneServerUtil.getCallControlAPI();
        if (sipCallControlAPI == null) {
            finishFragment(true);
            return;
        }

        if (messageView != null) {
            // The help URL fills the tooltip string's placeholder, and the result is turned into
            // clickable spans whose taps go to BrowserUtils.openUrl. The LinkMovementMethod is
            // what makes those spans react to touches.
            String msg = String.format(getString(R.string.zm_sip_call_control_tooltip_319270),
                    StringUtils.safeString(sipCallControlAPI.getHelpUrl()));
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setText(LinkSpanUtils.buildClickableText(
                    getContext(), msg, new LinkSpanUtils.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(View widget, String url, String id) {
                            BrowserUtils.openUrl(CmmPbxCallControlDetailsDialogFragment.this, url, id);
                        }
                    }, R.color.zm_v2_txt_action, false));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.zm_fragment_call_control_details_dialog, container, false);
        messageView = view.findViewById(R.id.tvMessage);

        view.findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back reopens the choice dialog with the same item before dismissing, so the
                // pending decision is not lost.
                CmmPbxCallControlDialogFragment.show(requireActivity(), item);
                dismiss();
            }
        });
        return view;
    }

    private static void commitFragment(CmmPbxCallControlDetailsDialogFragment fragment, FragmentOps ops) {
        ops.setAnimated(true);
        ops.addToContainerWithTag(android.R.id.content, fragment, TAG);
    }
}
