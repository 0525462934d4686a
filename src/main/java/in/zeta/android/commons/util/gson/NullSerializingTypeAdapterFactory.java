/*
 * Wraps Gson's reflective adapter so that writing an object emits its null fields even when the
 * writer is set to skip them, and puts the writer's own setting back afterwards. Reading goes
 * straight to the delegate. The factory builds its own reflective factory with identity field
 * naming and the default excluder, so JSON keys are the Java field names or their @SerializedName
 * values, not whatever naming policy the calling Gson instance has.
 */
package in.zeta.android.commons.util.gson;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;

public final class NullSerializingTypeAdapterFactory implements TypeAdapterFactory {

    private final ConstructorConstructor constructorConstructor =
            new ConstructorConstructor(Collections.emptyMap());

    private final ReflectiveTypeAdapterFactory adapterFactory =
            new ReflectiveTypeAdapterFactory(
                    constructorConstructor,
                    FieldNamingPolicy.IDENTITY,
                    Excluder.DEFAULT,
                    new JsonAdapterAnnotationTypeAdapterFactory(constructorConstructor));

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

        // The raw type lets the delegate's result be cast back to T in read.
        final TypeAdapter delegateAdapter = adapterFactory.create(gson, type);

        return new TypeAdapter<T>() {

            @Override
            public void write(JsonWriter jsonWriter, T value) throws IOException {
                // Saved so the forced true below only covers this object's own write.
                boolean wasNullSerializable = jsonWriter.getSerializeNulls();
                jsonWriter.setSerializeNulls(true);
                delegateAdapter.write(jsonWriter, value);
                // Restores the caller's setting, so values written after this object follow the
                // writer's original rule.
                jsonWriter.setSerializeNulls(wasNullSerializable);
            }

            @Override
            public T read(JsonReader jsonReader) throws IOException {
                return (T) delegateAdapter.read(jsonReader);
            }
        };
    }
}
