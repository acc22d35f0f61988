/*
 * Builds a Gson TypeAdapter for types whose class carries @JsonAdapter: create returns null when
 * the annotation is absent, letting Gson try its other factories, and getTypeAdapter instantiates
 * the annotation's class through the ConstructorConstructor, converts it to an adapter and wraps
 * it with nullSafe.
 */
package com.brarolia.library.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class JsonAdapterAnnotationTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;

    public JsonAdapterAnnotationTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> targetType) {
        Class<? super T> rawType = targetType.getRawType();
        // Only the raw class is inspected, so for List<Foo> the annotation is looked up on List
        // and the generic arguments play no part.
        JsonAdapter annotation = rawType.<JsonAdapter>getAnnotation(JsonAdapter.class);
        return annotation == null?null:(TypeAdapter<T>) this.getTypeAdapter(this.constructorConstructor, gson, targetType, annotation);
    }

    TypeAdapter<?> getTypeAdapter(ConstructorConstructor constructorConstructor, Gson gson, TypeToken<?> fieldType, JsonAdapter annotation) {
        Object instance = constructorConstructor.get(TypeToken.get(annotation.value())).construct();
        TypeAdapter typeAdapter;
        if(instance instanceof TypeAdapter) {
            typeAdapter = (TypeAdapter)instance;
        } else if(instance instanceof TypeAdapterFactory) {
            // A factory receives the full fieldType including generic arguments and may itself
            // return null, which is passed back unchanged.
            typeAdapter = ((TypeAdapterFactory)instance).create(gson, fieldType);
        } else {
            if(!(instance instanceof JsonSerializer) && !(instance instanceof JsonDeserializer)) {
                throw new IllegalArgumentException("@JsonAdapter value must be TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer reference.");
            }

            JsonSerializer serializer = instance instanceof JsonSerializer?(JsonSerializer)instance:null;
            JsonDeserializer deserializer = instance instanceof JsonDeserializer?(JsonDeserializer)instance:null;
            // A class implementing only one of the two interfaces leaves the other argument null.
            typeAdapter = new TreeTypeAdapter(serializer, deserializer, gson, fieldType, (TypeAdapterFactory)null);
        }

        // The check covers a factory returning null; any non-null result is wrapped so JSON null
        // reads and writes as Java null without reaching the adapter.
        if(typeAdapter != null) {
            typeAdapter = typeAdapter.nullSafe();
        }

        return (TypeAdapter)typeAdapter;
    }
}
