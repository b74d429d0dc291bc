/*
 * Turns push-to-talk protobuf messages into the bean types, and turns a PttPushInfo into its
 * protobuf message. Channel conversion maps each user through toUserBean. Speech conversion also
 * goes through toUserBean for the speaking user. Every string field read from a proto is checked
 * for null before a bean is built, so a bad message fails with a NullPointerException instead of
 * producing a partial bean.
 */
package us.zoom.zphone.zpbx.ptt;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class PttProtoConverter {
    public static final PttChannelBean toChannelBean(PhoneProtos.ISIPPTTChannelProto iSIPPTTChannelProto) {
        iSIPPTTChannelProto.getClass();
        String channelId = iSIPPTTChannelProto.getChannelId();
        channelId.getClass();
        String channelName = iSIPPTTChannelProto.getChannelName();
        channelName.getClass();
        String channelDes = iSIPPTTChannelProto.getChannelDes();
        channelDes.getClass();
        int memberCount = iSIPPTTChannelProto.getMemberCount();
        boolean isautoJoin = iSIPPTTChannelProto.getIsAutoJoin();
        Iterable<PhoneProtos.ISIPPTTUserProto> usersList = iSIPPTTChannelProto.getUsersList();
        usersList.getClass();
        // Pre-sizes the list to the user count when the iterable is a Collection, or to 10
        // otherwise. Conversion keeps the proto order, and an empty proto list gives an empty,
        // non-null list.
        ArrayList<PttUserBean> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(usersList,10));
        Iterator iterator = usersList.iterator();
        while (iterator.hasNext()) {
            PhoneProtos.ISIPPTTUserProto iSIPPTTUserProto = (PhoneProtos.ISIPPTTUserProto) iterator.next();
            iSIPPTTUserProto.getClass();
            list.add(toUserBean(iSIPPTTUserProto));
        }
        // The resulting bean carries only server data, and its session state starts at the
        // constructor defaults.
        return new PttChannelBean(
                channelId,
                channelName,
                channelDes,
                memberCount,
                isautoJoin,
                list
        );
    }

    public static final PttUserBean toUserBean(
            PhoneProtos.ISIPPTTUserProto iSIPPTTUserProto
    ) {
        iSIPPTTUserProto.getClass();
        // Each field must be non-null. The PttUserBean constructor would also reject a null.
        String userId = Objects.requireNonNull(iSIPPTTUserProto.getUserId());
        String usrName = Objects.requireNonNull(iSIPPTTUserProto.getUserName());
        String jid = Objects.requireNonNull(iSIPPTTUserProto.getJid());
        return new PttUserBean(userId, usrName, jid);
    }

    public static final PttChannelSpeechBean toSpeechBean(
            PhoneProtos.ISIPPTTChannelSpeechProto iSIPPTTChannelSpeechProto
    ) {
        iSIPPTTChannelSpeechProto.getClass();
        long speechId = iSIPPTTChannelSpeechProto.getSpeechId();
        String channelId = iSIPPTTChannelSpeechProto.getChannelId();
        channelId.getClass();
        PhoneProtos.ISIPPTTUserProto iSIPPTTUserProto = iSIPPTTChannelSpeechProto.getSpeechUser();
        // A missing speaking user fails here, even though PttChannelSpeechBean itself allows a
        // null user.
        iSIPPTTUserProto.getClass();
        return new PttChannelSpeechBean(
                speechId,
                channelId,
                toUserBean(iSIPPTTUserProto)
        );
    }

    public static final PhoneProtos.PTTPushInfoProto toPushInfoProto(
            PttPushInfo pushInfo
    ) {
        pushInfo.getClass();
        // Only the token and device type are copied from PttPushInfo.
        PhoneProtos.PTTPushInfoProto.Builder newBuilder = PhoneProtos.PTTPushInfoProto.newBuilder();
        newBuilder.setToken(pushInfo.getToken());
        newBuilder.setDeviceType(pushInfo.getDeviceType());
        PhoneProtos.PTTPushInfoProto build = newBuilder.build();
        build.getClass();
        return (PhoneProtos.PTTPushInfoProto) build;
    }
}
