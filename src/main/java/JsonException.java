import org.json.JSONException;

public final class JsonException extends JSONException {
    public JsonException(String message) {
        super(message);
    }
}
