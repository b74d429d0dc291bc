/*
 * Declares the conference-state side of the meeting SDK: status and type queries, join, leave and
 * sign-in actions, answers to join-time prompts, audio and video presets, emoji, proctoring and
 * wallpaper calls. Most of these run against the conference instance that their ConfInstInfo
 * argument names. getCurConfInstInfo is the only method in either accessor that returns a
 * ConfInstInfo, so a caller holding no instance can get one there. Results come back as flags,
 * ints, longs, strings, arrays or ConfAppProtos messages, and the void methods return nothing a
 * caller can check.
 */
package us.zoom.component.sdk.meetingsdk.api.meeting;

import com.belrozo.videobox.confapp.CmmSessionBrandingAppearanceConfig;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InviteRoomDeviceInfo;

import java.util.ArrayList;

/**
 * Every method but getCurConfInstInfo and agreeMeetingFraudWarnDisclaimer takes a ConfInstInfo
 * first. Names differ by case or a trailing digit: a, A0, a0 and a1 are unrelated methods. Java
 * picks an overload at compile time from the static argument types, so editing one parameter list
 * can silently move existing callers to a different method of the same name.
 */
public interface MeetingStateAccessor {
    /**
     * A new overload cannot differ from another only in return type. j(ConfInstInfo) already exists
     * as void, so adding another j(ConfInstInfo) with a different return type will not compile.
     */
    int getConfStatus(ConfInstInfo confInstInfo, boolean flag);
    void releaseConf(ConfInstInfo confInstInfo);
    long A0(ConfInstInfo confInstInfo);
    String getDataCenterLocation(ConfInstInfo confInstInfo);
    /**
     * B, D, E and F each take the instance and a flag. D and E are void, while B and F return
     * boolean, so only B and F give the caller a result.
     */
    boolean B(ConfInstInfo confInstInfo, boolean flag);
    int getEndMeetingStatus(ConfInstInfo confInstInfo);
    int getMeetingStatus(ConfInstInfo confInstInfo);
    void updateConsent(ConfInstInfo confInstInfo, boolean flag);
    String C0(ConfInstInfo confInstInfo);
    void D(ConfInstInfo confInstInfo, boolean flag);
    boolean canShowMeetingId(ConfInstInfo confInstInfo);
    boolean isConfReady(ConfInstInfo confInstInfo);
    void E(ConfInstInfo confInstInfo, boolean flag);
    boolean isEnabledForConf(ConfInstInfo confInstInfo);
    String E0(ConfInstInfo confInstInfo);
    boolean isPQE2EEnabled(ConfInstInfo confInstInfo);
    boolean F(ConfInstInfo confInstInfo, boolean flag);
    long F0(ConfInstInfo confInstInfo);
    boolean isPrivate(ConfInstInfo confInstInfo);
    int getArchivingOption(ConfInstInfo confInstInfo);
    int getInstType(ConfInstInfo confInstInfo);
    boolean isReactionEnabled(ConfInstInfo confInstInfo);
    void I(ConfInstInfo confInstInfo);
    /**
     * I0, T, W0, d1 and z0 all return ConfJoinerVideoAudioStatus from the instance alone; the
     * return type does not tell them apart, so only the name chooses among them.
     */
    ConfAppProtos.ConfJoinerVideoAudioStatus I0(ConfInstInfo confInstInfo);
    boolean isRoomLockedState(ConfInstInfo confInstInfo);
    int J0(ConfInstInfo confInstInfo);
    long K(ConfInstInfo confInstInfo);
    boolean isScreenShareLocked(ConfInstInfo confInstInfo);
    long L(ConfInstInfo confInstInfo);
    /**
     * Takes only the instance, while s(ConfInstInfo, boolean) further down returns the same
     * AVPreviewStatus type and takes an added flag.
     */
    ConfAppProtos.AVPreviewStatus avPreviewStatus(ConfInstInfo confInstInfo);
    String M(ConfInstInfo confInstInfo);
    boolean isStateActive(ConfInstInfo confInstInfo);
    long N(ConfInstInfo confInstInfo);
    String N0(ConfInstInfo confInstInfo);
    String O(ConfInstInfo confInstInfo);
    void O0(ConfInstInfo confInstInfo);
    /**
     * Returns a byte[], and setProctoringMode further down takes one; neither declaration
     * describes the layout of the bytes.
     */
    byte[] getProctoringData(ConfInstInfo confInstInfo);
    boolean isStateLocked(ConfInstInfo confInstInfo);
    boolean isWaitingRoom(ConfInstInfo confInstInfo);
    /**
     * Returns the same CmmWaitingRoomSplashData type as
     * MeetingFeatureAccessor.getWaitingRoomSplashData.
     */
    ConfAppProtos.CmmWaitingRoomSplashData Q0(ConfInstInfo confInstInfo);
    boolean isWebinar(ConfInstInfo confInstInfo);
    boolean isWebinarAttendee(ConfInstInfo confInstInfo);
    boolean isMeetingArchiveInProgress(ConfInstInfo confInstInfo);
    boolean isLiveStreaming(ConfInstInfo confInstInfo);

