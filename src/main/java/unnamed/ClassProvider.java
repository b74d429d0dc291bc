/*
 * Adds a way to get a target Class to DeclarationContainer.
 */
package unnamed;

public interface ClassProvider extends DeclarationContainer {
    Class getTargetClass();
}
