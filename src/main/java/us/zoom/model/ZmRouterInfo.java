package us.zoom.model;

import java.util.Map;

import javax.lang.model.element.Element;

/**
 * Mutable description of one route entry: a ZmRouterType, path, group, destination class, optional
 * name and description, argument map, service factory, provider class and the source Element.
 * Constructors funnel into the full eight-argument one, which fills null for whatever is not
 * given. arguments and providerClz are set only through setters. The static build methods pass a
 * null Element, and the no-argument constructor leaves every field null.
 */
public class ZmRouterInfo {
    /**
     * Has no access modifier, so code in the same package can read or write it directly as well as
     * through getType and setType.
     */
    ZmRouterType mType;

    //原始代码对应element
    private Element rawType;

    private Class<?> destination;

    private String mPath;

    private String mGroup;

    private String name;

    private String description;

    /**
     * No constructor fills this, so it stays null until setArguments is called; getArguments
     * returns the stored map itself.
     */
    private Map<String,String> arguments;

    private ServiceFactory<?> serviceFactory;

    //原始代码对应Class
    private Class<?> providerClz;

    /**
     * Every other constructor and both build methods end here, except the no-argument constructor.
     */
    public ZmRouterInfo(ZmRouterType type,Element rawType,
            Class<?> destination, String path, String group,
            String name, String description,
            ServiceFactory<?> serviceFactory) {
        this.mType = type;
        this.rawType = rawType;
        this.destination = destination;
        this.mPath = path;
        this.mGroup = group;
        this.name = name;
        this.description = description;
        this.serviceFactory = serviceFactory;
    }

    /**
     * Leaves the Element, name, description and service factory null.
     */
    public ZmRouterInfo(ZmRouterType type,Class<?> destination, String path, String group) {
        this(type,null, destination, path, group, null, null,null);
    }

    /**
     * Leaves name and description null.
     */
    public ZmRouterInfo(ZmRouterType type,Element rawType, Class<?> destination, String path, String group,
            ServiceFactory<?> serviceFactory) {
        this(type, rawType, destination, path, group, null, null, serviceFactory);
    }

    /**
     * All fields start null. name and description have no setters, so instances made this way keep
     * them null.
     */
    public ZmRouterInfo() {
    }

    /**
     * Delegates to the six-argument constructor with a null Element and null factory, giving the
     * same result as the four-argument constructor.
     */
    public static ZmRouterInfo build(ZmRouterType type,Class<?> destination, String path, String group) {
        return new ZmRouterInfo(type,null, destination, path, group, null);
    }

    /**
     * Like the four-argument build but keeps the given factory; the Element still stays null.
     */
    public static ZmRouterInfo build(ZmRouterType type,Class<?> destination, String path, String group, ServiceFactory<?> serviceFactory) {
        return new ZmRouterInfo(type,null, destination, path, group, serviceFactory);
    }

    public Map<String,String> getArguments() {
        return arguments;
    }

    public String getDescription() {
        return description;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public String getGroup() {
        return mGroup;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return mPath;
    }

    public Class<?> getProviderClz(){
        return providerClz;
    }

    public Element getRawType() {
        return rawType;
    }

    public ServiceFactory<?> getServiceFactory() {
        return serviceFactory;
    }

    public ZmRouterType getType() {
        return mType;
    }

    public void setArguments(Map<String,String> arguments) {
        this.arguments = arguments;
    }

    public void setDestination(Class<?> destination) {
        this.destination = destination;
    }

    public void setGroup(String group) {
        this.mGroup = group;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public void setProviderClz(Class<?> providerClz){
        this.providerClz = providerClz;
    }

    public void setRawType(Element rawType) {
        this.rawType = rawType;
    }

    public void setServiceFactory(ServiceFactory<?> serviceFactory) {
        this.serviceFactory = serviceFactory;
    }

    public void setType(ZmRouterType type) {
        this.mType = type;
    }
}
