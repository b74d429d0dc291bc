package us.zoom.sdk;

import java.util.List;

public interface IRichTextStyleItem {

    RichTextStyle getTextStyle();

    List<IRichTextStyleOffset> getTextStyleOffsetList();
}
