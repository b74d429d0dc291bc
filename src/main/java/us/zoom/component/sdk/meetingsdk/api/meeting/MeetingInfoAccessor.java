/*
 * Queries and updates a meeting's info for one conference instance at a time. Every method takes a
 * ConfInstInfo first, such as one built by ConfInstInfoProvider.newConfInstInfo or got from
 * getCurConfInstInfo, and the accessor itself comes from
 * ConfInstInfoProvider.getMeetingInfoAccessor. Most members are reads returning a boolean, int,
 * long, String, byte array or a confapp or ptapp type. The void members are setMeetingTopic,
 * setAudioType, setTipShown and the applyAction ones; they change state and give no result to
 * check. The interface imposes no call order, so a combined view takes one call per value.
 */
package us.zoom.component.sdk.meetingsdk.api.meeting;

import com.belrozo.videobox.confapp.CmmUserNameTag;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.confapp.LeaveReasonErrorDesc;
import com.belrozo.videobox.confapp.SimplifiedConsentNoticeInfo;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import org.jetbrains.annotations.ApiStatus.Experimental;

/**
 * No member here has a body or a nullness annotation, so every implementation must supply all of
 * them and callers must decide for themselves how to treat a null String, array or object result.
 */
public interface MeetingInfoAccessor {

    boolean canShowHint(ConfInstInfo confInstInfo);

    CustomizeInfo getJoinMeetingDisclaimer(ConfInstInfo confInstInfo);

    /**
     * hasDataCenterRegion, getDataCenterRegion, getDataCenterInfo, getDataCenters and
     * getDataCenterNetworkType are separate calls; this interface does not make the getters depend
     * on the has check, so a caller that wants that guard calls it first.
     */
    boolean hasDataCenterRegion(ConfInstInfo confInstInfo);

    /**
     * hasMeetingName pairs with getMeetingName, and hasMeetingOptions with getMeetingOptions,
     * which returns a long; reading the flag and the value takes two calls on the same
     * ConfInstInfo.
     */
    boolean hasMeetingName(ConfInstInfo confInstInfo);

    /**
     * getAccountOwnerLink, getBoxUrl, getDropBoxUrl, getGoogleDriveUrl, getOneDriveUrl,
     * getSharePointUrl, getPrivacyUrl and getTosUrl all map a ConfInstInfo to a String, so one can
     * be swapped for another without a compile error.
     */
    String getAccountOwnerLink(ConfInstInfo confInstInfo);

    boolean hasMeetingOptions(ConfInstInfo confInstInfo);

    boolean hasMuteInfo(ConfInstInfo confInstInfo);

    /**
     * hasApiFlag and hasOtherApiFlag share a signature and give two separate booleans for the same
     * instance.
     */
    boolean hasApiFlag(ConfInstInfo confInstInfo);

    boolean hasOtherApiFlag(ConfInstInfo confInstInfo);

    /**
     * getArchivingDisclaimerMessage and getArchivingReminderMessage both return a String for the
     * instance, and needPromptArchiveDisclaimer is a separate boolean call.
     */
    String getArchivingDisclaimerMessage(ConfInstInfo confInstInfo);

    boolean isAllowedForMeeting(ConfInstInfo confInstInfo);

    /**
     * Returns a raw byte array whose format this interface does not declare, so the caller must
     * know how to decode it.
     */
    byte[] getRecordingReminderInfo(ConfInstInfo confInstInfo);

    /**
     * isE2EEncryptionEnabled and isE2eEncrypted are two booleans with the same signature, and
     * getEncryptionType returns an int; the three are read by separate calls.
     */
    boolean isE2EEncryptionEnabled(ConfInstInfo confInstInfo);

    boolean isE2eEncrypted(ConfInstInfo confInstInfo);

    boolean isEmojiBlocked(ConfInstInfo confInstInfo);

    /**
     * Returns an int. Every getNumber member shares the signature from ConfInstInfo to int, as do
     * getEncryptionType, getWatermarkCoverType, getWatermarkOpacity, launchReason, getLaunchType,
     * getVideoStartFailReason and getAudioType, so the compiler cannot catch a call made to the
     * wrong one.
     */
    int getDataCenterNetworkType(ConfInstInfo confInstInfo);

    boolean isF2FMeeting(ConfInstInfo confInstInfo);

    /**
     * isAllowedForMeeting, isFeatureAllowed, isFeatureRestricted and isRestrictedMeeting are
     * separate booleans with one signature, and their names mix allowed and restricted senses.
     */
    boolean isFeatureRestricted(ConfInstInfo confInstInfo);

    boolean isHostOrCoHost(ConfInstInfo confInstInfo);

    boolean isLocalAllowed(ConfInstInfo confInstInfo);

    boolean isLocalRecording(ConfInstInfo confInstInfo);

    boolean isMeetingCapable(ConfInstInfo confInstInfo);

    boolean isMeetingIdVisible(ConfInstInfo confInstInfo);

    boolean isMeetingInfoAvailable(ConfInstInfo confInstInfo);

    boolean isPanelist(ConfInstInfo confInstInfo);

    boolean isPasswordHidden(ConfInstInfo confInstInfo);

    String getArchivingReminderMessage(ConfInstInfo confInstInfo);