    boolean isConfInLiveTranscript(ConfInstInfo confInstInfo);
    ConfAppProtos.ConfJoinerVideoAudioStatus T(ConfInstInfo confInstInfo);
    boolean T0(ConfInstInfo confInstInfo);
    int U(ConfInstInfo confInstInfo);
    boolean U0(ConfInstInfo confInstInfo);
    String V(ConfInstInfo confInstInfo);
    void V0(ConfInstInfo confInstInfo);
    long W(ConfInstInfo confInstInfo);
    ConfAppProtos.ConfJoinerVideoAudioStatus W0(ConfInstInfo confInstInfo);
    int X(ConfInstInfo confInstInfo);

    int X0(ConfInstInfo confInstInfo);
    void Y(ConfInstInfo confInstInfo);
    long Y0(ConfInstInfo confInstInfo);

    byte[] Z(ConfInstInfo confInstInfo);
    boolean Z0(ConfInstInfo confInstInfo);

    /**
     * Returns int, unlike the boolean a(info, int, String, String, long[], String[]). The third
     * argument, an int here and a String there, picks between them.
     */
    int a(ConfInstInfo confInstInfo, int value, String text, int secondValue, String[] texts, String[] secondTexts);
    /**
     * a(info, 5L) reaches this long-returning form, while a(info, 5) binds to the byte[] a(info,
     * int) further down, so a literal suffix changes the result type.
     */
    long a(ConfInstInfo confInstInfo, long longValue);
    /**
     * a(info, null) does not compile, because this String form and the String[], byte[],
     * CmmSessionBrandingAppearanceConfig and InviteRoomDeviceInfo forms all accept null; a cast
     * must pick one.
     */
    long a(ConfInstInfo confInstInfo, String text);
    String a(ConfInstInfo confInstInfo);
    /**
     * a(info, 1, 2) binds here and returns a String. It is chosen ahead of a(info, long, long),
     * which would take the same call only by widening.
     */
    String a(ConfInstInfo confInstInfo, int value, int secondValue);
    /**
     * Four Strings return a String here. Three Strings plus a boolean reach the boolean a further
     * down, and three Strings alone reach the void form just below.
     */
    String a(ConfInstInfo confInstInfo, String text, String secondText, String thirdText, String fourthText);
    ConfInstInfo getCurConfInstInfo();
    /** Runs the conference's pending idle-time work (the meeting calls it every 300 ms or so). */
    void dispatchIdleMsg(ConfInstInfo confInstInfo);
    void a(ConfInstInfo confInstInfo, String text, String secondText, String thirdText);
    /**
     * Shares the (String, String, boolean) void shape with b and c further down. a(info, "x", "y",
     * true) does not compile, so only the name picks among the three.
     */
    void confirmPasswordAndName(ConfInstInfo confInstInfo, String text, String secondText, boolean flag);
    /**
     * a(info, "x", true) reaches this void method; with the flag first, a(info, true, "x") names
     * no a at all (that form is confirmName).
     */
    void a(ConfInstInfo confInstInfo, String text, boolean flag);
    void a(ConfInstInfo confInstInfo, boolean flag);
    void confirmName(ConfInstInfo confInstInfo, boolean flag, String text);
    /**
     * a(info, null, 1) does not compile, since this int[] form and a(info, String, int) both
     * accept null first and 1 second.
     */
    void a(ConfInstInfo confInstInfo, int[] values, int value);
    void a(ConfInstInfo confInstInfo, String[] texts);
    void a(ConfInstInfo confInstInfo, String[] texts, String[] secondTexts, String[] thirdTexts, int[] values);
    /**
     * a(info, 1, 2L) binds to the boolean a(info, long, long) after widening 1; this method is
     * reached only by its own name.
     */
    boolean isFeatureEnabledForUser(ConfInstInfo confInstInfo, int value, long longValue);
    /**
     * a(info, 1, null) binds here, since null cannot fill the long, boolean or int second
     * parameter of the other three-argument a forms that accept 1 first.
     */
    boolean a(ConfInstInfo confInstInfo, int value, String text);
    boolean a(ConfInstInfo confInstInfo, int value, String text, String secondText, long[] longValues, String[] texts);
    boolean a(ConfInstInfo confInstInfo, long longValue, long secondLongValue);
    boolean a(ConfInstInfo confInstInfo, long longValue, String text, int value);
    boolean a(ConfInstInfo confInstInfo, CmmSessionBrandingAppearanceConfig cmmSessionBrandingAppearanceConfig);
    boolean a(ConfInstInfo confInstInfo, InviteRoomDeviceInfo inviteRoomDeviceInfo);
    /**
     * a(info, "x", 1) picks this int form over a(info, String, long), because int is the more
     * specific type; a(info, "x", 1L) reaches the long form.
     */
    boolean a(ConfInstInfo confInstInfo, String text, int value);
    boolean a(ConfInstInfo confInstInfo, String text, long longValue);
    boolean a(ConfInstInfo confInstInfo, String text, long longValue, boolean flag, boolean secondFlag);
    boolean a(ConfInstInfo confInstInfo, String text, String secondText);
    boolean a(ConfInstInfo confInstInfo, String text, String secondText, int value);
    boolean a(ConfInstInfo confInstInfo, String text, String secondText, String thirdText, boolean flag);
    /**
     * leaveConf and joinMeeting take a String followed by two and three booleans. The flags are
     * positional, so passing them in another order still compiles.
     */
    boolean leaveConf(ConfInstInfo confInstInfo, String text, boolean flag, boolean secondFlag);
    boolean joinMeeting(ConfInstInfo confInstInfo, String text, boolean flag, boolean secondFlag, boolean thirdFlag);
    /**
     * a(info, null, null, null) does not compile, since both this form and the void a(info,
     * String, String, String) accept three nulls. b has the same ArrayList triple.
     */
    boolean a(ConfInstInfo confInstInfo, ArrayList<Long> list, ArrayList<Long> secondList, ArrayList<Long> thirdList);
    /**
     * a takes one to four booleans as separate overloads. The one-flag form is void and the rest
     * return boolean, so adding or dropping a flag within that range still compiles and calls
     * another method.
     */
    boolean a(ConfInstInfo confInstInfo, boolean flag, boolean secondFlag);
    boolean a(ConfInstInfo confInstInfo, boolean flag, boolean secondFlag, boolean thirdFlag);
    boolean a(ConfInstInfo confInstInfo, boolean flag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag);

