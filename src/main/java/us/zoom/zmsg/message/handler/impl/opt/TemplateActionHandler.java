/*
 * Dispatches template-message actions. Editing opens MMEditTemplateFragment for a result, while
 * selecting a template and changing page call hooks that subclasses supply. Subclasses must also
 * provide the template key used for editing, and the page-change hook does nothing by default.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.fragment.MMEditTemplateFragment;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.TemplateActionData;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public abstract class TemplateActionHandler extends ChatMessageModule implements MessageActionProvider<TemplateActionData> {
    public TemplateActionHandler(MessageContext messageContext) {
        super(messageContext);
    }

    /**
     * Each branch copies the needed fields out of data and passes pageIndex as the last argument;
     * every path returns false.
     */
    @Override
    public boolean handleItemAction(Fragment fragment, AbsMessageView.OnMessageActionListener viewCallback, MessageItemAction action, TemplateActionData data) {
        if (action == MessageItemAction.MessageItemEditTemplateAction) {
            openEditTemplate(data.getAppId(), data.getTaskId(), data.getTemplateId(), data.getActionId(), data.getActionDebugId(), data.getPageIndex());
        } else if (action == MessageItemAction.MessageItemSelectTemplateAction) {
            onSelectTemplate(data.getAppId(), data.getTaskId(),
                    data.getTemplateId(), data.getActionId(), data.getPageIndex());
        } else if (action == MessageItemAction.MessageItemTemplateChangePageAction) {
            onTemplateChangePage(data.getAppId(), data.getTaskId(),
                    data.getTemplateId(), data.getPageIndex());
        }
        return false;
    }

    @Override
    public List<MessageItemAction> getSupportedActions() {
        List<MessageItemAction> actions = new ArrayList<>();
        actions.add(MessageItemAction.MessageItemEditTemplateAction);
        actions.add(MessageItemAction.MessageItemSelectTemplateAction);
        actions.add(MessageItemAction.MessageItemTemplateChangePageAction);
        return actions;
    }

    /**
     * Opens the editor from the host fragment with the subclass's template key, so any result
     * handling must look for the same request code.
     */
    private void openEditTemplate(String appId,
                                  String taskId, String templateId, String actionId, String actionDebugId, int msgServerTime) {
        // 4001 is the request code for the edit result
        MMEditTemplateFragment.showForResult(getHostFragment(), getTemplateKey(),
                appId, taskId, templateId,
                actionId, actionDebugId, msgServerTime,
                4001);
    }

    public abstract String getTemplateKey();

    public abstract void onSelectTemplate(String appId, String taskId,
                                          String templateId, String actionId, int msgServerTime);

    /**
     * Optional hook with an empty default, so subclasses that don't handle paging can ignore it.
     */
    public void onTemplateChangePage(String appId, String taskId, String templateId, int targetPage) {
    }
}
