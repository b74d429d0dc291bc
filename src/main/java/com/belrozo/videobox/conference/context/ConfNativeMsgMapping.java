package com.belrozo.videobox.conference.context;

import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * The UI command that each engine message to the meeting screen is handed on as: the command type
 * of the same name. A message type with no such command has no entry.
 */
public final class ConfNativeMsgMapping {

    public static final Map<ZmConfNativeMsgType, ZmConfUICmdType> UI_CMD_TYPES;

    static {
        Map<ZmConfNativeMsgType, ZmConfUICmdType> map = new EnumMap<>(ZmConfNativeMsgType.class);
        for (ZmConfNativeMsgType msgType : ZmConfNativeMsgType.values()) {
            for (ZmConfUICmdType cmdType : ZmConfUICmdType.values()) {
                if (cmdType.name().equals(msgType.name())) {
                    map.put(msgType, cmdType);
                }
            }
        }
        UI_CMD_TYPES = Collections.unmodifiableMap(map);
    }

    private ConfNativeMsgMapping() {
    }
}
