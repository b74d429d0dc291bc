package us.zoom.zimmsg.folder;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * A personal folder's page: its name, then the chats it holds (a channel's or contact's name each),
 * in the folder's order.
 */
public class MMFolderMembersFragment extends ZMDialogFragment {

    public static final String ARG_FOLDER_ID = "folderId";
    public static final String ARG_FOLDER_NAME = "folderName";
    public static final String ARG_SORT_TYPE = "sortType";

    /** Opens the page of folder folderId (named folderName, kept in sort sortType) over activity. */
    public static void show(@NonNull ZMActivity activity, @Nullable String folderId, @Nullable String folderName,
            int sortType, int requestCode) {
        Bundle args = new Bundle();
        args.putString(ARG_FOLDER_ID, folderId);
        args.putString(ARG_FOLDER_NAME, folderName);
        args.putInt(ARG_SORT_TYPE, sortType);
        SimpleActivity.show(activity, MMFolderMembersFragment.class.getName(), args, requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Bundle args = getArguments();
        String folderId = args == null ? null : args.getString(ARG_FOLDER_ID);
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setText(args == null ? null : args.getString(ARG_FOLDER_NAME));
        addRow(view, title);
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        ZoomPersonalFolderMgr folderMgr = messenger == null ? null : messenger.getZoomPersonalFolderMgr();
        if (folderMgr != null && folderId != null) {
            for (String id : folderMgr.getFolderMembers(folderId)) {
                TextView row = new TextView(context);
                row.setText(getChatName(messenger, id));
                addRow(view, row);
            }
        }
        return view;
    }

    private void addRow(@NonNull LinearLayout parent, @NonNull TextView row) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        row.setPadding(padding, padding / 2, padding, padding / 2);
        parent.addView(row);
    }

    /** A channel's name, else a contact's name, else the id. */
    @NonNull
    private static String getChatName(@NonNull ZoomMessenger messenger, @NonNull String id) {
        ZoomGroup group = messenger.getGroupById(id);
        if (group != null && group.getGroupName() != null) {
            return group.getGroupName();
        }
        ZoomBuddy buddy = messenger.getBuddyWithJID(id);
        if (buddy != null && buddy.getScreenName() != null) {
            return buddy.getScreenName();
        }
        return id;
    }
}
