/*
 * Abstract base for Android TypeEvaluator implementations; it adds no members of its own.
 */
package unnamed;

import android.animation.TypeEvaluator;

public abstract class AbstractEvaluator implements TypeEvaluator {}
