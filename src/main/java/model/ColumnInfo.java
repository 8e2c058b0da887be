/*
 * Each constructor fills one default and leaves the other two at 0 or null, so the constructor
 * used marks the column's type.
 */
package model;

/**
 * A column of an old one-column-per-setting account table with its declared default.
 */
public final class ColumnInfo {
    public final String name;
    public float floatValue;
    public int intValue;
    public String stringValue;

    public ColumnInfo(String name, float floatValue) {
        this.name = name;
        this.floatValue = floatValue;
    }

    public ColumnInfo(String name, int intValue) {
        this.name = name;
        this.intValue = intValue;
    }

    public ColumnInfo(String name, String stringValue) {
        this.name = name;
        this.stringValue = stringValue;
    }
}
