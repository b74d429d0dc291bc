package us.zoom.component.sdk.meetingsdk.api.sink.meeting;

import com.belrozo.videobox.confapp.ConfAppProtos;

import org.jetbrains.annotations.ApiStatus.Experimental;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * Event listener for meeting states.
 */
public interface MeetingEventSink {
    /**
     * Called when the meeting status is changed.
     *
     * @param confInstInfo current meeting instance
     * @param meetingStatus The result code.
     */
    default void OnConfStatusChanged(ConfInstInfo confInstInfo, int meetingStatus) {}


    /**
     * Called when the user's speaker audio level changes.
     *
     * @param confInstInfo current meeting instance
     * @param level         The audio level.
     * @param isHeadsetUser Whether this user is using the headset.
     */
    default void OnMyAudioLevelChanged(ConfInstInfo confInstInfo, int level, boolean isHeadsetUser) {}

    /**
     * Called when PT asks you to leave the meeting.
     *
     * @param confInstInfo current meeting instance
     * @param reason      The reason for kicking.
     */
    default void OnPTAskToLeave(ConfInstInfo confInstInfo, int reason) {}

    /**
     * Called when a request to delete AI companion assets returns a result.
     *
     * @param confInstInfo  current meeting instance
     * @param requestId The request id.
     * @param isSuccess The result.
     */
    default void OnReqDeleteAICompanionAssetsResuleReceived(ConfInstInfo confInstInfo, long requestId, boolean isSuccess) {}

    /**
     * Called when user confirm request received.
     *
     * @param confInstInfo current meeting instance
     */
    default void OnRequestUserConfirm(ConfInstInfo confInstInfo) {}

    /**
     * Called when a user confirms recover meeting.
     *
     * @param confInstInfo current meeting instance
     * @param requestId     The request id.
     */
    default void OnUserConfirmRecoverMeeting(ConfInstInfo confInstInfo, String requestId, String requestType) {}

    /**
     * Called when a user confirms start archive.
     *
     * @param confInstInfo current meeting instance
     * @param requestId     The request id.
     * @param requestType   The request type.
     */
    default void OnUserConfirmStartArchive(ConfInstInfo confInstInfo, String requestId, String requestType) {}

    /**
     * Called when a user confirms Terms of Service (ToS) and privacy notice.
     *
     * @param confInstInfo current meeting instance
     * @param requestId     The request id.
     * @param requestType   The request type.
     */
    default void OnUserConfirmTosPrivacy(ConfInstInfo confInstInfo, String requestId, String requestType) {}

    /**
     * Called when a user's state changes.
     *
     * @param confInstInfo current meeting instance
     * @param status        The status code.
     * @param userId        The user id.
     * @param flag          Additional flags associated with the status.
     * @param mute          Whether the user is muted.
     */
    default void OnUserStatusChanged(ConfInstInfo confInstInfo, int status, long userId, int flag, boolean mute) {}

    /**
     * Called when the meeting information is updated.
     *
     * @param confInstInfo current meeting instance
     * @param isEncrypted       Whether the meeting is encrypted.
     * @param countryCode       The country code.
     * @param eliminatedNumber  The eliminated number.
     * @param email             The email address.
     * @param id                The meeting ID.
     * @param name              The name of the meeting.
     * @param phone             The phone number.
     * @param timeZoneId        The time zone ID.
     */
    default void onMeetingInfoUpdated(ConfInstInfo confInstInfo, boolean isEncrypted, String countryCode, long eliminatedNumber, String email, long id, String name, String phone, long timeZoneId) {}

    /**
     * Called when the meeting name is changed.
     *
     * @param confInstInfo current meeting instance
     * @param name The new meeting name.
     */
    default void onMeetingNameChanged(ConfInstInfo confInstInfo, String name, int meetingId) {}

    /**
     * Called when the meeting key is updated.
     *
     * @param confInstInfo current meeting instance
     * @param buffer Pointer to the byte array buffer.
     */
    default void onMeetingKeyUpdated(ConfInstInfo confInstInfo, byte[] buffer) {}

    /**
     * Called when the meeting token is changed.
     *
     * @param confInstInfo current meeting instance
     * @param token The new meeting token.
     * @param tokenId The ID of the token.
     */
    default void onMeetingTokenChanged(ConfInstInfo confInstInfo, String token, int tokenId) {}

    /**
     * Called when the meeting URL is changed.
     *
     * @param confInstInfo current meeting instance
     * @param url The new URL.
     * @return void
     * @param refId The reference ID.
     */
    default void onMeetingUrlChanged(ConfInstInfo confInstInfo, String url, long refId) {}

    /**
     * Called when the meeting title is changed.
     *
     * @param confInstInfo current meeting instance
     * @param title The new title.
     * @param titleId The ID of the title.
     */
    default void onMeetingTitleChanged(ConfInstInfo confInstInfo, String title, int titleId) {}

    /**
     * Called when the meeting secret key is updated.
     *
     * @param confInstInfo current meeting instance
     * @param buffer Pointer to the byte array buffer.
     * @return void
     */
    default void onMeetingSecretUpdated(ConfInstInfo confInstInfo, byte[] buffer) {}

    /**
     * Called when the meeting topic is changed.
     *
     * @param confInstInfo current meeting instance
     * @param topic The new topic.
     */
    default void onMeetingTopicChanged(ConfInstInfo confInstInfo, String topic) {}

    /**
     * Called when the meeting blob is updated.
     *
     * @param confInstInfo current meeting instance
     * @param buffer Pointer to the byte array buffer.
     */
    default void onMeetingBlobUpdated(ConfInstInfo confInstInfo, byte[] buffer) {}

    /**
     * Called when the meeting count is changed.
     *
     * @param confInstInfo current meeting instance
     * @param count The new count.
     */
    default void onMeetingCountChanged(ConfInstInfo confInstInfo, int count) {}

