package us.zoom.zphone.zpbx.ui.livetranscript;

/**
 * A row of a call's live transcript: a transcribed sentence (SearchableTranscriptItem) or a notice
 * shown between them (PromptListItem).
 */
public abstract class LiveTranscriptItem {
}
