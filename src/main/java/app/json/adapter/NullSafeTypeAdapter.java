package app.json.adapter;

import if_.f_2;
import if_.k_2;
import if_.p_2;

import java.io.IOException;

/**
 * Wraps a delegate adapter so that JSON nulls are read and written without reaching the delegate.
 */
public final class NullSafeTypeAdapter<T> extends f_2<T> {

    private final f_2<T> delegate;

    public NullSafeTypeAdapter(f_2<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T a(k_2 reader) throws IOException {
        // Handle null values.
        if (reader.A0() == k_2.b_2.NULL) {
            // When the next token is NULL, delegate.a is never called.
            return reader.o0();
        }
        // Delegate all other values to the nested adapter.
        return delegate.a(reader);
    }

    @Override
    public void d(p_2 writer, T value) throws IOException {
        // Handle null values.
        if (value == null) {
            // A null value never reaches delegate.d, so the delegate does not need to handle null.
            writer.f0();
            return;
        }
        // Delegate all other values to the nested adapter.
        delegate.d(writer, value);
    }

    @Override
    public String toString() {
        // Appending ".nullSafe()" keeps the wrapper recognisable in string output.
        return delegate + ".nullSafe()";
    }
}