    /**
     * Called when the meeting time is changed.
     *
     * @param confInstInfo current meeting instance
     * @param startTime The new start time.
     */
    default void onMeetingTimeChanged(ConfInstInfo confInstInfo, long startTime) {}

    /**
     * Called when the meeting code is changed.
     *
     * @param confInstInfo current meeting instance
     * @param meetingCode The new meeting code.
     */
    default void onMeetingCodeChanged(ConfInstInfo confInstInfo, int meetingCode) {}

    /**
     * Called when the meeting is opened.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingOpened(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting is closed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingClosed(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting is paused.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingPaused(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting is resumed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingResumed(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting is locked.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingLocked(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting is unlocked.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingUnlocked(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting is muted.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingMuted(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting is unmuted.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingUnmuted(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting recording starts.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingRecording(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting is shared.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingSharing(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting recovery starts.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingRecovering(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting status changes.
     *
     * @param confInstInfo current meeting instance
     * @param meetingStatus The new meeting status.
     * @return void
     * @param statusId The status ID.
     */
    default void OnConfStatusChanged(ConfInstInfo confInstInfo, int meetingStatus, long statusId) {}

    /**
     * Called when the meeting join is requested.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingJoinRequested(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting lock state is toggled.
     *
     * @param confInstInfo current meeting instance
     * @param lockState The new lock state.
     */
    default void onMeetingLockToggled(ConfInstInfo confInstInfo, boolean lockState) {}

    /**
     * Called when a request to leave the meeting is made.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingLeaveRequested(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting timeout is changed.
     *
     * @param confInstInfo current meeting instance
     * @param timeout The new timeout value.
     * @return void
     */
    default void onMeetingTimeoutChanged(ConfInstInfo confInstInfo, long timeout) {}

    /**
     * Called when the meeting ends.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingEnded(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting session key is updated.
     *
     * @param confInstInfo current meeting instance
     * @param sessionKey Pointer to the session key buffer.
     * @return void
     */
    default void onMeetingSessionKeyUpdated(ConfInstInfo confInstInfo, byte[] sessionKey) {}

    /**
     * Called when the meeting starts.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingStarted(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting status is updated.
     *
     * @param confInstInfo current meeting instance
     * @param status The new status.
     * @param statusCode The status code.
     * @return void
     */
    default void onMeetingStatusUpdated(ConfInstInfo confInstInfo, long status, int statusCode) {}

    /**
     * Called when the meeting is entered.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingEntered(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting is exited.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingExited(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting level is changed.
     *
     * @param confInstInfo current meeting instance
     * @param level The new level.
     * @return void
     */
    default void onMeetingLevelChanged(ConfInstInfo confInstInfo, int level) {}

    /**
     * Called when the meeting host is changed.
     *
     * @param confInstInfo current meeting instance
     * @param hostState The new host state.
     */
    default void onMeetingHostChanged(ConfInstInfo confInstInfo, boolean hostState) {}

    /**
     * Called when the meeting is reconnecting.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingReconnecting(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting counters are updated.
     *
     * @param confInstInfo current meeting instance
     * @param counter1 Counter 1.
     * @param counter2 Counter 2.
     * @param counter3 Counter 3.
     * @param counter4 Counter 4.
     */
    default void onMeetingCountersUpdated(ConfInstInfo confInstInfo, boolean counter1, int counter2, int counter3, int counter4) {}

    /**
     * Called when a meeting notice is received.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param notice The meeting notice.
     */
    default void onMeetingNoticeReceived(ConfInstInfo confInstInfo, String notice) {}

    /**
     * Called when a meeting alert is received.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param alert The meeting alert.
     */
    default void onMeetingAlertReceived(ConfInstInfo confInstInfo, String alert) {}

    /**
     * Called when the meeting priority is changed.
     *
     * @param confInstInfo current meeting instance
     * @param priority The new priority.
     * @return void
     */
    default void onMeetingPriorityChanged(ConfInstInfo confInstInfo, int priority) {}

    /**
     * Called when an attachment is received.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param attachment The meeting attachment.
     */
    default void onMeetingAttachmentReceived(ConfInstInfo confInstInfo, byte[] attachment) {}

    /**
     * Called when the meeting label is changed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param label The meeting label.
     */
    default void onMeetingLabelChanged(ConfInstInfo confInstInfo, String label) {}

    /**
     * Called when an image is received.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param image The meeting image.
     */
    default void onMeetingImageReceived(ConfInstInfo confInstInfo, byte[] image) {}

    /**
     * Called when the meeting index is changed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param index The meeting index.
     */
    default void onMeetingIndexChanged(ConfInstInfo confInstInfo, int index) {}

    /**
     * Called when the meeting deadline is changed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param started   Whether the meeting is started.
     * @param deadline  The meeting deadline.
     */
    default void onMeetingDeadlineChanged(ConfInstInfo confInstInfo, boolean started, long deadline) {}

    /**
     * Called when the meeting allowance is changed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param allowance The meeting allowance.
     */
    default void onMeetingAllowanceChanged(ConfInstInfo confInstInfo, long allowance, boolean status) {}

    /**
     * Called when raw data is received.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param data The raw data.
     */
    default void onMeetingRawDataReceived(ConfInstInfo confInstInfo, byte[] data) {}

    /**
     * Called when the meeting range is changed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param start The start of the range.
     * @param end The end of the range.
     */
    default void onMeetingRangeChanged(ConfInstInfo confInstInfo, long start, long end) {}

    /**
     * Called when the meeting enabled state is changed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param enabled The meeting enabled state.
     */
    default void onMeetingEnabledChanged(ConfInstInfo confInstInfo, boolean enabled) {}

