/*
 * Wraps an arbitrary JSON object as a signable payload whose signable string is built from the
 * JSON tree rather than from Java fields. The Gson adapter writes the inherited headers
 * (signature, signatory JID and similar) as a "headers" member, and strips that member back out
 * when reading. The headers thus travel with the JSON but never enter the string that is signed.
 */
package in.zeta.apollo.signatory.model;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import logging.core.Logger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@JsonAdapter(JsonSignablePayload.JsonSignablePayloadAdapterFactory.class)
public final class JsonSignablePayload extends SignablePayload {

  private final JsonObject jsonObject;

  public JsonSignablePayload(JsonObject jsonObject) {
    this.jsonObject = jsonObject;
  }

  @Override
  public String buildSignableString() {
    Preconditions.checkState(!isSigned(), "payload is already signed");
    // An empty prefix makes top-level keys appear bare, and sorting makes the result independent
    // of key order, e.g. {"b":1,"a":"x"} gives "a=x\nb=1".
    List<String> values = ObjectFlattener.flattenJson("", jsonObject);
    Collections.sort(values);
    String serializedValues = Joiner.on('\n').join(values);
    Logger.i("Signed request of Json object: " + serializedValues);
    return serializedValues;
  }

  static class JsonSignablePayloadAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      @SuppressWarnings("unchecked")
      TypeAdapter<T> ret = (TypeAdapter<T>) (type.getRawType() == JsonSignablePayload.class ? new JsonSignablePayloadAdapter(gson) : null);
      return ret;
    }

  }

  private static class JsonSignablePayloadAdapter extends TypeAdapter<JsonSignablePayload> {

    private static final Type HEADER_TYPE = new TypeToken<Map<String, String>>() {}.getType();

    private final Gson gson;

    public JsonSignablePayloadAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter out, JsonSignablePayload value) throws IOException {
      writeValue(out, value);
    }

    @Override
    public JsonSignablePayload read(JsonReader in) throws IOException {
      return readValue(in);
    }

    public void writeValue(JsonWriter out, JsonSignablePayload value) throws IOException {
      JsonElement elem = gson.toJsonTree(value.jsonObject);
      // Headers are added into the outgoing tree next to the object's own members; a JSON key
      // already named headers is replaced.
      elem.getAsJsonObject().add("headers", gson.toJsonTree(value.headers));
      gson.toJson(elem, out);
    }

    public JsonSignablePayload readValue(JsonReader in) throws IOException {
      JsonObject objectTree = gson.fromJson(in, JsonObject.class);
      // Removing headers before wrapping keeps them out of buildSignableString; when the member is
      // absent headersTree is null, Gson returns null and the header map stays empty.
      JsonElement headersTree = objectTree.remove("headers");
      JsonSignablePayload output = new JsonSignablePayload(objectTree);
      Map<String, String> headers= gson.fromJson(headersTree, HEADER_TYPE);
      if (headers != null) {
        output.headers.putAll(headers);
      }
      return output;
    }

  }
}
