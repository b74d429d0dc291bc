package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.core.helper.LogHelper;

/**
 * Runs the Bluetooth audio state machine on its thread: the states are registered with addState,
 * the machine starts in currentState when the init message (-2, INITIAL_STATE) arrives, each
 * message goes to the current state (then to its parents until one handles it), and a transition
 * asked for while handling runs once the message is done: exit methods up to the common parent,
 * then enter methods down to the new state. The quit message (-1, QUIT_OBJECT) moves to
 * quittingState and stops the thread.
 */
public final class DeviceEventHandler extends Handler {
    private static final String TAG = "SmHandler";
    /** The obj of the quit message (what -1). */
    public static final Object QUIT_OBJECT = new Object();
    /** The obj of the init message (what -2). */
    public static final Object INITIAL_STATE = new Object();

    public boolean hasQuit;
    public LogRecords logRecords;
    public BluetoothAudioStateMachine stateMachine;
    public AudioOffState haltingState;
    public QuittingState quittingState;
    /** Every registered state and its node. */
    public HashMap<StateBase, StateNode> stateMap;
    /** The state the machine starts in. */
    public StateBase currentState;
    public boolean constructionCompleted;
    public ArrayList<Message> deferredMessages;
    /** The active states, root first; stackTopIndex is the current one (-1: none). */
    public StateNode[] stateStack;
    public int stackTopIndex;
    /** The states to enter, innermost first; sortedCount of them are set. */
    public StateNode[] sortedNodes;
    public int sortedCount;
    private StateBase destState;

    public DeviceEventHandler(Looper looper) {
        super(looper);
    }

    /** Registers state (no parent); a state already registered keeps its node. */
    public final StateNode addState(StateBase state) {
        StateNode node = stateMap.get(state);
        if (node == null) {
            node = new StateNode();
            node.state = state;
            stateMap.put(state, node);
        }
        return node;
    }

    /** Asks for a move to destination; it runs once the message being handled is done. */
    public final void transitionTo(StateBase destination) {
        destState = destination;
    }

    /** Copies the states to enter onto the active stack above its top; returns where they start. */
    public final int sortNodes() {
        int start = stackTopIndex + 1;
        int j = start;
        for (int i = sortedCount - 1; i >= 0; i--) {
            stateStack[j] = sortedNodes[i];
            j++;
        }
        stackTopIndex = j - 1;
        return start;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (hasQuit) {
            return;
        }
        StateNode processed = null;
        if (constructionCompleted || msg.what == -1) {
            processed = processMessage(msg);
        } else if (msg.what == -2 && msg.obj == INITIAL_STATE) {
            constructionCompleted = true;
            enterStates(0);
        } else {
            LogHelper.e(TAG, "message %d before the machine started", msg.what);
            return;
        }
        if (logRecords != null) {
            logRecords.add("what=" + msg.what + " state=" + (processed != null ? processed.state.getName() : "(null)"));
        }
        performTransitions();
    }

    private StateNode processMessage(Message msg) {
        if (msg.what == -1 && msg.obj == QUIT_OBJECT) {
            if (stateStack == null) {
                quit();
                return null;
            }
            transitionTo(quittingState);
            return stateStack[stackTopIndex];
        }
        StateNode node = stateStack[stackTopIndex];
        while (!node.state.handleMessage(msg)) {
            node = node.parent;
            if (node == null) {
                LogHelper.e(TAG, "unhandled message %d", msg.what);
                break;
            }
        }
        return node;
    }

    private void performTransitions() {
        StateBase dest = destState;
        if (dest == null) {
            return;
        }
        while (true) {
            StateNode common = setupStatesToEnter(dest);
            exitStates(common);
            enterStates(sortNodes());
            for (int i = deferredMessages.size() - 1; i >= 0; i--) {
                sendMessageAtFrontOfQueue(deferredMessages.get(i));
            }
            deferredMessages.clear();
            if (dest != destState) {
                dest = destState;
            } else {
                break;
            }
        }
        destState = null;
        if (dest == quittingState) {
            quit();
        }
    }

    /** Fills sortedNodes from dest up to its first active parent, which it returns (null if none). */
    private StateNode setupStatesToEnter(StateBase dest) {
        sortedCount = 0;
        StateNode node = stateMap.get(dest);
        do {
            sortedNodes[sortedCount++] = node;
            node = node.parent;
        } while (node != null && !node.active);
        return node;
    }

    private void exitStates(StateNode common) {
        while (stackTopIndex >= 0 && stateStack[stackTopIndex] != common) {
            StateNode node = stateStack[stackTopIndex];
            node.state.exit();
            node.active = false;
            stackTopIndex--;
        }
    }

    private void enterStates(int from) {
        for (int i = from; i <= stackTopIndex; i++) {
            stateStack[i].state.enter();
            stateStack[i].active = true;
        }
    }

    private void quit() {
        if (stateMachine != null && stateMachine.mHandlerThread instanceof HandlerThread) {
            ((HandlerThread) stateMachine.mHandlerThread).quitSafely();
        }
        stateStack = null;
        sortedNodes = null;
        stateMap.clear();
        deferredMessages.clear();
        hasQuit = true;
    }
}