    int getEncryptionType(ConfInstInfo confInstInfo);

    /**
     * Watermark data comes from three calls: getWatermarkCoverType and getWatermarkOpacity return
     * ints whose range this interface does not fix, and getWatermarkText returns a String.
     */
    int getWatermarkCoverType(ConfInstInfo confInstInfo);

    /**
     * isPrivateMode and isPrivateModeEnabled are distinct booleans with the same signature.
     */
    boolean isPrivateMode(ConfInstInfo confInstInfo);

    boolean isPrivateModeEnabled(ConfInstInfo confInstInfo);

    /**
     * isRecording, isLocalRecording and isLocalAllowed are three separate booleans on the same
     * instance.
     */
    boolean isRecording(ConfInstInfo confInstInfo);

    boolean isRestrictedMeeting(ConfInstInfo confInstInfo);

    String getBoxUrl(ConfInstInfo confInstInfo);

    /**
     * Sharing is split over isScreenShareDisabled, isShareDesktopDisabled, isShareEnabled,
     * isShareFeatureOn and isShareLimited. A combined share decision needs several of these calls,
     * and their names mix disabled and enabled senses, so check each one's polarity.
     */
    boolean isScreenShareDisabled(ConfInstInfo confInstInfo);

    boolean isShareDesktopDisabled(ConfInstInfo confInstInfo);

    boolean isShareEnabled(ConfInstInfo confInstInfo);

    boolean isShareFeatureOn(ConfInstInfo confInstInfo);

    boolean isShareLimited(ConfInstInfo confInstInfo);

    boolean isVideoAcr(ConfInstInfo confInstInfo);

    /**
     * getBytes41 through getBytes400 take only the ConfInstInfo and return a byte array, so they
     * share one signature, except getBytes262 and getBytes272, which also take a boolean.
     */
    byte[] getBytes41(ConfInstInfo confInstInfo);

    boolean needConfirmGDPR(ConfInstInfo confInstInfo);

    /**
     * isWebAllowed and isWebControlled are two booleans sharing one signature.
     */
    boolean isWebAllowed(ConfInstInfo confInstInfo);

    boolean isWebControlled(ConfInstInfo confInstInfo);

    String getDropBoxUrl(ConfInstInfo confInstInfo);

    /**
     * isWebinar and isWebinarMeeting share a signature and are separate members, so each must be
     * called by its own name.
     */
    boolean isWebinar(ConfInstInfo confInstInfo);

    /**
     * getDataCenters is the only member returning a String array; getDataCenterInfo and
     * getDataCenterRegion return single Strings.
     */
    String[] getDataCenters(ConfInstInfo confInstInfo);

    boolean isWebinarMeeting(ConfInstInfo confInstInfo);

    byte[] getBytes49(ConfInstInfo confInstInfo);

    boolean needsAnnotationNotice(ConfInstInfo confInstInfo);

    /**
     * The needPrompt and needConfirm members around here each return one boolean for the instance,
     * so a caller that checks several of them makes one call per prompt.
     */
    boolean needPromptAVPreviewWhenJoinMeeting(ConfInstInfo confInstInfo);

    boolean needPromptArchiveDisclaimer(ConfInstInfo confInstInfo);

    int getWatermarkOpacity(ConfInstInfo confInstInfo);

    boolean needPromptChinaMeetingPrivacy(ConfInstInfo confInstInfo);

    boolean needPromptGuestParticipantLoginWhenJoin(ConfInstInfo confInstInfo);

    boolean needPromptInternalMMRModeGuestJoinDisclaimer(ConfInstInfo confInstInfo);

    boolean needPromptJoinMeetingDisclaimer(ConfInstInfo confInstInfo);

    boolean needPromptJoinWebinarDisclaimer(ConfInstInfo confInstInfo);

    String getGoogleDriveUrl(ConfInstInfo confInstInfo);

    boolean needPromptLoginWhenJoin(ConfInstInfo confInstInfo);

    boolean needPromptMeetingConnectorGuestJoinDisclaimer(ConfInstInfo confInstInfo);

    boolean needPromptOnZoomJoinDisclaimer(ConfInstInfo confInstInfo);

    boolean needPromptUnmuteAudioPrivacyWhenJoinMeeting(ConfInstInfo confInstInfo);

    boolean needUserConfirmToJoinOrStartMeeting(ConfInstInfo confInstInfo);

    boolean isNewMeetingChat(ConfInstInfo confInstInfo);

    boolean isBranding(ConfInstInfo confInstInfo);

    /**
     * isLoginUser is a separate call from needPromptLoginWhenJoin and
     * needPromptGuestParticipantLoginWhenJoin, so a login check that combines them makes each
     * call.
     */
    boolean isLoginUser(ConfInstInfo confInstInfo);

    byte[] getBytes67(ConfInstInfo confInstInfo);

    boolean isOnZoom(ConfInstInfo confInstInfo);

    String getOneDriveUrl(ConfInstInfo confInstInfo);

    boolean needPromptInputScreenName(ConfInstInfo confInstInfo);

    String getSharePointUrl(ConfInstInfo confInstInfo);

    boolean isFlag72(ConfInstInfo confInstInfo);