    boolean a(ConfInstInfo confInstInfo, byte[] data);
    boolean a(ConfInstInfo confInstInfo, byte[] data, boolean flag);
    byte[] a(ConfInstInfo confInstInfo, int value);
    /**
     * a(info, 5, true) binds to this byte[] form, whereas a(info, 5L, true) reaches a(info, long,
     * boolean), which returns String[].
     */
    byte[] a(ConfInstInfo confInstInfo, int value, boolean flag);
    /**
     * c(ConfInstInfo, long, boolean) further down has this same parameter list and String[]
     * result.
     */
    String[] a(ConfInstInfo confInstInfo, long longValue, boolean flag);
    boolean a0(ConfInstInfo confInstInfo);
    boolean a1(ConfInstInfo confInstInfo);

    /**
     * Like getCurConfInstInfo and unlike the others, this takes no ConfInstInfo, so the caller
     * cannot choose an instance through this call.
     */
    void agreeMeetingFraudWarnDisclaimer(boolean agree);

    /**
     * The only two-argument b that takes a reference, so b(info, null) reaches it (the String form
     * is isKeyValid).
     */
    int b(ConfInstInfo confInstInfo, byte[] data);
    /**
     * There is no two-argument int form of b (that is isFeatureEnabled), so b(info, 7) widens 7
     * to long and reaches this one, as b(info, 7L) does.
     */
    long b(ConfInstInfo confInstInfo, long longValue);
    /**
     * b(info, 1, 2) reaches this void form. c, d and e each have an (int, int) form too, but
     * theirs return boolean.
     */
    void b(ConfInstInfo confInstInfo, int value, int secondValue);
    void b(ConfInstInfo confInstInfo, String text, String secondText, boolean flag);
    /**
     * b(info, true) reaches this void form, while b(info, true, "x") and b(info, true, false)
     * reach boolean ones below.
     */
    void b(ConfInstInfo confInstInfo, boolean flag);
    boolean b(ConfInstInfo confInstInfo);
    boolean isFeatureEnabled(ConfInstInfo confInstInfo, int value);
    /**
     * b(info, 1, true) binds here and b(info, 1L, true) to the long form below; both return
     * boolean.
     */
    boolean b(ConfInstInfo confInstInfo, int value, boolean flag);
    boolean b(ConfInstInfo confInstInfo, long longValue, boolean flag);
    boolean isKeyValid(ConfInstInfo confInstInfo, String text);
    /**
     * b(info, null, "x") binds here, since null cannot fill the int, long or boolean first
     * parameter of the other three-argument b forms.
     */
    boolean b(ConfInstInfo confInstInfo, String text, String secondText);
    boolean b(ConfInstInfo confInstInfo, ArrayList<Long> list, ArrayList<Long> secondList, ArrayList<Long> thirdList);
    boolean b(ConfInstInfo confInstInfo, boolean flag, String text);
    boolean b(ConfInstInfo confInstInfo, boolean flag, boolean secondFlag);
    boolean b0(ConfInstInfo confInstInfo);
    boolean b1(ConfInstInfo confInstInfo);

