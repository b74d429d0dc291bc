package us.zoom.switchscene.usecase.sceneinfo.provider;

/**
 * The kind of meeting the scene list is made for.
 */
public enum InstanceType {
    Default
}
