/*
 * Adapts the base selection flow for picking alternative hosts on top of SelectContactsManager.
 * loadLists keeps the caller's non-empty selected emails as the pending list, adds every
 * ZmBuddyMetaInfo of the initial group list as a checked alternative-host item, and fetches a set
 * of history emails from the main service. After resetSelection, those history emails are turned
 * back into email-only alternative-host items, and createItemForBuddy drops from that set any
 * email now shown as a real buddy. Items match by jid or email, and sorting is switched off so the
 * selected list keeps insertion order.
 */
package us.zoom.zimmsg.contacts.select.host;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.model.IZmBuddyMetaInfo;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.RegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.zimmsg.contacts.ContactsHelper;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.select.SelectContactsConfig;
import us.zoom.zimmsg.contacts.select.SelectContactsManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Alternative Host 选择管理器
 * 管理主持人选择流程中的数据加载、状态管理
 */
public class AlternativeHostSelector extends SelectContactsManager {
	
	// ==================== 私有字段 ====================
	
	/** 历史邮箱集合 */
	private Set<String> alternativeHostEmails;
	
	/**
	 * 构造函数
	 * 
	 * @param config 配置参数
	 * @param messengerInst 消息实例
	 */
	public AlternativeHostSelector(SelectContactsConfig config, MessengerInstance messengerInst) {
		super(config, messengerInst);
	}

	/**
	 * 重新刷新 alternative hosts
	 * 在重置选择后调用，恢复 alternative hosts 到选中列表
	 */
	private void refreshAlternativeHosts() {
		// A null or empty history set adds nothing; emails that fail createAlternativeHostItem
		// (own email, or not matching the search key) are skipped.
		if (!CollectionUtils.isCollectionEmpty(alternativeHostEmails)) {
			for (String email : alternativeHostEmails) {
				// 创建 alternative host 项
				MMSelectContactsListItem item = createAlternativeHostItem(email);
				if (item != null) {
					item.setAlternativeHost(true);
					addItem(item, false);
				}
			}
		}
	}

	/**
	 * Parameters are mapped differently from the base: selectedEmails feeds the pending list, the
	 * pendingEmails argument becomes otherEmails, and the base initial-selection and sort steps
	 * are not run.
	 */
	@Override
	public void loadLists(List<String> selectedEmails,
		List<String> pendingEmails,
		List<IZmBuddyMetaInfo> selectedGroupInfos,
		List<String> localEmails,
		boolean isExternalUser
	) {
		// 初始化 pending 列表，重建 selectedItems
		this.pendingEmails = buildAlternativeHosts(selectedEmails, selectedGroupInfos);
		// 初始化 other 列表
		this.otherEmails = pendingEmails;
		// 初始化外部加载的历史集合
		IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
		// Without the main service the previous history set is kept, which is null before the
		// first load.
		if (mainService != null) {
			alternativeHostEmails = mainService.loadHistoryEmailsForAlterHosts();
		}
	}

	/**
	 * Returns the non-empty emails in order, or an empty list when the service is missing or there
	 * are no emails (then no items are added). The inner loop runs once per email over the whole
	 * buddy list, e.g. 3 emails and 2 buddies make 6 addSelected calls, but replacement on match
	 * leaves just 2 entries.
	 */
	private List<String> buildAlternativeHosts(List<String> selectedEmails, List<IZmBuddyMetaInfo> mInitBuddyList) {
        List<String> result = new ArrayList<>();
		IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
		if (mainService == null || selectedEmails == null || selectedEmails.isEmpty()) {
            return result;
        }
		for (String existingEmail : selectedEmails) {
			if (!StringUtils.isEmptyOrNull(existingEmail)) {
                result.add(existingEmail);
            }
            // Emails are still collected when there is no buddy list.
            if (mInitBuddyList == null || mInitBuddyList.isEmpty()) {
                continue;
            }
            for (IZmBuddyMetaInfo buddyMeta : mInitBuddyList) {
                if (buddyMeta instanceof ZmBuddyMetaInfo) {
                    MMSelectContactsListItem item = new MMSelectContactsListItem((ZmBuddyMetaInfo) buddyMeta);
                    item.setAlternativeHost(true);
                    addSelected(item);
                }
            }
		}
        return result;
	}

	@Override
	public MMSelectContactsListItem findInDataSet(MMSelectContactsListItem item) {
		// Falls back to an email lookup for items whose id is not in the data set, such as
		// email-only hosts.
		MMSelectContactsListItem target = super.findInDataSet(item);
		if (target == null) {
			return dataSet.findItemByEmail(item.getEmail());
		}
		return target;
	}

	@Override
	public boolean replaceByEmail(MMSelectContactsListItem item) {
		// Case-insensitive email match; replaces only the first hit and reports whether one
		// happened.
		for (int i = 0; i < selectedItems.size(); i++) {
			MMSelectContactsListItem selectedItem = selectedItems.get(i);
			if (StringUtils.isSameStringIgnoreCase(item.getEmail(), selectedItem.getEmail())) {
				selectedItems.set(i, item);
				return true;
			}
		}
		return false;
	}
    
	/**
	 * No-op, so addSelected's sort leaves the selected list in insertion order.
	 */
	@Override
	public void sortSelected() {

    }

	// ==========================================================================================
	// Alternative Host 实现
	// ==========================================================================================

