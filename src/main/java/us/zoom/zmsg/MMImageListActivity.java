package us.zoom.zmsg;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.photopicker.ImagePagerAdapter;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * The images of a chat's messages, one a page, swiped sideways. The opener puts the messages in
 * {@link ItemsHolder#holderMap} under a fresh key and passes the key as "holder_key", with
 * "message_id" (the page to open at); the entry is dropped when the screen finishes. Each
 * messaging context has its own subclass (MMNavigationHelper.getImageListActivityClass).
 */
public abstract class MMImageListActivity extends ZMActivity {

    /** Hands the message list to the screen (too large for an Intent). */
    public static final class ItemsHolder {
        public static final Map<String, List<MessageItem>> holderMap = new ConcurrentHashMap<>();

        private ItemsHolder() {
        }
    }

    @NonNull
    private List<MessageItem> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String key = getIntent().getStringExtra("holder_key");
        List<MessageItem> held = key == null ? null : ItemsHolder.holderMap.get(key);
        if (held != null) {
            items = held;
        }
        RecyclerView pager = ImagePagerAdapter.createPager(this, new ImagePagerAdapter() {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                setImagePath((ImageView) holder.itemView, items.get(position).localFilePath);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        setContentView(pager);
        String messageId = getIntent().getStringExtra("message_id");
        for (int i = 0; i < items.size(); i++) {
            if (messageId != null && messageId.equals(items.get(i).messageId)) {
                pager.scrollToPosition(i);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        String key = getIntent().getStringExtra("holder_key");
        if (isFinishing() && key != null) {
            ItemsHolder.holderMap.remove(key);
        }
        super.onDestroy();
    }
}
