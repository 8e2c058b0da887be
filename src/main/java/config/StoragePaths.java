/*
 * Holds one static path, shared by the whole process and null until it is set.
 */
package config;

public final class StoragePaths {
    /** The app's databases folder with a trailing slash; DatabaseHelper sets it. */
    public static String databasesDir;
}
