/*
 * Converts education step kinds between their JSON names and enum constants through the Gson
 * adapter attached to the type. Lookup ignores case, and any name that matches no constant, null
 * included, resolves to UNKNOWN instead of failing.
 */
package in.zeta.android.education.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(EducationStepType.EducationStepTypeAdapter.class)
public enum EducationStepType {
    SPOTLIGHT("spotlight"),
    TOUR("tour"),
    USER_ACTION("userAction"),
    INFORMATION("information"),
    NOTIFICATION("notification"),
    /**
     * Fallback for unrecognised names; it writes back as "unknown", so a round trip of an
     * unrecognised value loses the original text.
     */
    UNKNOWN("unknown");

    private String name;

    public String getName() {
        return name;
    }

    EducationStepType(String name) {
        this.name = name;
    }

    /**
     * Scans constants in declaration order; "USERACTION" yields USER_ACTION, and "popup" yields
     * UNKNOWN.
     */
    static EducationStepType getValueOf(String name) {
        for (EducationStepType type : EducationStepType.values()) {
            if (type.getName().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public static class EducationStepTypeAdapter extends TypeAdapter {

        @Override
        public EducationStepType read(JsonReader reader) throws IOException {
            return readStep(reader);
        }

        @Override
        public void write(JsonWriter writer, Object value) throws IOException {
            writeStep(writer, (EducationStepType) value);
        }

        public void writeStep(JsonWriter writer, EducationStepType step) throws IOException {
            writer.value(step.getName());
        }

        public EducationStepType readStep(JsonReader reader) throws IOException {
            return EducationStepType.getValueOf(reader.nextString());
        }
    }
}
