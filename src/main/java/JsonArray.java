/*
 * Holds an ordered list of values parsed from JSON array text through a JSONTokener and writes
 * them back as compact JSON; the constructor fills the backing Vector and toString reads it
 * through join.
 */
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonArray {
    public JsonArray() {
    this.elements = new Vector();
    }

    /**
     * Reads from just before '[': an empty array returns at once, an empty slot as in [,1] adds
     * null, ';' separates like ',', and a separator right before ']' ends the array, so [1,] holds
     * one element.
     */
    public JsonArray(JSONTokener reader)
      throws JSONException
    {
	    this();
        // skips the opening bracket
        reader.nextClean();
        if (reader.nextClean() == ']') {
          return;
        }
        reader.back();
        while (true)
        {
          if (reader.nextClean() == ',')
          {
            reader.back();
            this.elements.addElement(null);
          }
          else
          {
            reader.back();
            this.elements.addElement(reader.nextValue());
          }
          switch (reader.nextClean())
          {
          case ',': 
          case ';': 
            if (reader.nextClean() == ']') {
              return;
            }
            reader.back();
            break;
          case ']': 
            return;
          default: 
            throw reader.syntaxError("Expected a ',' or ']'");
          }
        }
      }
    
    private String join(String separator)
    throws JSONException
    {
    int i = this.elements.size();
    StringBuffer buffer = new StringBuffer();
    for (int j = 0; j < i; j++)
    {
      if (j > 0) {
        buffer.append(separator);
      }
      buffer.append(JSONObject.valueToString(this.elements.elementAt(j)));
    }
    return buffer.toString();
  }
  
  /**
   * Returns null instead of a string when any element fails to convert.
   */
  public final String toString()
  {
    try
    {
      return '[' + join(",") + ']';
    }
    catch (Exception e) {}
    return null;
  }
  
  private Vector elements;
}
