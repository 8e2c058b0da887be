/*
 * The constructor used decides the row kind: the title one leaves every other field null, and the
 * harakat one leaves title null, which matches HarakatAdapter reading title only for type 0 rows.
 */
package model;

/**
 * A harakat row, or the list's title when only title is given.
 */
public final class LetterItem {
    public String title;
    public String arabic;
    public String shortDesc;
    public String desc;
    public String exp;
    public String voiceName;

    public LetterItem(String title) {
        this.title = title;
    }

    public LetterItem(String arabic, String shortDesc, String desc, String exp, String voiceName) {
        this.arabic = arabic;
        this.shortDesc = shortDesc;
        this.desc = desc;
        this.exp = exp;
        this.voiceName = voiceName;
    }
}
