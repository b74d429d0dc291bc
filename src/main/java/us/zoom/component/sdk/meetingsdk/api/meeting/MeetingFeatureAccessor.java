/*
 * Declares the per-conference feature queries and switches of the meeting SDK. Every method takes,
 * as its first argument, the ConfInstInfo that names the conference instance. Each returns a flag,
 * a number, a string, a list of live stream channels or a byte[] payload, or takes arguments that
 * carry a change such as a clinical note request or a speaker tag setting. The interface holds no
 * state of its own. Many members share a one-letter name and differ only in parameter types, so
 * the static types of a caller's arguments decide which method runs. A class cannot implement both
 * this and MeetingStateAccessor as they stand, because a(ConfInstInfo), c(ConfInstInfo) and
 * h(ConfInstInfo) appear in both with different return types.
 */
package us.zoom.component.sdk.meetingsdk.api.meeting;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import com.belrozo.videobox.confapp.MyBandwidthLimitInfo;

import java.util.List;

public interface MeetingFeatureAccessor {
    boolean isActive(ConfInstInfo confInstInfo);
    boolean isActiveState(ConfInstInfo confInstInfo);
    boolean isArchiveAudioSupported(ConfInstInfo confInstInfo);
    boolean isClinicalNoteAvailable(ConfInstInfo confInstInfo);
    /** The meeting supports clinical notes. */
    boolean isClinicalNoteSupported(ConfInstInfo confInstInfo);
    /** The account turned clinical notes on for the meeting. */
    boolean isClinicalNoteEnabled(ConfInstInfo confInstInfo);
    List<LiveStreamChannelItem> C(ConfInstInfo confInstInfo);
    boolean isFeatureAvailable(ConfInstInfo confInstInfo);
    /**
     * D, c(ConfInstInfo), r0 and t0 are the members that return a byte[] from the instance alone,
     * so the array type alone does not tell their results apart.
     */
    byte[] D(ConfInstInfo confInstInfo);
    boolean isFeatureLocked(ConfInstInfo confInstInfo);
    boolean isHintDismissed(ConfInstInfo confInstInfo);
    boolean isLockedState(ConfInstInfo confInstInfo);
    /**
     * F, U0, b1, f0, t and u are the members that return long while taking only the instance.
     */
    long F(ConfInstInfo confInstInfo);
    boolean isMuteFeatureOn(ConfInstInfo confInstInfo);
    boolean isSimuliveEnabled(ConfInstInfo confInstInfo);
    boolean isConfConnected(ConfInstInfo confInstInfo);
    boolean H(ConfInstInfo confInstInfo);
    boolean H0(ConfInstInfo confInstInfo);
    boolean I(ConfInstInfo confInstInfo);
    int getClinicalNoteStatus(ConfInstInfo confInstInfo);
    boolean J(ConfInstInfo confInstInfo);
    boolean J0(ConfInstInfo confInstInfo);
    int getLayoutMode(ConfInstInfo confInstInfo);
    int getFailReason(ConfInstInfo confInstInfo);
    boolean L(ConfInstInfo confInstInfo);
    boolean L0(ConfInstInfo confInstInfo);
    boolean M(ConfInstInfo confInstInfo);
    boolean M0(ConfInstInfo confInstInfo);
    int N(ConfInstInfo confInstInfo);
    boolean N0(ConfInstInfo confInstInfo);
    boolean O(ConfInstInfo confInstInfo);
    boolean O0(ConfInstInfo confInstInfo);
    boolean P(ConfInstInfo confInstInfo);
    int P0(ConfInstInfo confInstInfo);
    boolean Q(ConfInstInfo confInstInfo);
    boolean Q0(ConfInstInfo confInstInfo);
    boolean R(ConfInstInfo confInstInfo);
    int R0(ConfInstInfo confInstInfo);
    boolean S(ConfInstInfo confInstInfo);
    int S0(ConfInstInfo confInstInfo);
    boolean T(ConfInstInfo confInstInfo);
    boolean T0(ConfInstInfo confInstInfo);
    boolean U(ConfInstInfo confInstInfo);
    long U0(ConfInstInfo confInstInfo);
    boolean V(ConfInstInfo confInstInfo);
    boolean V0(ConfInstInfo confInstInfo);
    boolean W(ConfInstInfo confInstInfo);
    boolean W0(ConfInstInfo confInstInfo);
    boolean X(ConfInstInfo confInstInfo);
    boolean X0(ConfInstInfo confInstInfo);
    boolean Y(ConfInstInfo confInstInfo);
    boolean Y0(ConfInstInfo confInstInfo);
    boolean Z(ConfInstInfo confInstInfo);
    int Z0(ConfInstInfo confInstInfo);

