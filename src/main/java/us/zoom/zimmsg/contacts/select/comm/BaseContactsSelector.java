/*
 * Keeps the selection state of a contact picker: the selected items, pending and other email
 * lists, an adapter, a listener, a group id and an enabled flag. Candidate rows live in dataSet,
 * and selectAll, clearSelection and deselectItem change the checked flag on those rows and on
 * selectedItems, then refresh the adapter and notify the listener. loadLists must run before the
 * selection is used, because it stores the pending emails, builds the initial selection and sorts
 * it. Whether two items are the same person is decided by isSameBuddy (jid equality here), which
 * subclasses can override and which selectAll, addSelected and removeSelected rely on.
 * isVisibleMember combines config flags, group ownership and organization checks into one verdict.
 */
package us.zoom.zimmsg.contacts.select.comm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.AppHelper;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.business.buddy.model.IZmBuddyMetaInfo;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.RegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.select.MMSelectContactsAdapter;
import us.zoom.zimmsg.contacts.select.MMSelectContactsDataSet;
import us.zoom.zimmsg.contacts.select.SelectContactsConfig;
import us.zoom.zimmsg.contacts.select.SelectionListener;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.ZmMessengerHelper;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ContactItemComparator;
import us.zoom.zmsg.view.external.AddExternalUserHelper;

/**
 * 联系人选择器基类
 * 封装联系人选择的通用状态和核心 API 委托逻辑
 */
public abstract class BaseContactsSelector {
    /**
     * Read by almost every method; its flags (skip, allow, onlySameOrg, isChannel, restrictType
     * and others) gate selection, typed-email entry and visibility.
     */
    public final SelectContactsConfig selectConfig;
    /**
     * Candidate rows shown in the list; selection methods set the checked flag on these row
     * objects directly, so the adapter only needs a refresh afterwards.
     */
    protected final MMSelectContactsDataSet dataSet = new MMSelectContactsDataSet();
    
    public BaseContactsSelector(SelectContactsConfig config) {
        this.selectConfig = config;
    }
        
    // ==================== 选择状态字段 ====================
    protected List<MMSelectContactsListItem> selectedItems = new ArrayList<>();
    /**
     * Replaced wholesale by loadLists with whatever list the caller passes, which can be null;
     * getPendingCount and clearLists guard for that.
     */
    protected List<String> pendingEmails = new ArrayList<>();
    /**
     * Assigned only after the initial selection in loadLists, so it plays no part in building that
     * selection.
     */
    protected List<String> otherEmails = new ArrayList<>();

    /**
     * May be null; every refresh call checks it first.
     */
    protected MMSelectContactsAdapter adapter;
    protected SelectionListener selectionListener;
    protected String groupId;
    /**
     * Toggled through updateEnabled; when there is no group id, false makes isVisibleMember return
     * true for external users.
     */
    protected boolean enabled = true;
    
    // ==================== 核心 API：选择状态管理 ====================
    
    /**
     * 获取选中联系人列表
     * @return 选中的联系人列表
     */
    public List<MMSelectContactsListItem> getSelectedItems() {
        // Returns the live field, so callers that change the list change the selection itself.
        return selectedItems;
    }
    
    /**
     * 获取选中联系人数量
     * @return 选中联系人数量
     */
    public int getSelectedCount() {
        return selectedItems.size();
    }
    
