package us.zoom.feature.qa;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.internal.jni.helper.ZMBQAQuestion;
import us.zoom.internal.jni.helper.ZoomMeetingSDKQAHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmeetingmsg.MeetingChatUtils;

/**
 * The meeting's Q&A as the Q&A lists read it: who sent a question or answer (the Q&A names a user
 * by conference user id and join index), and this user's votes and live answers.
 */
public class QAManager {

    private static final QAManager INSTANCE = new QAManager();

    private QAManager() {
    }

    @NonNull
    public static QAManager getInstance() {
        return INSTANCE;
    }

    /** The Q&A's name for the meeting's user with this node id, or null when the meeting has no such user. */
    @Nullable
    public ConfAppProtos.QAUserInfo getUserInfo(long nodeId) {
        CmmUser user = nodeId == 0 ? null : MeetingChatUtils.findUserById(nodeId);
        if (user == null) {
            return null;
        }
        return ConfAppProtos.QAUserInfo.newBuilder()
                .setConfUserId(StringUtils.safeString(user.getConfUserID()))
                .setUserUniqueIndex((int) user.getUniqueJoinIndex())
                .build();
    }

    /** The JID the Q&A knows the meeting's user with this node id by (an avatar is drawn for it), or "". */
    @NonNull
    public String getUserJid(long nodeId) {
        return StringUtils.safeString(ZoomQAComponent.getInstance().getUserJIDByNodeID(nodeId));
    }

    /** The meeting's user the Q&A names so: by conference user id when it has one, else by join index. */
    @Nullable
    public CmmUser getUser(@Nullable ConfAppProtos.QAUserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }
        if (isMyself(userInfo)) {
            return getMyself();
        }
        CmmUserList userList = ConfInstMgr.getInstance().getUserList();
        if (userList == null) {
            return null;
        }
        if (!StringUtils.isEmptyOrNull(userInfo.getConfUserId())) {
            return userList.getUserByUserId(userInfo.getConfUserId());
        }
        return userList.getUserByUniqueJoinIndex(userInfo.getUserUniqueIndex());
    }

    /** The user's name in the meeting, or "" when the user is not known. */
    @NonNull
    public String getDisplayName(@Nullable ConfAppProtos.QAUserInfo userInfo) {
        CmmUser user = getUser(userInfo);
        return user == null ? "" : StringUtils.safeString(user.getScreenName());
    }

    /** The Q&A's user is this user: the same conference user id, else the same join index. */
    public boolean isMyself(@Nullable ConfAppProtos.QAUserInfo userInfo) {
        CmmUser myself = getMyself();
        if (userInfo == null || myself == null) {
            return false;
        }
        String confUserId = StringUtils.safeString(myself.getConfUserID());
        if (!confUserId.isEmpty() || !StringUtils.isEmptyOrNull(userInfo.getConfUserId())) {
            return confUserId.equals(userInfo.getConfUserId());
        }
        return userInfo.getUserUniqueIndex() == (int) myself.getUniqueJoinIndex();
    }

    /** The user joined the meeting as a guest. */
    public boolean isGuest(@Nullable ConfAppProtos.QAUserInfo userInfo) {
        return MeetingChatUtils.isGuest(getUser(userInfo));
    }

    /** This user voted for the question. */
    public boolean isUpvotedByMe(@Nullable String questionId) {
        ZMBQAQuestion question = ZoomMeetingSDKQAHelper.getInstance().getQuestionById(questionId);
        return question != null && question.isUpvotedByMe();
    }

    /** This user answers the question live now. */
    public boolean isAnsweringLive(@Nullable String questionId) {
        ZMBQAQuestion question = ZoomMeetingSDKQAHelper.getInstance().getQuestionById(questionId);
        CmmUser myself = getMyself();
        return question != null && myself != null && question.getLivingUserId() == myself.getNodeId();
    }

    @Nullable
    private CmmUser getMyself() {
        CmmUserList userList = ConfInstMgr.getInstance().getUserList();
        return userList == null ? null : userList.getMyself();
    }
}