	/**
	 * 创建 Alternative Host 联系人项
	 *
	 * @param inputString 邮箱地址
	 * @return MMSelectContactsListItem Alternative Host 联系人项，如果邮箱无效返回 null
	 */
	public MMSelectContactsListItem createAlternativeHostItem(String inputString) {
		// Only null is rejected; an empty string still produces an item.
		if (inputString == null) {
			return null;
		}
		
		// 创建通讯录条目
		ZmBuddyMetaInfo emailBuddyMetaInfo = new ZmBuddyMetaInfo(MessengerModule.getInstance());
		emailBuddyMetaInfo.setAccoutEmail(inputString);
		emailBuddyMetaInfo.setScreenName(inputString);
		
		// 检查是否添加自己
		IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
		if (iMainService != null && StringUtils.isSameStringIgnoreCase(iMainService.getUserProfileEmail(), inputString)) {
			return null;
		}

		// 搜索过滤
		if (this.searchKey != null && !this.searchKey.isEmpty()) {
			Locale currentLocale = RegionUtils.getCurrentLocale();
			String lowerKey = searchKey.toLowerCase(currentLocale);
			String lowerAddr = inputString.toLowerCase(currentLocale);
			String lowerEmail = inputString.toLowerCase(currentLocale);

			if (!lowerAddr.contains(lowerKey) && !lowerEmail.contains(lowerKey)) {
				return null;
			}
		}
		MMSelectContactsListItem item = new MMSelectContactsListItem(emailBuddyMetaInfo);
        // When the data set already holds a row for this key, both that row and the new item show
        // notes.
        MMSelectContactsListItem findResult = dataSet.findItemByKey(inputString, 0);
        if (findResult != null) {
            findResult.setShowNotes(true);
            item.setShowNotes(true);
        }
        // An existing alternative-host entry with the same email (case-insensitive) is replaced by
        // the new item, re-enabled and checked; otherwise the item is returned unchecked and not
        // added.
        for (int i = 0; i < selectedItems.size(); i++) {
            MMSelectContactsListItem alternativeHost = selectedItems.get(i);
            if (alternativeHost.isAlternativeHost() && StringUtils.isSameStringIgnoreCase(inputString, alternativeHost.getEmail())) {
                selectedItems.set(i, item);
                item.setDisable(false);
                item.setIsChecked(true);
                break;
            }
        }
		item.setAlternativeHost(true);
		return item;
	}

	@Override
	public void resetSelection() {
		// The base reset runs first, then the history emails are re-added on top of it.
		super.resetSelection();
		//重新刷新 alternative hosts
		refreshAlternativeHosts();
	}

	@Override
	public MMSelectContactsListItem createItemForBuddy(ZoomMessenger zoomMessenger, ZoomBuddy buddy, String screenName, boolean isNew, ZoomBuddy addedToGroupContact) {
		// Returns null when the base returns null, the buddy or its jid is missing, or the item
		// has no meta info.
		MMSelectContactsListItem item = super.createItemForBuddy(zoomMessenger, buddy, screenName, isNew, addedToGroupContact);
		if (item == null) {
			return null;
		}
		if (buddy != null && buddy.getJid() != null) {
			ZmBuddyMetaInfo buddyMetaInfo = item.getAddrBookItem();
			if (buddyMetaInfo == null) {
				return null;
			}
			String zoomId = buddyMetaInfo.getJid();
			String email = item.getEmail();
			// Fills a missing email from the buddy when a jid exists; the local email stays empty,
			// so the history removal below is skipped for that item.
			if (StringUtils.isEmptyOrNull(email) && !StringUtils.isEmptyOrNull(zoomId)) {
				buddyMetaInfo.setAccoutEmail(buddy.getEmail());
			}
			if (!TextUtils.isEmpty(email)) {
				// Removing the email from the history set means a later refreshAlternativeHosts no
				// longer creates an email-only item for this buddy.
				CollectionUtils.removeItem(alternativeHostEmails, email);
			}
			return item;
		}
		return null;
	}

	@Override
	public void onSearchChanged(String targetKey, String parentKey) {
		super.onSearchChanged(targetKey, parentKey);
		// Remote search starts only when an adapter exists and asks for it; the loading state is
		// posted as false first and the request handle is kept.
		boolean needSyncRemoteResult = adapter != null && adapter.shouldSearchRemote();
		if (needSyncRemoteResult) {
			loadingState.postValue(false);
			remoteSearchRequest = ContactsHelper.requestRemoteSearch(searchKey);
		}
	}

	@Override
	public boolean isSameBuddy(MMSelectContactsListItem item1, MMSelectContactsListItem item2) {
		// Matches on jid or on exact, case-sensitive email, unlike replaceByEmail, which ignores
		// case.
		return StringUtils.isSameString(item1.getBuddyJid(), item2.getBuddyJid())
                || StringUtils.isSameString(item1.getEmail(), item2.getEmail());
	}

    @Override
    public void onBuddySelected(ZoomBuddy buddy, boolean isSelected) {
        // Selecting adds by email; deselecting removes the row from the data set by email and
        // leaves selectedItems untouched.
        if (isSelected) {
            addItemByEmail(buddy.getEmail(), true);
        } else {
            dataSet.removeByEmail(buddy.getEmail());
        }
    }

}
