import org.json.JSONTokener;

/**
 * Reads JSON text for JsonArray; org.json's tokener does the reading.
 */
public final class JsonReader extends JSONTokener {
    public JsonReader(String text) {
        super(text);
    }

    public JsonException syntaxError(String message) {
        return new JsonException(message + toString());
    }
}