    /**
     * Returns a String id with no nullness annotation, so the caller must handle an empty or
     * absent id.
     */
    String getClinicalNoteIndicatorId(ConfInstInfo confInstInfo);

    long getMeetingOptions(ConfInstInfo confInstInfo);

    boolean isFlag75(ConfInstInfo confInstInfo);

    boolean isFlag76(ConfInstInfo confInstInfo);

    boolean isFlag77(ConfInstInfo confInstInfo);

    boolean isFlag78(ConfInstInfo confInstInfo);

    String getDataCenterInfo(ConfInstInfo confInstInfo);

    boolean isFlag80(ConfInstInfo confInstInfo);

    /**
     * Marked with the JetBrains ApiStatus.Experimental annotation, which flags an API that may
     * change or be removed, so code that calls it should expect to track such changes.
     */
    @Experimental
    boolean isFlag81(ConfInstInfo confInstInfo);

    boolean isFlag82(ConfInstInfo confInstInfo);

    byte[] getBytes83(ConfInstInfo confInstInfo);

    boolean isFlag84(ConfInstInfo confInstInfo);

    boolean isFlag85(ConfInstInfo confInstInfo);

    /**
     * Ending details come from three calls of different types: getEndMeetingExtraInfo returns a
     * LeaveReasonErrorDesc, while getEndMeetingInfo and getConfFailedMessage each return a String.
     */
    LeaveReasonErrorDesc getEndMeetingExtraInfo(ConfInstInfo confInstInfo);

    boolean isFlag87(ConfInstInfo confInstInfo);

    boolean isFlag88(ConfInstInfo confInstInfo);

    boolean isFlag89(ConfInstInfo confInstInfo);

    byte[] getBytes90(ConfInstInfo confInstInfo);

    boolean isFlag91(ConfInstInfo confInstInfo);

    boolean isFlag92(ConfInstInfo confInstInfo);

    boolean isFlag93(ConfInstInfo confInstInfo);

    boolean isFlag94(ConfInstInfo confInstInfo);

    byte[] getBytes95(ConfInstInfo confInstInfo);

    boolean isFlag96(ConfInstInfo confInstInfo);

    /**
     * launchReason and getLaunchType both return an int for the instance and are separate calls.
     */
    int launchReason(ConfInstInfo confInstInfo);

    String getDataCenterRegion(ConfInstInfo confInstInfo);

    String getEndMeetingInfo(ConfInstInfo confInstInfo);

    String getMeetingDescription(ConfInstInfo confInstInfo);

    boolean isFlag101(ConfInstInfo confInstInfo);

    boolean isFlag102(ConfInstInfo confInstInfo);

    boolean isFlag103(ConfInstInfo confInstInfo);

    boolean isFlag104(ConfInstInfo confInstInfo);

    String getMeetingName(ConfInstInfo confInstInfo);

    boolean isFlag106(ConfInstInfo confInstInfo);

    boolean isFlag107(ConfInstInfo confInstInfo);

    boolean isFlag108(ConfInstInfo confInstInfo);

    long getLong109(ConfInstInfo confInstInfo);

    byte[] getBytes110(ConfInstInfo confInstInfo);

    boolean isFlag111(ConfInstInfo confInstInfo);

    int getNumber112(ConfInstInfo confInstInfo);

    boolean isFlag113(ConfInstInfo confInstInfo);

    boolean isFlag114(ConfInstInfo confInstInfo);

    boolean isFlag115(ConfInstInfo confInstInfo);

    /**
     * getMeetingPassword and isPasswordHidden are separate calls. This interface does not make the
     * getter depend on the flag, so a caller that should respect isPasswordHidden must check it
     * first.
     */
    String getMeetingPassword(ConfInstInfo confInstInfo);

    boolean isFlag117(ConfInstInfo confInstInfo);

    boolean isFlag118(ConfInstInfo confInstInfo);

    String getWatermarkText(ConfInstInfo confInstInfo);

    boolean isFlag120(ConfInstInfo confInstInfo);

    String getConfFailedMessage(ConfInstInfo confInstInfo);

    boolean isFlag122(ConfInstInfo confInstInfo);

    boolean isFlag123(ConfInstInfo confInstInfo);

    boolean isFlag124(ConfInstInfo confInstInfo);

    boolean isFlag125(ConfInstInfo confInstInfo);

    boolean isFlag126(ConfInstInfo confInstInfo);

    boolean isFlag127(ConfInstInfo confInstInfo);

    boolean isFlag128(ConfInstInfo confInstInfo);

    boolean isFlag129(ConfInstInfo confInstInfo);

    boolean isFlag130(ConfInstInfo confInstInfo);

    boolean isFlag131(ConfInstInfo confInstInfo);

    int getNumber132(ConfInstInfo confInstInfo);

    boolean isFlag133(ConfInstInfo confInstInfo);

    byte[] getBytes134(ConfInstInfo confInstInfo);

    boolean isFlag135(ConfInstInfo confInstInfo);

    boolean isFlag136(ConfInstInfo confInstInfo);

    int getNumber137(ConfInstInfo confInstInfo);

    int getNumber138(ConfInstInfo confInstInfo);

    boolean isFlag139(ConfInstInfo confInstInfo);

