/*
 * Read-only file system that normalises each path under ROOT_PATH and turns it into a
 * root-relative string. openReadOnly, metadataOrNull and list try that string against a lazily
 * built list of roots, each a pair of file system and base path, in order. source reads straight
 * through the class loader instead. sink and delete always fail with IOException, passed on
 * unchecked through sneakyThrow. The roots list is computed once, on first use of the lazy value.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.LazyKt;
import kotlin.Lazy;

/**
 * A read-only file system that finds resources through a {@link ClassLoader} and reads them through
 * the file systems of its roots.
 */
public final class ClassLoaderFileSystem extends BaseFileSystem {
  /**
   * All resources are found underneath this path.
   */
  public static final DataStoreFile ROOT_PATH;

  public final ClassLoader classLoader;
  public final BaseFileSystem delegate;

  /**
   * The list of root pairs, whose first element is a BaseFileSystem and whose second is a
   * DataStoreFile base; it is built on the first getValue call.
   */
  public final Lazy roots;

  static {
    String separator = DataStoreFile.SEPARATOR;
    ROOT_PATH = ParamHolder.parsePath("/", false);
  }

  public ClassLoaderFileSystem(ClassLoader classLoader) {
    super();
    this.classLoader = classLoader;
    this.delegate = BaseFileSystem.SYSTEM;
    this.roots = LazyKt.lazy(new CallStatusNotification(this, (byte) 21));
  }

  @Override public final ReadOnlyHandle openReadOnly(DataStoreFile file) {
    // A path that PathFilter rejects skips the search and goes straight to the not-found error.
    if (PathFilter.accepts(file)) {
      DataStoreFile path = ROOT_PATH;
      // Resolving under ROOT_PATH and then taking the relative part gives a string that can be
      // appended to each root's base path.
      DataStoreFile relativePath = PathUtils.resolve(
          path, file, true)
          .relativeTo(path);
      String p = relativePath.raw.asString();

      // The first root that opens the file wins, so earlier roots shadow later ones holding the
      // same path.
      for (Pair root : (List<Pair>) roots.getValue()) {
        BaseFileSystem fileSystem = (BaseFileSystem) root.p;
        DataStoreFile base = (DataStoreFile) root.B;
        try {
          return fileSystem.openReadOnly(base.resolve(p));
        } catch (Exception e) {
          // Only a missing file moves on to the next root.
          if (!(e instanceof FileNotFoundException)) {
            throw e;
          }
        }
      }
    }
    // Reached when the filter rejects the path or when every root reported the file missing.
    FileErrors.fileNotFound(file, "file not found: ");
    return null;
  }

  @Override public final DataSink sink(DataStoreFile file) {
    try {
      // Every write attempt fails, and the checked IOException leaves through sneakyThrow without
      // being declared.
      throw new IOException(this + " is read-only");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override public final DataSource source(DataStoreFile file) {
    try {
      if (PathFilter.accepts(file)) {
        DataStoreFile path = ROOT_PATH;
        DataStoreFile relativePath = PathUtils.resolve(
            path, file, false)
            .relativeTo(path);
        String p = relativePath.raw.asString();

        // Unlike the other lookups, this one asks the class loader directly and does not walk the
        // roots list.
        URL url = classLoader.getResource(p);
        if (url != null) {
          URLConnection uc = url.openConnection();
          // For jar URLs, caching is turned off so the connection does not reuse a cached jar
          // file.
          if (uc instanceof JarURLConnection) {
            uc.setUseCaches(false);
          }

          InputStream inputStream = uc.getInputStream();
          return StreamAdapters.fromInputStream(inputStream);
        }
      }
      // Also reached when the class loader finds no resource for the path.
      FileErrors.fileNotFound(file, "file not found: ");
      return null;
    } catch (Throwable thrown) {
      // Checked exceptions from opening the connection or stream are rethrown as they are,
      // unwrapped.
      throw sneakyThrow(thrown);
    }
  }

  @Override public final void delete(DataStoreFile file) {
    try {
      throw new IOException(this + " is read-only");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override public final PathMetadata metadataOrNull(DataStoreFile file) {
    if (PathFilter.accepts(file)) {
      DataStoreFile path = ROOT_PATH;
      DataStoreFile relativePath = PathUtils.resolve(
          path, file, true)
          .relativeTo(path);
      String p = relativePath.raw.asString();

      // Returns the first non-null metadata among the roots in order; returns null if no root
      // knows the path or the filter rejects it.
      for (Pair root : (List<Pair>) roots.getValue()) {
        BaseFileSystem fileSystem = (BaseFileSystem) root.p;
        DataStoreFile base = (DataStoreFile) root.B;
        PathMetadata metadata = fileSystem.metadataOrNull(base.resolve(p));
        if (metadata != null) return metadata;
      }
    }
    return null;
  }

  @Override public final List list(DataStoreFile file) {
    // The directory path itself is not checked against PathFilter here; only the listed entries
    // are.
    DataStoreFile path = ROOT_PATH;
    DataStoreFile relativePath = PathUtils.resolve(
        path, file, true)
        .relativeTo(path);
    String p = relativePath.raw.asString();

    // Set once any root lists the directory without an IOException, so an empty listing still
    // counts as found.
    boolean fileFound = false;
    // The LinkedHashSet drops names that several roots share and keeps the order in which they
    // were first seen.
    LinkedHashSet result = new LinkedHashSet<>();

    for (Pair root : (List<Pair>) roots.getValue()) {
      BaseFileSystem fileSystem = (BaseFileSystem) root.p;
      DataStoreFile base = (DataStoreFile) root.B;
      try {
        Iterable contents = fileSystem.list(base.resolve(p));
        ArrayList kept = new ArrayList<>();
        for (Object entry : contents) {
          if (PathFilter.accepts((DataStoreFile) entry)) {
            kept.add(entry);
          }
        }
        ArrayList mapped = new ArrayList<>(CollectionUtils.sizeOrDefault(kept, 10));
        for (Object entry : kept) {
          DataStoreFile child = (DataStoreFile) entry;
          String rootPath = base.raw.asString();
          // Removes the root's base string from the child's path and turns backslashes into
          // slashes, so entries from every root land in one namespace under ROOT_PATH.
          String childPath = Checks.stripPrefix(child.raw.asString(), rootPath).replace('\\', '/');
          mapped.add(path.resolve(childPath));
        }

        CollectionHelpers.addAll(mapped, result);
        fileFound = true;
      } catch (Exception e) {
        // An I/O failure in one root moves on to the next root.
        if (!(e instanceof IOException)) {
          throw e;
        }
      }
    }

    // A directory that no root could list ends in the not-found error instead of returning an
    // empty list.
    if (fileFound) {
      return CollectionsKt.toList(result);
    }
    FileErrors.fileNotFound(file, "file not found: ");
    return null;
  }

  // Throws a checked exception from a method that does not declare it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the throwable leaves unwrapped. The
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
