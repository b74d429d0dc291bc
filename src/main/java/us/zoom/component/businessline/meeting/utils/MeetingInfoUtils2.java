/*
 * Builds the display strings for the meeting-info views, all read from the secondary meeting
 * instance. Each method fetches MeetingSdkMgr and the secondary ConfInstInfo itself, then reads
 * from the meeting info accessor, the state accessor or the meeting info proto. Null results
 * become "" (or 0 for the meeting number), so callers never get null. Nothing is cached between
 * calls, so every call reflects the current meeting data.
 */
package us.zoom.component.businessline.meeting.utils;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.collections.ArraysKt;

import unnamed.AppHelper;
import unnamed.FileHelper;
import unnamed.HashUtils;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoAccessor;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingStateAccessor;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.libtools.helper.TemplateFormatter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public final class MeetingInfoUtils2 {
    public static final int DEFAULT_VALUE = 0;
    private static final String TAG = "ZmMeetingUtils";
    public static final MeetingInfoUtils2 INSTANCE = new MeetingInfoUtils2();

    private MeetingInfoUtils2() {
    }

    /**
     * Picks the text by data-center network type. Type 3 returns one fixed string. Type 2 returns
     * the hybrid variants. Type 1 falls through to the data-center listing at the end. Any other
     * type returns "".
     */
    public final String getDataCenterInfo() {
        String string;
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        MeetingInfoAccessor meetingInfoAccessor = FileHelper.getMeetingInfoAccessor(meetingSdkMgr);
        MeetingStateAccessor meetingStateAccessor = HashUtils.getMeetingStateAccessor(meetingSdkMgr);

        String dataNetName;
        String string2;
        String string3;

        int networkType = meetingInfoAccessor.getDataCenterNetworkType(confInstInfo);
        if (networkType != 1) {
            if (networkType != 2) {
                if (networkType != 3) {
                    return "";
                }

                return meetingSdkMgr.getAppContext().getString(R.string.zm_lbl_in_meeting_info_data_center_customer_network_151960);
            }

            if (meetingInfoAccessor.hasDataCenterRegion(confInstInfo)) {
                // In private mode the sanitized private network name is formatted before the
                // region. Otherwise only the region is filled in. Without a region, the type-2
                // path returns the region-less string.
                boolean isPrivateModeOpen = meetingInfoAccessor.isPrivateModeEnabled(confInstInfo);
                String dataCenterType = meetingInfoAccessor.getDataCenterRegion(confInstInfo);
                if (isPrivateModeOpen) {
                    dataNetName = StringUtils.sanitize(meetingSdkMgr.getServiceContainer().getMeeting().getMeetingInfoAccessor().getPrivateNetworkName(confInstInfo));
                    string3 = meetingSdkMgr.getAppContext().getString(R.string.zm_lbl_in_meeting_info_data_center_private_mode_network_959486, dataNetName, dataCenterType);
                } else {
                    string3 = meetingSdkMgr.getAppContext().getString(R.string.zm_lbl_in_meeting_info_data_center_hybrid_network_437612, dataCenterType);
                }

                return string3;
            }

            return meetingSdkMgr.getAppContext().getString(R.string.zm_lbl_in_meeting_info_data_center_hybrid_network_151960);
        }

        // Type 1 path: dataCenterInfo is always the first format argument in every string built
        // below.
        String dataCenterInfo = meetingInfoAccessor.getDataCenterInfo(confInstInfo);
        String[] networkWorks = meetingInfoAccessor.getDataCenters(confInstInfo);

        // When a region exists, only the first data center is shown. A null or empty array, or a
        // null first entry, yields "".
        if (meetingInfoAccessor.hasDataCenterRegion(confInstInfo)) {
            if (networkWorks != null) {
                String firstNetwork = ArraysKt.getOrNull(networkWorks, 0);
                if (firstNetwork != null) {
                    String dataNetworkType = meetingInfoAccessor.getDataCenterRegion(confInstInfo);
                    // The location is read from the secondary instance, like every other value
                    // here.
                    String region = meetingStateAccessor.getDataCenterLocation(confInstInfo);

                    // A non-empty location selects the four-argument string, in the order info,
                    // first data center, location, region. A null or empty location selects the
                    // three-argument string without the location.
                    if (region != null && region.length() != 0) {
                        string2 = meetingSdkMgr.getAppContext().getString(R.string.zm_lbl_in_meeting_info_data_center_zoom_network_one_729592);
                        return String.format(
                                string2,
                                Arrays.copyOf(new Object[]{dataCenterInfo, firstNetwork, region, dataNetworkType}, 4)
                        );
                    }

                    string2 = meetingSdkMgr.getAppContext().getString(R.string.zm_lbl_in_meeting_info_data_center_zoom_network_one_437612);
                    return String.format(
                            string2,
                            Arrays.copyOf(new Object[]{dataCenterInfo, firstNetwork, dataNetworkType}, 3)
                    );
                }
            }

            return "";
        }

        // Without a region, an empty array is set to null so it takes the same "" result as a
        // missing array.
        if (networkWorks != null) {
            if (!(networkWorks.length > 0)) {
                networkWorks = null;
            }
            if (networkWorks != null) {
                // A single data center uses the two-argument string. Every path past this check
                // has at least two entries.
                if (networkWorks.length == 1) {
                    string = meetingSdkMgr.getAppContext().getString(R.string.zm_lbl_in_meeting_info_data_center_zoom_network_one_160920);
                    return String.format(string, Arrays.copyOf(new Object[]{dataCenterInfo, networkWorks[0]}, 2));
                }

                // all but the last data center, comma separated
                StringBuilder displayNetworks = new StringBuilder();
                // lastIndex is the second-to-last index, and the loop joins entries 0 through
                // lastIndex with ", ". Example: ["A","B","C"] gives lastIndex 1 and
                // displayNetworks "A, B", while "C" becomes otherNetwork.
                int lastIndex = networkWorks.length - 2;

                if (lastIndex >= 0) {
                    int index = 0;
                    while (true) {
                        if (index >= 1) {
                            displayNetworks.append(", ");
                        }
                        displayNetworks.append(networkWorks[index]);
                        if (index == lastIndex) {
                            break;
                        }

                        index++;
                    }
                }

                String otherNetwork = ArraysKt.last(networkWorks);
                string2 = MeetingSdkMgr.INSTANCE.getAppContext().getString(R.string.zm_lbl_in_meeting_info_data_center_zoom_network_other_160920);
                return String.format(string2, Arrays.copyOf(new Object[]{dataCenterInfo, displayNetworks.toString(), otherNetwork}, 3));
            }
        }

        return "";
    }

    /**
     * End-to-end encryption takes precedence over encryptionType, and the post-quantum check is
     * nested inside it. Without E2E, only encryptionType 2 gets a label; every other value gives
     * "".
     */
    public final String getEncryptionLabel() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        MeetingInfoAccessor meetingInfoAccessor = FileHelper.getMeetingInfoAccessor(meetingSdkMgr);
        MeetingStateAccessor meetingStateAccessor = HashUtils.getMeetingStateAccessor(meetingSdkMgr);
        int encryptionType = meetingInfoAccessor.getEncryptionType(confInstInfo);
        if (meetingInfoAccessor.isE2EEncryptionEnabled(confInstInfo)) {
            if (meetingStateAccessor.isPQE2EEnabled(confInstInfo)) {
                return meetingSdkMgr.getAppContext().getString(R.string.zm_encryption_enabled_pqe2e_label_700545);
            }
            return meetingSdkMgr.getAppContext().getString(R.string.zm_encryption_enabled_e2e_label_700545);
        }
        if (encryptionType == 2) {
            return meetingSdkMgr.getAppContext().getString(R.string.zm_encryption_enabled_normal_label_700545);
        }
        return "";
    }

    public final String getMeetingDescription() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        String description = meetingSdkMgr.getServiceContainer().getMeeting().getMeetingInfoAccessor().getMeetingDescription(confInstInfo);
        return description == null ? "" : description;
    }

    /**
     * With no meeting info proto, getMeetingNumber returns 0, and that 0 is what gets formatted.
     */
    public final String getFormattedMeetingNumber() {
        return StringUtils.formatMeetingNumber(getMeetingNumber());
    }

    public final String getInviteUrl() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        MeetingInfoProtos.MeetingInfoProto proto = meetingSdkMgr.getServiceContainer().getMeeting().getMeetingInfoAccessor().getMeetingInfoProto(confInstInfo);
        // Reads the proto's invite-specific join URL, which is not the same field as the one
        // getCopyInviteText uses.
        String joinMeetingUrlForInvite = proto != null ? proto.getJoinMeetingUrlForInvite() : null;
        return joinMeetingUrlForInvite == null ? "" : joinMeetingUrlForInvite;
    }

    public final String getCopyInviteText() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        MeetingInfoAccessor meetingInfoAccessor = FileHelper.getMeetingInfoAccessor(meetingSdkMgr);
        // The localized passcode label is passed to the accessor, which uses it when building the
        // join URL.
        String string = meetingSdkMgr.getAppContext().getString(R.string.zm_lbl_passcode_171920);
        String joinUrl = meetingInfoAccessor.getJoinMeetingUrl(confInstInfo, string);

        if (joinUrl == null) {
            joinUrl = "";
        }

        MeetingInfoProtos.MeetingInfoProto proto = meetingInfoAccessor.getMeetingInfoProto(confInstInfo);

        // The meeting number is rendered as a plain decimal string. If there is no proto,
        // meetingId is "".
        String meetingNumber = proto != null ? Long.valueOf(proto.getMeetingNumber()).toString() : null;
        String str = meetingNumber != null ? meetingNumber : "";

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("joinMeetingUrl", joinUrl);
        hashMap.put("meetingId", str);
        // The template's placeholders must match the keys joinMeetingUrl and meetingId filled
        // above.
        String text = new TemplateFormatter(meetingSdkMgr.getAppContext().getString(R.string.zm_msg_meeting_url_for_copy_to_clipboard)).format(hashMap);

        return text;
    }

    public final String getHostName() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        MeetingInfoProtos.MeetingInfoProto proto = meetingSdkMgr.getServiceContainer().getMeeting().getMeetingInfoAccessor().getMeetingInfoProto(confInstInfo);
        String meetingHostName = proto != null ? proto.getMeetingHostName() : null;
        return meetingHostName == null ? "" : meetingHostName;
    }

    /**
     * The meeting's invitation text with its details; "" without a meeting info proto.
     */
    public final String getMeetingDetail() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        MeetingInfoProtos.MeetingInfoProto proto = meetingSdkMgr.getServiceContainer().getMeeting().getMeetingInfoAccessor().getMeetingInfoProto(confInstInfo);
        String content = proto != null ? proto.getInviteEmailContent() : null;
        return content == null ? "" : content;
    }

    /**
     * Unlike the other string getters, this returns "0" rather than "" when there is no meeting
     * info proto.
     */
    public final String getMeetingNumberString() {
        return String.valueOf(getMeetingNumber());
    }

    public final long getMeetingNumber() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        MeetingInfoProtos.MeetingInfoProto proto = meetingSdkMgr.getServiceContainer().getMeeting().getMeetingInfoAccessor().getMeetingInfoProto(confInstInfo);
        if (proto != null) {
            return proto.getMeetingNumber();
        }
        return 0L;
    }

    public final String getMeetingPassword() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        String password = meetingSdkMgr.getServiceContainer().getMeeting().getMeetingInfoAccessor().getMeetingPassword(confInstInfo);
        return password == null ? "" : password;
    }

    public final String getMeetingTopic() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        String topic = meetingSdkMgr.getServiceContainer().getMeeting().getMeetingInfoAccessor().getMeetingTopic(confInstInfo);
        // A null or empty topic falls back to a default built from the self user's screen name.
        // Example: a screen name "Ann" is formatted into the topic template, then sanitized.
        if (topic == null || topic.length() == 0) {
            // no topic set: build a default one from the current user's name
            UserInfo selfUser = MeetingAvatarHelper.INSTANCE.getSelfUser();
            if (selfUser == null) {
                return "";
            }

            String screenName = meetingSdkMgr.getServiceContainer().getUser().getUserPropertyAccessor().getScreenName(selfUser);
            // An empty screen name returns "" instead of a template with a blank name.
            if (screenName.length() == 0) {
                return "";
            }

            String string = meetingSdkMgr.getAppContext().getString(R.string.zm_mi_meeting_topic_name_105983);
            String format = String.format(string, Arrays.copyOf(new Object[]{screenName}, 1));
            String s = StringUtils.sanitize(format);

            return s;
        }

        return topic;
    }

    /**
     * Returns the self user's id as a string, or "" when there is no self user.
     */
    public final String getCurrentUserId() {
        UserInfo selfUser = MeetingAvatarHelper.INSTANCE.getSelfUser();
        if (selfUser == null) {
            return "";
        }

        return String.valueOf(MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserPropertyAccessor().getUserId(selfUser));
    }
}