    boolean isFlag140(ConfInstInfo confInstInfo);

    boolean isFlag141(ConfInstInfo confInstInfo);

    String getMeetingScreenName(ConfInstInfo confInstInfo);

    long getLong143(ConfInstInfo confInstInfo);

    boolean isFlag144(ConfInstInfo confInstInfo);

    String getPrivacyUrl(ConfInstInfo confInstInfo);

    boolean isFlag146(ConfInstInfo confInstInfo);

    boolean isFlag147(ConfInstInfo confInstInfo);

    boolean isFlag148(ConfInstInfo confInstInfo);

    boolean isFlag149(ConfInstInfo confInstInfo);

    byte[] getBytes150(ConfInstInfo confInstInfo);

    int getNumber151(ConfInstInfo confInstInfo);

    String getTosUrl(ConfInstInfo confInstInfo);

    boolean isFlag153(ConfInstInfo confInstInfo);

    boolean isFlag154(ConfInstInfo confInstInfo);

    byte[] getBytes155(ConfInstInfo confInstInfo);

    boolean isFlag156(ConfInstInfo confInstInfo);

    boolean isFlag157(ConfInstInfo confInstInfo);

    boolean isFlag158(ConfInstInfo confInstInfo);

    boolean isFlag159(ConfInstInfo confInstInfo);

    /**
     * Returns a typed MeetingInfoProto from the ptapp package rather than raw bytes, so no
     * decoding step is needed here.
     */
    MeetingInfoProtos.MeetingInfoProto getMeetingInfoProto(ConfInstInfo confInstInfo);

    /**
     * displayedName, getMeetingScreenName, getMeetingName and getMeetingTopic all return a String
     * for the instance, so a call to the wrong one still compiles.
     */
    String displayedName(ConfInstInfo confInstInfo);

    boolean isFlag162(ConfInstInfo confInstInfo);

    boolean isFlag163(ConfInstInfo confInstInfo);

    boolean isFlag164(ConfInstInfo confInstInfo);

    boolean isFlag165(ConfInstInfo confInstInfo);

    int getNumber166(ConfInstInfo confInstInfo);

    boolean isFlag167(ConfInstInfo confInstInfo);

    boolean isFlag168(ConfInstInfo confInstInfo);

    boolean isFlag169(ConfInstInfo confInstInfo);

    boolean isFlag170(ConfInstInfo confInstInfo);

    /**
     * getJoinMeetingDisclaimer, 171, 177, 198, 268, 305, 357, 360 and 388 share one signature, so mixing
     * them up still compiles.
     */
    CustomizeInfo getJoinWebinarDisclaimer(ConfInstInfo confInstInfo);

    boolean isFlag172(ConfInstInfo confInstInfo);

    boolean isFlag173(ConfInstInfo confInstInfo);

    boolean isFlag174(ConfInstInfo confInstInfo);

    boolean isFlag175(ConfInstInfo confInstInfo);

    boolean isFlag176(ConfInstInfo confInstInfo);

    CustomizeInfo getCustomizeInfo177(ConfInstInfo confInstInfo);

    boolean isFlag178(ConfInstInfo confInstInfo);

    boolean isFlag179(ConfInstInfo confInstInfo);

    /**
     * isBarSupported and isBarHidden are separate booleans sharing one signature.
     */
    boolean isBarSupported(ConfInstInfo confInstInfo);

    boolean isBarHidden(ConfInstInfo confInstInfo);

    /**
     * Pairs with setMeetingTopic. The topic carries no nullness annotation, so whether a null
     * topic is accepted is up to the implementation.
     */
    String getMeetingTopic(ConfInstInfo confInstInfo);

    void setMeetingTopic(ConfInstInfo confInstInfo, String topic);

    boolean isFlag183(ConfInstInfo confInstInfo);

    byte[] getBytes184(ConfInstInfo confInstInfo);

    boolean isFlag185(ConfInstInfo confInstInfo);

    int getNumber186(ConfInstInfo confInstInfo);

    int getNumber187(ConfInstInfo confInstInfo);

    boolean isFlag188(ConfInstInfo confInstInfo);

    /**
     * applyAction189 through applyAction193 differ only in their extra arguments: an int, an int
     * and a String, a long and a boolean, a String, or a boolean. All return nothing, so any
     * failure is not reported through a return value.
     */
    void applyAction189(
        ConfInstInfo confInstInfo,
        int i
    );

    void applyAction190(
        ConfInstInfo confInstInfo,
        int i,
        String string
    );

    void applyAction191(
        ConfInstInfo confInstInfo,
        long l,
        boolean flag
    );

    /**
     * applyAction192 and applyAction226 both take (ConfInstInfo, String) and are open to the same
     * mix-up.
     */
    void applyAction192(
        ConfInstInfo confInstInfo,
        String string
    );

    /**
     * applyAction193, applyAction206, applyAction217, applyAction227 and applyAction237 all take
     * (ConfInstInfo, boolean), so the compiler cannot catch a call made to the wrong one.
     */
    void applyAction193(
        ConfInstInfo confInstInfo,
        boolean flag
    );

    boolean isFlag194(ConfInstInfo confInstInfo);

