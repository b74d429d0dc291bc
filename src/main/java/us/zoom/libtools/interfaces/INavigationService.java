package us.zoom.libtools.interfaces;

/**
 * Marks a module's navigation helper (the class that opens its screens and dialogs). No caller
 * reaches a helper through this type for a member yet.
 */
public interface INavigationService {
}