    /**
     * Called when the meeting visibility is changed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param visible The meeting visibility state.
     */
    default void onMeetingVisibilityChanged(ConfInstInfo confInstInfo, boolean visible) {}

    /**
     * Called when the meeting is finalized.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingFinalized(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting sequence is changed.
     *
     * @param confInstInfo current meeting instance

     * @return void
     * @param sequence The meeting sequence.
     */
    default void onMeetingSequenceChanged(ConfInstInfo confInstInfo, long sequence) {}

    /**
     * Called when the meeting source is changed.
     *
     * @param confInstInfo current meeting instance

     * @return void
     * @param source   The meeting source.
     * @param index    The source index.
     */
    default void onMeetingSourceChanged(ConfInstInfo confInstInfo, String source, long index) {}

    /**
     * Called when the meeting role is changed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param role The meeting role.
     */
    default void onMeetingRoleChanged(ConfInstInfo confInstInfo, boolean role) {}

    /**
     * Called when the meeting target is changed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param target The meeting target.
     * @param targetIndex The target index.
     */
    default void onMeetingTargetChanged(ConfInstInfo confInstInfo, String target, long targetIndex) {}

    /**
     * Called when the meeting active state is changed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param active The meeting active state.
     */
    default void onMeetingActiveChanged(ConfInstInfo confInstInfo, boolean active) {}

    /**
     * Called when the meeting window is changed.
     *
     * @param confInstInfo current meeting instance
     */
    default void onMeetingWindowChanged(ConfInstInfo confInstInfo, int meetingWindow) {}

    /**
     * Called when the meeting step is changed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param step The step of the meeting.
     */
    default void onMeetingStepChanged(ConfInstInfo confInstInfo, int step) {}

    /**
     * Called when the meeting flag is toggled.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param flag The flag toggled state.
     */
    default void onMeetingFlagToggled(ConfInstInfo confInstInfo, boolean flag) {}

    /**
     * Called when the meeting size is changed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param meetingSize The size of the meeting.
     */
    default void onMeetingSizeChanged(ConfInstInfo confInstInfo, int meetingSize) {}

    /**
     * Called when the meeting duration is changed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param duration The duration.
     */
    default void onMeetingDurationChanged(ConfInstInfo confInstInfo, long duration) {}

    /**
     * Called when the meeting options are changed.
     *
     * @param confInstInfo current meeting instance

     * @return void
     * @param option1 Option 1 status.
     * @param option2 Option 2 status.
     */
    default void onMeetingOptionsChanged(ConfInstInfo confInstInfo, boolean option1, boolean option2) {}

    /**
     * Called when the meeting features are changed.
     *
     * @param confInstInfo current meeting instance
     * @param feature1 Feature 1 status.
     * @param feature2 Feature 2 status.
     */
    default void onMeetingFeaturesChanged(ConfInstInfo confInstInfo, boolean feature1, boolean feature2) {}

    /**
     * Called when the meeting permissions are changed.
     *
     * @param confInstInfo current meeting instance
     * @param permission1 Permission 1 status.
     * @param permission2 Permission 2 status.
     */
    default void onMeetingPermissionsChanged(ConfInstInfo confInstInfo, boolean permission1, boolean permission2) {}

    /**
     * Called when the meeting quota is changed.
     *
     * @param confInstInfo current meeting instance
     * @param total The total quota.
     * @param used The used quota.
     */
    default void onMeetingQuotaChanged(ConfInstInfo confInstInfo, long total, int used) {}

    /**
     * Called when the meeting bounds are changed.
     *
     * @param confInstInfo current meeting instance
     * @param minBound The minimum bound.
     * @param maxBound The maximum bound.
     */
    default void onMeetingBoundsChanged(ConfInstInfo confInstInfo, long minBound, long maxBound) {}

    /**
     * Called when a meeting message is received.
     *
     * @param confInstInfo current meeting instance
     * @param message The message received.
     * @param messageId The ID of the message.
     */
    default void onMeetingMessageReceived(ConfInstInfo confInstInfo, String message, int messageId) {}

    /**
     * Called when a meeting event is scheduled.
     *
     * @param confInstInfo current meeting instance
     * @param eventName The event name.
     * @param startTime The start time of the event.
     * @param duration  The duration of the event.
     */
    default void onMeetingEventScheduled(ConfInstInfo confInstInfo, String eventName, long startTime, int duration) {}

    /**
     * Called when a meeting announcement is received.
     *
     * @param confInstInfo current meeting instance
     * @param announcement The meeting announcement.
     * @param type The type of the announcement.
     */
    @Experimental
    default void onMeetingAnnouncementReceived(ConfInstInfo confInstInfo, String announcement, int type) {}

    /**
     * Called when the meeting progress is changed.
     *
     * @param confInstInfo current meeting instance
     * @param progress The meeting progress.
     */
    default void onMeetingProgressChanged(ConfInstInfo confInstInfo, int progress) {}

    /**
     * Called when the meeting payload is updated.
     *
     * @param confInstInfo current meeting instance
     * @param payload Pointer to the payload buffer.
     */
    default void onMeetingPayloadUpdated(ConfInstInfo confInstInfo, byte[] payload) {}

    /**
     * Called when the meeting retry state is changed.
     *
     * @param confInstInfo current meeting instance
     * @param state1 State 1 status.
     * @param state2 State 2 status.
     * @param count The count of retries.
     */
    default void onMeetingRetryChanged(ConfInstInfo confInstInfo, boolean state1, boolean state2, int count) {}

    /**
     * Called when the meeting status text is changed.
     *
     * @param confInstInfo current meeting instance
     * @param state The state of the status text.
     * @param statusText The new status text.
     */
    default void onMeetingStatusTextChanged(ConfInstInfo confInstInfo, boolean state, String statusText) {}

