package us.zoom.zmsg.url;

import androidx.annotation.NonNull;

/**
 * One way of opening a link tapped in chat text: canHandle says whether this handler takes the
 * click, handleClick opens the link and says whether it was opened.
 */
public interface UrlClickHandler {
    boolean canHandle(@NonNull UrlClickManager.ClickParams request);

    boolean handleClick(@NonNull UrlClickManager.ClickParams request);
}
