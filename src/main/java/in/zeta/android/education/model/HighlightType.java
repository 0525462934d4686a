/*
 * Translates highlight styles between JSON strings and constants through the nested adapter, which
 * reads with getValueOf and writes each constant's name. NO_HIGHLIGHT covers both the empty string
 * and any unmatched name.
 */
package in.zeta.android.education.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(HighlightType.HighlightTypeAdapter.class)
public enum HighlightType {
    ACTIVE("active"),
    BORDER("border"),
    /**
     * Its name is empty, so reading "" matches it directly and writing it emits an empty string.
     */
    NO_HIGHLIGHT("");

    private String name;

    public String getName() {
        return name;
    }

    HighlightType(String name) {
        this.name = name;
    }

    /**
     * Case-insensitive scan; "Border" gives BORDER, while null or "glow" give NO_HIGHLIGHT.
     */
    public static HighlightType getValueOf(String name) {
        for (HighlightType type : HighlightType.values()) {
            if (type.getName().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return NO_HIGHLIGHT;
    }

    class HighlightTypeAdapter extends TypeAdapter {

        @Override
        public HighlightType read(JsonReader reader) throws IOException {
            return readHighlight(reader);
        }

        @Override
        public void write(JsonWriter writer, Object value) throws IOException {
            writeHighlight(writer, (HighlightType) value);
        }

        public void writeHighlight(JsonWriter writer, HighlightType step) throws IOException {
            writer.value(step.getName());
        }

        public HighlightType readHighlight(JsonReader reader) throws IOException {
            return HighlightType.getValueOf(reader.nextString());
        }
    }
}
