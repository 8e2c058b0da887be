/*
 * nameImage is a drawable name, not an id; ConstantsHolder resolves it when the row is bound.
 */
package model;

/**
 * A row of the otherApps table.
 */
public final class OtherApp {
    public final String nameRu;
    public final String nameEn;
    public final String nameImage;
    public final String link;

    public OtherApp(String nameRu, String nameEn, String nameImage, String link) {
        this.nameRu = nameRu;
        this.nameEn = nameEn;
        this.nameImage = nameImage;
        this.link = link;
    }
}
