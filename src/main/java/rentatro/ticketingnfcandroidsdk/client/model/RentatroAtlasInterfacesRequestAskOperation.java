/*
 * Carries the six fields of an operation request: a context object, an operation type from
 * OperationMediaTypeEnum, a medium's serial number, unicity number and type, and a list of pending
 * operations. Both nested enums pair each constant with a text value, and each one's Gson Adapter
 * converts between that text and the constant. The pending-operation list is created lazily by
 * addPendingOperationItem, while the fluent pendingOperation method and setPendingOperation
 * replace it outright. Other fields go in through fluent methods returning this or void setters,
 * and equals, hashCode and toString read all six fields.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.JsonAdapter;

public class RentatroAtlasInterfacesRequestAskOperation  {
  
  private RentatroAtlasInterfacesContextWebApi contextWebApi = null;

  /**
   * Gets or Sets operationMediaType
   */  
  @JsonAdapter(OperationMediaTypeEnum.Adapter.class)
  public enum OperationMediaTypeEnum {
    /**
     * READ and WRITE are the only values; fromValue maps just the exact texts "Read" and "Write"
     * to them.
     */
    READ("Read"),
    
    WRITE("Write");
    

    private String value;

    OperationMediaTypeEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Any other text, including "read" in lower case or null, returns null, so an unrecognised
     * operation type reaches the field as null.
     */
    public static OperationMediaTypeEnum fromValue(String text) {
      for (OperationMediaTypeEnum b : OperationMediaTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<OperationMediaTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final OperationMediaTypeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public OperationMediaTypeEnum read(final JsonReader jsonReader) throws IOException {
        // Reads the next token as a string and resolves it with fromValue, leaving null for
        // unknown text.
        String value =  jsonReader.nextString();
        return OperationMediaTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }
  private OperationMediaTypeEnum operationMediaType = null;
  private String mediaSerialNumber = null;
  private Integer mediaUnicity = null;

  /**
   * Gets or Sets mediaType
   */  
  @JsonAdapter(MediaTypeEnum.Adapter.class)
  public enum MediaTypeEnum {
    /**
     * This is a separate type from the MediaTypeEnum in RentatroAtlasInterfacesRequestAddItem,
     * even though the strings match. Values cannot be assigned across; convert through getValue
     * and fromValue.
     */
    UNDEFINED("Undefined"),
    
    CSC("Csc"),
    
    TSC("Tsc"),
    
    TM("Tm"),
    
    ETICKET("Eticket"),
    
    ETICKETOPENMEDIA("EticketOpenMedia"),
    
    TP("Tp"),
    
    SIDEPRODUCT("SideProduct"),
    
    TC("Tc");
    

    private String value;

    MediaTypeEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Same lookup over the nine media constants: first exact text match in declaration order,
     * otherwise null.
     */
    public static MediaTypeEnum fromValue(String text) {
      for (MediaTypeEnum b : MediaTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<MediaTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final MediaTypeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public MediaTypeEnum read(final JsonReader jsonReader) throws IOException {
        String value =  jsonReader.nextString();
        // An unknown media type string such as "Foo" therefore deserializes to a null mediaType.
        return MediaTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }
  private MediaTypeEnum mediaType = null;
  /**
   * Starts null, unlike the cardBankPayment list in RentatroAtlasInterfacesRequestAcceptPayment.
   * getPendingOperation therefore returns null until an item is added or a list is set.
   */
  private List<RentatroAtlasInterfacesPendingOperation> pendingOperation = null;

  /**
   * Indents each line after the first by four spaces so nested multi-line values, such as the
   * pending-operation list, sit under their label; null prints as the word null.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Creates the list on first use, so starting from null the first call yields a one-element
   * ArrayList; if a list was supplied through pendingOperation or setPendingOperation, items are
   * appended to that caller-owned list, and an unmodifiable one throws
   * UnsupportedOperationException.
   */
  public RentatroAtlasInterfacesRequestAskOperation addPendingOperationItem(RentatroAtlasInterfacesPendingOperation pendingOperationItem) {
    if (this.pendingOperation == null) {
      this.pendingOperation = new ArrayList<RentatroAtlasInterfacesPendingOperation>();
    }
    this.pendingOperation.add(pendingOperationItem);
    return this;
  }

  public RentatroAtlasInterfacesRequestAskOperation contextWebApi( final RentatroAtlasInterfacesContextWebApi contextWebApi ) {
    this.contextWebApi = contextWebApi;
    return this;
  }


  /**
   * Get contextWebApi
   * @return contextWebApi
  **/


  public RentatroAtlasInterfacesContextWebApi getContextWebApi() {
    return contextWebApi;
  }


  public RentatroAtlasInterfacesRequestAskOperation mediaSerialNumber( final String mediaSerialNumber ) {
    this.mediaSerialNumber = mediaSerialNumber;
    return this;
  }


  public String getMediaSerialNumber() {
    return mediaSerialNumber;
  }


  public RentatroAtlasInterfacesRequestAskOperation mediaUnicity( final Integer mediaUnicity ) {
    this.mediaUnicity = mediaUnicity;
    return this;
  }


  public Integer getMediaUnicity() {
    return mediaUnicity;
  }


  public RentatroAtlasInterfacesRequestAskOperation mediaType( final MediaTypeEnum mediaType ) {
    this.mediaType = mediaType;
    return this;
  }


  public MediaTypeEnum getMediaType() {
    return mediaType;
  }


  public RentatroAtlasInterfacesRequestAskOperation operationMediaType( final OperationMediaTypeEnum operationMediaType ) {
    this.operationMediaType = operationMediaType;
    return this;
  }


  public OperationMediaTypeEnum getOperationMediaType() {
    return operationMediaType;
  }


  /**
   * Replaces the list reference without copying; passing null returns to the state where the next
   * addPendingOperationItem starts a fresh ArrayList.
   */
  public RentatroAtlasInterfacesRequestAskOperation pendingOperation( final List<RentatroAtlasInterfacesPendingOperation> pendingOperation ) {
    this.pendingOperation = pendingOperation;
    return this;
  }


  /**
   * Returns the stored list itself, so adding to or removing from it changes this request's
   * equals, hashCode and toString results.
   */
  public List<RentatroAtlasInterfacesPendingOperation> getPendingOperation() {
    return pendingOperation;
  }

  public void setContextWebApi( final RentatroAtlasInterfacesContextWebApi contextWebApi ) {
    this.contextWebApi = contextWebApi;
  }

  public void setMediaSerialNumber( final String mediaSerialNumber ) {
    this.mediaSerialNumber = mediaSerialNumber;
  }

  public void setMediaUnicity( final Integer mediaUnicity ) {
    this.mediaUnicity = mediaUnicity;
  }

  public void setMediaType( final MediaTypeEnum mediaType ) {
    this.mediaType = mediaType;
  }

  public void setOperationMediaType( final OperationMediaTypeEnum operationMediaType ) {
    this.operationMediaType = operationMediaType;
  }

  public void setPendingOperation( final List<RentatroAtlasInterfacesPendingOperation> pendingOperation ) {
    this.pendingOperation = pendingOperation;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance never equals an instance of
    // this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final RentatroAtlasInterfacesRequestAskOperation rentatroAtlasInterfacesRequestAskOperation = (RentatroAtlasInterfacesRequestAskOperation) o;
    // A null pendingOperation and an empty list are unequal here, so a request whose added items
    // were all removed differs from one that never had any.
    return Objects.equals(this.contextWebApi, rentatroAtlasInterfacesRequestAskOperation.contextWebApi) &&
        Objects.equals(this.operationMediaType, rentatroAtlasInterfacesRequestAskOperation.operationMediaType) &&
        Objects.equals(this.mediaSerialNumber, rentatroAtlasInterfacesRequestAskOperation.mediaSerialNumber) &&
        Objects.equals(this.mediaUnicity, rentatroAtlasInterfacesRequestAskOperation.mediaUnicity) &&
        Objects.equals(this.mediaType, rentatroAtlasInterfacesRequestAskOperation.mediaType) &&
        Objects.equals(this.pendingOperation, rentatroAtlasInterfacesRequestAskOperation.pendingOperation);
  }

  @Override
  public int hashCode() {
    return Objects.hash(contextWebApi, operationMediaType, mediaSerialNumber, mediaUnicity, mediaType, pendingOperation);
  }


  @Override
  public String toString() {

    final StringBuilder sb = new StringBuilder();
    sb.append("class RentatroAtlasInterfacesRequestAskOperation {\n");
    
    sb.append("    contextWebApi: ").append(toIndentedString(contextWebApi)).append("\n");
    sb.append("    operationMediaType: ").append(toIndentedString(operationMediaType)).append("\n");
    sb.append("    mediaSerialNumber: ").append(toIndentedString(mediaSerialNumber)).append("\n");
    sb.append("    mediaUnicity: ").append(toIndentedString(mediaUnicity)).append("\n");
    sb.append("    mediaType: ").append(toIndentedString(mediaType)).append("\n");
    // The list prints via its own toString, which for an ArrayList brackets the elements' toString
    // output; nested newlines are then indented by four spaces.
    sb.append("    pendingOperation: ").append(toIndentedString(pendingOperation)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
