/*
 * Reads text through JSONTokener into JsonArray and prints it back. An empty slot prints as null
 * and nested arrays are kept; semicolons and a trailing separator are accepted, and any other
 * separator throws a JSONException that gives its position.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.json.JSONTokener;
import org.junit.Test;

public class JsonArrayTest {
	static String parse(String text) {
		return new JsonArray(new JSONTokener(text)).toString();
	}

	@Test
	public void readsAndPrintsAnArrayWithAGapAndANestedArray() {
		assertEquals("[1,null,\"a\",[2,3]]", parse("[1,,\"a\",[2,3]]"));
	}

	@Test
	public void acceptsSemicolonsAndATrailingSeparatorAndRejectsAMissingOne() {
		assertEquals("[]", parse("[]"));
		// The semicolon counts as a comma, and the comma before the closing bracket adds no
		// element.
		assertEquals("[1,2]", parse("[1;2,]"));
		try {
			parse("[1:2]");
			fail();
		} catch (JSONException e) {
			assertEquals("Expected a ',' or ']' at 3 [character 4 line 1]", e.getMessage());
		}
	}
}