    /**
     * c(info, null) reaches this int-returning form, the only two-argument c with a reference
     * parameter, so c(info, "x") does not compile.
     */
    int c(ConfInstInfo confInstInfo, byte[] data);
    String c(ConfInstInfo confInstInfo);
    void setLanguage(ConfInstInfo confInstInfo, String text);
    void c(ConfInstInfo confInstInfo, String text, String secondText, boolean flag);
    void c(ConfInstInfo confInstInfo, boolean flag, String text);
    boolean c(ConfInstInfo confInstInfo, int value, int secondValue);
    /**
     * c(info, 5) returns the byte[] of c(info, int) below, while c(info, 5L) returns this boolean;
     * only the literal's type picks between them.
     */
    boolean c(ConfInstInfo confInstInfo, long longValue);
    boolean c(ConfInstInfo confInstInfo, String text, String secondText);
    /**
     * Returns boolean, unlike the void b(ConfInstInfo, boolean) and e(ConfInstInfo, boolean),
     * though the parameter lists match.
     */
    boolean c(ConfInstInfo confInstInfo, boolean flag);
    boolean c(ConfInstInfo confInstInfo, boolean flag, boolean secondFlag);
    byte[] c(ConfInstInfo confInstInfo, int value);
    String[] c(ConfInstInfo confInstInfo, long longValue, boolean flag);
    boolean c0(ConfInstInfo confInstInfo);
    boolean c1(ConfInstInfo confInstInfo);

