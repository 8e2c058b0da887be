/*
 * Holds one shared Boolean constant whose value is false.
 */
package app.ui;

public final class AppFlags {
    public static final Boolean DEFAULT_FLAG = Boolean.FALSE;
}
