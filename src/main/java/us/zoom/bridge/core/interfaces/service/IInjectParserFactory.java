package us.zoom.bridge.core.interfaces.service;

import us.zoom.model.ZmAutowiredInfo;

/**
 * Gives the parser that reads the value of an autowired field of the given type.
 */
public interface IInjectParserFactory {

    InjectParser get(String fieldType, ZmAutowiredInfo autowiredInfo);
}