    /**
     * d(info, 5) binds to this int form and d(info, 5L) to the long form just below, each
     * returning its own argument's type.
     */
    int d(ConfInstInfo confInstInfo, int value);
    long d(ConfInstInfo confInstInfo, long longValue);
    /**
     * e and g each have both a String and a byte[] two-argument overload, so a null second argument
     * to them must be cast to pick one. d keeps only the String form; the byte[] form is this one.
     */
    void setProctoringMode(ConfInstInfo confInstInfo, byte[] data);
    boolean d(ConfInstInfo confInstInfo);
    boolean d(ConfInstInfo confInstInfo, int value, int secondValue);
    boolean d(ConfInstInfo confInstInfo, String text);
    boolean d(ConfInstInfo confInstInfo, boolean flag);
    /**
     * d(info, null, null) binds here, as this is the only three-argument d whose parameters are
     * references.
     */
    byte[] d(ConfInstInfo confInstInfo, String text, String secondText);
    boolean d0(ConfInstInfo confInstInfo);
    ConfAppProtos.ConfJoinerVideoAudioStatus d1(ConfInstInfo confInstInfo);

    /**
     * e has no int form, so e(info, 5) widens to e(info, long) and never reaches this call.
     */
    void sendShortcutKey(ConfInstInfo confInstInfo, int keyCode);
    void e(ConfInstInfo confInstInfo, boolean flag);
    boolean e(ConfInstInfo confInstInfo);
    boolean e(ConfInstInfo confInstInfo, int value, int secondValue);
    boolean e(ConfInstInfo confInstInfo, long longValue);
    boolean e(ConfInstInfo confInstInfo, String text);
    byte[] e(ConfInstInfo confInstInfo, byte[] data);
    boolean e0(ConfInstInfo confInstInfo);
    String e1(ConfInstInfo confInstInfo);

    /**
     * f(info, null) does not compile either, since this byte[] form and f(info, String) both
     * accept null.
     */
    void f(ConfInstInfo confInstInfo, byte[] data);
    boolean f(ConfInstInfo confInstInfo);
    /**
     * f(info, 5) binds to this int form and f(info, 5L) to f(info, long); both return boolean.
     */
    boolean f(ConfInstInfo confInstInfo, int value);
    boolean f(ConfInstInfo confInstInfo, long longValue);
    boolean f(ConfInstInfo confInstInfo, String text);
    boolean f(ConfInstInfo confInstInfo, boolean flag);
    long f0(ConfInstInfo confInstInfo);
    void f1(ConfInstInfo confInstInfo);

    /**
     * g(info, 5) reaches this void int form and g(info, 5L) the void long form. g(info, true) is
     * void as well.
     */
    void g(ConfInstInfo confInstInfo, int value);
    void g(ConfInstInfo confInstInfo, long longValue);
    void g(ConfInstInfo confInstInfo, boolean flag);
    boolean g(ConfInstInfo confInstInfo);
    boolean g(ConfInstInfo confInstInfo, String text);
    boolean g(ConfInstInfo confInstInfo, byte[] data);
    byte[] g0(ConfInstInfo confInstInfo);
    boolean g1(ConfInstInfo confInstInfo);

    /**
     * h has no int form, so h(info, 5) widens to this String-returning form. h(info, null) reaches
     * the void byte[] form, since the String shape is getWallpaper.
     */
    String h(ConfInstInfo confInstInfo, long longValue);
    void h(ConfInstInfo confInstInfo, boolean flag);
    void h(ConfInstInfo confInstInfo, byte[] data);
    boolean h(ConfInstInfo confInstInfo);
    byte[] getWallpaper(ConfInstInfo confInstInfo, String text);

    /** Starts downloading the presenter layout wallpaper wallpaperId; false when the download can't start. */
    boolean downloadWallpaper(ConfInstInfo confInstInfo, String wallpaperId);

    /** Whether present mode (presenter layouts over the shared content) is on in the meeting. */
    boolean isPresentModeEnabled(ConfInstInfo confInstInfo);
    boolean h0(ConfInstInfo confInstInfo);

    void i(ConfInstInfo confInstInfo, boolean flag);
    boolean i(ConfInstInfo confInstInfo);
    boolean i(ConfInstInfo confInstInfo, long longValue);
    boolean i(ConfInstInfo confInstInfo, String text);
    boolean i0(ConfInstInfo confInstInfo);

    /**
     * j(info, null) reaches this int form, while j(info, 5) widens into the boolean j(info, long),
     * since no int j exists.
     */
    int j(ConfInstInfo confInstInfo, String text);
    void j(ConfInstInfo confInstInfo);
    boolean j(ConfInstInfo confInstInfo, long longValue);
    /**
     * j(info, true) returns an int[], while j0 returns a single int.
     */
    int[] j(ConfInstInfo confInstInfo, boolean flag);
    int j0(ConfInstInfo confInstInfo);

