import org.json.JSONObject;

public final class JsonValues {
    /**
     * The JSON text of a value; null gives "null".
     */
    public static String toJson(Object value) throws JsonException {
        return JSONObject.valueToString(value);
    }
}
