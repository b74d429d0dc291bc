/*
 * Contract for persisting a value to a file with options, reporting success.
 */
package unnamed;

import java.io.File;

public interface FileSaver {
    boolean persist(Object value, File dest, InsetsAlignment options);

}
