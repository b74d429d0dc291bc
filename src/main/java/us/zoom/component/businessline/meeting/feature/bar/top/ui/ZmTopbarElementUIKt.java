/*
 * Builds the meeting top bar and its meeting-info dropdown as Jetpack Compose UI, written out in
 * the runtime's explicit group-and-flag form. floatingTopBar draws a row with a fixed background
 * color that has three parts: a weighted start row of topbar buttons, a centered box holding the
 * title button (its click calls onShowMeetingInfo), and a weighted end row of buttons. While
 * meetingInfoData is non-null, that box also composes a menu holding meetingInfoPanel, which lists
 * each non-empty meeting field as a key/value row with copy buttons for the two links. Each
 * composable packs per-parameter change bits, skips its body when nothing changed, and registers a
 * restart lambda that re-enters through its public wrapper.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardArrowDownKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.Alignments;
import unnamed.AlphaModifiers;
import unnamed.ArgumentCheck;
import unnamed.Arrangements;
import unnamed.AutofillHintFactory;
import unnamed.BackgroundModifiers;
import unnamed.BoundaryReflector;
import unnamed.BoxLayouts;
import unnamed.BoxMeasurePolicy;
import unnamed.BuilderFlagHelper;
import unnamed.ChangedFlags;
import unnamed.ColorFactory;
import unnamed.ColorValues;
import unnamed.ColumnLayouts;
import unnamed.ColumnMeasurePolicy;
import unnamed.ComposableLambdas;
import unnamed.ComposeContent;
import unnamed.ComposeUi;
import unnamed.ComposeUiFactory;
import unnamed.ComposerRuntime;
import unnamed.CompositionHelpers;
import unnamed.ContentScales;
import unnamed.DataSpec;
import unnamed.EqualityChecks;
import kotlin.jvm.internal.Lambda;
import unnamed.HorizontalArrangement;
import unnamed.IconButtons;
import unnamed.IconDrawing;
import unnamed.ImageDrawing;
import unnamed.ImageVectorResolver;
import unnamed.LayoutMaterializer;
import unnamed.LocalValueMap;
import unnamed.MaterializerBlock;
import unnamed.MenuColumnScope;
import unnamed.ModifierCompanion;
import unnamed.NodeUpdater;
import unnamed.PaddingModifiers;
import unnamed.PainterResources;
import unnamed.RectangleShapes;
import unnamed.RememberSentinel;
import unnamed.RestartScope;
import unnamed.RowLayouts;
import unnamed.RowMeasurePolicy;
import unnamed.SampleRate;
import unnamed.SemanticsModifiers;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import unnamed.SemanticsSetters;
import unnamed.ShapeSpec;
import unnamed.SizeModifiers;
import unnamed.StringResources;
import unnamed.TextAlignment;
import unnamed.TextComposables;
import unnamed.ThreeArgFunction;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.VerticalBiasAlignment;
import unnamed.WeightModifierFactory;
import unnamed.WeightedModifierElement;

import us.zoom.component.businessline.meeting.business.menu.MeetingMenu;
import us.zoom.component.businessline.meeting.feature.bar.tool.data.ToolbarLayoutSpec;
import us.zoom.component.businessline.meeting.feature.bar.top.data.ZmMeetingInfoData;
import us.zoom.component.businessline.meeting.feature.bar.top.data.ZmTopbarItem;
import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeColors;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.prism.compose.widgets.menu.ZMPrismMenuKt;
import us.zoom.uinova.compose.BaseTextKt;
import us.zoom.videomeetings.R;

public final class ZmTopbarElementUIKt {
    /**
     * Width given to the meeting-info menu in floatingTopBar through SizeModifiers.width and
     * returned by getMenuWidth, so callers that size around the menu see the same value.
     */
    private static final float menuWidth = 350.0f;

    /**
     * Body behind meetingInfoPanel: a padded, full-width column with a title, one key/value row
     * per non-empty field, and a rich-text description. Thirteen inputs do not fit in one flag
     * int, so changed and dirty hold parameters 0-9 and changed1 and dirty1 hold description and
     * the two copy handlers. Bit i of defaults marks parameter i as omitted.
     */
    private static final void meetingInfoPanelContent(boolean isWebinar, String title, String meetingId, String host,
            String password, String inviteLink, String eventPage, String participantId, String encryption,
            String authentication, String description, Function0 onClickCopyInviteLink,
            Function0 onClickCopyEventLink, Composer composer, int changed, int changed1, int defaults) {
        ComposerRuntime composerRuntime = (ComposerRuntime) composer;
        // Opens the restart group that endRestartGroup closes at the bottom; every path through
        // the body, including the skip path, must reach that call so the group stays balanced.
        composerRuntime.startRestartGroup(941947719);
        // Each parameter owns a 3-bit slot starting at bit 1 (isWebinar at bits 1-3, mask 0xe). A
        // defaulted parameter is marked 6, a compared one 4 if changed or 2 if not, and a non-zero
        // slot from the caller is trusted without comparing. For example, an unchanged isWebinar
        // with changed 0 gives dirty 2.
        int isWebinarDefault = defaults & 1;
        int dirty;
        if (isWebinarDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerRuntime.changed(isWebinar) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Same scheme one slot higher: title sits at bits 4-6, so its values are 0x30, 32 or 16.
        // currentTitle is copied in every branch so the restart lambda can capture it whichever
        // path runs.
        int titleDefault = defaults & 2;
        String currentTitle;
        if (titleDefault != 0) {
            dirty |= 0x30;
            currentTitle = title;
        } else if ((changed & 0x70) == 0) {
            currentTitle = title;
            dirty |= composerRuntime.changed(title) ? 32 : 16;
        } else {
            currentTitle = title;
        }
        // meetingId has no current copy here; currentMeetingId is chosen later, after the skip
        // test, from the raw argument or the empty-string default.
        int meetingIdDefault = defaults & 4;
        if (meetingIdDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerRuntime.changed(meetingId) ? 256 : 128;
        }
        int hostDefault = defaults & 8;
        String currentHost;
        if (hostDefault != 0) {
            dirty |= 0xc00;
            currentHost = host;
        } else if ((changed & 0x1c00) == 0) {
            currentHost = host;
            dirty |= composerRuntime.changed(host) ? 2048 : 1024;
        } else {
            currentHost = host;
        }
        // password, inviteLink and eventPage use slots 5, 6 and 7 (masks 0xe000, 0x70000,
        // 0x380000) and follow the same default, compare or trust rule as the fields above.
        int passwordDefault = defaults & 0x10;
        String currentPassword;
        if (passwordDefault != 0) {
            dirty |= 0x6000;
            currentPassword = password;
        } else {
            currentPassword = password;
            if ((changed & 0xe000) == 0) {
                dirty |= composerRuntime.changed(password) ? 16384 : 8192;
            }
        }
        int inviteLinkDefault = defaults & 0x20;
        String currentInviteLink;
        if (inviteLinkDefault != 0) {
            dirty |= 0x30000;
            currentInviteLink = inviteLink;
        } else {
            currentInviteLink = inviteLink;
            if ((changed & 0x70000) == 0) {
                dirty |= composerRuntime.changed(inviteLink) ? 131072 : 65536;
            }
        }
        int eventPageDefault = defaults & 0x40;
        String currentEventPage;
        if (eventPageDefault != 0) {
            dirty |= 0x180000;
            currentEventPage = eventPage;
        } else {
            currentEventPage = eventPage;
            if ((changed & 0x380000) == 0) {
                dirty |= composerRuntime.changed(eventPage) ? 1048576 : 524288;
            }
        }
        // participantId, encryption and authentication take the last three slots of the first int,
        // up to bit 30. Together with bit 0 that fills the int, which is why description moves to
        // dirty1.
        int participantIdDefault = defaults & 0x80;
        if (participantIdDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composerRuntime.changed(participantId) ? 8388608 : 4194304;
        }
        int encryptionDefault = defaults & 0x100;
        if (encryptionDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= composerRuntime.changed(encryption) ? 67108864 : 33554432;
        }
        int authenticationDefault = defaults & 0x200;
        if (authenticationDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= composerRuntime.changed(authentication) ? 536870912 : 268435456;
        }
        // description restarts the numbering in dirty1 at bits 1-3, so its values (6, 4, 2) match
        // isWebinar's in dirty.
        int descriptionDefault = defaults & 0x400;
        int dirty1;
        if (descriptionDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (composerRuntime.changed(description) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // Handlers are checked with changedInstance rather than changed, so a new lambda object
        // counts as a change even if it behaves the same.
        int copyInviteDefault = defaults & 0x800;
        if (copyInviteDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x70) == 0) {
            dirty1 |= composerRuntime.changedInstance(onClickCopyInviteLink) ? 32 : 16;
        }
        int copyEventDefault = defaults & 0x1000;
        if (copyEventDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x380) == 0) {
            dirty1 |= composerRuntime.changedInstance(onClickCopyEventLink) ? 256 : 128;
        }
        String currentMeetingId;
        String currentDescription;
        Function0 currentOnCopyInvite;
        Function0 currentOnCopyEvent;
        String currentEncryption;
        String currentParticipantId;
        String currentAuthentication;
        // Skips only when every slot has its 2 bit set (unchanged or defaulted) and its 8 bit
        // clear, bit 0 is clear in both ints, and the composer allows skipping. 306783378 is the
        // value 2 repeated in all ten slots of dirty, and 146 = 2+16+128 covers dirty1's three
        // slots. The restart lambda sets bit 0, so a restart always runs the body.
        if ((dirty & 0x5b6db6db) == 306783378 && (dirty1 & 0x2db) == 146 && composerRuntime.getSkipping()) {
            // On the skip path nothing is drawn, and the raw arguments are kept only so the
            // restart lambda below captures them.
            composerRuntime.skipToGroupEnd();
            currentMeetingId = meetingId;
            currentDescription = description;
            currentOnCopyInvite = onClickCopyInviteLink;
            currentOnCopyEvent = onClickCopyEventLink;
            currentParticipantId = participantId;
            currentEncryption = encryption;
            currentAuthentication = authentication;
        } else {
            // Defaults resolve only on the compose path: isWebinar becomes false, each omitted
            // string becomes the empty string, which hides its row below, and omitted copy
            // handlers become the no-op singletons.
            if (isWebinarDefault != 0) {
                isWebinar = false;
            }
            // Starts as the empty default and is replaced by the argument at the
            // descriptionDefault check below whenever description was actually passed.
            currentDescription = "";
            if (titleDefault != 0) {
                currentTitle = "";
            }
            currentMeetingId = meetingIdDefault != 0 ? "" : meetingId;
            if (hostDefault != 0) {
                currentHost = "";
            }
            if (passwordDefault != 0) {
                currentPassword = "";
            }
            if (inviteLinkDefault != 0) {
                currentInviteLink = "";
            }
            if (eventPageDefault != 0) {
                currentEventPage = "";
            }
            if (participantIdDefault != 0) {
                currentParticipantId = "";
            } else {
                currentParticipantId = participantId;
            }
            if (encryptionDefault != 0) {
                currentEncryption = "";
            } else {
                currentEncryption = encryption;
            }
            if (authenticationDefault != 0) {
                currentAuthentication = "";
            } else {
                currentAuthentication = authentication;
            }
            if (descriptionDefault == 0) {
                currentDescription = description;
            }
            if (copyInviteDefault != 0) {
                currentOnCopyInvite = ZmTopbarElementUIKt$NoOpCopyInviteLink.INSTANCE;
            } else {
                currentOnCopyInvite = onClickCopyInviteLink;
            }
            if (copyEventDefault != 0) {
                currentOnCopyEvent = ZmTopbarElementUIKt$NoOpCopyEventLink.INSTANCE;
            } else {
                currentOnCopyEvent = onClickCopyEventLink;
            }
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // The column fills the available width and is padded by 20 on every side; all rows
            // below inherit that inset.
            Modifier columnModifier = PaddingModifiers.padding(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F), 20.0F);
            // Column layout written out by hand: a replaceable group, the column measure policy
            // from Arrangements.Top and Alignments.Start, then a second group for the layout node.
            // composeNodeEnd after the description closes this sequence, so the open and close
            // steps must stay paired.
            composerRuntime.startReplaceableGroup(-483455358);
            ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.Top, Alignments.Start,
                    composerRuntime, 0);
            composerRuntime.startReplaceableGroup(-1323940314);
            // The compound key hash of the current position; it is stored on the node below so
            // each position keeps its own saved state.
            int hash = Long.hashCode(composerRuntime.compoundKeyHash);
            LocalValueMap localValues = composerRuntime.currentCompositionLocalMap();
            ComposeUiFactory constructor = ComposeUi.Constructor;
            MaterializerBlock materializer = LayoutMaterializer.materializerOf(columnModifier);
            composerRuntime.startReusableNode();
            // While the composer is inserting new content it creates a fresh layout node; on later
            // passes it reuses the node already in the slot table.
            if (composerRuntime.inserting) {
                composerRuntime.createNode(constructor);
            } else {
                composerRuntime.useNode();
            }
            // The measure policy and the current composition locals are pushed onto the node on
            // every pass, so a changed theme or locals value reaches it even when the node is
            // reused.
            NodeUpdater.set(composerRuntime, columnPolicy, ComposeUi.SetMeasurePolicy);
            NodeUpdater.set(composerRuntime, localValues, ComposeUi.SetResolvedCompositionLocals);
            UpdateBlock setCompositeKeyHash = ComposeUi.SetCompositeKeyHash;
            // The key hash is written only on first insertion or when it differs from the
            // remembered one, which avoids a node update on every recomposition.
            if (composerRuntime.inserting || !EqualityChecks.areEqual(composerRuntime.rememberedValue(), hash)) {
                CompositionHelpers.updateCompositeKeyHash(hash, composerRuntime, hash, setCompositeKeyHash);
            }
            BuilderFlagHelper.composeNode(0, materializer, new ComposeContent(composerRuntime), composerRuntime,
                    2058660585);
            ZMPrismThemeColors prismColors = ZMPrismThemeColors.INSTANCE;
            // Title style: the theme's title color, size 18 with line height 24 through
            // BoundaryReflector.sp, SampleRate.SemiBold, and TextAlignment(3).
            long titleColor = prismColors.colors(composerRuntime, 6).getTitleColor();
            long titleFontSize = BoundaryReflector.sp(18);
            long titleLineHeight = BoundaryReflector.sp(24);
            SampleRate titleWeight = SampleRate.SemiBold;
            TextAlignment titleAlignment = new TextAlignment(3);
            // Shifting dirty right by 3 moves each parameter down one slot, so title's bits 4-6
            // land at bits 1-3, the first slot of Text. For example, a changed title (32) becomes
            // 4 there, and Text then knows its text changed without comparing it again.
            int shiftedDirty = dirty >> 3;
            String noValue = null;
            TextComposables.Text(currentTitle, null, titleColor, titleFontSize, titleWeight, 0L, titleAlignment,
                    titleLineHeight, 0, false, 0, 0, null, composerRuntime, shiftedDirty & 0xe | 0x30c00, 6, 129490);
            AutofillHintFactory.Spacer(composerRuntime, SizeModifiers.height(modifierCompanion, 10.0F));
            // A row appears only for a non-empty value. Because omitted fields resolved to the
            // empty string above, leaving a field out hides its row.
            String shownMeetingId = currentMeetingId.length() > 0 ? currentMeetingId : null;
            // Each optional row sits in its own replaceable group with a fixed key, so a row
            // appearing or disappearing affects only that group and not the positions of the rows
            // after it.
            composerRuntime.startReplaceableGroup(-73630857);
            if (shownMeetingId != null) {
                // isWebinar picks the webinar-id or meeting-id label. meetingId's slot (bits 7-9)
                // is shifted right 3 into bits 4-6, the valueText slot of
                // meetingInfoKeyValueContent. defaults 28 (bits 2, 3, 4) omits iconRes, iconAx and
                // onClickIcon, so this row has no button.
                meetingInfoKeyValueContent(isWebinar ? R.string.zm_lbl_webinar_id2_150183 : R.string.zm_lbl_meeting_id2,
                        currentMeetingId, null, null, null, composerRuntime, shiftedDirty & 0x70, 28);
            }
            composerRuntime.endGroup(false);
            String shownHost = currentHost.length() > 0 ? currentHost : null;
            composerRuntime.startReplaceableGroup(-73621362);
            if (shownHost != null) {
                // host is slot 3 (bits 10-12); shifting right 6 lands it on valueText's bits 4-6.
                // The later rows shift by 9, 12, 15, 18, 21 and 24 for the same reason.
                meetingInfoKeyValueContent(R.string.zm_webinar_txt_hosts_289161, currentHost, null, null, null,
                        composerRuntime, dirty >> 6 & 0x70, 28);
            }
            composerRuntime.endGroup(false);
            String shownPassword = currentPassword.length() > 0 ? currentPassword : null;
            composerRuntime.startReplaceableGroup(-73614168);
            if (shownPassword != null) {
                meetingInfoKeyValueContent(R.string.zm_lbl_passcode_171920, currentPassword, null, null, null,
                        composerRuntime, dirty >> 9 & 0x70, 28);
            }
            composerRuntime.endGroup(false);
            String shownInviteLink = currentInviteLink.length() > 0 ? currentInviteLink : null;
            composerRuntime.startReplaceableGroup(-73606728);
            if (shownInviteLink != null) {
                // The invite link row passes a copy icon, the copy-link accessibility string and
                // the handler, with defaults 0. dirty1 << 9 moves the invite handler slot (bits
                // 4-6) up to bits 13-15, the onClickIcon slot. For example, 16 (unchanged) becomes
                // 8192 there.
                meetingInfoKeyValueContent(R.string.zm_lbl_invite_link_151880, currentInviteLink,
                        Integer.valueOf(R.drawable.icon_copy),
                        StringResources.stringResource(composerRuntime, R.string.zm_msg_copy_link_314715),
                        currentOnCopyInvite, composerRuntime, dirty >> 12 & 0x70 | dirty1 << 9 & 0xe000, 0);
            }
            composerRuntime.endGroup(false);
            String shownEventPage = currentEventPage.length() > 0 ? currentEventPage : null;
            composerRuntime.startReplaceableGroup(-73592866);
            if (shownEventPage != null) {
                // Same row shape for the event page, using its own handler; that handler sits at
                // dirty1 bits 7-9, so a left shift of 6 reaches the onClickIcon slot at bits
                // 13-15.
                meetingInfoKeyValueContent(R.string.zm_meeting_info_event_page_167537, currentEventPage,
                        Integer.valueOf(R.drawable.icon_copy),
                        StringResources.stringResource(composerRuntime, R.string.zm_msg_copy_link_314715),
                        currentOnCopyEvent, composerRuntime, dirty >> 15 & 0x70 | dirty1 << 6 & 0xe000, 0);
            }
            composerRuntime.endGroup(false);
            String shownParticipantId = currentParticipantId.length() > 0 ? currentParticipantId : null;
            composerRuntime.startReplaceableGroup(-73578895);
            if (shownParticipantId != null) {
                // participantId, encryption and authentication use plain rows without buttons,
                // each keeping the empty-value-hides-row rule.
                meetingInfoKeyValueContent(R.string.zm_lbl_participant_id, currentParticipantId, null, null, null,
                        composerRuntime, dirty >> 18 & 0x70, 28);
            }
            composerRuntime.endGroup(false);
            String shownEncryption = currentEncryption.length() > 0 ? currentEncryption : null;
            composerRuntime.startReplaceableGroup(-73571363);
            if (shownEncryption != null) {
                meetingInfoKeyValueContent(R.string.zm_e2e_meeting_info_e2e_title_171869, currentEncryption, null, null,
                        null, composerRuntime, dirty >> 21 & 0x70, 28);
            }
            composerRuntime.endGroup(false);
            // noValue is null, so this line tests the same way as the other rows.
            String shownAuthentication = currentAuthentication.length() > 0 ? currentAuthentication : noValue;
            composerRuntime.startReplaceableGroup(-73563339);
            if (shownAuthentication != null) {
                meetingInfoKeyValueContent(R.string.zm_idp_info_label_460172, currentAuthentication, null, null, null,
                        composerRuntime, dirty >> 24 & 0x70, 28);
            }
            composerRuntime.endGroup(false);
            // Space above the description mirrors the 10 below the title.
            AutofillHintFactory.Spacer(composerRuntime, SizeModifiers.height(modifierCompanion, 10.0F));
            // Description style: the theme's label color, size 12 with line height 15,
            // SampleRate.Normal, packed into a DataSpec for BaseTextKt.RichText.
            long descriptionColor = prismColors.colors(composerRuntime, 6).getLabelColor();
            long descriptionFontSize = BoundaryReflector.sp(12);
            long descriptionLineHeight = BoundaryReflector.sp(15);
            SampleRate descriptionWeight = SampleRate.Normal;
            // description is dirty1 slot 0 (bits 1-3); shifting left 3 moves it to bits 4-6,
            // RichText's second slot, where the text argument is passed.
            BaseTextKt.RichText(null, currentDescription,
                    new DataSpec(descriptionColor, descriptionFontSize, descriptionWeight, null, 0L, 5, 0,
                            descriptionLineHeight, 16613368),
                    0L, null, composerRuntime, dirty1 << 3 & 0x70, 25);
            // Closes the column opened above; the next step ends the restart group.
            BuilderFlagHelper.composeNodeEnd(composerRuntime, false, true, false, false);
        }
        // A non-null scope means the runtime may need to rerun this body later, so it is given a
        // lambda that calls it again with the same inputs.
        RestartScope restartScope = composerRuntime.endRestartGroup();
        if (restartScope != null) {
            // Captures every argument plus the caller's original flag ints and defaults, so a
            // rerun resolves defaults exactly as the first call did.
            final class MeetingInfoPanelLambda extends Lambda implements Function2 {
                final boolean $isWebinar;
                final String $title;
                final String $meetingID;
                final String $host;
                final String $pwd;
                final String $inviteLink;
                final String $eventPage;
                final String $participantID;
                final String $encryption;
                final String $authentication;
                final String $description;
                final Function0 $onClickCopyInviteLink;
                final Function0 $onClickCopyEventLink;
                final int $$changed;
                final int $$changed1;
                final int $$default;

                public MeetingInfoPanelLambda(boolean isWebinar, String title, String meetingId, String host,
                        String password, String inviteLink, String eventPage, String participantId, String encryption,
                        String authentication, String description, Function0 onClickCopyInviteLink,
                        Function0 onClickCopyEventLink, int changed, int changed1, int defaults) {
                    super(2);
                    $isWebinar = isWebinar;
                    $title = title;
                    $meetingID = meetingId;
                    $host = host;
                    $pwd = password;
                    $inviteLink = inviteLink;
                    $eventPage = eventPage;
                    $participantID = participantId;
                    $encryption = encryption;
                    $authentication = authentication;
                    $description = description;
                    $onClickCopyInviteLink = onClickCopyInviteLink;
                    $onClickCopyEventLink = onClickCopyEventLink;
                    $$changed = changed;
                    $$changed1 = changed1;
                    $$default = defaults;
                }

                /**
                 * Re-enters through the public meetingInfoPanel wrapper. Bit 0 is ORed into
                 * changed so the skip test fails and the body redraws, and both flag ints pass
                 * through ChangedFlags.updateChangedFlags first.
                 */
                public final void invoke(Composer composer, int changedFlag) {
                    ZmTopbarElementUIKt.meetingInfoPanel($isWebinar, $title, $meetingID, $host, $pwd, $inviteLink,
                            $eventPage, $participantID, $encryption, $authentication, $description,
                            $onClickCopyInviteLink, $onClickCopyEventLink, composer,
                            ChangedFlags.updateChangedFlags($$changed | 1), ChangedFlags.updateChangedFlags($$changed1),
                            $$default);
                }

                @Override
                public Object invoke(Object composer, Object changedFlag) {
                    invoke((Composer) composer, ((Number) changedFlag).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Passes the current* values: raw arguments on the skip path and resolved values on
            // the compose path. The original defaults go along too, so omitted fields resolve the
            // same way again on a rerun.
            restartScope.updateBlock = new MeetingInfoPanelLambda(isWebinar, currentTitle, currentMeetingId,
                    currentHost, currentPassword, currentInviteLink, currentEventPage, currentParticipantId,
                    currentEncryption, currentAuthentication, currentDescription, currentOnCopyInvite,
                    currentOnCopyEvent, changed, changed1, defaults);
        }
    }

    /**
     * Preview that draws the ComposableSingletons lambda fetched through m6325getLambda4 inside
     * ZMPrismTheme with the default Prism style. It has no inputs, so any non-zero changed value,
     * or a composer that cannot skip, runs the body; otherwise it skips.
     */
    public static final void previewTitleButton(Composer composer, int changed) {
        ComposerRuntime composerRuntime = (ComposerRuntime) composer;
        composerRuntime.startRestartGroup(1252320432);
        if (changed != 0 || !composerRuntime.getSkipping()) {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.INSTANCE,
                    ComposableSingletons$ZmTopbarElementUIKt.INSTANCE.m6325getLambda4$MeetingBusiness_release(),
                    composerRuntime, 54, 0);
        } else {
            composerRuntime.skipToGroupEnd();
        }
        RestartScope restartScope = composerRuntime.endRestartGroup();
        if (restartScope != null) {
            final class PreviewTitleButtonLambda extends Lambda implements Function2 {
                final int $$changed;

                public PreviewTitleButtonLambda(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changedFlag) {
                    invoke((Composer) composer, ((Number) changedFlag).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changedFlag) {
                    ZmTopbarElementUIKt.previewTitleButton(composer, ChangedFlags.updateChangedFlags($$changed | 1));
                }
            }
            // The restart lambda calls previewTitleButton again with bit 0 set, so the non-zero
            // changed value always forces the body to run.
            restartScope.updateBlock = new PreviewTitleButtonLambda(changed);
        }
    }

    /**
     * Same preview pattern as previewTitleButton, drawing the singleton lambda from
     * m6326getLambda5 inside the default Prism theme.
     */
    public static final void previewTopBar(Composer composer, int changed) {
        ComposerRuntime composerRuntime = (ComposerRuntime) composer;
        composerRuntime.startRestartGroup(-112326344);
        if (changed != 0 || !composerRuntime.getSkipping()) {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.INSTANCE,
                    ComposableSingletons$ZmTopbarElementUIKt.INSTANCE.m6326getLambda5$MeetingBusiness_release(),
                    composerRuntime, 54, 0);
        } else {
            composerRuntime.skipToGroupEnd();
        }
        RestartScope restartScope = composerRuntime.endRestartGroup();
        if (restartScope != null) {
            final class PreviewTopBarLambda extends Lambda implements Function2 {
                final int $$changed;

                public PreviewTopBarLambda(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changedFlag) {
                    invoke((Composer) composer, ((Number) changedFlag).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changedFlag) {
                    ZmTopbarElementUIKt.previewTopBar(composer, ChangedFlags.updateChangedFlags($$changed | 1));
                }
            }
            restartScope.updateBlock = new PreviewTopBarLambda(changed);
        }
    }

    /**
     * Same preview pattern, drawing the singleton lambda from m6324getLambda3 inside the default
     * Prism theme.
     */
    public static final void previewTopbarButton(Composer composer, int changed) {
        ComposerRuntime composerRuntime = (ComposerRuntime) composer;
        composerRuntime.startRestartGroup(-255680726);
        if (changed != 0 || !composerRuntime.getSkipping()) {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.INSTANCE,
                    ComposableSingletons$ZmTopbarElementUIKt.INSTANCE.m6324getLambda3$MeetingBusiness_release(),
                    composerRuntime, 54, 0);
        } else {
            composerRuntime.skipToGroupEnd();
        }
        RestartScope restartScope = composerRuntime.endRestartGroup();
        if (restartScope != null) {
            final class PreviewTopbarButtonLambda extends Lambda implements Function2 {
                final int $$changed;

                public PreviewTopbarButtonLambda(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changedFlag) {
                    invoke((Composer) composer, ((Number) changedFlag).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changedFlag) {
                    ZmTopbarElementUIKt.previewTopbarButton(composer, ChangedFlags.updateChangedFlags($$changed | 1));
                }
            }
            restartScope.updateBlock = new PreviewTopbarButtonLambda(changed);
        }
    }

    /**
     * Public entry point that forwards unchanged to meetingInfoPanelContent; the restart lambda
     * there calls back through here.
     */
    public static final void meetingInfoPanel(boolean isWebinar, String title, String meetingId, String host,
            String password, String inviteLink, String eventPage, String participantId, String encryption,
            String authentication, String description, Function0 onClickCopyInviteLink,
            Function0 onClickCopyEventLink, Composer composer, int changed, int changed1, int defaults) {
        meetingInfoPanelContent(isWebinar, title, meetingId, host, password, inviteLink, eventPage, participantId,
                encryption, authentication, description, onClickCopyInviteLink, onClickCopyEventLink, composer, changed,
                changed1, defaults);
    }

    /**
     * Public entry point for titleButtonContent; its restart lambda re-enters through this method
     * with bit 0 set.
     */
    public static final void titleButton(Modifier modifier, Integer iconId, int textId, String axText,
            Function0 onClick, Composer composer, int changed, int defaults) {
        titleButtonContent(modifier, iconId, textId, axText, onClick, composer, changed, defaults);
    }

    /**
     * Public entry point for topbarButtonContent, which floatingTopBar's item loops call directly
     * with zero flags.
     */
    public static final void topbarButton(int vectorIconId, Function0 onClick, boolean enabled, String axText,
            MeetingMenu menu, Composer composer, int changed, int defaults) {
        topbarButtonContent(vectorIconId, onClick, enabled, axText, menu, composer, changed, defaults);
    }

    /**
     * Public entry point for meetingInfoKeyValueContent; meetingInfoPanelContent calls the private
     * body directly, and restarts come back through here.
     */
    public static final void meetingInfoKeyValue(int keyResId, String valueText, Integer iconRes, String iconAx,
            Function0 onClickIcon, Composer composer, int changed, int defaults) {
        meetingInfoKeyValueContent(keyResId, valueText, iconRes, iconAx, onClickIcon, composer, changed, defaults);
    }

    /**
     * Draws the whole bar. modifier, titleId, titleIconId, the two callbacks and meetingInfoData
     * get change slots 0-4 and 7. The two item lists get no comparison at all, so their contents
     * never take part in skipping. Bit i of defaults marks parameter i as omitted.
     */
    public static final void floatingTopBar(Modifier modifier, int titleId, Integer titleIconId,
            Function0 onShowMeetingInfo, Function0 onDismissMeetingInfo, List<ZmTopbarItem> itemsStart,
            List<ZmTopbarItem> itemsEnd, ZmMeetingInfoData meetingInfoData, Composer composer, int changed,
            int defaults) {
        VerticalBiasAlignment topAlignment = Alignments.Top;
        // Boxed zero passed as the flag argument to each composeNodeBlock call below.
        Integer zeroFlags = 0;
        ComposerRuntime composerRuntime = (ComposerRuntime) composer;
        composerRuntime.startRestartGroup(102669513);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (composerRuntime.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        // titleId has no defaulted substitute on the compose path; only its change slot is set.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerRuntime.changed(titleId) ? 32 : 16;
        }
        int titleIconDefault = defaults & 4;
        Integer currentTitleIconId;
        if (titleIconDefault != 0) {
            dirty |= 0x180;
            currentTitleIconId = titleIconId;
        } else if ((changed & 0x380) == 0) {
            currentTitleIconId = titleIconId;
            dirty |= composerRuntime.changed(titleIconId) ? 256 : 128;
        } else {
            currentTitleIconId = titleIconId;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composerRuntime.changedInstance(onShowMeetingInfo) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composerRuntime.changedInstance(onDismissMeetingInfo) ? 16384 : 8192;
        }
        // Omitted lists mark their slot as unchanged (0x10000 is 2 in slot 5, 0x80000 is 2 in slot
        // 6). A passed list gets no bit, because a list is never compared.
        int itemsStartDefault = defaults & 0x20;
        if (itemsStartDefault != 0) {
            dirty |= 0x10000;
        }
        int itemsEndDefault = defaults & 0x40;
        if (itemsEndDefault != 0) {
            dirty |= 0x80000;
        }
        int dataDefault = defaults & 0x80;
        if (dataDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composerRuntime.changed(meetingInfoData) ? 8388608 : 4194304;
        }
        List<ZmTopbarItem> currentItemsEnd;
        ZmMeetingInfoData currentData;
        // Skips only when both lists were omitted and all eight slots read as unchanged or
        // defaulted with bit 0 clear. 4793490 is 2 repeated in slots 0-7, for example
        // 2+16+128+1024+8192+65536+524288+4194304. Passing any list therefore always recomposes
        // the bar.
        if ((defaults & 0x60) == 96 && (0x16db6db & dirty) == 4793490 && composerRuntime.getSkipping()) {
            composerRuntime.skipToGroupEnd();
            currentItemsEnd = itemsEnd;
            currentData = meetingInfoData;
        } else {
            // Defaults resolve here: the modifier becomes the empty ModifierCompanion, and
            // titleIconId, both lists and meetingInfoData become null. A null list draws no
            // buttons, and null data draws no menu.
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            if (modifierDefault != 0) {
                currentModifier = modifierCompanion;
            }
            currentData = null;
            if (titleIconDefault != 0) {
                currentTitleIconId = null;
            }
            List<ZmTopbarItem> currentItemsStart = itemsStartDefault != 0 ? null : itemsStart;
            if (itemsEndDefault != 0) {
                currentItemsEnd = null;
            } else {
                currentItemsEnd = itemsEnd;
            }
            if (dataDefault == 0) {
                currentData = meetingInfoData;
            }
            // Fixed background color for the whole bar, applied with a rectangle shape on top of
            // the caller's modifier.
            long barColor = ColorFactory.color(3204448256L);
            ShapeSpec rectangleShape = RectangleShapes.RectangleShape;
            Modifier barModifier = BackgroundModifiers.background(currentModifier, barColor, rectangleShape);
            VerticalBiasAlignment centerVertically = Alignments.CenterVertically;
            // The outer row: children vertically centered and arranged from the start. It stays
            // open until the second composeNodeEnd at the end of the compose path.
            composerRuntime.startReplaceableGroup(693286680);
            HorizontalArrangement startArrangement = Arrangements.Start;
            RowMeasurePolicy barPolicy = RowLayouts.rowMeasurePolicy(startArrangement, centerVertically,
                    composerRuntime, 48);
            composerRuntime.startReplaceableGroup(-1323940314);
            // Stores the resolved start list back into itemsStart so the restart lambda captures
            // the resolved value on this path and the raw argument on the skip path.
            itemsStart = currentItemsStart;
            int hash = Long.hashCode(composerRuntime.compoundKeyHash);
            LocalValueMap localValues = composerRuntime.currentCompositionLocalMap();
            ComposeUiFactory constructor = ComposeUi.Constructor;
            MaterializerBlock materializer = LayoutMaterializer.materializerOf(barModifier);
            composerRuntime.startReusableNode();
            if (composerRuntime.inserting) {
                composerRuntime.createNode(constructor);
            } else {
                composerRuntime.useNode();
            }
            UpdateBlock setMeasurePolicy = ComposeUi.SetMeasurePolicy;
            NodeUpdater.set(composerRuntime, barPolicy, setMeasurePolicy);
            UpdateBlock setLocalValues = ComposeUi.SetResolvedCompositionLocals;
            NodeUpdater.set(composerRuntime, localValues, setLocalValues);
            UpdateBlock setCompositeKeyHash = ComposeUi.SetCompositeKeyHash;
            if (composerRuntime.inserting || !EqualityChecks.areEqual(composerRuntime.rememberedValue(), hash)) {
                CompositionHelpers.updateCompositeKeyHash(hash, composerRuntime, hash, setCompositeKeyHash);
            }
            BuilderFlagHelper.composeNodeBlock(composerRuntime, materializer, composerRuntime, zeroFlags, 2058660585);
            // Weight guard: a weight must be positive and is clamped to Float.MAX_VALUE. With the
            // constant 1 neither branch fires, but a new weight value would pass through the same
            // checks.
            if (!(1.0F > 0.0)) {
                ArgumentCheck.fail("invalid weight; must be greater than zero");
            }
            WeightedModifierElement startWeight = new WeightedModifierElement(true,
                    1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F);
            // Start section: a row with weight 1, top-aligned and arranged from the start. The end
            // section also has weight 1, so the two sides split the width left over after the
            // centered box equally.
            composerRuntime.startReplaceableGroup(693286680);
            RowMeasurePolicy startPolicy = RowLayouts.rowMeasurePolicy(startArrangement, topAlignment,
                    composerRuntime, 6);
            composerRuntime.startReplaceableGroup(-1323940314);
            int startHash = Long.hashCode(composerRuntime.compoundKeyHash);
            LocalValueMap startLocalValues = composerRuntime.currentCompositionLocalMap();
            MaterializerBlock startMaterializer = LayoutMaterializer.materializerOf(startWeight);
            composerRuntime.startReusableNode();
            if (composerRuntime.inserting) {
                composerRuntime.createNode(constructor);
            } else {
                composerRuntime.useNode();
            }
            NodeUpdater.set(composerRuntime, startPolicy, setMeasurePolicy);
            NodeUpdater.set(composerRuntime, startLocalValues, setLocalValues);
            if (composerRuntime.inserting || !EqualityChecks.areEqual(composerRuntime.rememberedValue(), startHash)) {
                CompositionHelpers.updateCompositeKeyHash(startHash, composerRuntime, startHash, setCompositeKeyHash);
            }
            BuilderFlagHelper.composeNodeBlock(composerRuntime, startMaterializer, composerRuntime, zeroFlags,
                    2058660585);
            // Start items render in list order, each as topbarButtonContent with zero flags and
            // zero defaults. The callee compares every field itself, and a null list renders
            // nothing.
            if (itemsStart != null) {
                for (ZmTopbarItem zmTopbarItem : itemsStart) {
                    int iconRes = zmTopbarItem.getIconRes();
                    boolean isEnabled = zmTopbarItem.isEnabled();
                    String axText = zmTopbarItem.getAxText();
                    topbarButtonContent(iconRes, zmTopbarItem.getOnClick(), isEnabled, axText, zmTopbarItem.getMenu(),
                            composerRuntime, 0, 0);
                }
            }
            // Closes the start row before the centered box opens, so the box becomes the outer
            // row's second child.
            BuilderFlagHelper.composeNodeEnd(composerRuntime, false, true, false, false);
            // Centered box for the title and menu; it takes no weight, so it is sized by its
            // content between the two weighted sides.
            composerRuntime.startReplaceableGroup(733328855);
            BoxMeasurePolicy boxPolicy = BoxLayouts.rememberBoxMeasurePolicy(Alignments.Center, composerRuntime, 0);
            composerRuntime.startReplaceableGroup(-1323940314);
            int boxHash = Long.hashCode(composerRuntime.compoundKeyHash);
            LocalValueMap boxLocalValues = composerRuntime.currentCompositionLocalMap();
            ComposeUiFactory boxConstructor = ComposeUi.Constructor;
            MaterializerBlock boxMaterializer = LayoutMaterializer.materializerOf(modifierCompanion);
            composerRuntime.startReusableNode();
            if (composerRuntime.inserting) {
                composerRuntime.createNode(boxConstructor);
            } else {
                composerRuntime.useNode();
            }
            UpdateBlock boxSetMeasurePolicy = ComposeUi.SetMeasurePolicy;
            NodeUpdater.set(composerRuntime, boxPolicy, boxSetMeasurePolicy);
            UpdateBlock boxSetLocalValues = ComposeUi.SetResolvedCompositionLocals;
            NodeUpdater.set(composerRuntime, boxLocalValues, boxSetLocalValues);
            UpdateBlock boxSetCompositeKeyHash = ComposeUi.SetCompositeKeyHash;
            if (composerRuntime.inserting || !EqualityChecks.areEqual(composerRuntime.rememberedValue(), boxHash)) {
                CompositionHelpers.updateCompositeKeyHash(boxHash, composerRuntime, boxHash, boxSetCompositeKeyHash);
            }
            BuilderFlagHelper.composeNodeBlock(composerRuntime, boxMaterializer, composerRuntime, zeroFlags,
                    2058660585);
            // Title button flags are remapped from this method's slots. titleIconId's bits 7-9
            // shift right 3 to iconId's 4-6. titleId's bits 4-6 shift left 3 to textId's 7-9.
            // onShowMeetingInfo's bits 10-12 shift left 3 to onClick's 13-15. defaults 9 omits
            // modifier and axText.
            int dirtyShiftedLeft = dirty << 3;
            titleButtonContent(null, currentTitleIconId, titleId, null, onShowMeetingInfo, composerRuntime,
                    dirty >> 3 & 0x70 | dirtyShiftedLeft & 0x380 | dirtyShiftedLeft & 0xe000, 9);
            // The menu is composed only while meeting data exists; the menu's display depends on
            // ZMPrismMenuKt.Menu, with onDismissMeetingInfo passed to it.
            if (currentData != null) {
                // Menu content: reads every field from the captured data and draws
                // meetingInfoPanel from them.
                final class FloatingTopBarContentLambda extends Lambda implements ThreeArgFunction {
                    final ZmMeetingInfoData $data;

                    public FloatingTopBarContentLambda(ZmMeetingInfoData data) {
                        super(3);
                        $data = data;
                    }

                    public final void invoke(MenuColumnScope scope, Composer composer, int changedFlag) {
                        // Skips when bit 4 is set and bits 0 and 6 are clear and the composer can
                        // skip; for example 16 skips while 17 runs.
                        if ((changedFlag & 0x51) == 16) {
                            ComposerRuntime contentComposer = (ComposerRuntime) composer;
                            if (contentComposer.getSkipping()) {
                                contentComposer.skipToGroupEnd();
                                return;
                            }
                        }
                        // Zero flags and zero defaults make meetingInfoPanelContent compare every
                        // field against its last values, since no slot is trusted and none is
                        // defaulted.
                        ZmTopbarElementUIKt.meetingInfoPanel($data.isWebinar(), $data.getTitle(),
                                $data.getMeetingID(), $data.getHost(), $data.getPwd(), $data.getInviteLink(),
                                $data.getEventPage(), $data.getParticipantID(), $data.getEncryption(),
                                $data.getAuthentication(), $data.getDescription(), $data.getOnClickCopyInviteLink(),
                                $data.getOnClickCopyEventLink(), composer, 0, 0, 0);
                    }

                    @Override
                    public Object invoke(Object scope, Object composer, Object changedFlag) {
                        invoke((MenuColumnScope) scope, (Composer) composer, ((Number) changedFlag).intValue());
                        return Unit.INSTANCE;
                    }
                }
                // The menu is menuWidth wide with the toolbar background color.
                // onDismissMeetingInfo's slot (bits 13-15) shifts right 6 into bits 7-9, its third
                // slot.
                ZMPrismMenuKt.Menu(BackgroundModifiers.background(SizeModifiers.width(modifierCompanion, menuWidth),
                        ToolbarLayoutSpec.INSTANCE.getBackgroundColor(), rectangleShape), true, onDismissMeetingInfo,
                        ComposableLambdas.composableLambda(composerRuntime, -5577198,
                                new FloatingTopBarContentLambda(currentData)),
                        composerRuntime, dirty >> 6 & 0x380 | 0xc36, 0);
            }
            // Closes the centered box, so the end row becomes the outer row's third child.
            BuilderFlagHelper.composeNodeEnd(composerRuntime, false, true, false, false);
            float endWeightValue = 1.0F;
            if (!(1.0F > 0.0)) {
                ArgumentCheck.fail("invalid weight; must be greater than zero");
            }
            WeightedModifierElement endWeight = new WeightedModifierElement(true,
                    1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : endWeightValue);
            // End section: weight 1, top-aligned, and arranged toward the end, so its buttons
            // gather at the right-hand edge in left-to-right layouts.
            composerRuntime.startReplaceableGroup(693286680);
            RowMeasurePolicy endPolicy = RowLayouts.rowMeasurePolicy(Arrangements.End, topAlignment, composerRuntime,
                    6);
            composerRuntime.startReplaceableGroup(-1323940314);
            int endHash = Long.hashCode(composerRuntime.compoundKeyHash);
            LocalValueMap endLocalValues = composerRuntime.currentCompositionLocalMap();
            MaterializerBlock endMaterializer = LayoutMaterializer.materializerOf(endWeight);
            composerRuntime.startReusableNode();
            if (composerRuntime.inserting) {
                composerRuntime.createNode(boxConstructor);
            } else {
                composerRuntime.useNode();
            }
            NodeUpdater.set(composerRuntime, endPolicy, boxSetMeasurePolicy);
            NodeUpdater.set(composerRuntime, endLocalValues, boxSetLocalValues);
            if (composerRuntime.inserting || !EqualityChecks.areEqual(composerRuntime.rememberedValue(), endHash)) {
                CompositionHelpers.updateCompositeKeyHash(endHash, composerRuntime, endHash, boxSetCompositeKeyHash);
            }
            BuilderFlagHelper.composeNodeBlock(composerRuntime, endMaterializer, composerRuntime, zeroFlags,
                    2058660585);
            // End items render in list order with zero flags and defaults, like the start items; a
            // null list renders nothing.
            if (currentItemsEnd != null) {
                for (ZmTopbarItem zmTopbarItem2 : currentItemsEnd) {
                    int iconRes2 = zmTopbarItem2.getIconRes();
                    boolean isEnabled2 = zmTopbarItem2.isEnabled();
                    String axText2 = zmTopbarItem2.getAxText();
                    topbarButtonContent(iconRes2, zmTopbarItem2.getOnClick(), isEnabled2, axText2,
                            zmTopbarItem2.getMenu(), composerRuntime, 0, 0);
                }
            }
            // Two closes: the first ends the end row, the second ends the outer bar row opened
            // near the top.
            BuilderFlagHelper.composeNodeEnd(composerRuntime, false, true, false, false);
            BuilderFlagHelper.composeNodeEnd(composerRuntime, false, true, false, false);
        }
        // Holds the resolved start list on the compose path (set at the itemsStart reassignment
        // above) or the raw argument on the skip path, for the restart lambda.
        List<ZmTopbarItem> restartItemsStart = itemsStart;
        RestartScope restartScope = composerRuntime.endRestartGroup();
        if (restartScope != null) {
            final class FloatingTopBarLambda extends Lambda implements Function2 {
                final Modifier $modifier;
                final int $titleId;
                final Integer $titleIconId;
                final Function0 $onShowMeetingInfo;
                final Function0 $onDismissMeetingInfo;
                final List<ZmTopbarItem> $itemsStart;
                final List<ZmTopbarItem> $itemsEnd;
                final ZmMeetingInfoData $meetingInfoData;
                final int $$changed;
                final int $$default;

                public FloatingTopBarLambda(Modifier modifier, int titleId, Integer titleIconId,
                        Function0 onShowMeetingInfo, Function0 onDismissMeetingInfo, List<ZmTopbarItem> itemsStart,
                        List<ZmTopbarItem> itemsEnd, ZmMeetingInfoData meetingInfoData, int changed, int defaults) {
                    super(2);
                    $modifier = modifier;
                    $titleId = titleId;
                    $titleIconId = titleIconId;
                    $onShowMeetingInfo = onShowMeetingInfo;
                    $onDismissMeetingInfo = onDismissMeetingInfo;
                    $itemsStart = itemsStart;
                    $itemsEnd = itemsEnd;
                    $meetingInfoData = meetingInfoData;
                    $$changed = changed;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int changedFlag) {
                    ZmTopbarElementUIKt.floatingTopBar($modifier, $titleId, $titleIconId, $onShowMeetingInfo,
                            $onDismissMeetingInfo, $itemsStart, $itemsEnd, $meetingInfoData, composer,
                            ChangedFlags.updateChangedFlags($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object composer, Object changedFlag) {
                    invoke((Composer) composer, ((Number) changedFlag).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Captures resolved modifier, icon, lists and data along with the original changed and
            // defaults, so a rerun resolves defaults the same way.
            restartScope.updateBlock = new FloatingTopBarLambda(currentModifier, titleId, currentTitleIconId,
                    onShowMeetingInfo, onDismissMeetingInfo, restartItemsStart, currentItemsEnd, currentData, changed,
                    defaults);
        }
    }

    /**
     * Returns the constant used for the menu width, so code outside this class can size around the
     * menu.
     */
    public static final float getMenuWidth() {
        return menuWidth;
    }

    /**
     * One full-width key/value row: the key label from keyResId, then a nested row with the value
     * text and, only when iconRes is non-null, a 30-size icon button that calls onClickIcon. Five
     * parameters use slots 0-4, and bit i of defaults marks parameter i as omitted.
     */
    private static final void meetingInfoKeyValueContent(int keyResId, String valueText, Integer iconRes,
            String iconAx, Function0 onClickIcon, Composer composer, int changed, int defaults) {
        Integer zeroFlags = 0;
        ComposerRuntime composerRuntime = (ComposerRuntime) composer;
        composerRuntime.startRestartGroup(-1545527125);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerRuntime.changed(keyResId) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerRuntime.changed(valueText) ? 32 : 16;
        }
        int iconResDefault = defaults & 4;
        Integer currentIconRes;
        if (iconResDefault != 0) {
            dirty |= 0x180;
            currentIconRes = iconRes;
        } else if ((changed & 0x380) == 0) {
            currentIconRes = iconRes;
            dirty |= composerRuntime.changed(iconRes) ? 256 : 128;
        } else {
            currentIconRes = iconRes;
        }
        int iconAxDefault = defaults & 8;
        String currentIconAx;
        if (iconAxDefault != 0) {
            dirty |= 0xc00;
            currentIconAx = iconAx;
        } else if ((changed & 0x1c00) == 0) {
            currentIconAx = iconAx;
            dirty |= composerRuntime.changed(iconAx) ? 2048 : 1024;
        } else {
            currentIconAx = iconAx;
        }
        int onClickDefault = defaults & 0x10;
        Function0 currentOnClickIcon;
        if (onClickDefault != 0) {
            dirty |= 0x6000;
            currentOnClickIcon = onClickIcon;
        } else if ((0xe000 & changed) == 0) {
            currentOnClickIcon = onClickIcon;
            dirty |= composerRuntime.changedInstance(onClickIcon) ? 16384 : 8192;
        } else {
            currentOnClickIcon = onClickIcon;
        }
        // Skip test for five slots. For example, all unchanged gives 2+16+128+1024+8192 = 9362 and
        // skips. A changed valueText puts 32 in place of 16; the 16 bit is then missing under the
        // mask, so the row redraws.
        if ((0xb6db & dirty) == 9362 && composerRuntime.getSkipping()) {
            composerRuntime.skipToGroupEnd();
        } else {
            // Omitted iconRes becomes null (no button), an omitted iconAx becomes the empty
            // string, and an omitted handler becomes the no-op singleton.
            currentIconRes = iconResDefault != 0 ? null : currentIconRes;
            if (iconAxDefault != 0) {
                currentIconAx = "";
            }
            if (onClickDefault != 0) {
                currentOnClickIcon = ZmTopbarElementUIKt$NoOpKeyValueAction.INSTANCE;
            }
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // Outer row: full width, children centered vertically and arranged from the start.
            Modifier rowModifier = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F);
            VerticalBiasAlignment centerVertically = Alignments.CenterVertically;
            composerRuntime.startReplaceableGroup(693286680);
            HorizontalArrangement startArrangement = Arrangements.Start;
            RowMeasurePolicy rowPolicy = RowLayouts.rowMeasurePolicy(startArrangement, centerVertically,
                    composerRuntime, 48);
            composerRuntime.startReplaceableGroup(-1323940314);
            int hash = Long.hashCode(composerRuntime.compoundKeyHash);
            LocalValueMap localValues = composerRuntime.currentCompositionLocalMap();
            ComposeUiFactory constructor = ComposeUi.Constructor;
            MaterializerBlock materializer = LayoutMaterializer.materializerOf(rowModifier);
            composerRuntime.startReusableNode();
            if (composerRuntime.inserting) {
                composerRuntime.createNode(constructor);
            } else {
                composerRuntime.useNode();
            }
            UpdateBlock setMeasurePolicy = ComposeUi.SetMeasurePolicy;
            NodeUpdater.set(composerRuntime, rowPolicy, setMeasurePolicy);
            UpdateBlock setLocalValues = ComposeUi.SetResolvedCompositionLocals;
            NodeUpdater.set(composerRuntime, localValues, setLocalValues);
            UpdateBlock setCompositeKeyHash = ComposeUi.SetCompositeKeyHash;
            if (composerRuntime.inserting || !EqualityChecks.areEqual(composerRuntime.rememberedValue(), hash)) {
                CompositionHelpers.updateCompositeKeyHash(hash, composerRuntime, hash, setCompositeKeyHash);
            }
            BuilderFlagHelper.composeNodeBlock(composerRuntime, materializer, composerRuntime, zeroFlags, 2058660585);
            WeightModifierFactory weightFactory = WeightModifierFactory.INSTANCE;
            // The key takes weight 1 and the value row weight 2, so the key gets a third of the
            // row's width and the value side two thirds.
            Modifier keyModifier = weightFactory.weight(modifierCompanion, 1.0F, true);
            String keyText = StringResources.stringResource(composerRuntime, keyResId);
            ZMPrismThemeColors prismColors = ZMPrismThemeColors.INSTANCE;
            long labelColor = prismColors.colors(composerRuntime, 6).getLabelColor();
            long keyFontSize = BoundaryReflector.sp(12);
            long keyLineHeight = BoundaryReflector.sp(15);
            SampleRate normalWeight = SampleRate.Normal;
            // Key style: resolved string, theme label color, size 12 with line height 15,
            // SampleRate.Normal; its flags are constants because the key string is read from
            // resources here.
            TextComposables.Text(keyText, keyModifier, labelColor, keyFontSize, normalWeight, 0L, new TextAlignment(5),
                    keyLineHeight, 2, false, 1, 0, null, composerRuntime, 199680, 3126, 119248);
            // Nested row for the value and optional button, vertically centered so the 30-size
            // button lines up with the text.
            Modifier valueRowModifier = weightFactory.weight(modifierCompanion, 2.0F, true);
            composerRuntime.startReplaceableGroup(693286680);
            RowMeasurePolicy valueRowPolicy = RowLayouts.rowMeasurePolicy(startArrangement, centerVertically,
                    composerRuntime, 48);
            composerRuntime.startReplaceableGroup(-1323940314);
            int valueHash = Long.hashCode(composerRuntime.compoundKeyHash);
            LocalValueMap valueLocalValues = composerRuntime.currentCompositionLocalMap();
            MaterializerBlock valueMaterializer = LayoutMaterializer.materializerOf(valueRowModifier);
            composerRuntime.startReusableNode();
            if (composerRuntime.inserting) {
                composerRuntime.createNode(constructor);
            } else {
                composerRuntime.useNode();
            }
            NodeUpdater.set(composerRuntime, valueRowPolicy, setMeasurePolicy);
            NodeUpdater.set(composerRuntime, valueLocalValues, setLocalValues);
            if (composerRuntime.inserting || !EqualityChecks.areEqual(composerRuntime.rememberedValue(), valueHash)) {
                CompositionHelpers.updateCompositeKeyHash(valueHash, composerRuntime, valueHash, setCompositeKeyHash);
            }
            BuilderFlagHelper.composeNodeBlock(composerRuntime, valueMaterializer, composerRuntime, zeroFlags,
                    2058660585);
            // Inside the nested row the value takes weight 1, so it fills the space the button
            // does not use, and PaddingModifiers.paddingDefault adds padding of 8.
            Modifier valueModifier = PaddingModifiers.paddingDefault(weightFactory.weight(modifierCompanion, 1.0F, true),
                    0.0F, 8.0F, 1);
            long titleColor = prismColors.colors(composerRuntime, 6).getTitleColor();
            long valueFontSize = BoundaryReflector.sp(12);
            long valueLineHeight = BoundaryReflector.sp(15);
            // valueText's slot (bits 4-6) shifts right 3 to bits 1-3, Text's first slot, so an
            // unchanged value is not compared again. The value uses the title color, unlike the
            // key's label color.
            TextComposables.Text(valueText, valueModifier, titleColor, valueFontSize, normalWeight, 0L,
                    new TextAlignment(5), valueLineHeight, 2, false, 1, 0, null, composerRuntime,
                    dirty >> 3 & 0xe | 0x30c00, 3126, 119248);
            String shownIconAx;
            // No icon means no button; the accessibility text is only kept for the restart lambda.
            if (currentIconRes == null) {
                shownIconAx = currentIconAx;
            } else {
                int iconResId = currentIconRes.intValue();
                // Button content: an 18-size vector icon from the resource id, tinted
                // ColorValues.ICON_TINT, with iconAx as its description.
                final class MeetingInfoKeyValueIconLambda extends Lambda implements Function2 {
                    final int $resID;
                    final String $iconAx;

                    public MeetingInfoKeyValueIconLambda(int resId, String iconAx) {
                        super(2);
                        $resID = resId;
                        $iconAx = iconAx;
                    }

                    public final void invoke(Composer composer, int changedFlag) {
                        // Skips when only bit 1 is set among bits 0, 1 and 3 and the composer can
                        // skip; for example 2 skips while 3 runs.
                        if ((changedFlag & 0xb) == 2) {
                            ComposerRuntime iconComposer = (ComposerRuntime) composer;
                            if (iconComposer.getSkipping()) {
                                iconComposer.skipToGroupEnd();
                                return;
                            }
                        }
                        Modifier iconModifier = SizeModifiers.size(ModifierCompanion.INSTANCE, 18.0F);
                        ImageVector vector = ImageVectorResolver.vectorResource($resID, composer, 8);
                        long tint = ColorValues.ICON_TINT;
                        IconDrawing.drawIcon(vector, $iconAx, iconModifier, tint, composer, 3456, 0);
                    }

                    @Override
                    public Object invoke(Object composer, Object changedFlag) {
                        invoke((Composer) composer, ((Number) changedFlag).intValue());
                        return Unit.INSTANCE;
                    }
                }
                // A 30-size IconButton calling the resolved handler. onClickIcon's slot (bits
                // 13-15) shifts right 12 to bits 1-3, the button's first slot. The inner
                // assignment sets shownIconAx on this path too, so both branches end with the same
                // value.
                IconButtons.IconButton(currentOnClickIcon, SizeModifiers.size(modifierCompanion, 30.0F), false, null,
                        ComposableLambdas.composableLambda(composerRuntime, 455267868,
                                new MeetingInfoKeyValueIconLambda(iconResId, shownIconAx = currentIconAx)),
                        composerRuntime, dirty >> 12 & 0xe | 0x30030, 28);
            }
            // First close ends the nested value row, second ends the outer key/value row; both
            // must follow the button.
            BuilderFlagHelper.composeNodeEnd(composerRuntime, false, true, false, false);
            BuilderFlagHelper.composeNodeEnd(composerRuntime, false, true, false, false);
            currentIconAx = shownIconAx;
        }
        RestartScope restartScope = composerRuntime.endRestartGroup();
        if (restartScope != null) {
            final class MeetingInfoKeyValueLambda extends Lambda implements Function2 {
                final int $keyResID;
                final String $valueText;
                final Integer $iconRes;
                final String $iconAx;
                final Function0 $onClickIcon;
                final int $$changed;
                final int $$default;

                public MeetingInfoKeyValueLambda(int keyResId, String valueText, Integer iconRes, String iconAx,
                        Function0 onClickIcon, int changed, int defaults) {
                    super(2);
                    $keyResID = keyResId;
                    $valueText = valueText;
                    $iconRes = iconRes;
                    $iconAx = iconAx;
                    $onClickIcon = onClickIcon;
                    $$changed = changed;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int changedFlag) {
                    ZmTopbarElementUIKt.meetingInfoKeyValue($keyResID, $valueText, $iconRes, $iconAx, $onClickIcon,
                            composer, ChangedFlags.updateChangedFlags($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object composer, Object changedFlag) {
                    invoke((Composer) composer, ((Number) changedFlag).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Captures the resolved icon, accessibility text and handler along with the original
            // flags and defaults for reruns.
            restartScope.updateBlock = new MeetingInfoKeyValueLambda(keyResId, valueText, currentIconRes,
                    currentIconAx, currentOnClickIcon, changed, defaults);
        }
    }

    /**
     * One 40-size icon button centered in a box, followed in the same box by menu content when a
     * menu is given. Five parameters use slots 0-4; bit i of defaults marks parameter i as
     * omitted. menu is checked with changed rather than changedInstance.
     */
    private static final void topbarButtonContent(int vectorIconId, Function0 onClick, boolean enabled, String axText,
            MeetingMenu menu, Composer composer, int changed, int defaults) {
        ComposerRuntime composerRuntime = (ComposerRuntime) composer;
        composerRuntime.startRestartGroup(739472910);
        int iconDefault = defaults & 1;
        int dirty;
        if (iconDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerRuntime.changed(vectorIconId) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int onClickDefault = defaults & 2;
        Function0 currentOnClick;
        if (onClickDefault != 0) {
            dirty |= 0x30;
            currentOnClick = onClick;
        } else if ((changed & 0x70) == 0) {
            currentOnClick = onClick;
            dirty |= composerRuntime.changedInstance(onClick) ? 32 : 16;
        } else {
            currentOnClick = onClick;
        }
        int enabledDefault = defaults & 4;
        if (enabledDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerRuntime.changed(enabled) ? 256 : 128;
        }
        int axTextDefault = defaults & 8;
        String currentAxText;
        if (axTextDefault != 0) {
            dirty |= 0xc00;
            currentAxText = axText;
        } else if ((changed & 0x1c00) == 0) {
            currentAxText = axText;
            dirty |= composerRuntime.changed(axText) ? 2048 : 1024;
        } else {
            currentAxText = axText;
        }
        int menuDefault = defaults & 0x10;
        MeetingMenu currentMenu;
        if (menuDefault != 0) {
            dirty |= 0x6000;
            currentMenu = menu;
        } else if ((0xe000 & changed) == 0) {
            currentMenu = menu;
            dirty |= composerRuntime.changed(menu) ? 16384 : 8192;
        } else {
            currentMenu = menu;
        }
        // Same five-slot skip test as meetingInfoKeyValueContent: 9362 means every slot is
        // unchanged or defaulted with bit 0 clear.
        if ((0xb6db & dirty) == 9362 && composerRuntime.getSkipping()) {
            composerRuntime.skipToGroupEnd();
        } else {
            // Defaults on the compose path: icon id 0, the no-op click handler, enabled false, no
            // accessibility text and no menu.
            if (iconDefault != 0) {
                vectorIconId = 0;
            }
            currentOnClick = onClickDefault != 0 ? ZmTopbarElementUIKt$NoOpTopbarAction.INSTANCE : currentOnClick;
            if (enabledDefault != 0) {
                enabled = false;
            }
            MeetingMenu shownMenu = null;
            if (axTextDefault != 0) {
                currentAxText = null;
            }
            if (menuDefault == 0) {
                shownMenu = currentMenu;
            }
            // Box with centered content holding the button and then the optional menu content;
            // composeNodeEnd closes it after the menu.
            composerRuntime.startReplaceableGroup(733328855);
            BoxMeasurePolicy boxPolicy = BoxLayouts.rememberBoxMeasurePolicy(Alignments.Center, composerRuntime, 0);
            composerRuntime.startReplaceableGroup(-1323940314);
            int hash = Long.hashCode(composerRuntime.compoundKeyHash);
            LocalValueMap localValues = composerRuntime.currentCompositionLocalMap();
            ComposeUiFactory constructor = ComposeUi.Constructor;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            MaterializerBlock materializer = LayoutMaterializer.materializerOf(modifierCompanion);
            composerRuntime.startReusableNode();
            if (composerRuntime.inserting) {
                composerRuntime.createNode(constructor);
            } else {
                composerRuntime.useNode();
            }
            NodeUpdater.set(composerRuntime, boxPolicy, ComposeUi.SetMeasurePolicy);
            NodeUpdater.set(composerRuntime, localValues, ComposeUi.SetResolvedCompositionLocals);
            UpdateBlock setCompositeKeyHash = ComposeUi.SetCompositeKeyHash;
            if (composerRuntime.inserting || !EqualityChecks.areEqual(composerRuntime.rememberedValue(), hash)) {
                CompositionHelpers.updateCompositeKeyHash(hash, composerRuntime, hash, setCompositeKeyHash);
            }
            BuilderFlagHelper.composeNode(0, materializer, new ComposeContent(composerRuntime), composerRuntime,
                    2058660585);
            // Button content: a 20-size vector icon tinted ColorValues.ICON_TINT. The enabled flag
            // is captured so the alpha follows the button's state.
            final class TopbarButtonIconLambda extends Lambda implements Function2 {
                final boolean $enabled;
                final int $vectorIconId;
                final String $axText;

                public TopbarButtonIconLambda(boolean enabled, int vectorIconId, String axText) {
                    super(2);
                    $enabled = enabled;
                    $vectorIconId = vectorIconId;
                    $axText = axText;
                }

                public final void invoke(Composer composer, int changedFlag) {
                    // Skips when only bit 1 is set among bits 0, 1 and 3 and the composer can
                    // skip; for example 2 skips while 3 runs.
                    if ((changedFlag & 0xb) == 2) {
                        ComposerRuntime iconComposer = (ComposerRuntime) composer;
                        if (iconComposer.getSkipping()) {
                            iconComposer.skipToGroupEnd();
                            return;
                        }
                    }
                    // Disabled buttons are drawn at reduced opacity
                    Modifier iconModifier = AlphaModifiers.alpha(SizeModifiers.size(ModifierCompanion.INSTANCE, 20.0F),
                            $enabled ? 1.0F : 0.38F);
                    ImageVector vector = ImageVectorResolver.vectorResource($vectorIconId, composer, 8);
                    String description = $axText;
                    // A null accessibility text becomes the empty string, since the icon call
                    // receives the text directly.
                    IconDrawing.drawIcon(vector, description == null ? "" : description, iconModifier,
                            ColorValues.ICON_TINT, composer, 3072, 0);
                }

                @Override
                public Object invoke(Object composer, Object changedFlag) {
                    invoke((Composer) composer, ((Number) changedFlag).intValue());
                    return Unit.INSTANCE;
                }
            }
            // onClick's slot (bits 4-6) shifts right 3 to the button's first slot, and enabled's
            // slot (bits 7-9) is kept in place at the button's third slot.
            IconButtons.IconButton(currentOnClick, SizeModifiers.size(modifierCompanion, 40.0F), enabled, null,
                    ComposableLambdas.composableLambda(composerRuntime, -1556002383,
                            new TopbarButtonIconLambda(enabled, vectorIconId, currentAxText)),
                    composerRuntime, dirty >> 3 & 0xe | 0x30030 | dirty & 0x380, 24);
            if (shownMenu != null) {
                // menu's slot (bits 13-15) shifts right 12 to bits 1-3, the slot of the menu on
                // which Content is called.
                shownMenu.Content(composerRuntime, dirty >> 12 & 0xe);
            }
            BuilderFlagHelper.composeNodeEnd(composerRuntime, false, true, false, false);
            // Lets the restart lambda capture the resolved menu, null when defaulted, on the
            // compose path.
            currentMenu = shownMenu;
        }
        RestartScope restartScope = composerRuntime.endRestartGroup();
        if (restartScope != null) {
            final class TopbarButtonLambda extends Lambda implements Function2 {
                final int $vectorIconId;
                final Function0 $onClick;
                final boolean $enabled;
                final String $axText;
                final MeetingMenu $menu;
                final int $$changed;
                final int $$default;

                public TopbarButtonLambda(int vectorIconId, Function0 onClick, boolean enabled, String axText,
                        MeetingMenu menu, int changed, int defaults) {
                    super(2);
                    $vectorIconId = vectorIconId;
                    $onClick = onClick;
                    $enabled = enabled;
                    $axText = axText;
                    $menu = menu;
                    $$changed = changed;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int changedFlag) {
                    ZmTopbarElementUIKt.topbarButton($vectorIconId, $onClick, $enabled, $axText, $menu, composer,
                            ChangedFlags.updateChangedFlags($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object composer, Object changedFlag) {
                    invoke((Composer) composer, ((Number) changedFlag).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Captures the resolved icon id, handler, enabled flag, accessibility text and menu
            // with the original flags, so defaults resolve the same on reruns.
            restartScope.updateBlock = new TopbarButtonLambda(vectorIconId, currentOnClick, enabled, currentAxText,
                    currentMenu, changed, defaults);
        }
    }

    /**
     * Clickable row showing an optional 24-size image, the title string, and a 16-size down arrow.
     * A remembered semantics block gives the row a content description, and the title text's own
     * semantics are cleared. Parameters use slots 0-4, and bit i of defaults marks parameter i as
     * omitted.
     */
    private static final void titleButtonContent(Modifier modifier, Integer iconId, int textId, String axText,
            Function0 onClick, Composer composer, int changed, int defaults) {
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        ComposerRuntime composerRuntime = (ComposerRuntime) composer;
        composerRuntime.startRestartGroup(1318924616);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (composerRuntime.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerRuntime.changed(iconId) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerRuntime.changed(textId) ? 256 : 128;
        }
        int axTextDefault = defaults & 8;
        String currentAxText;
        if (axTextDefault != 0) {
            dirty |= 0xc00;
            currentAxText = axText;
        } else if ((changed & 0x1c00) == 0) {
            currentAxText = axText;
            dirty |= composerRuntime.changed(axText) ? 2048 : 1024;
        } else {
            currentAxText = axText;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= composerRuntime.changedInstance(onClick) ? 16384 : 8192;
        }
        // Same five-slot skip test as the other content methods: 9362 means nothing changed and
        // bit 0 is clear.
        if ((0xb6db & dirty) == 9362 && composerRuntime.getSkipping()) {
            composerRuntime.skipToGroupEnd();
        } else {
            // Only modifier and axText get substitutes; an omitted modifier becomes the empty
            // ModifierCompanion and an omitted axText becomes null.
            if (modifierDefault != 0) {
                currentModifier = modifierCompanion;
            }
            if (axTextDefault != 0) {
                currentAxText = null;
            }
            // The title string is resolved on every pass; it feeds both the visible text and the
            // semantics fallback.
            String titleText = StringResources.stringResource(composerRuntime, textId);
            composerRuntime.startReplaceableGroup(-168942192);
            // The remembered block is rebuilt when axText's slot reads exactly 4 (changed), for
            // example dirty bits 10-12 equal to 2048, or when the resolved title differs from last
            // time. A defaulted axText reads 6 (0xc00), so it does not trigger a rebuild by
            // itself.
            boolean invalid = (dirty & 0x1c00) == 2048 | composerRuntime.changed(titleText);
            Object rememberedValue = composerRuntime.rememberedValue();
            // The remember sentinel marks an empty slot on first composition, so the block is
            // built then even if nothing reads as changed.
            if (invalid || rememberedValue == RememberSentinel.EMPTY) {
                final class TitleButtonSemanticsLambda extends Lambda implements Function1 {
                    final String $axText;
                    final String $text;

                    public TitleButtonSemanticsLambda(String axText, String text) {
                        super(1);
                        $axText = axText;
                        $text = text;
                    }

                    // Falls back to the visible title when no accessibility text is given
                    public final void invoke(SemanticsPropertyReceiver receiver) {
                        String description = $axText;
                        SemanticsSetters.setContentDescription(receiver, description == null ? $text : description);
                    }

                    @Override
                    public Object invoke(Object receiver) {
                        invoke((SemanticsPropertyReceiver) receiver);
                        return Unit.INSTANCE;
                    }
                }
                // Stores the new block in the slot so later passes reuse it until axText or the
                // title changes.
                rememberedValue = new TitleButtonSemanticsLambda(currentAxText, titleText);
                composerRuntime.updateRememberedValue(rememberedValue);
            }
            Function1 semanticsBlock = (Function1) rememberedValue;
            composerRuntime.endGroup(false);
            // The row wraps the caller's modifier with the remembered semantics block, then
            // NodeUpdater.clickable, which calls onClick.
            Modifier buttonModifier = NodeUpdater.clickable(7,
                    SemanticsModifiers.semantics(currentModifier, true, semanticsBlock), onClick, false);
            VerticalBiasAlignment centerVertically = Alignments.CenterVertically;
            composerRuntime.startReplaceableGroup(693286680);
            RowMeasurePolicy rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.Start, centerVertically,
                    composerRuntime, 48);
            composerRuntime.startReplaceableGroup(-1323940314);
            int hash = Long.hashCode(composerRuntime.compoundKeyHash);
            LocalValueMap localValues = composerRuntime.currentCompositionLocalMap();
            ComposeUiFactory constructor = ComposeUi.Constructor;
            MaterializerBlock materializer = LayoutMaterializer.materializerOf(buttonModifier);
            composerRuntime.startReusableNode();
            if (composerRuntime.inserting) {
                composerRuntime.createNode(constructor);
            } else {
                composerRuntime.useNode();
            }
            NodeUpdater.set(composerRuntime, rowPolicy, ComposeUi.SetMeasurePolicy);
            NodeUpdater.set(composerRuntime, localValues, ComposeUi.SetResolvedCompositionLocals);
            UpdateBlock setCompositeKeyHash = ComposeUi.SetCompositeKeyHash;
            if (composerRuntime.inserting || !EqualityChecks.areEqual(composerRuntime.rememberedValue(), hash)) {
                CompositionHelpers.updateCompositeKeyHash(hash, composerRuntime, hash, setCompositeKeyHash);
            }
            BuilderFlagHelper.composeNode(0, materializer, new ComposeContent(composerRuntime), composerRuntime,
                    2058660585);
            // The optional icon is wrapped in its own replaceable group, so adding or removing it
            // does not shift the slots of the text and arrow after it.
            composerRuntime.startReplaceableGroup(-1924758346);
            if (iconId != null) {
                int iconResId = iconId.intValue();
                Modifier iconModifier = SizeModifiers.size(modifierCompanion, 24.0F);
                // A 24-size image fitted with ContentScales.Fit and an empty description, followed
                // by an 8-wide spacer before the title.
                ImageDrawing.drawImage(PainterResources.painterResource(iconResId, composerRuntime, 0), "",
                        iconModifier, null, ContentScales.Fit, 0.0F, composerRuntime, 25016, 104);
                AutofillHintFactory.Spacer(composerRuntime, SizeModifiers.width(modifierCompanion, 8.0F));
            }
            composerRuntime.endGroup(false);
            // Uses the empty TitleButtonSemantics block, so the text node has no semantics and
            // only the row's description is announced.
            Modifier textModifier = SemanticsModifiers.clearAndSetSemantics(modifierCompanion,
                    ZmTopbarElementUIKt$TitleButtonSemantics.INSTANCE);
            long titleColor = ZMPrismThemeColors.INSTANCE.colors(composerRuntime, 6).getTitleColor();
            long titleFontSize = BoundaryReflector.sp(16);
            long titleLineHeight = BoundaryReflector.sp(24);
            // Title style: theme title color, size 16 with line height 24, SampleRate.Normal,
            // TextAlignment(3).
            TextComposables.Text(titleText, textModifier, titleColor, titleFontSize, SampleRate.Normal, 0L,
                    new TextAlignment(3), titleLineHeight, 0, false, 0, 0, null, composerRuntime, 199680, 6, 129488);
            AutofillHintFactory.Spacer(composerRuntime, SizeModifiers.width(modifierCompanion, 8.0F));
            Modifier arrowModifier = SizeModifiers.size(modifierCompanion, 16.0F);
            // A 16-size down arrow with an empty description, tinted ColorValues.ARROW_TINT, after
            // an 8-wide gap.
            IconDrawing.drawIcon(KeyboardArrowDownKt.getKeyboardArrowDown(Icons.INSTANCE.getDefault()), "",
                    arrowModifier, ColorValues.ARROW_TINT, composerRuntime, 3504, 0);
            BuilderFlagHelper.composeNodeEnd(composerRuntime, false, true, false, false);
        }
        RestartScope restartScope = composerRuntime.endRestartGroup();
        if (restartScope != null) {
            final class TitleButtonLambda extends Lambda implements Function2 {
                final Modifier $modifier;
                final Integer $iconId;
                final int $textId;
                final String $axText;
                final Function0 $onClick;
                final int $$changed;
                final int $$default;

                public TitleButtonLambda(Modifier modifier, Integer iconId, int textId, String axText,
                        Function0 onClick, int changed, int defaults) {
                    super(2);
                    $modifier = modifier;
                    $iconId = iconId;
                    $textId = textId;
                    $axText = axText;
                    $onClick = onClick;
                    $$changed = changed;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int changedFlag) {
                    ZmTopbarElementUIKt.titleButton($modifier, $iconId, $textId, $axText, $onClick, composer,
                            ChangedFlags.updateChangedFlags($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object composer, Object changedFlag) {
                    invoke((Composer) composer, ((Number) changedFlag).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Captures the raw iconId and onClick with the resolved modifier and accessibility
            // text, plus the original changed and defaults, for reruns.
            restartScope.updateBlock = new TitleButtonLambda(currentModifier, iconId, textId, currentAxText, onClick,
                    changed, defaults);
        }
    }

    /**
     * Same preview pattern as the others, drawing the singleton lambda from m6323getLambda2 inside
     * ZMPrismTheme with the default Prism style; any non-zero changed value runs the body.
     */
    public static final void previewMeetingInfoPanel(Composer composer, int changed) {
        ComposerRuntime composerRuntime = (ComposerRuntime) composer;
        composerRuntime.startRestartGroup(-2124829835);
        if (changed != 0 || !composerRuntime.getSkipping()) {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.INSTANCE,
                    ComposableSingletons$ZmTopbarElementUIKt.INSTANCE.m6323getLambda2$MeetingBusiness_release(),
                    composerRuntime, 54, 0);
        } else {
            composerRuntime.skipToGroupEnd();
        }
        RestartScope restartScope = composerRuntime.endRestartGroup();
        if (restartScope != null) {
            final class PreviewMeetingInfoPanelLambda extends Lambda implements Function2 {
                final int $$changed;

                public PreviewMeetingInfoPanelLambda(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changedFlag) {
                    invoke((Composer) composer, ((Number) changedFlag).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changedFlag) {
                    ZmTopbarElementUIKt.previewMeetingInfoPanel(composer,
                            ChangedFlags.updateChangedFlags($$changed | 1));
                }
            }
            restartScope.updateBlock = new PreviewMeetingInfoPanelLambda(changed);
        }
    }
}
