package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.ZMPushAvayaStrategyGroup;
import com.belrozo.videobox.push.ZMPushBaseStrategyGroup;
import com.belrozo.videobox.push.ZMPushCCIStrategyGroup;
import com.belrozo.videobox.push.ZMPushChatStrategyGroup;
import com.belrozo.videobox.push.ZMPushDocsStrategyGroup;
import com.belrozo.videobox.push.ZMPushFLWStrategyGroup;
import com.belrozo.videobox.push.ZMPushMailStrategyGroup;
import com.belrozo.videobox.push.ZMPushMarketStrategyGroup;
import com.belrozo.videobox.push.ZMPushMeetingStrategyGroup;
import com.belrozo.videobox.push.ZMPushMitelStrategyGroup;
import com.belrozo.videobox.push.ZMPushPhoneStrategyGroup;
import com.belrozo.videobox.push.ZMPushZMEventStrategyGroup;

/**
 * The push strategy groups, each with the group that handles its pushes, in the order PushHandler
 * offers a push to them.
 */
public enum ZMPushHandleFactoryType {
    CHAT(new ZMPushChatStrategyGroup()),
    MAIL(new ZMPushMailStrategyGroup()),
    ZM_EVENT(new ZMPushZMEventStrategyGroup()),
    MARKET(new ZMPushMarketStrategyGroup()),
    CCI(new ZMPushCCIStrategyGroup()),
    DOCS(new ZMPushDocsStrategyGroup()),
    AVAYA(new ZMPushAvayaStrategyGroup()),
    MITEL(new ZMPushMitelStrategyGroup()),
    PHONE(new ZMPushPhoneStrategyGroup()),
    FLW(new ZMPushFLWStrategyGroup()),
    MEETING(new ZMPushMeetingStrategyGroup());

    private final ZMPushBaseStrategyGroup strategyGroup;

    ZMPushHandleFactoryType(ZMPushBaseStrategyGroup strategyGroup) {
        this.strategyGroup = strategyGroup;
    }

    public ZMPushBaseStrategyGroup getStrategyGroup() {
        return strategyGroup;
    }
}