    void k(ConfInstInfo confInstInfo);
    void k(ConfInstInfo confInstInfo, boolean flag);
    boolean k(ConfInstInfo confInstInfo, String text);
    boolean k0(ConfInstInfo confInstInfo);

    /**
     * Among the lower-case letters, l, p, v and x have instance-only forms that return int; the
     * rest of those return boolean, String, long or nothing.
     */
    int l(ConfInstInfo confInstInfo);
    boolean l(ConfInstInfo confInstInfo, String text);
    boolean l(ConfInstInfo confInstInfo, boolean flag);
    boolean l0(ConfInstInfo confInstInfo);

    void m(ConfInstInfo confInstInfo, boolean flag);
    boolean m(ConfInstInfo confInstInfo);
    boolean m(ConfInstInfo confInstInfo, String text);
    int m0(ConfInstInfo confInstInfo);

    void n(ConfInstInfo confInstInfo, boolean flag);
    boolean n(ConfInstInfo confInstInfo);
    boolean n(ConfInstInfo confInstInfo, String text);
    boolean n0(ConfInstInfo confInstInfo);

    void o(ConfInstInfo confInstInfo, boolean flag);
    boolean o(ConfInstInfo confInstInfo);
    boolean o(ConfInstInfo confInstInfo, String text);
    boolean o0(ConfInstInfo confInstInfo);

    int p(ConfInstInfo confInstInfo);
    /**
     * p(info, "x") returns long, p(info) returns int and p(info, true) returns nothing. p(info,
     * null) reaches this form as the only reference overload.
     */
    long p(ConfInstInfo confInstInfo, String text);
    void p(ConfInstInfo confInstInfo, boolean flag);
    boolean p0(ConfInstInfo confInstInfo);

    void q(ConfInstInfo confInstInfo, boolean flag);
    boolean q(ConfInstInfo confInstInfo);
    boolean q(ConfInstInfo confInstInfo, String text);
    boolean q0(ConfInstInfo confInstInfo);

    void r(ConfInstInfo confInstInfo, boolean flag);
    boolean r(ConfInstInfo confInstInfo);
    boolean r(ConfInstInfo confInstInfo, String text);
    long r0(ConfInstInfo confInstInfo);

    /**
     * s has no String form, so s(info, "x") does not compile; that shape belongs to
     * notifyPTStartLogin.
     */
    ConfAppProtos.AVPreviewStatus s(ConfInstInfo confInstInfo, boolean flag);
    void notifyPTStartLogin(ConfInstInfo confInstInfo, String text);
    boolean s(ConfInstInfo confInstInfo);
    String s0(ConfInstInfo confInstInfo);

    boolean t(ConfInstInfo confInstInfo);
    boolean t(ConfInstInfo confInstInfo, String text);
    boolean t(ConfInstInfo confInstInfo, boolean flag);
    boolean t0(ConfInstInfo confInstInfo);

    long u(ConfInstInfo confInstInfo);
    void u(ConfInstInfo confInstInfo, boolean flag);
    boolean u(ConfInstInfo confInstInfo, String text);
    String[] u0(ConfInstInfo confInstInfo);

    int v(ConfInstInfo confInstInfo);
    /**
     * v(ConfInstInfo) and this form both return int, so the flag is the only difference in the
     * call.
     */
    int v(ConfInstInfo confInstInfo, boolean flag);
    boolean v0(ConfInstInfo confInstInfo);

    boolean w(ConfInstInfo confInstInfo);
    boolean w(ConfInstInfo confInstInfo, boolean flag);
    boolean w0(ConfInstInfo confInstInfo);

    int x(ConfInstInfo confInstInfo);
    void x(ConfInstInfo confInstInfo, boolean flag);
    String x0(ConfInstInfo confInstInfo);

    void y(ConfInstInfo confInstInfo, boolean flag);
    boolean y(ConfInstInfo confInstInfo);
    byte[] y0(ConfInstInfo confInstInfo);