    /**
     * 是否全选状态
     * @return true-全选，false-非全选
     */
    public boolean isAllChecked() {
        // Null rows are skipped, but disabled rows are counted, so one unchecked disabled row
        // makes this false even right after selectAll; an empty data set also gives false.
        List<MMSelectContactsListItem> items = getDataSetItems();
        if (items.isEmpty()) {
            return false;
        }
        for (MMSelectContactsListItem item : items) {
            if (item != null && !item.isChecked()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * 全选所有可选择联系人
     */
    public void selectAll() {
        // 从数据源中找出所有未勾选的可选项并加入 selectedItems
        for (int i = 0; i < dataSet.getCount(); i++) {
            // Only enabled, unchecked rows are taken; disabled rows keep their state.
            MMSelectContactsListItem item = dataSet.getItem(i);
            if (item != null && !item.isDisable() && !item.isChecked()) {
                item.setIsChecked(true);
                // A matching entry already in selectedItems is replaced rather than duplicated,
                // e.g. a preloaded entry with jid A is swapped for the data-set row with jid A, so
                // the list keeps one entry per buddy.
                int selectedIndex = indexOfSelected(item);
                if (selectedIndex >= 0) {
                    selectedItems.set(selectedIndex, item);
                } else {
                    selectedItems.add(item);
                }
            }
        }
        // 通知适配器刷新勾选视图
        if (adapter != null) {
            // One refresh and one listener call after the whole loop, not per row.
            adapter.refreshCheckedState();
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    /**
     * Linear search using isSameBuddy; returns the first match or -1, skipping null entries.
     */
    private int indexOfSelected(MMSelectContactsListItem item) {
        for (int index = 0; index < selectedItems.size(); index++) {
            MMSelectContactsListItem selected = selectedItems.get(index);
            if (selected != null && isSameBuddy(item, selected)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * 清空所有可选联系人的选择
     */
    public void clearSelection() {
        // 移除所有可选联系人
        Iterator<MMSelectContactsListItem> iterator = selectedItems.iterator();
        // The iterator's remove avoids a concurrent-modification failure; disabled entries and
        // null entries stay selected, so locked items survive a clear.
        while (iterator.hasNext()) {
            MMSelectContactsListItem item = iterator.next();
            if (item != null && !item.isDisable()) {
                iterator.remove();
            }
        }
        // Unchecks data-set rows by the same rule, leaving disabled rows checked.
        for (int i = 0; i < dataSet.getCount(); i++) {
            MMSelectContactsListItem item = dataSet.getItem(i);
            if (item != null && !item.isDisable() && item.isChecked()) {
                item.setIsChecked(false);
            }
        }
        
        if (adapter != null) {
            adapter.refreshCheckedState();
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    // ==================== 初始选择处理 ====================
    
    /**
     * 应用初始选择状态
     * 根据已选项筛选联系人，处理待处理邮箱
     * 
     * @param selectedItems 已选邮箱列表
     * @param selectedGroupInfos 已选群组信息列表（用于筛选）
     * @param isExternalUser 是否外部用户列表源
     */
    private void applyInitialSelection(List<String> selectedItems,
                                      List<IZmBuddyMetaInfo> selectedGroupInfos,
                                      boolean isExternalUser) {
        // Either flag skips the whole step, including turning pending emails into selected items.
        if (selectConfig.skipInitialSelection || selectConfig.skipPreselected) {
            return;
        }
        // 选用已选联系人
        if (!CollectionUtils.isListEmpty(selectedItems)) {
            // The index is passed along so that, for external users, a failed email lookup falls
            // back to the group info at the same position; emailList and selectedGroupInfos are
            // treated as parallel lists. This loop only notifies the listener with a checked item
            // and does not touch this.selectedItems.
            for (int i = 0; i < selectedItems.size(); i++) {
                String email = selectedItems.get(i);
                ZmBuddyMetaInfo item = findBuddyMeta(selectedGroupInfos, isExternalUser, i, email);
                if (item != null) {
                    MMSelectContactsListItem selectContactsListItem = new MMSelectContactsListItem(item);
                    selectContactsListItem.setIsChecked(true);
                    if (selectionListener != null) {
                        selectionListener.onItemCheckedChanged(true, selectContactsListItem);
                    }
                }
            }
        }
        // 将待处理邮箱对应的联系人加入已选列表
        if (!CollectionUtils.isListEmpty(pendingEmails)) {
            // Pending emails pass index -1, so the positional fallback never applies; found
            // buddies go straight into the field (this. is needed because the parameter shadows
            // it), unchecked and with no listener call.
            for (int i = 0; i < pendingEmails.size(); i++) {
                String email = pendingEmails.get(i);
                ZmBuddyMetaInfo item = findBuddyMeta(selectedGroupInfos, isExternalUser, -1, email);
                if (item != null) {
                    MMSelectContactsListItem selectContactsListItem = new MMSelectContactsListItem(item);
                    this.selectedItems.add(selectContactsListItem);
                }
            }
        }
    }
    
    /**
     * 查找已选邮箱对应的通讯录信息
     * 
     * @param selectedGroupInfos 已选群组信息列表
     * @param isExternalUser 是否外部用户列表源
     * @param index 当前索引
     * @param email 邮箱地址
     * @return ZmBuddyMetaInfo 或 null
     */
    private ZmBuddyMetaInfo findBuddyMeta(List<IZmBuddyMetaInfo> selectedGroupInfos, boolean isExternalUser, int index, String email) {
        ZmBuddyMetaInfo item;
        // External sources look the buddy up through the messenger module's buddy provider; others
        // go through AppHelper. Only the external path has the positional fallback.
        if (isExternalUser) {
            item = MessengerModule.getInstance().getBuddyProvider().getBuddyByEmail(email);
        } else {
            item = AppHelper.getBuddyMetaInfo(email);
        }
        if (item == null && isExternalUser) {
            item = getBuddyAt(index, selectedGroupInfos);
        }
        return item;
    }
    
    /**
     * 根据索引获取联系人信息
     * 
     * @param index 索引位置
     * @param selectedGroupInfos 已选群组信息列表
     * @return ZmBuddyMetaInfo 或 null
     */
    private ZmBuddyMetaInfo getBuddyAt(int index, List<IZmBuddyMetaInfo> selectedGroupInfos) {
        if (CollectionUtils.isListEmpty(selectedGroupInfos)) {
            return null;
        }
        // Rejects -1 and positions beyond a shorter group list, returning null instead of
        // throwing.
        if (index < 0 || index >= selectedGroupInfos.size()) {
            return null;
        }
        IZmBuddyMetaInfo buddyMetaInfo = selectedGroupInfos.get(index);
        // Only the concrete ZmBuddyMetaInfo type can be used; any other implementation yields
        // null.
        if (buddyMetaInfo instanceof ZmBuddyMetaInfo) {
            return (ZmBuddyMetaInfo) buddyMetaInfo;
        }
        return null;
    }

    // ==================== 公共 API ====================
    
    /**
     * 创建通讯录项（带权限校验）
     * 包含完整的邮箱验证和权限检查逻辑
     * 
     * @return MMSelectContactsListItem 或 null（无权限或邮箱无效）
     */
    public MMSelectContactsListItem createTypedEmailItem(String mInputString) {
        // Returns null as soon as any gate fails, in this order: blank input, no messenger,
        // messenger permissions, config routes, same-org-only, channel role, own email, then a
        // pending-member check that returns a pending marker item instead.
        if (StringUtils.isEmptyOrNull(mInputString)) {
            return null;
        }
        mInputString = mInputString.trim();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        // Both messenger switches must agree: pending contacts may be added to rooms and adding
        // contacts is not disabled.
        boolean inviteUserOnly = zoomMessenger.isAllowAddPendingContactToRoom() && !zoomMessenger.isAddContactDisable();
        if (!inviteUserOnly) {
            return null;
        }
        // At least one config route must permit email entry: pending email, add by email, or
        // external users that are allowed and not disabled.
        if (!(selectConfig.allowAddPendingEmail 
            || selectConfig.allowAddByEmail 
            || (selectConfig.allowExternalUser && !selectConfig.externalUserDisabled))) {
            return null;
        }
        if (selectConfig.onlySameOrg) {
            return null;
        }
        if (selectConfig.isChannel) {
            // The owner or sub-admin check runs only when a group id is known; a channel with a
            // null group id passes this gate.
            if (groupId != null) {
                if (!MessengerModule.getInstance().isChannelOwnerOrSubAdmin(groupId)) {
                    return null;
                }
            }
        }
        ZmBuddyMetaInfo item = new ZmBuddyMetaInfo(MessengerModule.getInstance());
        item.setAccoutEmail(mInputString);
        item.setScreenName(mInputString);
        item.setmIsExtendEmailContact(true);
        // The jid derived from the email lets isSameBuddy match this typed entry against other
        // items.
        String jid = BuddyDisplayNames.getJidByEmail(mInputString);
        item.setJid(jid);
        {
            // 检查是否添加自己
            IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
            // Case-insensitive comparison with the signed-in profile email blocks selecting
            // oneself.
            if (iMainService != null && StringUtils.isSameStringIgnoreCase(iMainService.getUserProfileEmail(), mInputString)) {
                return null;
            }
        }
        // An address already pending in this group gets a pending marker item instead of a normal
        // entry.
        if (item.getIsChannelPendingMember(groupId)) {
            return createPendingItem(mInputString);
        }
        MMSelectContactsListItem selectContactsListItem = new MMSelectContactsListItem(item);
        selectContactsListItem.setNeedToShowAddExternalUserLayout(AddExternalUserHelper.needToShowAddExternalUserLayout(MessengerModule.getInstance()));
        selectContactsListItem.setNote(AppContextProvider.getString(R.string.zm_mm_lbl_pending_email_note_218927));
        selectContactsListItem.setShowNotes(true);
        // Empty hook here; subclasses can reset their state before the new typed item is used.
        onSelectionReset();
        return selectContactsListItem;
    }

   
    /**
     * 移除已选择联系人
     * @param item 要移除的联系人项
     */
    public void removeSelected(MMSelectContactsListItem item) {
        // Searches from the end and removes only the first match found, i.e. the last matching
        // entry; the listener receives the passed item, not the removed instance.
        for (int index = selectedItems.size() - 1; index >= 0; --index) {
            if (this.isSameBuddy(item, selectedItems.get(index))) {
                selectedItems.remove(index);
                if (this.selectionListener != null) {
                    this.selectionListener.onItemCheckedChanged(false, item);
                }
                break;
            }
        }
    }

    /**
     * 添加已选择联系人，已存在时替换原有项
     * @param item 要添加的联系人项
     */
    public void addSelected(MMSelectContactsListItem item) {
        // The checked flag is set even when replacing; a replacement returns early with no
        // listener call and no sort, so only genuinely new entries are announced.
        item.setIsChecked(true);
        for (int index = selectedItems.size() - 1; index >= 0; --index) {
            if (isSameBuddy(item, selectedItems.get(index))) {
                selectedItems.set(index, item);
                return;
            }
        }
        selectedItems.add(item);
        if (selectionListener != null) {
            selectionListener.onItemCheckedChanged(true, item);
        }
        // Sorting after the append means the new item's position is not stable across calls.
        sortSelected();
    }

    public void deselectItem(MMSelectContactsListItem item) {
        if (item != null) {
            // The data-set lookup goes by item id, while removeSelected below matches by
            // isSameBuddy, so the two can hit different entries when ids and jids disagree.
            MMSelectContactsListItem existingItem = findInDataSet(item);
            if (existingItem != null) {
                existingItem.setIsChecked(false);
                if (adapter != null) {
                    adapter.updateItem(existingItem);
                }
            }
            removeSelected(item);
            if (selectionListener != null) {
                selectionListener.onSelectionChanged();
            }
        }
    }
    
    /**
     * 获取待处理数量
     * @return 待处理数量
     */
    public int getPendingCount() {
        // Null-guarded because loadLists may store a null list.
        return pendingEmails != null ? pendingEmails.size() : 0;
    }

    public void onSelectionReset() {}

    public void sortSelected() {
        // Locale is read at each call, so the order follows the current region setting.
        Collections.sort(this.selectedItems, new ContactItemComparator(RegionUtils.getCurrentLocale()));
    }

    /**
     * 设置选择状态变更监听器
     * @param listener 监听器实例
     */
    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }
    
    /**
     * 设置群组ID
     * @param groupId 群组ID
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    
    /**
     * 获取数据集数量
     * @return 数据集大小
     */
    public int getDataSetCount() {
        return dataSet.getCount();
    }
    
    /**
     * 创建待处理项
     * @param email 邮箱地址
     * @return MMSelectContactsListItem 待处理项，如果邮箱无效返回 null
     */
    public MMSelectContactsListItem createPendingItem(String email) {
        // The email only gates creation; the returned item has no buddy meta info and carries just
        // the pending flag.
        if (StringUtils.isEmptyOrNull(email)) {
            return null;
        }
        MMSelectContactsListItem item = new MMSelectContactsListItem(null);
        item.setPendingEmailContact(true);
        return item;
    }
    
    /**
     * 获取联系人项列表
     * 从数据源获取候选联系人列表
     * 
     * @return 候选联系人列表
     */
    public List<MMSelectContactsListItem> getDataSetItems() {
        return dataSet.getItems();
    }
    
    // ==================== 状态管理 ====================

    /**
     * 更新启用状态
     * @param enabled 启用状态
     * @return true-状态已变更，false-状态未变
     */
    public boolean updateEnabled(boolean enabled) {
        // Returns false when the value is unchanged, true after it is switched.
        if (this.enabled == enabled) {
            return false;
        }
        this.enabled = enabled;
        return true;
    }

    // ==================== 创建方法 ====================

    /**
     * 创建无匹配结果联系人项
     * @param email 邮箱地址
     * @return MMSelectContactsListItem 无匹配项，如果邮箱无效返回 null
     */
    public MMSelectContactsListItem createNoMatchesItem(String email) {
        // Like createPendingItem, the email only gates creation and the item carries just the
        // no-matches flag.
        if (StringUtils.isEmptyOrNull(email)) {
            return null;
        }
        MMSelectContactsListItem item = new MMSelectContactsListItem(null);
        item.setNoMatches(true);
        return item;
    }

    /**
     * 创建Almost There联系人项
     * @param email 邮箱地址
     * @return MMSelectContactsListItem Almost There项，如果邮箱无效返回 null
     */
    public MMSelectContactsListItem createAlmostThereItem(String email) {
        // The email only gates creation; the item has null meta info and only the almost-there
        // flag set.
        if (StringUtils.isEmptyOrNull(email)) {
            return null;
        }
        MMSelectContactsListItem item = new MMSelectContactsListItem(null);
        item.setAlmostThere(true);
        return item;
    }
    
    /**
     * 根据群组归属和选择配置检查联系人
     * 
     * @param buddyMetaInfo 联系人信息
     * @param email 邮箱地址（可空）
     * @return 检查结果
     */
    public boolean isVisibleMember(ZmBuddyMetaInfo buddyMetaInfo, String email) {
        // Without a group: email-entry configs give false, internal users give false, and external
        // users give true only when same-org-only is on, the selector is disabled, or external
        // users are not allowed or are disabled. buddyMetaInfo must be non-null on this path.
        if (StringUtils.isEmptyOrNull(groupId)) {
            if (selectConfig.allowAddByEmail || selectConfig.allowAddPendingEmail) {
                return false;
            }
            if (!buddyMetaInfo.isExternalUser()) {
                return false;
            }
            return selectConfig.onlySameOrg 
                || !enabled
                || !selectConfig.allowExternalUser
                || selectConfig.externalUserDisabled;
        }
        // With a group, the result is true when either the host rule or the owner rule restricts
        // this member, judged by whether the email shares the group owner's organization.
        boolean isSameOrg = MessengerModule.getInstance().isSomeOneSameOrgWithOwner(email, groupId);
        if (!isHostRestricted(isSameOrg) && !isRestrictedByOwner(isSameOrg)) {
            return false;
        }
        return true;
    }

    /**
     * Three cases, tried in order: same-org-only config, channel, then the general group rule;
     * each returns true when the member is restricted.
     */
    private boolean isRestrictedByOwner(boolean isSameOrg) {
        if (selectConfig.onlySameOrg) {
            return !isSameOrg;
        }
        if (selectConfig.isChannel) {
            // In a channel the member is restricted only if a group id exists, the current user is
            // not owner or sub-admin, and the member is from another organization.
            return !StringUtils.isEmptyOrNull(groupId) 
                && !MessengerModule.getInstance().isChannelOwnerOrSubAdmin(groupId)
                && !isSameOrg;
        }
        // Otherwise restricted only when the owner-org check is not skipped, the current user is
        // outside the owner's organization, and so is the member.
        return !selectConfig.skipOwnerOrgCheck
            && !MessengerModule.getInstance().amISameOrgWithOwner(groupId)
            && !isSameOrg;
    }
    
    /**
     * 清空待处理邮箱列表和其他邮箱列表
     */
    public void clearLists() {
        // Null checks are needed because loadLists can store null lists; the lists are cleared in
        // place, which also empties any list the caller still holds.
        if (pendingEmails != null) {
            pendingEmails.clear();
        }
        if (otherEmails != null) {
            otherEmails.clear();
        }
    }
    
    // ==================== 列表加载 ====================
    
    /**
     * 加载列表数据
     * 初始化待处理邮箱列表和其他邮箱列表
     * 
     * @param pendingEmails 待处理邮箱列表
     * @param otherEmails 其他邮箱列表
     * @param metaInfoList 联系人信息列表
     * @param emailList 邮箱列表
     * @param isExternalUser 是否外部用户列表源
     */
    public void loadLists(List<String> pendingEmails, 
                          List<String> otherEmails,
                          List<IZmBuddyMetaInfo> metaInfoList,
                          List<String> emailList,
                          boolean isExternalUser) {
        // 初始化待处理邮箱列表
        this.pendingEmails = pendingEmails;
        // 应用初始选择状态
        applyInitialSelection(emailList, metaInfoList, isExternalUser);
        // 排序已选联系人
        sortSelected();
        // 初始化其他邮箱列表
        this.otherEmails = otherEmails;
    }
    
    /**
     * 设置适配器引用
     * @param adapter 适配器实例
     */
    public void setAdapter(MMSelectContactsAdapter adapter) {
        // Without an adapter, selection changes still update state but nothing is refreshed.
        this.adapter = adapter;
    }

    public MMSelectContactsListItem findInDataSet(MMSelectContactsListItem item) {
        // Matches by item id only; AlternativeHostSelector adds an email fallback.
        return dataSet.findItemById(item.getItemId());
    }

    /**
     * Returns true when the host rules restrict the member. A missing messenger means no
     * restriction. Same account as owner with external users allowed means none; same organization
     * as owner with restrictType 0 or 1 means none; otherwise restrictType 0 means none. In every
     * remaining case the member is restricted only if outside the owner's organization.
     */
    private boolean isHostRestricted(boolean isSameOrg) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        if (ZmMessengerHelper.amISameAccountWithGroupOwner(zoomMessenger, groupId)) {
            if (selectConfig.allowExternalUser && !selectConfig.externalUserDisabled) {
                return false;
            }
        } else if (MessengerModule.getInstance().amISameOrgWithOwner(groupId)) {
            if (selectConfig.restrictType == 0
                || selectConfig.restrictType == 1) {
                return false;
            } 
        } else if (selectConfig.restrictType == 0) {
            return false;
        }
        return !isSameOrg;
    }

    /**
     * 判断两个联系人是否为同一个人
     * 子类可重写此方法实现额外的比较逻辑（如邮箱匹配）
     *
     * @param item1 第一个联系人
     * @param item2 第二个联系人
     * @return true-是同一个人，false-不是同一个人
     */
    public boolean isSameBuddy(MMSelectContactsListItem item1, MMSelectContactsListItem item2) {
        // Jid equality is the base identity rule; both items must be non-null.
        return StringUtils.isSameString(item1.getBuddyJid(), item2.getBuddyJid());
    }

}
