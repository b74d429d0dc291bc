package unnamed;

/** Listener called after a migration. */
public interface PostMigrateListener {

  void onPostMigrate(MigrationContext message);
}