    /**
     * isFlag195 and isTipShown are the boolean queries that take an extra long.
     */
    boolean isFlag195(
        ConfInstInfo confInstInfo,
        long l
    );

    boolean isFlag196(ConfInstInfo confInstInfo);

    boolean isFlag197(ConfInstInfo confInstInfo);

    CustomizeInfo getCustomizeInfo198(ConfInstInfo confInstInfo);

    String getPrivateNetworkName(ConfInstInfo confInstInfo);

    /**
     * getString200 through getString423 map a ConfInstInfo to a String, the same signature as the
     * named String getters above, except getString216 and getString248, which take an extra
     * String.
     */
    String getString200(ConfInstInfo confInstInfo);

    boolean isFlag201(ConfInstInfo confInstInfo);

    boolean isFlag202(ConfInstInfo confInstInfo);

    String getString203(ConfInstInfo confInstInfo);

    /**
     * getJoinMeetingUrl, getString216 and getString248 each take an extra String and share one signature, so a call
     * swapped between them still compiles.
     */
    String getJoinMeetingUrl(
        ConfInstInfo confInstInfo,
        String string
    );

    /**
     * applyAction205 is the only applyAction member taking a lone long after the ConfInstInfo;
     * applyAction191 pairs its long with a boolean.
     */
    void applyAction205(
        ConfInstInfo confInstInfo,
        long l
    );

    void applyAction206(
        ConfInstInfo confInstInfo,
        boolean flag
    );

    /**
     * isFlag207, isFlag218, isFlag229, isFlag239 and isFlag250 all take (ConfInstInfo, int) and
     * return boolean, so a swapped call still compiles.
     */
    boolean isFlag207(
        ConfInstInfo confInstInfo,
        int i
    );

    boolean isFlag208(ConfInstInfo confInstInfo);

    boolean isFlag209(ConfInstInfo confInstInfo);

    boolean isFlag210(ConfInstInfo confInstInfo);

    boolean isFlag211(ConfInstInfo confInstInfo);

    boolean isFlag212(ConfInstInfo confInstInfo);

    /**
     * getDisclaimerPrivacy and 214 have identical signatures, so a swapped call still compiles.
     */
    ConfAppProtos.DisclaimerPrivacy getDisclaimerPrivacy(ConfInstInfo confInstInfo);

    ConfAppProtos.DisclaimerPrivacy getDisclaimerPrivacy214(ConfInstInfo confInstInfo);

    String getString215(ConfInstInfo confInstInfo);

    String getString216(
        ConfInstInfo confInstInfo,
        String string
    );

    void applyAction217(
        ConfInstInfo confInstInfo,
        boolean flag
    );

    boolean isFlag218(
        ConfInstInfo confInstInfo,
        int i
    );

    int getNumber219(ConfInstInfo confInstInfo);

    boolean isFlag220(ConfInstInfo confInstInfo);

    String getString221(ConfInstInfo confInstInfo);

    boolean isFlag222(ConfInstInfo confInstInfo);

    boolean isFlag223(ConfInstInfo confInstInfo);

    boolean isFlag224(ConfInstInfo confInstInfo);

    boolean isFlag225(ConfInstInfo confInstInfo);

    void applyAction226(
        ConfInstInfo confInstInfo,
        String string
    );

    void applyAction227(
        ConfInstInfo confInstInfo,
        boolean flag
    );

    boolean isFlag228(ConfInstInfo confInstInfo);

    boolean isFlag229(
        ConfInstInfo confInstInfo,
        int i
    );

    String getString230(ConfInstInfo confInstInfo);

    boolean isFlag231(ConfInstInfo confInstInfo);

    boolean isFlag232(ConfInstInfo confInstInfo);

    int getNumber233(ConfInstInfo confInstInfo);

    boolean isFlag234(ConfInstInfo confInstInfo);

    boolean isFlag235(ConfInstInfo confInstInfo);

    boolean isFlag236(ConfInstInfo confInstInfo);

    void applyAction237(
        ConfInstInfo confInstInfo,
        boolean flag
    );

    boolean isFlag238(ConfInstInfo confInstInfo);

    boolean isFlag239(
        ConfInstInfo confInstInfo,
        int i
    );

    /**
     * isFlag240, isFlag261 and isFlag271 take (ConfInstInfo, String) and return boolean, so they
     * share one signature.
     */
    boolean isFlag240(
        ConfInstInfo confInstInfo,
        String string
    );

    boolean isFlag241(ConfInstInfo confInstInfo);

    boolean isFlag242(ConfInstInfo confInstInfo);

    String getString243(ConfInstInfo confInstInfo);

    int getNumber244(ConfInstInfo confInstInfo);

    /**
     * applyAction245 and applyAction328 take only the ConfInstInfo and return nothing, so they
     * share one signature.
     */
    void applyAction245(ConfInstInfo confInstInfo);

    boolean isFlag246(ConfInstInfo confInstInfo);

    boolean isFlag247(ConfInstInfo confInstInfo);

    String getString248(
        ConfInstInfo confInstInfo,
        String string
    );

    boolean isFlag249(ConfInstInfo confInstInfo);

    boolean isFlag250(
        ConfInstInfo confInstInfo,
        int i
    );

