package us.zoom.sdk;

public interface ProductionStudioCtrlListener {
}