    void z(ConfInstInfo confInstInfo, boolean flag);
    boolean z(ConfInstInfo confInstInfo);
    ConfAppProtos.ConfJoinerVideoAudioStatus z0(ConfInstInfo confInstInfo);

    void confirmAudioType(ConfInstInfo confInstInfo, int audioType);

    boolean presetAudioStatus(ConfInstInfo confInstInfo, boolean enabled);

    boolean presetVideoStatus(ConfInstInfo confInstInfo, boolean enabled);

    /**
     * notHost, audioEnabled and joinVoip are positional booleans, so passing them in another order
     * still compiles and sends different values.
     */
    boolean presetJoinAudio(ConfInstInfo confInstInfo, boolean notHost, boolean audioEnabled, boolean joinVoip);

    /**
     * Takes the same notHost flag as presetJoinAudio and presetWaitingRoomVideoStatus.
     */
    boolean canJoinVoip(ConfInstInfo confInstInfo, boolean notHost);

    /**
     * notHost comes before enabled; both are boolean, so swapping them compiles.
     */
    boolean presetWaitingRoomVideoStatus(ConfInstInfo confInstInfo, boolean notHost, boolean enabled);

    boolean isPreviewHidden(ConfInstInfo confInstInfo);

    /**
     * Returns nothing, unlike presetAudioStatus and presetVideoStatus, which return boolean.
     */
    void setPreviewHidden(ConfInstInfo confInstInfo, boolean hidden);

    /**
     * emojiType is a bare int, and the boolean result is the only feedback this call gives.
     */
    boolean sendEmoji(ConfInstInfo confInstInfo, int emojiType);

    boolean isHostLostConnection(ConfInstInfo confInstInfo);

    boolean isAutoSignWaitingRoomOn(ConfInstInfo confInstInfo);

    /** The user's answers to the join/in-meeting confirm prompts of the meeting dialogs. */
    void allowHostUnmute(ConfInstInfo confInstInfo);

    /**
     * Neither this nor allowHostUnmute takes a flag, so the answer lies in which of the two is
     * called.
     */
    void denyHostUnmute(ConfInstInfo confInstInfo);

    /**
     * The recover, archive and agree flags of these confirm calls carry the user's answer, and
     * each of these methods returns nothing.
     */
    void confirmRecoverMeeting(ConfInstInfo confInstInfo, boolean recover);

    void confirmStartArchive(ConfInstInfo confInstInfo, boolean archive);

    void confirmDisclaimer(ConfInstInfo confInstInfo, boolean agree);

    void agreeJoinDisclaimer(ConfInstInfo confInstInfo);

    void joinAsGuest(ConfInstInfo confInstInfo);

    void openSignIn(ConfInstInfo confInstInfo);

    /**
     * Takes only the instance and returns nothing, unlike leaveConf, which takes a String and two
     * flags and returns boolean.
     */
    void leaveMeeting(ConfInstInfo confInstInfo);

    void leaveMeetingForPhoneAcr(ConfInstInfo confInstInfo);

    /** Sign-in state and answers of the join prompts (login, guest join disclaimers). */
    boolean isSignInDisabled(ConfInstInfo confInstInfo);

    boolean usesAlternateSignInPolicy(ConfInstInfo confInstInfo);

    boolean isNeedSignInAgain(ConfInstInfo confInstInfo);

    void logout(ConfInstInfo confInstInfo);

    /**
     * confirmMmrGuestJoin, confirmConnectorGuestJoin and confirmJoinDisclaimer share the
     * (ConfInstInfo, boolean) void shape with confirmDisclaimer, so only the name picks the call.
     */
    void confirmMmrGuestJoin(ConfInstInfo confInstInfo, boolean agree);

    void confirmConnectorGuestJoin(ConfInstInfo confInstInfo, boolean agree);

    void confirmJoinDisclaimer(ConfInstInfo confInstInfo, boolean agree);

    void cancelJoinRequest(ConfInstInfo confInstInfo);

    void setJoinChoice(ConfInstInfo confInstInfo, boolean join);

    /** Asks the engine to refresh the conference's status for the instance; notify re-sends its events. */
    void updateConfStatus(ConfInstInfo confInstInfo, boolean notify);
}
