/*
 * Factory interface that creates an object from a Context and lists its dependencies.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ik2 {

    Object create(Context context);

    List dependencies();
}
