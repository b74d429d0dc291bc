package unnamed;

import kotlin.jvm.functions.Function0;

import us.zoom.clinical.notes.ui.ClinicalNotesPtUi;
import us.zoom.searchapp.fragment.SearchAppUi;
import us.zoom.zimmsg.teamchat.viewmodel.TabBarViewModel;
import us.zoom.zimmsg.viewmodel.SentMessagesViewModel;
import us.zoom.zmsg.compose.TaskTraversalDispatcher;
import us.zoom.zphone.zpsi.ui.mitel.MitelCallForwardFragment;

public final class ActionRunner implements Runnable {
    public final byte type;
    public final Function0 action;

    public ActionRunner(Function0 function0, byte type) {
        this.type = type;
        this.action = function0;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.action.invoke();
                return;
            case 1:
                this.action.invoke();
                return;
            case 2:
                MitelCallForwardFragment.invokeAction(this.action);
                return;
            case 3:
                MitelCallForwardFragment.invokeCallback(this.action);
                return;
            case 4:
                this.action.invoke();
                return;
            case 5:
                SentMessagesViewModel.runAction(this.action);
                return;
            case 6:
                us.zoom.zimmsg.teamchat.viewmodel.SentMessagesViewModel.runFirstTask(this.action);
                return;
            case 7:
                SentMessagesViewModel.runCallback(this.action);
                return;
            case 8:
                us.zoom.zimmsg.teamchat.viewmodel.SentMessagesViewModel.runThirdTask(this.action);
                return;
            case 9:
                SentMessagesViewModel.runTask(this.action);
                return;
            case 10:
                us.zoom.zimmsg.teamchat.viewmodel.SentMessagesViewModel.runSecondTask(this.action);
                return;
            case 11:
                TabBarViewModel.invokeSafely(this.action);
                return;
            case 12:
                this.action.invoke();
                return;
            case 13:
                SearchAppUi.invokeCallback(this.action);
                return;
            case 14:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
