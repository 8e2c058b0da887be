/*
 * Writes any list to JSON with a fresh Gson, field by field.
 */
package json;

import com.google.gson.Gson;

import java.util.List;

public final class JsonSerializer {

    public final String serialize(List<?> list) {
        return new Gson().toJson(list);
    }
}
