/*
 * Contract for writing values under a field descriptor. Each method returns an ObjectWriter, so
 * calls can chain, and any of them may throw IOException.
 */
package app.encoding;

import java.io.IOException;

public interface ObjectWriter {
    ObjectWriter add(FieldDescriptor fieldDescriptor, Object obj) throws IOException;

    ObjectWriter addBoolean(FieldDescriptor fieldDescriptor, boolean z) throws IOException;

    ObjectWriter addInt(FieldDescriptor fieldDescriptor, int i) throws IOException;

    ObjectWriter addLong(FieldDescriptor fieldDescriptor, long j) throws IOException;
}
