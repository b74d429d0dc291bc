/*
 * Mutable holder for one field entry read through javax.lang.model during annotation processing.
 * It stores a name, type, enclosing class name, field name, resource id, description and required
 * flag, plus the source Element. The Element is final and set only by the constructor; the build
 * overload without it leaves it null. Every setter except setPrivateAccess returns this, so calls
 * chain, e.g. build(...).setResId(0).setRequired(true).
 */
package us.zoom.model;

import javax.lang.model.element.Element;

public class ZmAutowiredInfo {

    private String name;
    private String type;
    private String lexicalClassname;//词法作用域内的类名 A.B.C的样式
    private String fieldName;//属性名称
    private int resId;

    private String description;

    /**
     * Only stored and exposed; nothing in this class acts on it.
     */
    private boolean required;

    /**
     * No constructor or build overload sets this, so it is false until setPrivateAccess is called;
     * toString also leaves it out.
     */
    private boolean privateAccess;

    /**
     * Final, so it cannot change after construction; null for instances made through the build
     * overload without an Element.
     */
    private final Element rawType;

    public ZmAutowiredInfo(Element rawType, String name,
            String type, String lexicalClassname,
            String fieldName, int resId, String description,
            boolean required) {
        this.rawType = rawType;
        this.name = name;
        this.type = type;
        this.lexicalClassname = lexicalClassname;
        this.fieldName = fieldName;
        this.resId = resId;
        this.description = description;
        this.required = required;
    }

    /**
     * Passes null as the Element, so getRawType returns null and toString prints rawType=null.
     */
    public static ZmAutowiredInfo build(String name,
            String type, String lexicalClassname,
            String fieldName, int resId, String description,
            boolean required) {
        return new ZmAutowiredInfo(null,name,type,lexicalClassname,fieldName,resId,description,required);
    }

    /**
     * Same as calling the constructor directly; kept so both build forms share one call shape.
     */
    public static ZmAutowiredInfo build(Element rawType,String name,
            String type, String lexicalClassname,
            String fieldName, int resId, String description,
            boolean required) {
        return new ZmAutowiredInfo(rawType,name,type,lexicalClassname,fieldName,resId,description,required);
    }

    public String getDescription() {
        return description;
    }

    public ZmAutowiredInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getFieldName() {
        return fieldName;
    }

    public ZmAutowiredInfo setFieldName(String fieldName) {
        this.fieldName = fieldName;
        return this;
    }

    public String getLexicalClassname() {
        return lexicalClassname;
    }

    public ZmAutowiredInfo setLexicalClassname(String lexicalClassname) {
        this.lexicalClassname = lexicalClassname;
        return this;
    }

    public String getName() {
        return name;
    }

    public ZmAutowiredInfo setName(String name) {
        this.name = name;
        return this;
    }

    public int getResId() {
        return resId;
    }

    public ZmAutowiredInfo setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public String getType() {
        return type;
    }

    public ZmAutowiredInfo setType(String type) {
        this.type = type;
        return this;
    }

    public boolean isRequired() {
        return required;
    }

    public ZmAutowiredInfo setRequired(boolean required) {
        this.required = required;
        return this;
    }

    public Element getRawType() {
        return rawType;
    }

    public boolean isPrivateAccess() {
        return privateAccess;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a setter chain and must be a
     * separate statement.
     */
    public void setPrivateAccess(boolean privateAccess) {
        this.privateAccess = privateAccess;
    }

    @Override
    public String toString() {
        // Prints rawType through the Element's own toString, followed by every other field except
        // privateAccess.
        return "ZmAutowiredInfo{" +
                "rawType=" + rawType +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", lexicalClassname='" + lexicalClassname + '\'' +
                ", fieldName='" + fieldName + '\'' +
                ", resId=" + resId +
                ", description='" + description + '\'' +
                ", required=" + required +
                '}';
    }
}