    /**
     * isFlag251 is the only boolean query here that takes an extra boolean.
     */
    boolean isFlag251(
        ConfInstInfo confInstInfo,
        boolean flag
    );

    boolean isFlag252(ConfInstInfo confInstInfo);

    boolean isFlag253(ConfInstInfo confInstInfo);

    boolean isFlag254(ConfInstInfo confInstInfo);

    boolean isFlag255(ConfInstInfo confInstInfo);

    boolean isFlag256(ConfInstInfo confInstInfo);

    String getString257(ConfInstInfo confInstInfo);

    boolean isFlag258(ConfInstInfo confInstInfo);

    /**
     * Takes an extra int and is the only member returning a SimplifiedConsentNoticeInfo.
     */
    SimplifiedConsentNoticeInfo getSimplifiedConsentNoticeInfo259(
        ConfInstInfo confInstInfo,
        int i
    );

    boolean isFlag260(ConfInstInfo confInstInfo);

    boolean isFlag261(
        ConfInstInfo confInstInfo,
        String string
    );

    /**
     * getBytes262 and getBytes272 take an extra boolean and share one signature, unlike the other
     * getBytes members, which take only the ConfInstInfo.
     */
    byte[] getBytes262(
        ConfInstInfo confInstInfo,
        boolean flag
    );

    boolean isFlag263(ConfInstInfo confInstInfo);

    boolean isFlag264(ConfInstInfo confInstInfo);

    boolean isFlag265(ConfInstInfo confInstInfo);

    boolean isFlag266(ConfInstInfo confInstInfo);

    boolean isFlag267(ConfInstInfo confInstInfo);

    CustomizeInfo getCustomizeInfo268(ConfInstInfo confInstInfo);

    boolean isFlag269(ConfInstInfo confInstInfo);

    boolean isFlag270(ConfInstInfo confInstInfo);

    boolean isFlag271(
        ConfInstInfo confInstInfo,
        String string
    );

    byte[] getBytes272(
        ConfInstInfo confInstInfo,
        boolean flag
    );

    boolean isFlag273(ConfInstInfo confInstInfo);

    boolean isFlag274(ConfInstInfo confInstInfo);

    String getString275(ConfInstInfo confInstInfo);

    boolean isFlag276(ConfInstInfo confInstInfo);

    boolean isFlag277(ConfInstInfo confInstInfo);

    boolean isFlag278(ConfInstInfo confInstInfo);

    int getNumber279(ConfInstInfo confInstInfo);

    boolean isFlag280(ConfInstInfo confInstInfo);

    boolean isFlag281(ConfInstInfo confInstInfo);

    boolean isFlag282(ConfInstInfo confInstInfo);

    boolean isFlag283(ConfInstInfo confInstInfo);

    boolean isFlag284(ConfInstInfo confInstInfo);

    boolean isFlag285(ConfInstInfo confInstInfo);

    boolean isFlag286(ConfInstInfo confInstInfo);

    boolean isFlag287(ConfInstInfo confInstInfo);

    boolean isFlag288(ConfInstInfo confInstInfo);

    String getString289(ConfInstInfo confInstInfo);

    boolean isFlag290(ConfInstInfo confInstInfo);

    boolean isFlag291(ConfInstInfo confInstInfo);

    boolean isFlag292(ConfInstInfo confInstInfo);

    boolean isFlag293(ConfInstInfo confInstInfo);

    boolean isFlag294(ConfInstInfo confInstInfo);

    boolean isFlag295(ConfInstInfo confInstInfo);

    int getNumber296(ConfInstInfo confInstInfo);

    boolean isFlag297(ConfInstInfo confInstInfo);

    int getNumber298(ConfInstInfo confInstInfo);

    boolean isFlag299(ConfInstInfo confInstInfo);

    boolean isFlag300(ConfInstInfo confInstInfo);

    boolean isFlag301(ConfInstInfo confInstInfo);

    boolean isFlag302(ConfInstInfo confInstInfo);

    boolean isFlag303(ConfInstInfo confInstInfo);

    byte[] getBytes304(ConfInstInfo confInstInfo);

    CustomizeInfo getCustomizeInfo305(ConfInstInfo confInstInfo);

    boolean isFlag306(ConfInstInfo confInstInfo);

    boolean isFlag307(ConfInstInfo confInstInfo);

    String getString308(ConfInstInfo confInstInfo);

    boolean isFlag309(ConfInstInfo confInstInfo);

    /**
     * getLong310, getLong109, getLong143 and getMeetingOptions each map a ConfInstInfo to a long,
     * so these four share a signature.
     */
    long getLong310(ConfInstInfo confInstInfo);

    String getString311(ConfInstInfo confInstInfo);

    boolean isFlag312(ConfInstInfo confInstInfo);

    boolean isFlag313(ConfInstInfo confInstInfo);

    int getNumber314(ConfInstInfo confInstInfo);

    boolean isFlag315(ConfInstInfo confInstInfo);

    boolean isFlag316(ConfInstInfo confInstInfo);

    int getNumber317(ConfInstInfo confInstInfo);

    boolean isFlag318(ConfInstInfo confInstInfo);

    boolean isFlag319(ConfInstInfo confInstInfo);

