// Stand-in for AndroidX Preference's PreferenceInflater (not served here): builds the preference
// screen that an xml resource describes: a PreferenceScreen of ListPreferences.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public final class PreferenceInflater {

    public static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public final Context context;

    /**
     * The manager is ignored here, so a newly made screen stays unattached; AndroidX attaches a
     * new root to it.
     */
    public PreferenceInflater(Context context, PreferenceManager manager) {
        this.context = context;
    }

    /** Inflates the xml into root; with no root, the xml's root tag makes the PreferenceScreen. */
    public final PreferenceGroup inflate(XmlPullParser parser, PreferenceGroup root) {
        try {
            int type = parser.getEventType();
            while (type != XmlPullParser.START_TAG) {
                type = parser.next();
            }
            PreferenceGroup group = root == null ? new PreferenceScreen() : root;
            int depth = parser.getDepth();
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                    && (type != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
                // Every direct child becomes a ListPreference whatever its tag, and deeper tags
                // are skipped; AndroidX builds each item by its tag name and nests groups.
                if (type != XmlPullParser.START_TAG || parser.getDepth() != depth + 1) {
                    continue;
                }
                group.addPreference(createListPreference(Xml.asAttributeSet(parser)));
            }
            return group;
        } catch (XmlPullParserException | IOException e) {
            throw new InflateException(e.getMessage(), e);
        }
    }

    public final ListPreference createListPreference(AttributeSet attrs) {
        CharSequence defaultValue = text(attrs, "defaultValue");
        return new ListPreference(
                attrs.getAttributeValue(ANDROID_NS, "key"),
                text(attrs, "title"),
                array(attrs, "entries"),
                array(attrs, "entryValues"),
                defaultValue == null ? null : defaultValue.toString());
    }

    /** A @string reference or literal text. */
    public final CharSequence text(AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue(ANDROID_NS, name, 0);
        return id != 0 ? context.getResources().getText(id) : attrs.getAttributeValue(ANDROID_NS, name);
    }

    /** An @array reference, or null. */
    public final CharSequence[] array(AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue(ANDROID_NS, name, 0);
        return id != 0 ? context.getResources().getTextArray(id) : null;
    }
}
