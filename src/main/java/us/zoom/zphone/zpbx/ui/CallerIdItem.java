/*
 * Builds the label, detail text and tag shown for one caller ID choice. The constructor only
 * stores the proto and the display flags. init(Context) fills the label, detail and tag fields
 * inherited from BaseCallItem, so getLabel and getSubtitle return what init last set. A null
 * caller ID leaves all three untouched. buildDisplayNumber supplies the extension part of the
 * detail, taken from the proto or from the fallback number.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.server.CmmSIPLineMgr;
import us.zoom.zphone.ui.BaseCallItem;
import us.zoom.zphone.utils.pbx.AsrEngineNames;

public class CallerIdItem extends BaseCallItem {
    private PhoneProtos.SipCallerIDProto callerId;
    private String fallbackNumber;
    private boolean outbound;
    private boolean showExtension;
    private boolean showName;

    public CallerIdItem(PhoneProtos.SipCallerIDProto callerId2, boolean showExtension2, String fallbackNumber2, boolean outbound2, boolean showName2) {
        this.callerId = callerId2;
        this.showExtension = showExtension2;
        this.fallbackNumber = fallbackNumber2;
        this.outbound = outbound2;
        this.showName = showName2;
    }

    public boolean isOutbound() {
        return this.outbound;
    }

    public PhoneProtos.SipCallerIDProto getCallerId() {
        return this.callerId;
    }

    public boolean isShowName() {
        return this.showName;
    }

    @Override // us.zoom.zphone.ui.BaseCallItem
    public String getLabel() {
        return this.label;
    }

    @Override // us.zoom.zphone.ui.BaseCallItem
    public String getSubtitle() {
        return this.detail;
    }

    @Override // us.zoom.zphone.ui.BaseCallItem
    public boolean isVerifiedCaller() {
        // False when there is no caller ID, so an item without a proto never shows as verified.
        return this.callerId != null && this.callerId.getIsVerified();
    }

    @Override // us.zoom.zphone.ui.BaseCallItem
    public void init(Context context) {
        if (this.callerId != null) {
            // Read once before branching, because it decides both which extension number
            // buildDisplayNumber returns and whether the capability and toll-free tags are added.
            boolean sourceExtensionEnabled = PhoneConfig.isSourceExtensionEnabled();
            // A blocked caller ID gets its own label, which includes the extension number only
            // when the hide-external setting is on. It also gets a fixed detail string and, only
            // when it is the default number, a tag; none of the number or tag building below runs
            // for it.
            if (this.callerId.getIsTypeBlock()) {
                if (PhoneConfig.isHideCallerIdExternalEnabled()) {
                    this.label = context.getString(R.string.zm_sip_hide_my_caller_id_external_786120, this.callerId.getExtensionNumber());
                } else {
                    this.label = context.getString(R.string.zm_sip_hide_my_caller_id_64644);
                }
                this.detail = context.getString(R.string.zm_sip_hide_my_caller_id_may_not_work_155207);
                if (this.callerId.getIsDefaultNumber()) {
                    this.tag = context.getString(R.string.zm_sip_caller_id_tag_default_241111);
                    return;
                }
            } else {
                // A primary extension gets a fixed label instead of its own name.
                if (this.callerId.getIsTypePrimaryExtension()) {
                    this.label = context.getString(R.string.zm_sip_lable_my_extension_148083);
                } else {
                    this.label = this.callerId.getName();
                }
                String displayNumber = AsrEngineNames.formatNumberForDisplay(this.callerId.getDisplayNumber());
                boolean extensionOnly = this.callerId.getType() == 3;
                // Empty when there is no extension number and no fallback, so the branches below
                // must cope with an empty value.
                String extensionNumber = buildDisplayNumber(sourceExtensionEnabled);
                if (this.showExtension) {
                    if (!CmmSIPLineMgr.getInstance().isExtensionHidden()) {
                        // The number-slash-extension form needs both a non-type-3 item and a
                        // non-empty extension. Otherwise only the extension string is shown, even
                        // if its number is empty.
                        if (!extensionOnly && !StringUtils.isEmptyOrNull(extensionNumber)) {
                            this.detail = new StringBuilder(displayNumber).append(context.getString(R.string.zm_mm_single_slash_787867))
                                    .append(context.getString(R.string.zm_sip_extention_786120, extensionNumber)).toString();
                        } else {
                            this.detail = context.getString(R.string.zm_sip_extention_786120, extensionNumber);
                        }
                    } else if (!extensionOnly) {
                        this.detail = displayNumber;
                    } else {
                        this.detail = context.getString(R.string.zm_sip_extention_786120, extensionNumber);
                    }
                } else {
                    this.detail = displayNumber;
                }
                // Tags such as default, shared or capability hints are appended in parentheses
                StringBuilder tags = new StringBuilder();
                if (this.callerId.getIsDefaultNumber()) {
                    tags.append(context.getString(R.string.zm_sip_caller_id_tag_default_241111));
                }
                if (this.callerId.getIsTypeShared()) {
                    // A separator (space, dot string, space) goes before every tag except the
                    // first, so one tag stands alone and two read as first, dot, second.
                    if (tags.length() > 0) {
                        tags.append(" ");
                        tags.append(context.getString(R.string.zm_sip_call_separator_dot_131441)).append(" ");
                    }
                    tags.append(context.getString(R.string.zm_sip_caller_id_tag_shared_241111));
                }
                if (!sourceExtensionEnabled) {
                    // Only a number with exactly one capability gets a tag. Both or neither adds
                    // nothing.
                    if (this.callerId.getHasIncomingCapability() && !this.callerId.getHasOutgoingCapability()) {
                        if (tags.length() > 0) {
                            tags.append(" ");
                            tags.append(context.getString(R.string.zm_sip_call_separator_dot_131441)).append(" ");
                        }
                        tags.append(context.getString(R.string.zm_sip_caller_id_tag_incoming_only_241111));
                    } else if (!this.callerId.getHasIncomingCapability() && this.callerId.getHasOutgoingCapability()) {
                        if (tags.length() > 0) {
                            tags.append(" ");
                            tags.append(context.getString(R.string.zm_sip_call_separator_dot_131441)).append(" ");
                        }
                        tags.append(context.getString(R.string.zm_sip_caller_id_tag_outgoing_only_241111));
                    }
                    if (this.callerId.getIsTollFree()) {
                        if (tags.length() > 0) {
                            tags.append(" ");
                            tags.append(context.getString(R.string.zm_sip_call_separator_dot_131441)).append(" ");
                        }
                        tags.append(context.getString(R.string.zm_sip_caller_id_tag_toll_free_241111));
                    }
                }
                // With the default and shared flags both set, detail becomes the number text
                // followed by " (" default tag, space, dot, space, shared tag ")".
                if (tags.length() > 0) {
                    tags.insert(0, " (");
                    StringBuilder closedTags = tags.append(")");
                    this.detail = this.detail + closedTags.toString();
                }
            }
        }
    }

    private String buildDisplayNumber(boolean shouldUseLevel2) {
        PhoneProtos.SipCallerIDProto sipCallerIDProto = this.callerId;
        if (sipCallerIDProto == null) {
            return "";
        }
        // Shared numbers, extension levels 2 and 3, and type 2 take their extension from the
        // proto. The source extension number of the PBX number is used instead only when source
        // extensions are enabled and a PBX number is present. Every other item falls back to
        // fallbackNumber, or "" when that is null or empty.
        if (sipCallerIDProto.getIsTypeShared() || this.callerId.getExtensionLevel() == 2 || this.callerId.getExtensionLevel() == 3 || this.callerId.getType() == 2) {
            return (!shouldUseLevel2 || !this.callerId.hasPbxNumber()) ? this.callerId.getExtensionNumber() : this.callerId.getPbxNumber().getSourceExtensionNumber();
        } else if (StringUtils.isEmptyOrNull(this.fallbackNumber)) {
            return "";
        } else {
            return this.fallbackNumber;
        }
    }
}