    boolean isFlag320(ConfInstInfo confInstInfo);

    boolean isFlag321(ConfInstInfo confInstInfo);

    boolean isFlag322(ConfInstInfo confInstInfo);

    boolean isFlag323(ConfInstInfo confInstInfo);

    boolean isFlag324(ConfInstInfo confInstInfo);

    String getString325(ConfInstInfo confInstInfo);

    boolean isFlag326(ConfInstInfo confInstInfo);

    boolean isFlag327(ConfInstInfo confInstInfo);

    void applyAction328(ConfInstInfo confInstInfo);

    String getString329(ConfInstInfo confInstInfo);

    boolean isFlag330(ConfInstInfo confInstInfo);

    boolean isFlag331(ConfInstInfo confInstInfo);

    boolean isFlag332(ConfInstInfo confInstInfo);

    boolean isFlag333(ConfInstInfo confInstInfo);

    boolean isFlag334(ConfInstInfo confInstInfo);

    boolean isFlag335(ConfInstInfo confInstInfo);

    boolean isFlag336(ConfInstInfo confInstInfo);

    boolean isFlag337(ConfInstInfo confInstInfo);

    String getString338(ConfInstInfo confInstInfo);

    String getString339(ConfInstInfo confInstInfo);

    byte[] getBytes340(ConfInstInfo confInstInfo);

    String getString341(ConfInstInfo confInstInfo);

    boolean isFlag342(ConfInstInfo confInstInfo);

    boolean isFlag343(ConfInstInfo confInstInfo);

    String getString344(ConfInstInfo confInstInfo);

    boolean isFlag345(ConfInstInfo confInstInfo);

    boolean isFlag346(ConfInstInfo confInstInfo);

    String getString347(ConfInstInfo confInstInfo);

    int getNumber348(ConfInstInfo confInstInfo);

    boolean isFlag349(ConfInstInfo confInstInfo);

    boolean isFlag350(ConfInstInfo confInstInfo);

    boolean isFlag351(ConfInstInfo confInstInfo);

    boolean isFlag352(ConfInstInfo confInstInfo);

    boolean isFlag353(ConfInstInfo confInstInfo);

    boolean isFlag354(ConfInstInfo confInstInfo);

    boolean isFlag355(ConfInstInfo confInstInfo);

    byte[] getBytes356(ConfInstInfo confInstInfo);

    CustomizeInfo getCustomizeInfo357(ConfInstInfo confInstInfo);

    boolean isFlag358(ConfInstInfo confInstInfo);

    boolean isFlag359(ConfInstInfo confInstInfo);

    CustomizeInfo getCustomizeInfo360(ConfInstInfo confInstInfo);

    boolean isFlag361(ConfInstInfo confInstInfo);

    boolean isFlag362(ConfInstInfo confInstInfo);

    boolean isFlag363(ConfInstInfo confInstInfo);

    String getString364(ConfInstInfo confInstInfo);

    /**
     * The only member returning a CmmUserNameTag.
     */
    CmmUserNameTag userNameTag(ConfInstInfo confInstInfo);

    boolean isFlag366(ConfInstInfo confInstInfo);

    boolean isFlag367(ConfInstInfo confInstInfo);

    boolean isFlag368(ConfInstInfo confInstInfo);

    boolean isFlag369(ConfInstInfo confInstInfo);

    boolean isFlag370(ConfInstInfo confInstInfo);

    boolean isFlag371(ConfInstInfo confInstInfo);

    boolean isFlag372(ConfInstInfo confInstInfo);

    boolean isFlag373(ConfInstInfo confInstInfo);

    boolean isFlag374(ConfInstInfo confInstInfo);

    boolean isFlag375(ConfInstInfo confInstInfo);

    String getString376(ConfInstInfo confInstInfo);

    boolean isFlag377(ConfInstInfo confInstInfo);

    boolean isFlag378(ConfInstInfo confInstInfo);

    boolean isFlag379(ConfInstInfo confInstInfo);

    boolean isFlag380(ConfInstInfo confInstInfo);

    String getString381(ConfInstInfo confInstInfo);

    boolean isFlag382(ConfInstInfo confInstInfo);

    byte[] getBytes383(ConfInstInfo confInstInfo);

    boolean isFlag384(ConfInstInfo confInstInfo);

    int getNumber385(ConfInstInfo confInstInfo);

    boolean isFlag386(ConfInstInfo confInstInfo);

    boolean isFlag387(ConfInstInfo confInstInfo);

    CustomizeInfo getCustomizeInfo388(ConfInstInfo confInstInfo);

    boolean isFlag389(ConfInstInfo confInstInfo);

    byte[] getBytes390(ConfInstInfo confInstInfo);

    boolean isFlag391(ConfInstInfo confInstInfo);

    boolean isFlag392(ConfInstInfo confInstInfo);

    boolean isFlag393(ConfInstInfo confInstInfo);

    byte[] getBytes394(ConfInstInfo confInstInfo);

    boolean isFlag395(ConfInstInfo confInstInfo);

    boolean isFlag396(ConfInstInfo confInstInfo);

    int getNumber397(ConfInstInfo confInstInfo);

    String getString398(ConfInstInfo confInstInfo);

