/*
 * Gson fills these fields by name, so renaming one breaks restoring any backup written before the
 * rename.
 */
package model;

/**
 * One row of the account table, as the upgrade backs it up.
 */
public final class AccountRecord {
    public final String name;
    public final String textValue;
    public final int intValue;
    public final float floatValue;

    public AccountRecord(String name, String textValue, int intValue, float floatValue) {
        this.name = name;
        this.textValue = textValue;
        this.intValue = intValue;
        this.floatValue = floatValue;
    }
}
