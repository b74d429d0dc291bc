package us.zoom.zmsg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The screen that lists the chat apps whose shortcuts the compose box offers, one row per app.
 * Each messaging context gives its chat options, messenger, navigation and the list's adapter.
 */
public abstract class MMCustomizeComposeShortcutsFragment extends Fragment {

    public abstract ChatOption getChatOption();

    public abstract MessengerInstance getMessengerInst();

    public abstract NavContext getNavContext();

    /** The adapter that shows the rows. */
    public abstract ListAdapter2<BaseListItem> createAdapter(List<? extends BaseListItem> items);

    /** One row per chat app with shortcuts (action: the app's place in the list, label: its name). */
    @NonNull
    protected List<BaseListItem> loadShortcutItems() {
        List<BaseListItem> items = new ArrayList<>();
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        ZMsgProtos.ChatAppsMessageShortcuts shortcuts = zoomMessenger == null ? null : zoomMessenger.getChatAppMessageShortcuts();
        if (shortcuts == null) {
            return items;
        }
        for (int i = 0; i < shortcuts.getMessageShortcutsCount(); i++) {
            items.add(new BaseListItem(i, shortcuts.getMessageShortcuts(i).getRobotName()));
        }
        return items;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(createAdapter(loadShortcutItems()));
        return list;
    }
}
