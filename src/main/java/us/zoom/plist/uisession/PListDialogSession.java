/*
 * Relays webinar panelist promotion results from conference UI commands to whichever participant
 * list fragment is on screen. It subscribes to two command types while an activity is bound and
 * unsubscribes on unbind. handleUICommand inspects each command and posts a named event task to
 * the activity's task manager. When that task runs, it forwards the data to the recycler
 * participant list in PListActivity, or, when multitasking in the conference activity, to the
 * multitask list fragment. Every command handled here then also goes to the superclass handler.
 */
package us.zoom.plist.uisession;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.config.ConfigHelper;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.context.uisession.BaseConfUISession;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.uievent.UIEventHub;
import com.belrozo.videobox.conference.state.ConfStateHolder;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.plist.newplist.fragment.ZmMultiTaskPListFragment;
import us.zoom.plist.newplist.fragment.ZmRecyclerPListFragment;
import us.zoom.plist.view.PListActivity;
import us.zoom.uicommon.activity.ZMActivity;

public class PListDialogSession extends BaseConfUISession {
    private static final String LOG_TAG = "ZMPListDialogSession";

    public PListDialogSession(ConfStateHolder confState, UIEventHub hub) {
        super(confState, hub);
        // These types are registered with the state holder in bindActivity, so a type must be
        // added here for handleUICommand to receive it.
        this.confUICmdTypes.add(ZmConfUICmdType.PROMOTE_CONFIRM_RECEIVE_FAILED);
        this.confUICmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
    }

    @Override
    public void bindActivity(ZMActivity view, ZmContextGroupSessionType sessionType) {
        super.bindActivity(view, sessionType);
        // Registration happens after super binds the activity; a missing state holder is reported
        // rather than thrown.
        ConfStateHolder confStateHolder = this.confState;
        if (confStateHolder != null) {
            confStateHolder.addCommands(this, this.confUICmdTypes);
        } else {
            ErrorReporter.report("addConfUICommands");
        }
    }

    @Override
    public void unbindActivity(ZMActivity view) {
        super.unbindActivity(view);
        ConfStateHolder confStateHolder = this.confState;
        if (confStateHolder != null) {
            // Mirrors bindActivity so this session stops receiving these commands once the
            // activity is unbound.
            confStateHolder.removeCommands(this, this.confUICmdTypes);
        } else {
            ErrorReporter.report("removeConfUICommands");
        }
    }

    @Override
    public <T> boolean handleUICommand(ConfUiCommand<T> confUICommand) {
        LogHelper.log(LOG_TAG, "handleUICommand cmd=%s mActivity=" + this.mActivity, confUICommand.toString());
        // Only the participant list screen or the conference activity handles these commands;
        // otherwise false is returned without calling the superclass.
        if (!(this.mActivity instanceof PListActivity) && !(this.mActivity != null && ConfActivityHelper.isConfActivity(this.mActivity))) {
            return false;
        }
        ZmConfUICmdType cmdType = confUICommand.getArgs().getType();
        final T data = confUICommand.getData();
        // PROMOTE_CONFIRM_RECEIVE_FAILED goes to the else branch and needs a Long node id.
        // CONF_CMD_STATUS_CHANGED is acted on only for AudioEventData with command code 128 or
        // 129; any other code or data type does nothing here.
        if (cmdType != ZmConfUICmdType.PROMOTE_CONFIRM_RECEIVE_FAILED) {
            if (cmdType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED && (data instanceof AudioEventData)) {
                int status = ((AudioEventData) data).getCmd();
                if (status == 128) {
                    // The work is posted as a named task rather than run at once; when it runs,
                    // the task checks whether its EventData is the participant list activity or
                    // another ZMActivity.
                    this.mActivity.getNonNullEventTaskManagerOrThrowException().post("sinkPromotePanelistResult", new EventTask("sinkPromotePanelistResult") {
                        @Override
                        public void run(EventData evData) {
                            if (evData instanceof PListActivity) {
                                ZmRecyclerPListFragment newPListFragment = ZmRecyclerPListFragment.getPListFragment(((PListActivity) evData).getSupportFragmentManager());
                                if (newPListFragment != null) {
                                    // Code 128 passes true to the recycler list and to the
                                    // multitask fragment.
                                    newPListFragment.onWebinarPromotePanelist((AudioEventData) data, true);
                                }
                            } else if (evData instanceof ZMActivity) {
                                ZMActivity activity = (ZMActivity) evData;
                                if (ConfActivityHelper.isConfActivity(activity) && ConfigHelper.isInMultitasking()) {
                                    // The multitask list is looked up by tag only while
                                    // multitasking in the conference activity; any other fragment
                                    // type under that tag is ignored.
                                    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("MULTITASKING_COMMENT_FRAGMENT_TAG");
                                    if (fragment instanceof ZmMultiTaskPListFragment) {
                                        ((ZmMultiTaskPListFragment) fragment).onPromotePanelist((AudioEventData) data, true);
                                    }
                                }
                            }
                        }
                    });
                } else if (status == 129) {
                    // Code 129 passes true to the recycler list but false to the multitask
                    // fragment.
                    this.mActivity.getNonNullEventTaskManagerOrThrowException().post("sinkDePromotePanelist", new EventTask("sinkDePromotePanelist") {
                        @Override
                        public void run(EventData evData) {
                            if (evData instanceof PListActivity) {
                                ZmRecyclerPListFragment newPListFragment = ZmRecyclerPListFragment.getPListFragment(((PListActivity) evData).getSupportFragmentManager());
                                if (newPListFragment != null) {
                                    newPListFragment.onWebinarPromotePanelist((AudioEventData) data, true);
                                }
                            } else if (evData instanceof ZMActivity) {
                                ZMActivity activity = (ZMActivity) evData;
                                if (ConfActivityHelper.isConfActivity(activity) && ConfigHelper.isInMultitasking()) {
                                    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("MULTITASKING_COMMENT_FRAGMENT_TAG");
                                    if (fragment instanceof ZmMultiTaskPListFragment) {
                                        ((ZmMultiTaskPListFragment) fragment).onPromotePanelist((AudioEventData) data, false);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        } else if (data instanceof Long) {
            // The node id is copied into a final local so the posted task can use it after this
            // method returns.
            final long nodeId = ((Long) data).longValue();
            this.mActivity.getNonNullEventTaskManagerOrThrowException().post("sinkPromotePanelistDeclined", new EventTask("sinkPromotePanelistDeclined") {
                @Override
                public void run(EventData evData) {
                    if (evData instanceof PListActivity) {
                        ZmRecyclerPListFragment newPListFragment = ZmRecyclerPListFragment.getPListFragment(((PListActivity) evData).getSupportFragmentManager());
                        if (newPListFragment != null) {
                            newPListFragment.onWebinarPromotePanelistDeclined(nodeId);
                        }
                    } else if (evData instanceof ZMActivity) {
                        ZMActivity activity = (ZMActivity) evData;
                        if (ConfActivityHelper.isConfActivity(activity) && ConfigHelper.isInMultitasking()) {
                            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("MULTITASKING_COMMENT_FRAGMENT_TAG");
                            if (fragment instanceof ZmMultiTaskPListFragment) {
                                ((ZmMultiTaskPListFragment) fragment).onPromotePanelistDeclined(nodeId);
                            }
                        }
                    }
                }
            });
        }
        // Reached for every command that passes the activity check, handled or not, so the return
        // value is whatever the superclass decides.
        return super.handleUICommand(confUICommand);
    }
}
