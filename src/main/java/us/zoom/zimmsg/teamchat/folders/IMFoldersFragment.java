package us.zoom.zimmsg.teamchat.folders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.utils.PersonalFolderUtils;
import com.belrozo.videobox.ptapp.IMProtos;

/**
 * The team chat's folders tab: the user's personal folders of chats, by name, or a line saying
 * there are none.
 */
public class IMFoldersFragment extends ZMFragment {

    private ArrayAdapter<String> foldersAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView foldersList = new ListView(inflater.getContext());
        TextView empty = new TextView(inflater.getContext());
        empty.setText(R.string.zm_im_folders_empty_teamchat_body);
        foldersAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        foldersList.setAdapter(foldersAdapter);
        foldersList.setEmptyView(empty);
        root.addView(foldersList);
        root.addView(empty);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        foldersAdapter.clear();
        List<IMProtos.PersonalFolderInfo> folders = PersonalFolderUtils.getPersonalFolders();
        if (folders != null) {
            for (IMProtos.PersonalFolderInfo folder : folders) {
                foldersAdapter.add(folder.getName());
            }
        }
    }
}