    int a(ConfInstInfo confInstInfo);
    /**
     * The arguments pick the overload, and with it the result type: a(info, 1, true) binds to the
     * boolean a(info, int, boolean), while a(info, 1L, true) reaches this void form.
     */
    void a(ConfInstInfo confInstInfo, long longValue, boolean flag);
    /**
     * a has no (int) or (int, int) form (those are this and changeClinicalNoteStatus), so
     * a(info, 2) widens to a(info, long) and a(info, 1, 2) to a(info, long, long).
     */
    boolean requestToSwitchClinicalNote(ConfInstInfo confInstInfo, int value);
    /**
     * Has the same (ConfInstInfo, int, int) parameters and boolean result as startClinicalNote, so
     * swapping the two names in a call still compiles.
     */
    boolean changeClinicalNoteStatus(ConfInstInfo confInstInfo, int value, int secondValue);
    boolean a(ConfInstInfo confInstInfo, int value, boolean flag);
    boolean a(ConfInstInfo confInstInfo, long longValue);
    boolean a(ConfInstInfo confInstInfo, long longValue, long secondLongValue);
    /**
     * a(info, 1, null) reaches this form: 1 widens to long, and null fits byte[] but not the
     * second long of a(info, long, long).
     */
    boolean a(ConfInstInfo confInstInfo, long longValue, byte[] data);
    boolean a(ConfInstInfo confInstInfo, MyBandwidthLimitInfo myBandwidthLimitInfo);
    /**
     * a(info, "x", 3) binds here, and so does a(info, null, 3), since no other three-argument a
     * has a reference first and takes a number second.
     */
    boolean a(ConfInstInfo confInstInfo, String text, int value);
    /**
     * This form and the four-argument a below differ only by the int before the flag; b has the
     * same pair. a(info, "x", 5, true) compiles by widening 5 to long and binds to that a.
     */
    boolean respondToSwitchClinicalNote(ConfInstInfo confInstInfo, String text, long longValue, int value, boolean flag);
    boolean a(ConfInstInfo confInstInfo, String text, long longValue, boolean flag);
    /**
     * a(info, null, null) lands here without ambiguity, as this is the only three-argument a whose
     * two trailing parameters are both references.
     */
    boolean a(ConfInstInfo confInstInfo, String text, String secondText);
    boolean a(ConfInstInfo confInstInfo, boolean flag);
    /**
     * a(info, true, 1) picks this int form and a(info, true, 1L) the long form below; both return
     * boolean, so a wrong literal suffix still compiles.
     */
    boolean a(ConfInstInfo confInstInfo, boolean flag, int value);
    boolean a(ConfInstInfo confInstInfo, boolean flag, long longValue);
    boolean a(ConfInstInfo confInstInfo, boolean flag, String text);
    /**
     * a(info, null) does not compile, because this byte[] form, the String form below and the
     * MyBandwidthLimitInfo form all accept null; a cast picks one, and the String form returns
     * byte[] rather than boolean.
     */
    boolean a(ConfInstInfo confInstInfo, byte[] data);
    byte[] a(ConfInstInfo confInstInfo, String text);
    int a0(ConfInstInfo confInstInfo);
    boolean a1(ConfInstInfo confInstInfo);

    /**
     * b(info, 5) goes to the boolean b(info, int) below and b(info, 5L) to this void form, so
     * dropping an L suffix changes both the method and the result type.
     */
    void b(ConfInstInfo confInstInfo, long longValue);
    void b(ConfInstInfo confInstInfo, boolean flag);
    boolean b(ConfInstInfo confInstInfo);
    boolean b(ConfInstInfo confInstInfo, int value);
    /**
     * b has no form taking two numbers, so b(info, 1, 2) does not compile.
     */
    boolean startClinicalNote(ConfInstInfo confInstInfo, int value, int secondValue);
    boolean b(ConfInstInfo confInstInfo, int value, boolean flag);
    /**
     * b(info, null) does not compile, since this String form and b(info, byte[]) both accept null.
     */
    boolean b(ConfInstInfo confInstInfo, String text);
    boolean b(ConfInstInfo confInstInfo, String text, int value);
    boolean b(ConfInstInfo confInstInfo, String text, long longValue, int value, boolean flag);
    boolean b(ConfInstInfo confInstInfo, String text, long longValue, boolean flag);
    boolean b(ConfInstInfo confInstInfo, byte[] data);
    boolean b0(ConfInstInfo confInstInfo);
    long b1(ConfInstInfo confInstInfo);