    /**
     * Called when the meeting is disconnected.
     *
     * @param confInstInfo current meeting instance

     * @return void
     */
    default void onMeetingDisconnected(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting audio state is changed.
     *
     * @param confInstInfo current meeting instance
     * @param audioState The new audio state.
     * @return void
     */
    default void onMeetingAudioChanged(ConfInstInfo confInstInfo, boolean audioState) {}

    /**
     * Called when the meeting video state is changed.
     *
     * @param confInstInfo current meeting instance
     * @param videoState The new video state.
     * @return void
     * @param videoMuted Whether the video is muted.
     */
    default void onMeetingVideoChanged(ConfInstInfo confInstInfo, boolean videoState, boolean videoMuted) {}

    /**
     * Called when the meeting share state is changed.
     *
     * @param confInstInfo current meeting instance
     * @param shareState The new share state.
     * @return void
     */
    default void onMeetingShareChanged(ConfInstInfo confInstInfo, boolean shareState) {}

    /**
     * Called when the meeting location is changed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param location   The location name.
     * @param latitude   The latitude.
     * @param longitude  The longitude.
     */
    default void onMeetingLocationChanged(ConfInstInfo confInstInfo, String location, double latitude, double longitude) {}

    /**
     * Called when the meeting state is reset.
     *
     * @param confInstInfo current meeting instance
     * @return void
     */
    default void onMeetingStateReset(ConfInstInfo confInstInfo) {}

    /**
     * Called when the meeting slot is updated.
     *
     * @param confInstInfo current meeting instance
     * @param slot The meeting slot.
     * @return void
     */
    @Experimental
    default void onMeetingSlotUpdated(ConfInstInfo confInstInfo, int slot) {}

    /**
     * Called when the meeting subject is changed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param subjectState The subject state.
     * @param subject1 The first subject.
     * @param subject2 The second subject.
     */
    default void onMeetingSubjectChanged(ConfInstInfo confInstInfo, boolean subjectState, String subject1, String subject2) {}

    /**
     * Called when the meeting timer is changed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param timer The timer value.
     * @param timestamp The timestamp of the timer.
     */
    default void onMeetingTimerChanged(ConfInstInfo confInstInfo, int timer, long timestamp) {}

    /**
     * Called when the meeting grid is changed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param row The row number.
     * @param col The column number.
     */
    @Experimental
    default void onMeetingGridChanged(ConfInstInfo confInstInfo, int row, int col) {}

    /**
     * Called when the meeting contact is updated.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param name The contact name.
     * @param contactInfo1 Contact information 1.
     * @param contactInfo2 Contact information 2.
     */
    default void onMeetingContactUpdated(ConfInstInfo confInstInfo, String name, String contactInfo1, long contactInfo2) {}

    /**
     * Called when the meeting dimension is changed.
     *
     * @param confInstInfo current meeting instance
     * @return void
     * @param length The length of the dimension.
     * @param width The width of the dimension.
     */
    default void onMeetingDimensionChanged(ConfInstInfo confInstInfo, int length, int width) {}

    /**
     * Called when an instant message is received.
     *
     * @param confInstInfo current meeting instance
     * @param instantMessage The message.
     * @return void
     * @param attributes1 Additional attributes.
     */
    default void onMeetingChatMessageReceived(ConfInstInfo confInstInfo, ConfAppProtos.CCMessage instantMessage, int attributes1) {}

    /**
     * Called when the meeting display name is changed.
     *
     * @param confInstInfo current meeting instance
     * @param isChanged        Whether the display name changed.
     * @param displayName      The new display name.
     */
    default void onMeetingDisplayNameChanged(ConfInstInfo confInstInfo, boolean isChanged, String displayName) {}

    /**
     * Called when meeting keys are received.
     *
     * @param confInstInfo current meeting instance
     * @param keyBuffer1 Pointer to the first key buffer.
     * @param keyBuffer2 Pointer to the second key buffer.
     */
    default void onMeetingKeysReceived(ConfInstInfo confInstInfo, byte[] keyBuffer1, byte[] keyBuffer2) {}

    /**
     * Called when the meeting buffer is received.
     *
     * @param confInstInfo current meeting instance
     * @param buffer Pointer to the buffer.
     */
    default void onMeetingBufferReceived(ConfInstInfo confInstInfo, byte[] buffer) {}

    /**
     * Called when the meeting metrics are updated.
     *
     * @param confInstInfo current meeting instance
     * @param value Value.
     * @param metric1 Metric 1.
     * @param metric2 Metric 2.
     * @param metric3 Metric 3.
     * @param metric4 Metric 4.
     */
    default void onMeetingMetricsUpdated(ConfInstInfo confInstInfo, long value, int metric1, int metric2, int metric3, int metric4) {}

    /**
     * Called when the meeting window is updated.
     *
     * @param confInstInfo current meeting instance
     * @param state The state of the window.
     * @param startTime The start time.
     * @param endTime The end time.
     */
    default void onMeetingWindowUpdated(ConfInstInfo confInstInfo, boolean state, long startTime, long endTime) {}

    /**
     * Called when the meeting participants are updated.
     *
     * @param confInstInfo current meeting instance

     * @return void
     * @param count Number of participants.
     * @param userIds User IDs.
     * @param timestamps Timestamps.
     * @param roles Roles.
     * @param flags Flags.
     */
    default void onMeetingParticipantsUpdated(ConfInstInfo confInstInfo, int count, long[] userIds, long[] timestamps, int[] roles, boolean[] flags) {}

    /**
     * Called when the meeting member is updated.
     *
     * @param confInstInfo current meeting instance
     * @param type The update type.
     * @param state The state of the member.
     * @param name The name of the member.
     * @param isHost Whether the member is a host.
     * @param userIdLow The low 64-bit of the user ID.
     * @param userIdHigh The high 64-bit of the user ID.
     */
    default void onMeetingMemberUpdated(ConfInstInfo confInstInfo, int type, boolean state, String name, boolean isHost, long userIdLow, long userIdHigh) {}

    /**
     * Called when the meeting link is changed.
     *
     * @param confInstInfo current meeting instance
     * @param state The state of the link.
     * @param url The URL.
     * @param isValid Whether the link is valid.
     */
    default void onMeetingLinkChanged(ConfInstInfo confInstInfo, boolean state, String url, boolean isValid) {}

    /**
     * Called when the meeting record is created.
     *
     * @param confInstInfo current meeting instance
     * @param timestamp The creation timestamp.
     * @param meetingId The meeting ID.
     * @param recordId The record ID.
     * @param type The type of the record.
     * @param revision The revision number.
     */
    default void onMeetingRecordCreated(ConfInstInfo confInstInfo, long timestamp, String meetingId, String recordId, int type, int revision) {}

    /**
     * Called when the meeting capability is changed.
     *
     * @param confInstInfo current meeting instance
     * @param enabled Whether the capability is enabled.
     * @param mode The mode of the capability.
     * @param level The level of the capability.
     */
    default void onMeetingCapabilityChanged(ConfInstInfo confInstInfo, boolean enabled, int mode, int level) {}

    /**
     * Called when the meeting limits are changed.
     *
     * @param confInstInfo current meeting instance
     * @param state The state of the limits.
     * @param minLimit Minimum limit.
     * @param maxLimit Maximum limit.
     * @param value The value of the limits.
     */
    default void onMeetingLimitsChanged(ConfInstInfo confInstInfo, boolean state, int minLimit, int maxLimit, int value) {}

    /**
     * Called when meeting statistics are updated.
     *
     * @param confInstInfo current meeting instance
     * @param stats1 Statistics 1.
     * @param stats2 Statistics 2.
     * @param stats3 Statistics 3.
     */
    default void onMeetingStatsUpdated(ConfInstInfo confInstInfo, int stats1, int stats2, int stats3) {}

    /**
     * Called when the meeting codes are changed.
     *
     * @param confInstInfo current meeting instance
     * @param code1 Code 1.
     * @param code2 Code 2.
     */
    default void onMeetingCodesChanged(ConfInstInfo confInstInfo, int code1, int code2) {}

    /**
     * Called when the meeting note is received.
     *
     * @param confInstInfo current meeting instance
     * @param noteId The ID of the note.
     * @param noteContent The content of the note.
     * @param noteType The type of the note.
     */
    default void onMeetingNoteReceived(ConfInstInfo confInstInfo, long noteId, String noteContent, int noteType) {}

    /**
     * Called when the meeting roster is updated.
     *
     * @param confInstInfo current meeting instance
     * @param namesBuffer Pointer to the names buffer.
     * @param flagsBuffer Pointer to the flags buffer.
     * @param indicesBuffer Pointer to the indices buffer.
     */
    default void onMeetingRosterUpdated(ConfInstInfo confInstInfo, String[] namesBuffer, int[] flagsBuffer, int[] indicesBuffer) {}

    /**
     * Called when a meeting tag is received.
     *
     * @param confInstInfo current meeting instance
     * @param tagId The ID of the tag.
     * @param tagValue The value of the tag.
     */
    default void onMeetingTagReceived(ConfInstInfo confInstInfo, long tagId, String tagValue) {}

    /**
     * Called when the meeting span is changed.
     *
     * @param confInstInfo current meeting instance
     * @param startTime The start time of the span.
     * @param endTime The end time of the span.
     * @param isActive Whether the span is active.
     */
    default void onMeetingSpanChanged(ConfInstInfo confInstInfo, long startTime, long endTime, boolean isActive) {}

    /**
     * Called when the meeting counter is changed.
     *
     * @param confInstInfo current meeting instance
     * @param counterId ID of the counter.
     * @param value Counter value.
     */
    default void onMeetingCounterChanged(ConfInstInfo confInstInfo, long counterId, int value) {}

    /**
     * Called when a meeting is created.
     *
     * @param confInstInfo current meeting instance
     */
    default void onMeetingCreated(ConfInstInfo confInstInfo) {}

    /**
     * Called when meeting details are received.
     *
     * @param confInstInfo current meeting instance
     * @param id ID of the meeting detail.
     * @param type Type of the meeting detail.
     * @param content Content of the meeting detail.
     */
    default void onMeetingDetailReceived(ConfInstInfo confInstInfo, long id, int type, String content) {}

    /**
     * Called when the meeting identifier is changed.
     *
     * @param confInstInfo current meeting instance
     * @param identifier New identifier.
     */
    default void onMeetingIdentifierChanged(ConfInstInfo confInstInfo, String identifier) {}

    /**
     * Called when meeting credentials are updated.
     *
     * @param confInstInfo current meeting instance
     * @param updated        True if the credentials are updated.
     * @param credential     The credential string.
     * @param token          The token string.
     * @param url            The URL string.
     * @param sdkCredential  SDK credential level.
     * @param urlTtl         URL time-to-live.
     */
    default void onMeetingCredentialsUpdated(ConfInstInfo confInstInfo, boolean updated, String credential, String token, String url, int sdkCredential, int urlTtl) {}

    /**
     * Called when the meeting queue is changed.
     *
     * @param confInstInfo current meeting instance
     * @param enabled Whether the queue is enabled.
     * @param recordId The record ID.
     */
    default void onMeetingQueueChanged(ConfInstInfo confInstInfo, boolean enabled, long recordId) {}

    /**
     * Called when the meeting record is updated.
     *
     * @param confInstInfo current meeting instance
     * @param recordEnabled  True if recording is enabled.
     * @param recordId       The ID of the record as a string.
     * @param timeLong       The time long.
     * @param mode           The mode of the record.
     * @param recordCount    The number of records.
     * @param confId         The ID of the conference as a string.
     */
    default void onMeetingRecordUpdated(ConfInstInfo confInstInfo, boolean recordEnabled, String recordId, long timeLong, String mode, int recordCount, String confId) {}

    /**
     * Called when a meeting bulletin is received.
     *
     * @param confInstInfo current meeting instance
     * @param bulletin Content of the bulletin.
     * @param bulletinId ID of the bulletin.
     * @param priority Priority of the bulletin.
     */
    default void onMeetingBulletinReceived(ConfInstInfo confInstInfo, String bulletin, long bulletinId, int priority) {}

    /**
     * Called when the meeting history is updated.
     *
     * @param confInstInfo current meeting instance
     * @param historyId ID of the history.
     * @param startTime Start time of the history.
     * @param endTime End time of the history.
     * @param status Status of the history.
     */
    default void onMeetingHistoryUpdated(ConfInstInfo confInstInfo, String historyId, long startTime, long endTime, int status) {}

    /**
     * Called when the meeting policy is changed.
     *
     * @param confInstInfo current meeting instance
     * @param policy1 Policy 1.
     * @param policy2 Policy 2.
     */
    default void onMeetingPolicyChanged(ConfInstInfo confInstInfo, boolean policy1, boolean policy2) {}

    /**
     * Called when the meeting flags are updated.
     *
     * @param confInstInfo current meeting instance
     * @param flag1 Flag 1.
     * @param flag2 Flag 2.
     * @param flag3 Flag 3.
     */
    default void onMeetingFlagsUpdated(ConfInstInfo confInstInfo, boolean flag1, boolean flag2, int flag3) {}

    /**
     * Called when the meeting session is updated.
     *
     * @param confInstInfo current meeting instance
     * @param sessionActive True if the session is active.
     * @param sessionLocked True if the session is locked.
     * @param sessionNumber The session number.
     * @param sessionEnded  True if the session has ended.
     * @param sessionState  The state of the session.
     */
    default void onMeetingSessionUpdated(ConfInstInfo confInstInfo, boolean sessionActive, boolean sessionLocked, long sessionNumber, boolean sessionEnded, int sessionState) {}

    /**
     * Called when a meeting is selected.
     *
     * @param confInstInfo current meeting instance
     * @param meetingId ID of the selected meeting.
     */
    default void onMeetingSelected(ConfInstInfo confInstInfo, int meetingId) {}

    /**
     * Called when a pair of meeting texts with two values is received.
     *
     * @param confInstInfo current meeting instance
     */
    default void onMeetingTextChanged(ConfInstInfo confInstInfo, String text, String extra, int type, int value) {}

    /**
     * Called when the meeting mode is toggled.
     *
     * @param confInstInfo current meeting instance
     * @param mode Meeting mode.
     * @param isEnabled Indicator if the mode is enabled.
     */
    default void onMeetingModeToggled(ConfInstInfo confInstInfo, int mode, boolean isEnabled) {}

    /**
     * Called when the meeting delay is changed.
     *
     * @param confInstInfo current meeting instance
     * @param delay The delay.
     * @param amount Amount associated with the delay.
     */
    default void onMeetingDelayChanged(ConfInstInfo confInstInfo, int delay, long amount) {}

    /**
     * Called when the meeting snapshot is updated.
     *
     * @param confInstInfo current meeting instance
     * @param snapshotId ID of the snapshot.
     * @param timestamp Timestamp of the snapshot.
     * @param user1 User 1 ID.
     * @param user2 User 2 ID.
     * @param user3 User 3 ID.
     * @param state1 Meeting state ID.
     * @param state2 Meeting second state ID.
     */
    default void onMeetingSnapshotUpdated(ConfInstInfo confInstInfo, int snapshotId, long timestamp, long user1, long user2, long user3, int state1, long state2) {}

    /**
     * Called when the meeting status is changed.
     *
     * @param status Status of the meeting.
     * @param state State associated with the status.
     */
    default void onMeetingStatusChanged(ConfInstInfo confInstInfo, boolean status, String state) {}

    /**
     * Called when a meeting event is scheduled (legacy).
     *
     * @param confInstInfo current meeting instance
     * @param eventId   ID of the event.
     * @param eventTime Time of the event.
     */
    default void onMeetingEventScheduledLegacy(ConfInstInfo confInstInfo, String eventId, long eventTime) {}

    /**
     * Called when a flag for an id changes.
     *
     * @param confInstInfo current meeting instance
     */
    default void onMeetingIdFlagChanged(ConfInstInfo confInstInfo, long id, boolean flag) {}

    /**
     * Called when the meeting state is changed (legacy).
     *
     * @param confInstInfo current meeting instance
     * @param state State of the meeting.
     */
    default void onMeetingStateChangedLegacy(ConfInstInfo confInstInfo, boolean state) {}

    /**
     * Called when the meeting item is changed (legacy).
     *
     * @param confInstInfo current meeting instance
     * @param itemName Name of the item.
     * @param itemId ID of the item.
     */
    default void onMeetingItemChangedLegacy(ConfInstInfo confInstInfo, String itemName, int itemId) {}

    /**
     * Called when a participant asks to start live transcription.
     *
     * @param confInstInfo current meeting instance
     * @param fromUserId ID of the user who asked.
     * @param isAnonymous True if the request is anonymous.
     */
    default void onMeetingLeaseChanged(ConfInstInfo confInstInfo, long fromUserId, boolean isAnonymous) {}

    /**
     * Called while a video layout downloads and when it is done.
     *
     * @param confInstInfo current meeting instance
     * @param layoutId ID of the layout.
     * @param xmlPath Path of the downloaded layout file.
     * @param retCode Result code of the download.
     * @param progress Download progress.
     */
    default void onMeetingAddressUpdated(ConfInstInfo confInstInfo, String layoutId, String xmlPath, int retCode, int progress) {}

    /**
     * Called for the engine's OnCustom3DAvatarElementThumbDownloaded event.
     */
    default void onCustom3DAvatarElementThumbDownloaded(ConfInstInfo confInstInfo, int type, int index, int category) {}

    /**
     * Called for the engine's OnActivateCTAItemListChanged event.
     */
    default void onActivateCTAItemListChanged(ConfInstInfo confInstInfo, byte[] newActiveItemsBytes, byte[] newDeactiveItemsBytes) {}

    /**
     * Called for the engine's OnCheckIfMeBelongsToSession event.
     */
    default void onCheckIfMeBelongsToSession(ConfInstInfo confInstInfo, boolean isBelongTo, String sessionID, boolean isNewSession) {}

    /**
     * Called for the engine's OnClinicalNoteStatusChanged event.
     */
    default void onClinicalNoteStatusChanged(ConfInstInfo confInstInfo, long instanceId, String sessionId, String noticeId, int status, int controlReason) {}

    /**
     * Called for the engine's OnActivateSpeakerItemListChanged event.
     */
    default void onActivateSpeakerItemListChanged(ConfInstInfo confInstInfo, byte[] activeItemsBytes) {}

    /**
     * Called for the engine's OnLeaveCompanionModeRspReceived event.
     */
    default void onLeaveCompanionModeRspReceived(ConfInstInfo confInstInfo, boolean isAgree, long senderID) {}

    /**
     * Called for the engine's OnAnnotationStartedUp event.
     */
    default void onAnnotationStartedUp(ConfInstInfo confInstInfo, boolean isMyselfAnnotation, long renderInfo, long shareSourceId) {}

    /**
     * Called for the engine's NotifyChatMessageReceived event.
     */
    default void notifyChatMessageReceived(ConfInstInfo confInstInfo, boolean isSelfSend, String msgID, long sender, String senderDisplayName, long receiver, String receiverDisplayName, String content, long time) {}

    /**
     * Called for the engine's OnChangeWebinarRoleReceive event.
     */
    default void onChangeWebinarRoleReceive(ConfInstInfo confInstInfo, boolean isPromote) {}

    /**
     * Called for the engine's OnStartCMRRequestReceived event.
     */
    default void onMeetingAliasChanged(ConfInstInfo confInstInfo, String requestID, long senderID) {}

    /**
     * Called for the engine's OnCMARegionStatusChanged event.
     */
    default void onCMARegionStatusChanged(ConfInstInfo confInstInfo, String region, int status) {}

    /**
     * Called for the engine's OnEmojiReactionReceivedInWebinar event.
     */
    default void onEmojiReactionReceivedInWebinar(ConfInstInfo confInstInfo, String[] emojis, int[] counts, int[] reactionCategory) {}

    /**
     * Called for the engine's OnActivateDocumentItemListChanged event.
     */
    default void onActivateDocumentItemListChanged(ConfInstInfo confInstInfo, byte[] activeItemsBytes) {}

    /**
     * Called for the engine's OnCommonNoticeDeleted event.
     */
    default void onCommonNoticeDeleted(ConfInstInfo confInstInfo, byte[] contentBytes) {}

    /**
     * Called for the engine's OnConfirmUnreliableVanityURL event.
     */
    default void onConfirmUnreliableVanityURL(ConfInstInfo confInstInfo) {}

    /**
     * Called for the engine's OnCustom3DAvatarElementDataUpdated event.
     */
    default void onCustom3DAvatarElementDataUpdated(ConfInstInfo confInstInfo) {}

    /**
     * Called for the engine's OnFaceMakeupDataDownloaded event.
     */
    default void onFaceMakeupDataDownloaded(ConfInstInfo confInstInfo, boolean result, int type, int index, int category) {}

    /**
     * Called for the engine's NotifyRealtimeClosedCaptionMessageReceived event.
     */
    default void notifyRealtimeClosedCaptionMessageReceived(ConfInstInfo confInstInfo, String content) {}

    /**
     * Called for the engine's OnCheckCMRPrivilege event.
     */
    default void onCheckCMRPrivilege(ConfInstInfo confInstInfo, int result, boolean hasCMREdit, String detailLink, boolean isOverUsed, long latestOverusedDate, long gracePeriodDate) {}

    /**
     * Called for the engine's OnDownLoadTempVBStatus event.
     */
    default void onDownLoadTempVBStatus(ConfInstInfo confInstInfo, int status) {}

    /**
     * Called for the engine's OnLocalRecordPermissionReqReceived event.
     */
    default void onLocalRecordPermissionReqReceived(ConfInstInfo confInstInfo, String requestID, long senderID) {}

    /**
     * Called for the engine's OnBatchUserStatusChanged event.
     */
    default void onBatchUserStatusChanged(ConfInstInfo confInstInfo, int userCMD, long[] userIDArray, long[] uniqueUserIDArray, int[] userActionArray, boolean[] isMyselfArray) {}

    /**
     * Called for the engine's OnEmojiReactionReceived event.
     */
    default void onEmojiReactionReceived(ConfInstInfo confInstInfo, long senderID, String emojiContent, int emojiType) {}

    /**
     * Called for the engine's OnDeviceStatusChanged event.
     */
    default void onDeviceStatusChanged(ConfInstInfo confInstInfo, int cmd, int ret) {}

    /**
     * Called for the engine's OnCustom3DAvatarAllElementsInAvatarDownloaded event.
     */
    default void onCustom3DAvatarAllElementsInAvatarDownloaded(ConfInstInfo confInstInfo, boolean result, int type, int index) {}

    /**
     * Called for the engine's DownloadResourceFileDone event.
     */
    default void downloadResourceFileDone(ConfInstInfo confInstInfo, boolean success, String requestID, String savedPath) {}

    /**
     * Called for the engine's OnAnnotationShutDown event.
     */
    default void onAnnotationShutDown(ConfInstInfo confInstInfo, long renderInfo) {}

    /**
     * Called for the engine's NotifyWaitingRoomVideoDownloadProgress event.
     */
    default void notifyWaitingRoomVideoDownloadProgress(ConfInstInfo confInstInfo, int percentage) {}

    /**
     * Called for the engine's OnHostBindTelNotification event.
     */
    default void onHostBindTelNotification(ConfInstInfo confInstInfo, long operatorUserID, long boundUserID, boolean isBound) {}

    /**
     * Called for the engine's OnZoomStreamingServiceSwitchChanged event.
     */
    default void onMeetingConnected(ConfInstInfo confInstInfo, boolean isNewSwitch) {}

    /**
     * Called for the engine's OnAnnotationPageChanged event.
     */
    default void onAnnotationPageChanged(ConfInstInfo confInstInfo, long renderInfo, int curPageIndex, int totalPageNum, int pageOp, int pageID) {}

    /**
     * Called for the engine's OnCustom3DAvatarDataUpdated event.
     */
    default void onCustom3DAvatarDataUpdated(ConfInstInfo confInstInfo) {}

    /**
     * Called for the engine's OnCustom3DAvatarAllElementsInDefaultComponentDownloaded event.
     */
    default void onCustom3DAvatarAllElementsInDefaultComponentDownloaded(ConfInstInfo confInstInfo, boolean result) {}

    /**
     * Called for the engine's OnCustom3DAvatarElementDownloaded event.
     */
    default void onCustom3DAvatarElementDownloaded(ConfInstInfo confInstInfo, boolean result, int type, int index, int category) {}

    /**
     * Called for the engine's OnChatMessageDeleted event.
     */
    default void onChatMessageDeleted(ConfInstInfo confInstInfo, String msgID, int deleteBy) {}

    /**
     * Called for the engine's OnAnnotationDrawStart event.
     */
    default void onAnnotationDrawStart(ConfInstInfo confInstInfo) {}

    /**
     * Called for the engine's OnGalleryPlusTransparencyChanged event.
     */
    default void onGalleryPlusTransparencyChanged(ConfInstInfo confInstInfo, long senderId, int transparency) {}

    /**
     * Called for the engine's OnBacksplashDownloadResult event.
     */
    default void onBacksplashDownloadResult(ConfInstInfo confInstInfo, boolean success) {}

    /**
     * Called for the engine's OnMyVideoDeviceRunStarted event.
     */
    default void onMyVideoDeviceRunStarted(ConfInstInfo confInstInfo, long renderInfo, int eRunType, String deviceID) {}

    /**
     * Called for the engine's NotifyCallTimeout event.
     */
    default void notifyCallTimeout(ConfInstInfo confInstInfo) {}

    /**
     * Called for the engine's OnConfirmMultiVanityURLs event.
     */
    default void onConfirmMultiVanityURLs(ConfInstInfo confInstInfo) {}

    /**
     * Called for the engine's OnCommonDiclaimerReceived event.
     */
    default void onCommonDiclaimerReceived(ConfInstInfo confInstInfo, byte[] contentBytes) {}

    /**
     * Called for the engine's OnRecvDocumentUpdateMessage event.
     */
    default void onMeetingNameUpdated(ConfInstInfo confInstInfo, String docID, int updateAction) {}

    /**
     * Called for the engine's NotifyClosedCaptionMessageReceived event.
     */
    default void notifyClosedCaptionMessageReceived(ConfInstInfo confInstInfo, String msgId, String content, long time) {}

    /**
     * Called for the engine's DownloadResourceFileProgress event.
     */
    default void downloadResourceFileProgress(ConfInstInfo confInstInfo, String requestID, double complete, double total) {}

    /**
     * Called for the engine's OnConnectingMMR event.
     */
    default void onConnectingMMR(ConfInstInfo confInstInfo) {}

    /**
     * Called for the engine's OnVerifyPasswordResult event.
     */
    default void onVerifyPasswordResult(ConfInstInfo confInstInfo, boolean success) {}

    /**
     * Called for the engine's OnRequestPassword event.
     */
    default void onRequestPassword(ConfInstInfo confInstInfo) {}

    /**
     * Called for the engine's OnRequestWaitingForHost event.
     */
    default void onRequestWaitingForHost(ConfInstInfo confInstInfo) {}

    /**
     * Called for the engine's OnVerifyMeetingInfo event.
     */
    default void onVerifyMeetingInfo(ConfInstInfo confInstInfo, int infoType) {}

    /**
     * Called for the engine's OnVerifyMeetingInfoResult event.
     */
    default void onVerifyMeetingInfoResult(ConfInstInfo confInstInfo, int result, int reason) {}

    /**
     * Called for the engine's OnWebinarNeedRegister event.
     */
    default void onWebinarNeedRegister(ConfInstInfo confInstInfo, boolean needApproval) {}

    /**
     * Called for the engine's OnRequestRealNameAuthSMS event.
     */
    default void onRequestRealNameAuthSMS(ConfInstInfo confInstInfo, String authInfo, int authType) {}

    /**
     * Called for the engine's NotifyLiveTranscriptionClosedCaptionMessageReceived event.
     */
    default void notifyLiveTranscriptionClosedCaptionMessageReceived(ConfInstInfo confInstInfo, ConfAppProtos.CCMessage message, int type) {}

    /**
     * Called when a user joins or leaves the group allowed to control my camera (far-end camera
     * control): whether the group is mine, whether the user was added or removed, and the result.
     */
    default void onCameraControlGroupChanged(ConfInstInfo confInstInfo, boolean isMyGroup, boolean isAdded, long userId, boolean isRemoved, int result) {}

    /**
     * Called when proctoring mode starts or stops; data is a serialized CmmProctoringModeContext.
     */
    default void onProctoringModeStatusChanged(ConfInstInfo confInstInfo, byte[] data) {}
}
