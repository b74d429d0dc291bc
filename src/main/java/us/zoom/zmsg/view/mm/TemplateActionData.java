package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

/**
 * What a card message's view hands on with a template action (edit, select, page change): the app
 * and task the card belongs to, the template and the action in it, and the page of the card.
 */
public class TemplateActionData implements MessageItemBase {

    @Nullable
    private final String appId;
    @Nullable
    private final String taskId;
    @Nullable
    private final String templateId;
    @Nullable
    private final String actionId;
    @Nullable
    private final String actionDebugId;
    private final int pageIndex;

    public TemplateActionData(@Nullable String appId, @Nullable String taskId, @Nullable String templateId,
            @Nullable String actionId, @Nullable String actionDebugId, int pageIndex) {
        this.appId = appId;
        this.taskId = taskId;
        this.templateId = templateId;
        this.actionId = actionId;
        this.actionDebugId = actionDebugId;
        this.pageIndex = pageIndex;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getTaskId() {
        return taskId;
    }

    @Nullable
    public String getTemplateId() {
        return templateId;
    }

    @Nullable
    public String getActionId() {
        return actionId;
    }

    @Nullable
    public String getActionDebugId() {
        return actionDebugId;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
