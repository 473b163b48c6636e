package app.json.adapter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

/**
 * Wraps a delegate adapter so that JSON nulls are read and written without reaching the delegate.
 */
public final class NullSafeTypeAdapter<T> extends JsonAdapter<T> {

    private final JsonAdapter<T> delegate;

    public NullSafeTypeAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T fromJson(JsonReader reader) throws IOException {
        // Handle null values.
        if (reader.peek() == JsonReader.Token.NULL) {
            // When the next token is NULL, delegate.fromJson is never called.
            return reader.nextNull();
        }
        // Delegate all other values to the nested adapter.
        return delegate.fromJson(reader);
    }

    @Override
    public void toJson(JsonWriter writer, T value) throws IOException {
        // Handle null values.
        if (value == null) {
            // A null value never reaches delegate.toJson, so the delegate does not need to handle null.
            writer.nullValue();
            return;
        }
        // Delegate all other values to the nested adapter.
        delegate.toJson(writer, value);
    }

    @Override
    public String toString() {
        // Appending ".nullSafe()" keeps the wrapper recognisable in string output.
        return delegate + ".nullSafe()";
    }
}
