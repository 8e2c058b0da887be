/*
 * Pairs a field name with a map of properties keyed by class, and compares by value. Two
 * descriptors are equal when both the names and the property maps are equal, and hashCode is built
 * from the same two fields, so equal descriptors hash alike.
 */
package app.encoding;

import strings.ResourceNameBuilder;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    @Override
    public String toString() {
        StringBuilder sb = ResourceNameBuilder.newBuilder("FieldDescriptor{name=");
        sb.append(this.name);
        sb.append(", properties=");
        // Only the property values are printed; their class keys are left out.
        sb.append(this.properties.values());
        sb.append("}");
        return sb.toString();
    }

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor withName(String name) {
        // The result has no properties, so it equals any other descriptor with the same name and
        // an empty map.
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor that = (FieldDescriptor) obj;
        if (!this.name.equals(that.name) || !this.properties.equals(that.properties)) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // A null name throws here and in equals, so callers must always supply a name.
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }
}
