/*
 * Forwards message-item actions to another DelegatingMessageHandler given at construction, so
 * handlers can be chained; with a null delegate every action returns false. The only supported
 * action is RefreshMsgView, whatever the delegate supports.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.view.mm.MessageActionArgs;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public abstract class DelegatingMessageHandler extends MMFragmentModule implements
        MessageActionProvider<MessageActionArgs> {

    /**
     * Next handler in the chain; package-private and may be null.
     */
    DelegatingMessageHandler delegate;

    public DelegatingMessageHandler(DelegatingMessageHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean handleItemAction(Fragment fragment, AbsMessageView.OnMessageActionListener viewCallback, MessageItemAction action, MessageActionArgs data) {
        if (delegate == null) {
            return false;
        }
        return delegate.handleItemAction(fragment, viewCallback, action, data);
    }

    @Override
    public List<MessageItemAction> getSupportedActions() {
        List<MessageItemAction> actions = new ArrayList<>();
        actions.add(MessageItemAction.RefreshMsgView);
        return actions;
    }
}
