/*
 * Caption message for the UI, built either from a CCMessage proto or from plain text. It also
 * carries an announce flag, a UI command type, and whether closed captions should be shown.
 * Without a proto, language and audio language are -1, errCode is 0, and speakerId keeps its
 * default of 0. isValid and isLanguageSupported derive their results from these copied values.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import us.zoom.libtools.utils.StringUtils;

/**
 * 字幕的消息体
 */
public class CcMessageUIInfo {
    private final String content;
    private long speakerId;
    private boolean announce;
    private ZmConfUICmdType type;
    private long language;
    private long audioLanguage;
    private int errCode;
    private ConfAppProtos.CCMessage ccMessage;
    private final boolean isNeedShowClosedCaption;

    public CcMessageUIInfo(ConfAppProtos.CCMessage message, boolean announce, ZmConfUICmdType type, boolean isNeedShowClosedCaption) {
        this.announce = announce;
        this.type = type;
        this.isNeedShowClosedCaption = isNeedShowClosedCaption;
        // A null message gives empty content with errCode 0, so isValid returns false for it.
        if (message == null) {
            this.content = "";
            this.language = -1;
            this.audioLanguage = -1;
            this.errCode = 0;
        } else {
            this.content = message.getContent();
            this.speakerId = message.getSpeakerId();
            this.language = message.getLanguage();
            this.audioLanguage = message.getAudioLanguage();
            this.errCode = message.getErrCode();
        }
    }

    public boolean isValid() {
        // Example: empty content with errCode 1 still counts as valid, while "" with 0 does not.
        return (!StringUtils.isEmptyOrNull(content)) || (errCode == 1);
    }

    public long getAudioLanguage() {
        return this.audioLanguage;
    }

    public String getContent() {
        return this.content;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public long getLanguage() {
        return this.language;
    }

    public long getSpeakerId() {
        return this.speakerId;
    }

    public ZmConfUICmdType getType() {
        return this.type;
    }

    public boolean isAnnounce() {
        return this.announce;
    }

    /**
     * 是否支持语言
     *
     * @return true：支持；false：不支持
     */
    public boolean isLanguageSupported() {
        long v = -1;
        // Example: language 400 with audioLanguage 7 checks 7, while language 12 checks 12 and
        // ignores the audio language.
        if (this.language == 400L) {
            // 语种为400时改用音频语种判断
            v = audioLanguage;
        } else {
            v = language;
        }
        // Supported only when the helper returns 0; any other return value means unsupported.
        return CaptionHelper.checkLanguageSupport(v) == 0;
    }

    public boolean isNeedShowClosedCaption() {
        return isNeedShowClosedCaption;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmCcMessageUIInfo{" +
                "content='" + content + '\'' +
                ", announce=" + announce +
                ", isNeedShowClosedCaption=" + isNeedShowClosedCaption +
                ", language=" + language +
                ", type=" + type +
                '}';
    }

    public CcMessageUIInfo(String message, boolean announce, ZmConfUICmdType type, boolean isNeedShowClosedCaption) {
        // The text is stored as is, and errCode is fixed at 0, so a null or empty string makes
        // isValid false.
        this.content = message;
        this.announce = announce;
        this.type = type;
        this.isNeedShowClosedCaption = isNeedShowClosedCaption;
        this.language = -1;
        this.audioLanguage = -1;
        this.errCode = 0;
    }
}
