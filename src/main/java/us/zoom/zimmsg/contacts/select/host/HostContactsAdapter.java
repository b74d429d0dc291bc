/*
 * Row adapter for the host picker that reuses the base adapter, initializing each new item view
 * with null and true and binding rows with fixed flags plus the presence and external-label
 * settings from selectConfig.
 */
package us.zoom.zimmsg.contacts.select.host;

import android.content.Context;
import android.view.View;

import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.MMSelectContactsListItemView;
import us.zoom.zimmsg.contacts.select.MMSelectContactsAdapter;
import us.zoom.zimmsg.contacts.select.MMSelectContactsRecyclerView;
import us.zoom.zimmsg.contacts.select.SelectContactsConfig;

/**
 * 文件作用：
 * 联系人列表适配器，负责联系人项视图的创建和绑定
 */
public class HostContactsAdapter extends MMSelectContactsAdapter {

	public HostContactsAdapter(Context context, SelectContactsConfig selectConfig, MMSelectContactsRecyclerView listView) {
	    super(context, selectConfig, listView);
	}

	@Override
	public View createItemView() {
		View view = super.createItemView();
        ((MMSelectContactsListItemView) view).initView(null, true);
        return view;
	}

	@Override
	public void bindItemView(MMSelectContactsListItemView itemView, MMSelectContactsListItem item, boolean isHost, boolean isDark) {
		// Only presence and external-label display vary here; the other flags are fixed for every
		// row.
		item.bindView(itemView, isHost, isDark, false, true, true, selectConfig.showPresence, selectConfig.showExternalLabel);
	}

}