    void c(ConfInstInfo confInstInfo, boolean flag);
    /**
     * c(info, 5) binds to this int form and c(info, 5L) to c(info, long); both return boolean.
     */
    boolean c(ConfInstInfo confInstInfo, int value);
    boolean c(ConfInstInfo confInstInfo, int value, int secondValue);
    boolean c(ConfInstInfo confInstInfo, long longValue);
    boolean c(ConfInstInfo confInstInfo, String text, int value);
    /**
     * c(info, null) does not compile, since this byte[] form and the byte[]-returning c(info,
     * String) both accept null.
     */
    boolean c(ConfInstInfo confInstInfo, byte[] data);
    byte[] c(ConfInstInfo confInstInfo);
    byte[] c(ConfInstInfo confInstInfo, String text);
    boolean c0(ConfInstInfo confInstInfo);
    boolean c1(ConfInstInfo confInstInfo);

    /**
     * d has no long form (that is this one), so d(info, 1L) does not compile, while d(info, 1)
     * binds to the boolean int overload.
     */
    ConfAppProtos.archiveOptionStatus getArchiveOptionStatus(ConfInstInfo confInstInfo, long longValue);
    /**
     * d(info, null) reaches this void form, the only two-argument d that takes a reference.
     */
    void d(ConfInstInfo confInstInfo, String text);
    boolean d(ConfInstInfo confInstInfo);
    boolean d(ConfInstInfo confInstInfo, int value);
    boolean d(ConfInstInfo confInstInfo, int value, int secondValue);
    boolean d(ConfInstInfo confInstInfo, boolean flag);
    int d0(ConfInstInfo confInstInfo);
    boolean d1(ConfInstInfo confInstInfo);

    /**
     * e(info, 3) returns this String, while e(info, 3L) reaches the boolean e(info, long). e(info,
     * null) goes to the byte[]-returning e(info, String), the only reference overload.
     */
    String e(ConfInstInfo confInstInfo, int value);
    boolean e(ConfInstInfo confInstInfo);
    boolean e(ConfInstInfo confInstInfo, long longValue);
    boolean e(ConfInstInfo confInstInfo, boolean flag);
    byte[] e(ConfInstInfo confInstInfo, String text);
    boolean e0(ConfInstInfo confInstInfo);

    /**
     * f(info, null) reaches this int-returning form, while f(info, 5) reaches the void f(info,
     * int).
     */
    int f(ConfInstInfo confInstInfo, String text);
    void f(ConfInstInfo confInstInfo, int value);
    boolean f(ConfInstInfo confInstInfo);
    boolean f(ConfInstInfo confInstInfo, boolean flag);
    long f0(ConfInstInfo confInstInfo);

    boolean g(ConfInstInfo confInstInfo);
    boolean g(ConfInstInfo confInstInfo, int value);
    boolean g(ConfInstInfo confInstInfo, String text);
    boolean g0(ConfInstInfo confInstInfo);

    int h(ConfInstInfo confInstInfo);
    boolean h(ConfInstInfo confInstInfo, int value);
    byte[] h(ConfInstInfo confInstInfo, String text);
    boolean h0(ConfInstInfo confInstInfo);

    /**
     * i has no long form, so i(info, 3L) does not compile, while i(info, 3) returns this String.
     */
    String i(ConfInstInfo confInstInfo, int value);
    boolean i(ConfInstInfo confInstInfo);
    boolean i0(ConfInstInfo confInstInfo);

    boolean j(ConfInstInfo confInstInfo);
    boolean j(ConfInstInfo confInstInfo, int value);
    boolean j0(ConfInstInfo confInstInfo);

