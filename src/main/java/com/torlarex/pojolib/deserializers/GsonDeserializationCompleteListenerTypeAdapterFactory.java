/*
 * Adds a post-read hook to Gson: for every type it wraps the adapter Gson would otherwise pick
 * and, after an object is read, calls onDeserializationComplete when the object implements
 * DeserializationListener. Writing passes straight through.
 */
package com.torlarex.pojolib.deserializers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.torlarex.pojolib.interfaces.DeserializationListener;

import java.io.IOException;

public class GsonDeserializationCompleteListenerTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {

        // getDelegateAdapter skips this factory, so the wrapper does not wrap itself and reads go
        // to the next matching adapter.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);

        return new TypeAdapter<T>() {
            public void write(JsonWriter out, T value) throws IOException {

                delegate.write(out, value);
            }

            public T read(JsonReader in) throws IOException {

                T obj = delegate.read(in);

                if (obj instanceof DeserializationListener) {

                    DeserializationListener listener = (DeserializationListener) obj;

                    listener.onDeserializationComplete();
                }

                return obj;
            }
        };
    }
}
