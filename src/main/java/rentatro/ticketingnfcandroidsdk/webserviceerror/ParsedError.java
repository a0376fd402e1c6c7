/*
 * Decodes an error response in two layers. The outer envelope supplies detail and a payload
 * string, and that payload is decoded again as JSON to give code and message.
 */
package rentatro.ticketingnfcandroidsdk.webserviceerror;

import com.google.gson.Gson;

public class ParsedError {
  
  private static class Envelope {
    String payload;
    String detail;
  }
  
  private static class Body {
    int code;
    String message;
  } 

  public int code;
  public String message;
  public String detail;
  
  private ParsedError () { 
    
  }
      
  public static ParsedError fromJson(String jsonString) {
    
    Gson gson = new Gson();
    
    // the envelope's payload is itself a JSON document holding the code and message
    Envelope envelope = gson.fromJson(jsonString, Envelope.class);
    // A null envelope is replaced by an empty one, so reading its payload below cannot throw a
    // NullPointerException.
    if (envelope == null) {
      envelope = new Envelope();
    }
    // If payload is null Gson returns null, and the empty Body that replaces it leaves code 0 and
    // message null.
    Body body = gson.fromJson(envelope.payload, Body.class);
    if (body == null) {
      body = new Body();
    }
    
    ParsedError error = new ParsedError();
    error.detail = envelope.detail;
    error.code = body.code;
    error.message = body.message;
  
    return error;
  }
}
