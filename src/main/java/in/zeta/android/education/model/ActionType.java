/*
 * Maps action names in JSON to ActionType constants and back, with Gson using the nested adapter
 * for this type. Reading goes through getValueOf, so names match without regard to case and
 * anything unrecognised becomes NO_ACTION.
 */
package in.zeta.android.education.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(ActionType.ActionTypeAdapter.class)
public enum ActionType {
    SINGLE_TAP("singleTap"),
    NO_ACTION("noAction");

    private String name;

    ActionType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans the constants in declaration order; for example "SINGLETAP" gives SINGLE_TAP, while
     * null or "swipe" fall through to NO_ACTION.
     */
    static ActionType getValueOf(String name) {
        for (ActionType type : ActionType.values()) {
            if (type.getName().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return NO_ACTION;
    }

    public static class ActionTypeAdapter extends TypeAdapter {

        @Override
        public ActionType read(JsonReader reader) throws IOException {
            return readAction(reader);
        }

        @Override
        public void write(JsonWriter writer, Object value) throws IOException {
            writeAction(writer, (ActionType) value);
        }

        public void writeAction(JsonWriter writer, ActionType action) throws IOException {
            // Writes the wire name rather than the constant name, so NO_ACTION serialises as
            // "noAction".
            writer.value(action.getName());
        }

        public ActionType readAction(JsonReader reader) throws IOException {
            return ActionType.getValueOf(reader.nextString());
        }
    }
}
