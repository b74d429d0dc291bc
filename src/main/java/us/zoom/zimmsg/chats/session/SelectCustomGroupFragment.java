package us.zoom.zimmsg.chats.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.MMZoomBuddyGroup;

/**
 * Picks one of the user's contact groups for a contact (the session whose id the arguments hold under
 * "sessionId"): the page lists the groups under its title, and a tap closes it with the picked group's
 * id under "selectedGroupId", together with the arguments it was opened with.
 */
public class SelectCustomGroupFragment extends ZMDialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_SESSION_ID = "sessionId";
    public static final String RESULT_SELECTED_GROUP_ID = "selectedGroupId";

    @NonNull
    private final List<MMZoomBuddyGroup> groups = new ArrayList<>();

    /** Opens the page over fragment's activity; the pick comes back under requestCode. */
    public static void show(@NonNull Fragment fragment, @Nullable String title, @Nullable Bundle arguments,
            int requestCode, @Nullable String sessionId) {
        SimpleActivity.show(fragment, SelectCustomGroupFragment.class.getName(),
                newArgs(title, arguments, sessionId), requestCode);
    }

    @NonNull
    protected static Bundle newArgs(@Nullable String title, @Nullable Bundle arguments, @Nullable String sessionId) {
        Bundle args = arguments == null ? new Bundle() : new Bundle(arguments);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_SESSION_ID, sessionId);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        View view = inflater.inflate(R.layout.zm_mm_one_column_page, container, false);
        TextView title = view.findViewById(R.id.txtChatPageTitle);
        Bundle args = getArguments();
        title.setText(args == null ? null : args.getString(ARG_TITLE));
        groups.clear();
        groups.addAll(MessengerModule.getInstance().getBuddyProvider().getAllBuddyGroup());
        List<String> names = new ArrayList<>();
        for (MMZoomBuddyGroup group : groups) {
            names.add(group.getName());
        }
        ListView list = view.findViewById(R.id.listChatPageItems);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, row, position, id) -> onGroupPicked(groups.get(position)));
        return view;
    }

    private void onGroupPicked(@NonNull MMZoomBuddyGroup group) {
        Intent data = new Intent();
        Bundle args = getArguments();
        if (args != null) {
            data.putExtras(args);
        }
        data.putExtra(RESULT_SELECTED_GROUP_ID, group.getId());
        onPicked(data);
    }

    /** A group is picked: the page closes, handing the pick to its opener. */
    protected void onPicked(@NonNull Intent data) {
        finishFragment(Activity.RESULT_OK, data);
    }
}
