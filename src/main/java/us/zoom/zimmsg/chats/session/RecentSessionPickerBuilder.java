package us.zoom.zimmsg.chats.session;

import androidx.annotation.NonNull;

import us.zoom.business.model.SelectRecentSessionParameter;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * How the picker of recent chats and contacts is opened from a screen: single or multiple choice,
 * whom it offers, what is picked already, its limits and texts, and the request code its result
 * comes back with.
 */
public class RecentSessionPickerBuilder {

    @NonNull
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

    public RecentSessionPickerBuilder(@NonNull ZMDialogFragment fragment) {
        this.fragment = fragment;
    }

    /** The screen the picker is opened from. */
    @NonNull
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
}
