package us.zoom.zmsg.view.mm;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Who reacted to a message with one emoji (arguments: "sessionID", "arg_msg_id", "arg_emoji",
 * "arg_emoji_file_id", as MessageNavigationHelper.buildEmojiDetailArgs writes them). A tap on a
 * person shows their card; subclasses say how, and give the messaging context.
 */
public abstract class ReactionEmojiDetailListFragment extends ZMDialogFragment implements FakeSessionHost {

    private final List<ZoomBuddy> reactors = new ArrayList<>();

    /** Shows the card of a person who reacted. */
    public abstract void showBuddyInfo(ZMActivity activity, ZmBuddyMetaInfo data, ZoomMessenger zoomMessenger);

    /** The tag the list is shown under. */
    public abstract String getListFragmentName();

    /** Shows the list as a dialog over the fragment manager, under its own tag. */
    public void show(@Nullable androidx.fragment.app.FragmentManager fragmentManager) {
        if (fragmentManager != null && shouldShow(fragmentManager, getListFragmentName(), null)) {
            show(fragmentManager, getListFragmentName());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        loadReactors();
        List<CharSequence> names = new ArrayList<>();
        for (ZoomBuddy buddy : reactors) {
            names.add(BuddyDisplayNames.getDisplayName(buddy));
        }
        Bundle args = getArguments();
        String emoji = args == null ? null : args.getString("arg_emoji");
        AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext())
            .setTitle(emoji == null ? getString(R.string.zm_mm_reaction_detail_title) : emoji)
            .setPositiveButton(R.string.zm_btn_ok, null);
        if (names.isEmpty()) {
            dialog.setMessage(R.string.zm_mm_reaction_detail_empty);
        } else {
            dialog.setItems(names.toArray(new CharSequence[0]), (d, which) -> onReactorClick(reactors.get(which)));
        }
        return dialog.create();
    }

    private void onReactorClick(ZoomBuddy buddy) {
        FragmentActivity activity = getActivity();
        ZoomMessenger zoomMessenger = getMessengerInst() == null ? null : getMessengerInst().getZoomMessenger();
        if (activity instanceof ZMActivity && zoomMessenger != null) {
            showBuddyInfo((ZMActivity) activity, ZmBuddyMetaInfo.fromZoomBuddy(buddy, getMessengerInst()), zoomMessenger);
        }
    }

    /**
     * The people who reacted with the emoji; the engine knows the user's own reactions.
     */
    private void loadReactors() {
        reactors.clear();
        Bundle args = getArguments();
        ZoomMessenger zoomMessenger = getMessengerInst() == null ? null : getMessengerInst().getZoomMessenger();
        if (args == null || zoomMessenger == null) {
            return;
        }
        ThreadDataProvider threadData = zoomMessenger.getThreadDataProvider();
        String emoji = args.getString("arg_emoji");
        String emojiKey = emoji == null ? null : threadData.getEmojiStrKey(emoji);
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (emojiKey != null && myself != null
                && threadData.hasEmojiForMessage(args.getString("sessionID"), args.getString("arg_msg_id"), emojiKey)) {
            reactors.add(myself);
        }
    }
}
