/*
 * Receives participant-list callbacks as raw arguments, decodes their byte-array payloads into a
 * ConfInstInfo, a single node key proto or a node key list proto, and relays the decoded values to
 * the observers held by one SinkDispatcher. Every payload-carrying handler runs the same sequence:
 * decode each payload in order, return silently if any decode yields null, write an info log line,
 * then hand a Function1 to dispatchToObservers, which forwards it to the dispatcher. Handlers with
 * no payload skip decoding and dispatch unconditionally. The eager singleton INSTANCE owns the
 * only dispatcher, so observe, unobserve and all handlers share one observer set.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiPListSink;
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;
import us.zoom.core.helper.LogHelper;

/**
 * Decodes participant-list universal UI events and forwards them to the registered observers.
 */
public final class ZmPListUniversalUISink
        implements ObservableSink<UuiPListSink> {

    /**
     * Names the dispatcher and tags the decode error logs; the info logs in the handlers pass the
     * same text as a literal instead of this constant, so renaming one does not rename the other.
     */
    private final static String TAG = "ZmPListUniversalUISink";
    /**
     * Created eagerly at class load, and the constructor is private, so this is the only instance;
     * handlers that dispatch through INSTANCE therefore reach the same delegate as this.
     */
    public static final ZmPListUniversalUISink INSTANCE = new ZmPListUniversalUISink();

    /**
     * Holds the registered observers; assigned once in the constructor and never replaced, so
     * registrations survive for the life of the singleton.
     */
    private final SinkDispatcher<UuiPListSink> delegate;

    private ZmPListUniversalUISink() {
        // The dispatcher receives TAG so its own output can be told apart from other sinks sharing
        // the SinkDispatcher type.
        this.delegate = new SinkDispatcher<>(TAG);
    }

    @Override
    public void observe(UuiPListSink observer) {
        // Registration is stored in the delegate only; this class keeps no observer list of its
        // own, so whatever the dispatcher does with repeated or concurrent registration applies
        // unchanged.
        delegate.observe(observer);
    }

    @Override
    public void unobserve(UuiPListSink observer) {
        // Removal is likewise left to the delegate; an observer removed here stops receiving any
        // later dispatch made through this singleton.
        delegate.unobserve(observer);
    }

    /**
     * Shared by every handler taking a conference payload; callers treat a null return as failure
     * and stop before logging or dispatching.
     */
    private ConfInstInfo decode(byte[] viewData) {
        return ProtoCodec.INSTANCE.decodeConfInstInfo(viewData);
    }

    /**
     * Parses one node key for the single-participant handlers; any exception thrown while parsing,
     * including a malformed buffer, is logged and turned into null so the caller drops the event.
     * Under protobuf rules an empty array parses to a default message rather than failing, so it
     * is still dispatched.
     */
    private ConfAppProtos.UuiPListNodeKeyProto decodeNodeKey(byte[] nodeKey) {
        try {
            return ConfAppProtos.UuiPListNodeKeyProto.parseFrom(nodeKey);
        } catch (Exception e) {
            LogHelper.error(TAG, "decodeNodeKey(), parse UuiPListNodeKeyProto failed");
            return null;
        }
    }

    /**
     * Same contract as decodeNodeKey but for the repeated-key message used by the user-item
     * handlers: a parse exception becomes null plus an error log, while an empty array yields a
     * default, empty list that still goes to observers.
     */
    private ConfAppProtos.UuiPListNodeKeyListProto decodeNodeKeyList(byte[] nodeKeys) {
        try {
            return ConfAppProtos.UuiPListNodeKeyListProto.parseFrom(nodeKeys);
        } catch (Exception e) {
            LogHelper.error(TAG, "decodeNodeKeyList(), parse UuiPListNodeKeyListProto failed");
            return null;
        }
    }

    /**
     * Decodes the conference payload and forwards it to onPlistPageChanged; a null decode ends the
     * call before the log line.
     */
    public final void OnAttendeeActionBarDisplayedActionsChanged(byte[] confInstInfoBs) {
        ConfInstInfo confInstInfo = decode(confInstInfoBs);
        if (confInstInfo == null) {
            return;
        }
        String message = "OnAttendeeActionBarDisplayedActionsChanged called, confInstInfo=" + confInstInfo;
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        // The anonymous Function1 captures the effectively final confInstInfo, so each observer
        // sees the same decoded object rather than a fresh decode.
        ZmPListUniversalUISink.INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistPageChanged(confInstInfo);
                // Kotlin function types need a return value; Unit.INSTANCE is the Kotlin
                // equivalent of a void result and is the value every lambda here returns.
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes the conference payload and forwards it to onPlistLoaded; nothing is logged or
     * dispatched when decode returns null.
     */
    public final void OnParticipantActionBarDisplayedActionsChanged(byte[] confInstInfoBs) {
        ConfInstInfo confInstInfo = decode(confInstInfoBs);
        if (confInstInfo == null) {
            return;
        }
        String message = "OnParticipantActionBarDisplayedActionsChanged called, confInstInfo=" + confInstInfo;
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        ZmPListUniversalUISink.INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistLoaded(confInstInfo);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes the conference payload and forwards it to onPlistCoachMarkShown, following the same
     * null guard as the other single-payload handlers.
     */
    public final void OnParticipantListDisplayedListChanged(byte[] confInstInfoBs) {
        ConfInstInfo confInstInfo = decode(confInstInfoBs);
        if (confInstInfo == null) {
            return;
        }
        String message = "OnParticipantListDisplayedListChanged called, confInstInfo=" + confInstInfo;
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        ZmPListUniversalUISink.INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistCoachMarkShown(confInstInfo);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Carries a plain int, so there is no decode step and no early return; the value is passed
     * unchanged to OnPlistCoachMarkVisibilityUpdated, and the log line omits it.
     */
    public final void OnPlistCoachMarkVisibilityUpdated(int type) {
        LogHelper.info("ZmPListUniversalUISink", "OnPlistCoachMarkVisibilityUpdated called", new Object[0]);

        ZmPListUniversalUISink.INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.OnPlistCoachMarkVisibilityUpdated(type);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Requires both payloads: the conference info is decoded first and the key list only if that
     * succeeds, so a failed first decode never reaches decodeNodeKeyList and never logs its error.
     * Both values go to onPlistNodesAdded.
     */
    public final void OnPlistUserItemDisplayedActionsChanged(byte[] confInstInfoBs, byte[] nodeKeysBs) {
        ConfInstInfo confInstInfo = decode(confInstInfoBs);
        if (confInstInfo == null) {
            return;
        }
        ConfAppProtos.UuiPListNodeKeyListProto nodeKeys = decodeNodeKeyList(nodeKeysBs);
        if (nodeKeys == null) {
            return;
        }
        // Only the conference info is logged; the node key list is passed to observers but never
        // written to the log.
        String message = "OnPlistUserItemDisplayedActionsChanged called, confInstInfo=" + confInstInfo;
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodesAdded(confInstInfo, nodeKeys);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes conference info, then the key list, and forwards both to onPlistNodesRemoved; a null
     * from either step drops the event.
     */
    public final void OnPlistUserItemDisplayedAvatarInfoChanged(byte[] confInstInfoBs, byte[] nodeKeysBs) {
        ConfInstInfo confInstInfo = decode(confInstInfoBs);
        if (confInstInfo == null) {
            return;
        }
        ConfAppProtos.UuiPListNodeKeyListProto nodeKeys = decodeNodeKeyList(nodeKeysBs);
        if (nodeKeys == null) {
            return;
        }
        String message = "OnPlistUserItemDisplayedAvatarInfoChanged called, confInstInfo=" + confInstInfo;
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodesRemoved(confInstInfo, nodeKeys);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Same two-step decode, ending in onPlistNodesSelected; a key list that fails to parse
     * produces an error log but no dispatch.
     */
    public final void OnPlistUserItemDisplayedIconsChanged(byte[] confInstInfoBs, byte[] nodeKeysBs) {
        ConfInstInfo confInstInfo = decode(confInstInfoBs);
        if (confInstInfo == null) {
            return;
        }
        ConfAppProtos.UuiPListNodeKeyListProto nodeKeys = decodeNodeKeyList(nodeKeysBs);
        if (nodeKeys == null) {
            return;
        }
        String message = "OnPlistUserItemDisplayedIconsChanged called, confInstInfo=" + confInstInfo;
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodesSelected(confInstInfo, nodeKeys);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes conference info and the key list in that order and forwards them to
     * onPlistNodesUpdated.
     */
    public final void OnPlistUserItemDisplayedNameChanged(byte[] confInstInfoBs, byte[] nodeKeysBs) {
        ConfInstInfo confInstInfo = decode(confInstInfoBs);
        if (confInstInfo == null) {
            return;
        }
        ConfAppProtos.UuiPListNodeKeyListProto nodeKeys = decodeNodeKeyList(nodeKeysBs);
        if (nodeKeys == null) {
            return;
        }
        String message = "OnPlistUserItemDisplayedNameChanged called, confInstInfo=" + confInstInfo;
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodesUpdated(confInstInfo, nodeKeys);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Two-step decode as in the other user-item handlers, forwarding both decoded values to
     * onPlistNodesMoved.
     */
    public final void OnPlistUserItemDisplayedRightHintChanged(byte[] confInstInfoBs, byte[] nodeKeysBs) {
        ConfInstInfo confInstInfo = decode(confInstInfoBs);
        if (confInstInfo == null) {
            return;
        }
        ConfAppProtos.UuiPListNodeKeyListProto nodeKeys = decodeNodeKeyList(nodeKeysBs);
        if (nodeKeys == null) {
            return;
        }
        String message = "OnPlistUserItemDisplayedRightHintChanged called, confInstInfo=" + confInstInfo;
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodesMoved(confInstInfo, nodeKeys);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes the conference payload and forwards it to onPlistUnloaded, returning early on a null
     * decode.
     */
    public final void OnRemoveParticipantActionBarDisplayedActionsChanged(byte[] confInstInfoBs) {
        ConfInstInfo confInstInfo = decode(confInstInfoBs);
        if (confInstInfo == null) {
            return;
        }
        String message = "OnRemoveParticipantActionBarDisplayedActionsChanged called, confInstInfo=" + confInstInfo;
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistUnloaded(confInstInfo);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes a single node key and forwards it with userName to onPlistNodeMoved; a parse failure
     * is already logged inside decodeNodeKey, so this method just returns.
     */
    public final void OnUiShouldHideRoomView(byte[] nodeKeyBs, String userName) {
        ConfAppProtos.UuiPListNodeKeyProto nodeKey = decodeNodeKey(nodeKeyBs);
        if (nodeKey == null) {
            return;
        }
        // String.concat throws NullPointerException for a null argument, so userName must be
        // non-null here and in every handler below that builds its message the same way, or the
        // call fails before dispatch.
        String message = "OnUiShouldHideRoomView called, userName=".concat(userName);
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodeMoved(nodeKey, userName);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes one node key and forwards it with userName to onPlistNodeHidden.
     */
    public final void OnUiShouldOpenChat(byte[] nodeKeyBs, String userName) {
        ConfAppProtos.UuiPListNodeKeyProto nodeKey = decodeNodeKey(nodeKeyBs);
        if (nodeKey == null) {
            return;
        }
        String message = "OnUiShouldOpenChat called, userName=".concat(userName);
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodeHidden(nodeKey, userName);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Takes no arguments, so it always logs and then calls onPlistRefreshed on the observers, with
     * no guard.
     */
    public final void OnUiShouldOpenInviteWnd() {
        LogHelper.info("ZmPListUniversalUISink", "OnUiShouldOpenInviteWnd called", new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistRefreshed();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes one node key and forwards it with userName to onPlistNodeFocused; userName itself is
     * passed through without checks.
     */
    public final void OnUiShouldPopAddProfilePictureDlg(byte[] nodeKeyBs, String userName) {
        ConfAppProtos.UuiPListNodeKeyProto nodeKey = decodeNodeKey(nodeKeyBs);
        if (nodeKey == null) {
            return;
        }
        String message = "OnUiShouldPopAddProfilePictureDlg called, userName=".concat(userName);
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodeFocused(nodeKey, userName);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes one node key and forwards it with userName to onPlistNodeDisabled.
     */
    public final void OnUiShouldPopBindWithAudioDlg(byte[] nodeKeyBs, String userName) {
        ConfAppProtos.UuiPListNodeKeyProto nodeKey = decodeNodeKey(nodeKeyBs);
        if (nodeKey == null) {
            return;
        }
        String message = "OnUiShouldPopBindWithAudioDlg called, userName=".concat(userName);
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodeDisabled(nodeKey, userName);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes one node key and forwards it with userName to onPlistNodeHighlighted.
     */
    public final void OnUiShouldPopBindWithVideoDlg(byte[] nodeKeyBs, String userName) {
        ConfAppProtos.UuiPListNodeKeyProto nodeKey = decodeNodeKey(nodeKeyBs);
        if (nodeKey == null) {
            return;
        }
        String message = "OnUiShouldPopBindWithVideoDlg called, userName=".concat(userName);
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodeHighlighted(nodeKey, userName);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes one node key and forwards it with userName to onPlistNodeCollapsed.
     */
    public final void OnUiShouldPopChangeAppearanceDlg(byte[] nodeKeyBs, String userName) {
        ConfAppProtos.UuiPListNodeKeyProto nodeKey = decodeNodeKey(nodeKeyBs);
        if (nodeKey == null) {
            return;
        }
        String message = "OnUiShouldPopChangeAppearanceDlg called, userName=".concat(userName);
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodeCollapsed(nodeKey, userName);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Argument-free handler that logs and then calls onPlistReset on every observer the dispatcher
     * delivers to.
     */
    public final void OnUiShouldPopClaimHostDlg() {
        LogHelper.info("ZmPListUniversalUISink", "OnUiShouldPopClaimHostDlg called", new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistReset();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes one node key and forwards it with userName to onPlistNodeRemoved.
     */
    public final void OnUiShouldPopEditProfilePictureDlg(byte[] nodeKeyBs, String userName) {
        ConfAppProtos.UuiPListNodeKeyProto nodeKey = decodeNodeKey(nodeKeyBs);
        if (nodeKey == null) {
            return;
        }
        String message = "OnUiShouldPopEditProfilePictureDlg called, userName=".concat(userName);
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodeRemoved(nodeKey, userName);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes one node key and forwards it with userName to onPlistNodeEnabled.
     */
    public final void OnUiShouldPopMakeCohostDlg(byte[] nodeKeyBs, String userName) {
        ConfAppProtos.UuiPListNodeKeyProto nodeKey = decodeNodeKey(nodeKeyBs);
        if (nodeKey == null) {
            return;
        }
        String message = "OnUiShouldPopMakeCohostDlg called, userName=".concat(userName);
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodeEnabled(nodeKey, userName);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes one node key and forwards it with userName to onPlistNodeChecked.
     */
    public final void OnUiShouldPopMakeHostDlg(byte[] nodeKeyBs, String userName) {
        ConfAppProtos.UuiPListNodeKeyProto nodeKey = decodeNodeKey(nodeKeyBs);
        if (nodeKey == null) {
            return;
        }
        String message = "OnUiShouldPopMakeHostDlg called, userName=".concat(userName);
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodeChecked(nodeKey, userName);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Unlike its neighbours this takes a conference payload rather than a node key; it decodes it
     * and forwards the result to onPlistCoachMarkHidden, stopping on null.
     */
    public final void OnUiShouldPopMuteAllDlg(byte[] confInstInfoBs) {
        ConfInstInfo confInstInfo = decode(confInstInfoBs);
        if (confInstInfo == null) {
            return;
        }
        String message = "OnUiShouldPopMuteAllDlg called, confInstInfo=" + confInstInfo;
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistCoachMarkHidden(confInstInfo);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes one node key and forwards it with userName to onPlistNodeExpanded.
     */
    public final void OnUiShouldPopRemoveDlg(byte[] nodeKeyBs, String userName) {
        ConfAppProtos.UuiPListNodeKeyProto nodeKey = decodeNodeKey(nodeKeyBs);
        if (nodeKey == null) {
            return;
        }
        String message = "OnUiShouldPopRemoveDlg called, userName=".concat(userName);
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodeExpanded(nodeKey, userName);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes one node key and forwards it with userName to onPlistNodeLocked.
     */
    public final void OnUiShouldPopRenameDlg(byte[] nodeKeyBs, String userName) {
        ConfAppProtos.UuiPListNodeKeyProto nodeKey = decodeNodeKey(nodeKeyBs);
        if (nodeKey == null) {
            return;
        }
        String message = "OnUiShouldPopRenameDlg called, userName=".concat(userName);
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodeLocked(nodeKey, userName);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes one node key and forwards it with userName to onPlistNodeSelected.
     */
    public final void OnUiShouldPopReportDlg(byte[] nodeKeyBs, String userName) {
        ConfAppProtos.UuiPListNodeKeyProto nodeKey = decodeNodeKey(nodeKeyBs);
        if (nodeKey == null) {
            return;
        }
        String message = "OnUiShouldPopReportDlg called, userName=".concat(userName);
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodeSelected(nodeKey, userName);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes one node key and forwards it with userName to onPlistNodeRenamed.
     */
    public final void OnUiShouldPopRoomSystemKeypadDlg(byte[] nodeKeyBs, String userName) {
        ConfAppProtos.UuiPListNodeKeyProto nodeKey = decodeNodeKey(nodeKeyBs);
        if (nodeKey == null) {
            return;
        }
        String message = "OnUiShouldPopRoomSystemKeypadDlg called, userName=".concat(userName);
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodeRenamed(nodeKey, userName);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Argument-free handler that logs and then calls onPlistCleared on the observers without any
     * decoding.
     */
    public final void OnUiShouldPopTurnOnMuteOnEntryDlg() {
        LogHelper.info("ZmPListUniversalUISink", "OnUiShouldPopTurnOnMuteOnEntryDlg called", new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistCleared();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes one node key and forwards it with userName to onPlistNodeUnlocked.
     */
    public final void OnUiShouldPopUnbindAudioDlg(byte[] nodeKeyBs, String userName) {
        ConfAppProtos.UuiPListNodeKeyProto nodeKey = decodeNodeKey(nodeKeyBs);
        if (nodeKey == null) {
            return;
        }
        String message = "OnUiShouldPopUnbindAudioDlg called, userName=".concat(userName);
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodeUnlocked(nodeKey, userName);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes one node key and forwards it with userName to onPlistNodeAdded.
     */
    public final void OnUiShouldPopZoomPhoneKeypadDlg(byte[] nodeKeyBs, String userName) {
        ConfAppProtos.UuiPListNodeKeyProto nodeKey = decodeNodeKey(nodeKeyBs);
        if (nodeKey == null) {
            return;
        }
        String message = "OnUiShouldPopZoomPhoneKeypadDlg called, userName=".concat(userName);
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodeAdded(nodeKey, userName);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Decodes one node key and forwards it with userName to onPlistNodeUnchecked, the last of the
     * single-key handlers.
     */
    public final void OnUiShouldShowRoomView(byte[] nodeKeyBs, String userName) {
        ConfAppProtos.UuiPListNodeKeyProto nodeKey = decodeNodeKey(nodeKeyBs);
        if (nodeKey == null) {
            return;
        }
        String message = "OnUiShouldShowRoomView called, userName=".concat(userName);
        LogHelper.info("ZmPListUniversalUISink", message, new Object[0]);

        INSTANCE.dispatchToObservers(new Function1<UuiPListSink, Object>() {
            @Override
            public Object invoke(UuiPListSink sink) {
                sink.onPlistNodeUnchecked(nodeKey, userName);
                return Unit.INSTANCE;
            }
        });
    }


    /**
     * Every handler ends here; the raw Function1 is handed unchanged to the delegate, which
     * decides which observers receive it and in what order.
     */
    @Override
    public void dispatchToObservers(Function1 function) {
        delegate.dispatchToObservers(function);
    }
}
