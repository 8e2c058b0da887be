/*
 * Fields stay mutable, so viewId can be set once a card is placed.
 */
package model;

/**
 * A letter or harakat card: its text, its forms, its name in the current language and the tag of
 * its sound. viewId is the id of the card it is shown on.
 */
public final class AlphabetLetter {
    public String letter;
    public String initialForm;
    public String middleForm;
    public String finalForm;
    public String name;
    public String tag;
    public int viewId;

    /**
     * Parameters come in the order final, middle, initial, the reverse of the field order, so
     * callers must pass the forms that way.
     */
    public AlphabetLetter(String letter, String finalForm, String middleForm, String initialForm, String name, String tag) {
        this.letter = letter;
        this.finalForm = finalForm;
        this.middleForm = middleForm;
        this.initialForm = initialForm;
        this.name = name;
        this.tag = tag;
    }

    /**
     * Leaves the three forms null; in both constructors viewId stays 0 until it is set.
     */
    public AlphabetLetter(String letter, String name, String tag) {
        this.letter = letter;
        this.name = name;
        this.tag = tag;
    }
}