    boolean isFlag399(ConfInstInfo confInstInfo);

    byte[] getBytes400(ConfInstInfo confInstInfo);

    boolean isFlag401(ConfInstInfo confInstInfo);

    String getString402(ConfInstInfo confInstInfo);

    boolean isFlag403(ConfInstInfo confInstInfo);

    boolean isFlag404(ConfInstInfo confInstInfo);

    String getString405(ConfInstInfo confInstInfo);

    boolean isFlag406(ConfInstInfo confInstInfo);

    String getString407(ConfInstInfo confInstInfo);

    boolean isFlag408(ConfInstInfo confInstInfo);

    String getString409(ConfInstInfo confInstInfo);

    int getNumber410(ConfInstInfo confInstInfo);

    /**
     * isFlag411 to isFlag420 are ten booleans in a row with the same signature, so a call with the
     * wrong number in its name still compiles.
     */
    boolean isFlag411(ConfInstInfo confInstInfo);

    boolean isFlag412(ConfInstInfo confInstInfo);

    boolean isFlag413(ConfInstInfo confInstInfo);

    boolean isFlag414(ConfInstInfo confInstInfo);

    boolean isFlag415(ConfInstInfo confInstInfo);

    boolean isFlag416(ConfInstInfo confInstInfo);

    boolean isFlag417(ConfInstInfo confInstInfo);

    boolean isFlag418(ConfInstInfo confInstInfo);

    boolean isFlag419(ConfInstInfo confInstInfo);

    boolean isFlag420(ConfInstInfo confInstInfo);

    String getString421(ConfInstInfo confInstInfo);

    boolean isFlag422(ConfInstInfo confInstInfo);

    String getString423(ConfInstInfo confInstInfo);

    boolean isFeatureAllowed(ConfInstInfo confInstInfo);

    /**
     * isVBEnabled, isForceEnableVB and isVideoVirtualBkgndLocked are three separate calls, as are
     * canAddVBImageVideo, canRemoveVBImageVideo and isAllowUserAddVBItems, so a caller that needs
     * all of them reads each one.
     */
    boolean canAddVBImageVideo(ConfInstInfo confInstInfo);

    boolean canRemoveVBImageVideo(ConfInstInfo confInstInfo);

    boolean isAllowUserAddVBItems(ConfInstInfo confInstInfo);

    /**
     * Avatar support is spread over isAvatarEnabled, isAnimalAvatarEnabled,
     * isCustom3DAvatarEnabled and isEnableGenerateAvatarFromPicture. None implies another in this
     * interface, so each is read on its own.
     */
    boolean isAnimalAvatarEnabled(ConfInstInfo confInstInfo);

    boolean isAvatarEnabled(ConfInstInfo confInstInfo);

    boolean isSEEnabled(ConfInstInfo confInstInfo);

    boolean isCustom3DAvatarEnabled(ConfInstInfo confInstInfo);

    boolean isEnableGenerateAvatarFromPicture(ConfInstInfo confInstInfo);

    boolean isForceEnableVB(ConfInstInfo confInstInfo);

    boolean isLipsyncEnabled(ConfInstInfo confInstInfo);

    boolean isVBEnabled(ConfInstInfo confInstInfo);

    boolean isVFEnabled(ConfInstInfo confInstInfo);

    boolean isVideoVirtualBkgndLocked(ConfInstInfo confInstInfo);

    int getLaunchType(ConfInstInfo confInstInfo);

    /**
     * Returns an int, and this interface gives no meaning to its values, so callers map them
     * themselves.
     */
    int getVideoStartFailReason(ConfInstInfo confInstInfo);

    /**
     * isMeetingTimeHidden, hasFixedTime and hasWaitingNotification are independent booleans with
     * the same signature.
     */
    boolean isMeetingTimeHidden(ConfInstInfo confInstInfo);

    boolean hasFixedTime(ConfInstInfo confInstInfo);

    boolean hasWaitingNotification(ConfInstInfo confInstInfo);

    /**
     * Pairs with setAudioType, which takes the same int. The setter returns nothing, so reading
     * the value back with getAudioType is how to see it afterwards.
     */
    int getAudioType(ConfInstInfo confInstInfo);

    void setAudioType(ConfInstInfo confInstInfo, int audioType);

    /** The meeting takes phone (PSTN) audio only. */
    boolean isPstnOnly(ConfInstInfo confInstInfo);

    /** The host lets participants unmute themselves only on request (moderated unmute). */
    boolean isModeratedUnmuteOn(ConfInstInfo confInstInfo);

    /** The tip with this flag has been shown in the meeting (set with setTipShown). */
    boolean isTipShown(ConfInstInfo confInstInfo, long tipFlag);

    /**
     * Takes the same long tipFlag that isTipShown checks, so one value names one tip across both
     * calls, and shown chooses the state to set.
     */
    void setTipShown(ConfInstInfo confInstInfo, long tipFlag, boolean shown);

    /** My video was stopped because the host requires a virtual background and I have none. */
    boolean isMyVideoStoppedWithoutVb(ConfInstInfo confInstInfo);

    /** The text of a live-stream error code. */
    String getLiveStreamErrorMessage(ConfInstInfo confInstInfo, int errorCode);

}
