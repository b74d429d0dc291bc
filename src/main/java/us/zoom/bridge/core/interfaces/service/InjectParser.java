package us.zoom.bridge.core.interfaces.service;

import us.zoom.model.ZmAutowiredInfo;

/**
 * Reads the value an autowired field of target should get: fieldType is the field's type name,
 * autowiredInfo names the value and where it comes from. Null when there is no such value.
 */
public interface InjectParser {

    Object parse(String fieldType, Object target, ZmAutowiredInfo autowiredInfo);
}
