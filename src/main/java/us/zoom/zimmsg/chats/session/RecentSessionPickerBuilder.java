package us.zoom.zimmsg.chats.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.business.model.SelectRecentSessionParameter;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * How the picker of recent chats and contacts is opened from a screen: single or multiple choice,
 * whom it offers, what is picked already, its limits and texts, and the request code its result
 * comes back with.
 */
public class RecentSessionPickerBuilder {

    @Nullable
    private final ZMDialogFragment fragment;
    private boolean singleSelect;
    private boolean onlySameOrganization;
    private boolean externalUsersCanAdd;
    private boolean includeRobot;
    private java.util.ArrayList<String> preSelectedItems;
    private boolean animBottomTop;
    private int requestCode;
    private int maxSelectCount;
    private int minSelectCount;
    private String editHint;
    private boolean containBlock;
    private String buttonText;
    private SelectRecentSessionParameter parameter;

    public RecentSessionPickerBuilder(@Nullable ZMDialogFragment fragment) {
        this.fragment = fragment;
    }

    /** The screen the picker is opened from (null while the settings are built in a view model). */
    @Nullable
    public ZMDialogFragment getFragment() {
        return fragment;
    }

    public RecentSessionPickerBuilder setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
        return this;
    }

    public boolean isSingleSelect() {
        return singleSelect;
    }

    public RecentSessionPickerBuilder setOnlySameOrganization(boolean onlySameOrganization) {
        this.onlySameOrganization = onlySameOrganization;
        return this;
    }

    public boolean isOnlySameOrganization() {
        return onlySameOrganization;
    }

    public RecentSessionPickerBuilder setExternalUsersCanAdd(boolean externalUsersCanAdd) {
        this.externalUsersCanAdd = externalUsersCanAdd;
        return this;
    }

    public boolean isExternalUsersCanAdd() {
        return externalUsersCanAdd;
    }

    public RecentSessionPickerBuilder setIncludeRobot(boolean includeRobot) {
        this.includeRobot = includeRobot;
        return this;
    }

    public boolean isIncludeRobot() {
        return includeRobot;
    }

    public RecentSessionPickerBuilder setPreSelectedItems(java.util.ArrayList<String> preSelectedItems) {
        this.preSelectedItems = preSelectedItems;
        return this;
    }

    public java.util.ArrayList<String> getPreSelectedItems() {
        return preSelectedItems;
    }

    public RecentSessionPickerBuilder setAnimBottomTop(boolean animBottomTop) {
        this.animBottomTop = animBottomTop;
        return this;
    }

    public boolean isAnimBottomTop() {
        return animBottomTop;
    }

    public RecentSessionPickerBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public RecentSessionPickerBuilder setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
        return this;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public RecentSessionPickerBuilder setMinSelectCount(int minSelectCount) {
        this.minSelectCount = minSelectCount;
        return this;
    }

    public int getMinSelectCount() {
        return minSelectCount;
    }

    public RecentSessionPickerBuilder setEditHint(String editHint) {
        this.editHint = editHint;
        return this;
    }

    public String getEditHint() {
        return editHint;
    }

    public RecentSessionPickerBuilder setContainBlock(boolean containBlock) {
        this.containBlock = containBlock;
        return this;
    }

    public boolean isContainBlock() {
        return containBlock;
    }

    public RecentSessionPickerBuilder setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public String getButtonText() {
        return buttonText;
    }

    public RecentSessionPickerBuilder setParameter(SelectRecentSessionParameter parameter) {
        this.parameter = parameter;
        return this;
    }

    public SelectRecentSessionParameter getParameter() {
        return parameter;
    }
    private String title;
    private boolean notReturnSelectedData;
    private boolean newChat;
    private boolean createMuc;

    /** The picker's title. */
    public RecentSessionPickerBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    /** The picker opens the chat itself instead of handing the picked items back. */
    public RecentSessionPickerBuilder setNotReturnSelectedData(boolean notReturnSelectedData) {
        this.notReturnSelectedData = notReturnSelectedData;
        return this;
    }

    public boolean isNotReturnSelectedData() {
        return notReturnSelectedData;
    }

    /** The picker starts a new chat with the picked people. */
    public RecentSessionPickerBuilder setNewChat(boolean newChat) {
        this.newChat = newChat;
        return this;
    }

    public boolean isNewChat() {
        return newChat;
    }

    /** Picking more than one person creates a group chat. */
    public RecentSessionPickerBuilder setCreateMuc(boolean createMuc) {
        this.createMuc = createMuc;
        return this;
    }

    public boolean isCreateMuc() {
        return createMuc;
    }
}