    /**
     * k(info, 2) returns nothing, while k(info) returns a String[]; the two overloads share only
     * the name.
     */
    void k(ConfInstInfo confInstInfo, int value);
    String[] k(ConfInstInfo confInstInfo);
    boolean k0(ConfInstInfo confInstInfo);

    boolean l(ConfInstInfo confInstInfo);
    boolean l(ConfInstInfo confInstInfo, int value);
    int l0(ConfInstInfo confInstInfo);

    boolean m(ConfInstInfo confInstInfo);
    boolean m0(ConfInstInfo confInstInfo);

    boolean n(ConfInstInfo confInstInfo);
    boolean n0(ConfInstInfo confInstInfo);

    int o(ConfInstInfo confInstInfo);
    boolean o0(ConfInstInfo confInstInfo);

    int p(ConfInstInfo confInstInfo);
    boolean p0(ConfInstInfo confInstInfo);

    int q(ConfInstInfo confInstInfo);
    boolean q0(ConfInstInfo confInstInfo);

    boolean r(ConfInstInfo confInstInfo);
    byte[] r0(ConfInstInfo confInstInfo);

    boolean s(ConfInstInfo confInstInfo);
    int s0(ConfInstInfo confInstInfo);

    long t(ConfInstInfo confInstInfo);
    byte[] t0(ConfInstInfo confInstInfo);

    long u(ConfInstInfo confInstInfo);
    boolean u0(ConfInstInfo confInstInfo);

    boolean v(ConfInstInfo confInstInfo);
    boolean v0(ConfInstInfo confInstInfo);

    int w(ConfInstInfo confInstInfo);
    boolean w0(ConfInstInfo confInstInfo);

    boolean x(ConfInstInfo confInstInfo);
    boolean x0(ConfInstInfo confInstInfo);

    String y(ConfInstInfo confInstInfo);
    boolean y0(ConfInstInfo confInstInfo);

    boolean z(ConfInstInfo confInstInfo);
    boolean z0(ConfInstInfo confInstInfo);

    /**
     * Takes only the instance, while MeetingStateAccessor declares isFeatureEnabled(ConfInstInfo,
     * int), so a class implementing both gets two overloads rather than a clash.
     */
    boolean isFeatureEnabled(ConfInstInfo confInstInfo);

    boolean isSmartNameTagOn(ConfInstInfo confInstInfo);

    boolean isReactionBarVisible(ConfInstInfo confInstInfo);

    boolean isSettingOn(ConfInstInfo confInstInfo);

    boolean isReactionAvailable(ConfInstInfo confInstInfo);

    boolean isReactionAllowed(ConfInstInfo confInstInfo);

    boolean isEmojiFeatureOn(ConfInstInfo confInstInfo);

    boolean isMeetingEmojiOn(ConfInstInfo confInstInfo);

    /**
     * Returns the same CmmWaitingRoomSplashData type as MeetingStateAccessor.Q0.
     */
    ConfAppProtos.CmmWaitingRoomSplashData getWaitingRoomSplashData(ConfInstInfo confInstInfo);

    boolean isNotificationUnmanual(ConfInstInfo confInstInfo);

    /**
     * Differs in arity from getConfStatus(ConfInstInfo, boolean) in MeetingStateAccessor, so the
     * two overload one another in a class that implements both.
     */
    int getConfStatus(ConfInstInfo confInstInfo);

    /**
     * MeetingStateAccessor returns the same AVPreviewStatus type from
     * avPreviewStatus(ConfInstInfo) and s(ConfInstInfo, boolean).
     */
    ConfAppProtos.AVPreviewStatus getAVPreviewStatus(ConfInstInfo confInstInfo, boolean isJoinBeforeHost);

    void requestToDownloadWaitingRoomVideo(ConfInstInfo confInstInfo);

    /** Whether the meeting feature is on for the option (a feature's sub setting). */
    boolean isFeatureOn(ConfInstInfo confInstInfo, int feature, int option);

    /** Turns the tagging of speakers in the conference's captions on or off (node 0: every speaker). */
    boolean setSpeakerTagEnabled(ConfInstInfo confInstInfo, long nodeId, boolean enabled);

    /** Whether the conference's captions tag their speakers. */
    boolean isSpeakerTagEnabled(ConfInstInfo confInstInfo);

    /** The transparency of the video mask that the settings give, below 0 when masking is off. */
    int getVideoMaskTransparency(ConfInstInfo confInstInfo);
}
