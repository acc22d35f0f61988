/*
 * Wraps a Gson TypeAdapter so JSON null and Java null pass through without reaching it; any other
 * value or token goes to the delegate.
 */
package com.brarolia.library.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

class NullSafeTypeAdapter extends TypeAdapter {
    final TypeAdapter delegate;

    NullSafeTypeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if(value == null) {
            out.nullValue();
        } else {
            this.delegate.write(out, value);
        }

    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        // peek only inspects the next token, so a non-null token is still unread when the delegate
        // reads it.
        if(reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else {
            return this.delegate.read(reader);
        }
    }
}
