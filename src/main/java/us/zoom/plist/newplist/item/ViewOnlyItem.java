/*
 * Participant entry for view-only attendees. It caches whether they may talk, buddy-list
 * membership, companion status, attention mode, skin tone and audio state. These fields are filled
 * in the constructor only for users who can talk. refreshBuddyState and updateAudioStatus let
 * callers refresh parts of this state later.
 */
package us.zoom.plist.newplist.item;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.helper.AudioStatusHelper;
import com.belrozo.videobox.conference.helper.ChatUserHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;

public class ViewOnlyItem extends BaseItem {
    private int skinTone = 0;
    private boolean attentionMode;
    private boolean audioOn;
    private boolean canTalk;
    private boolean companionZe = false;
    private boolean inBuddyList;
    /**
     * Starts at 2 and keeps that value until an audio status is found.
     */
    private long audioType = 2;

    public ViewOnlyItem(CmmUser userObj) {
        super(userObj);
        // Users who cannot talk keep every field declared here at its default.
        if (userObj != null && userObj.isViewOnlyUserCanTalk()) {
            setScreenName(userObj.getScreenName());
            setNodeId(userObj.getNodeId());
            // Talking needs both the user's own permission and talking not being restricted for
            // the conference.
            this.canTalk = ConfHelper.canUserTalk(userObj) && !ConfHelper.isTalkRestricted();
            ZoomQABuddy buddy = ChatUserHelper.getBuddyById(getNodeId());
            if (buddy != null) {
                this.inBuddyList = ConfHelper.isBuddyInList(buddy.getJID());
                this.companionZe = buddy.isCompanionZEUser() && buddy.isInCompanionMode();
            }
            this.attentionMode = userObj.isInAttentionMode();
            if (buddy != null) {
                this.skinTone = buddy.getSkinTone();
            }
            updateAudioStatus(getNodeId());
        }
    }

    public void updateAudioStatus(long nodeId) {
        // The status is fetched by node id with the constant 1 as the first argument; a null
        // status keeps the previous audio values.
        ConfAppProtos.CmmAudioStatus audioStatus = AudioStatusHelper.getAudioStatus(1, nodeId);
        if (audioStatus != null) {
            this.audioOn = !audioStatus.getIsMuted();
            this.audioType = audioStatus.getAudiotype();
        }
    }

    public long getAudioType() {
        return this.audioType;
    }

    public int getSkinTone() {
        return this.skinTone;
    }

    public boolean isInAttentionMode() {
        return this.attentionMode;
    }

    public boolean isAudioOn() {
        return this.audioOn;
    }

    public boolean isInBuddyList() {
        return this.inBuddyList;
    }

    public boolean isCanTalk() {
        return this.canTalk;
    }

    public boolean isCompanionZe() {
        return this.companionZe;
    }

    public void refreshBuddyState() {
        // Only buddy-list membership is refreshed; the companion flag and skin tone keep their
        // constructor values, and a missing buddy keeps the old membership.
        ZoomQABuddy buddy = ChatUserHelper.getBuddyById(getNodeId());
        if (buddy != null) {
            this.inBuddyList = ConfHelper.isBuddyInList(buddy.getJID());
        }
    }
}
