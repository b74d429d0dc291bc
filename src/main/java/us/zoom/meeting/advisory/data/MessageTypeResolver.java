/*
 * Resolves advisory content types from integer flag codes and combines several types into one.
 * fromCode compares a code with the flags of each fixed singleton type in turn and returns the
 * first match. A positive code that matches none becomes a new UnknownContentType, and zero or a
 * negative code gives null. merge folds a list through each type's own merge method, but a
 * one-element list is re-resolved through fromCode instead. valueOf only delegates to fromCode,
 * and the class holds no state.
 */
package us.zoom.meeting.advisory.data;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

public final class MessageTypeResolver {
    /**
     * An empty list skips the loop and returns null. A single element is not returned as given: it
     * is rebuilt from its flags, so it comes back as the matching singleton, as
     * UnknownContentType, or as null for a non-positive unmatched code. Longer lists fold left in
     * list order, so [a, b, c] yields a.merge(b).merge(c).
     */
    public static final AdvisoryMessageContentType merge(List<? extends AdvisoryMessageContentType> list) {
        if (list.size() == 1) {
            return MessageTypeResolver.fromCode(list.get(0).getFlags());
        } else {
            Iterator<? extends AdvisoryMessageContentType> iterator = list.iterator();

            // Stays null until the first element is read, and that null is what marks the start of
            // the chain.
            AdvisoryMessageContentType mergeResult = null;
            while (iterator.hasNext()) {
                AdvisoryMessageContentType it = iterator.next();
                Unit merged;
                if (mergeResult != null) {
                    // Every element after the first is merged into the running result, so the
                    // result is only as correct as each type's merge method.
                    mergeResult = mergeResult.merge(it);
                    merged = Unit.INSTANCE;
                } else {
                    merged = null;
                }
                // The first element starts the merge chain
                if (merged == null) {
                    mergeResult = it;
                }
            }

            // Unlike the one-element case, a merged result is returned as merge produced it and is
            // not normalized through fromCode.
            return mergeResult;
        }
    }

    /**
     * Checks proceed from single types to pairs, then triples, then the four-way combination, and
     * the first equal flags value wins. Because of this order, two singletons sharing a flags
     * value would always resolve to the earlier one.
     */
    public static final AdvisoryMessageContentType fromCode(int code) {
        AdvisoryMessageContentType type = AdvisoryMessageContentType.Recording.INSTANCE;
        if (code == type.getFlags()) {
            return type;
        } else {
            type = AdvisoryMessageContentType.Livestream.INSTANCE;
            if (code == type.getFlags()) {
                return type;
            } else {
                type = AdvisoryMessageContentType.Cc.INSTANCE;
                if (code == type.getFlags()) {
                    return type;
                } else {
                    type = AdvisoryMessageContentType.Ai.INSTANCE;
                    if (code == type.getFlags()) {
                        return type;
                    } else {
                        type = AdvisoryMessageContentType.RecordingLivestream.INSTANCE;
                        if (code == type.getFlags()) {
                            return type;
                        } else {
                            type = AdvisoryMessageContentType.RecordingCc.INSTANCE;
                            if (code == type.getFlags()) {
                                return type;
                            } else {
                                type = AdvisoryMessageContentType.RecordingAi.INSTANCE;
                                if (code == type.getFlags()) {
                                    return type;
                                } else {
                                    type = AdvisoryMessageContentType.LivestreamCc.INSTANCE;
                                    if (code == type.getFlags()) {
                                        return type;
                                    } else {
                                        type = AdvisoryMessageContentType.LivestreamAi.INSTANCE;
                                        if (code == type.getFlags()) {
                                            return type;
                                        } else {
                                            type = AdvisoryMessageContentType.AiCc.INSTANCE;
                                            if (code == type.getFlags()) {
                                                return type;
                                            } else {
                                                type = AdvisoryMessageContentType.RecordingLivestreamCc.INSTANCE;
                                                if (code == type.getFlags()) {
                                                    return type;
                                                } else {
                                                    type = AdvisoryMessageContentType.RecordingLivestreamAi.INSTANCE;
                                                    if (code == type.getFlags()) {
                                                        return type;
                                                    } else {
                                                        type = AdvisoryMessageContentType.RecordingAiCc.INSTANCE;
                                                        if (code == type.getFlags()) {
                                                            return type;
                                                        } else {
                                                            type = AdvisoryMessageContentType.LivestreamAiCc.INSTANCE;
                                                            if (code == type.getFlags()) {
                                                                return type;
                                                            } else {
                                                                type = AdvisoryMessageContentType.RecordingLivestreamAiCc.INSTANCE;
                                                                // Each unmatched positive code creates a fresh
                                                                // UnknownContentType that keeps the raw code, for
                                                                // example a code of 1 that matches no singleton. An
                                                                // unmatched code of 0 or below returns null, so
                                                                // callers must handle a null result.
                                                                return code == type.getFlags() ? type : (AdvisoryMessageContentType) (code > 0 ? new AdvisoryMessageContentType.UnknownContentType(code) : null);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives exactly the same result as fromCode, including null for unmatched non-positive codes.
     */
    public static final AdvisoryMessageContentType valueOf(int code) {
        return fromCode(code);
    }
}
