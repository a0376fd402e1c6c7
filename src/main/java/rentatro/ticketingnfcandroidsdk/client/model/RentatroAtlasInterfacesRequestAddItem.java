/*
 * Carries the ten fields of an add-item request: a context object, an address, an email, item
 * info, an order id, a user code and a relative user code, plus a medium's serial number, unicity
 * number and type. The nested MediaTypeEnum pairs each constant with a text value, and its Gson
 * Adapter writes and reads that text rather than the constant name. Fields are filled through
 * fluent methods that return this for chaining or through void setters, and equals, hashCode and
 * toString all read the same ten fields.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

import com.google.gson.annotations.JsonAdapter;

public class RentatroAtlasInterfacesRequestAddItem  {
  
  private RentatroAtlasInterfacesContextWebApi contextWebApi = null;
  private RentatroAtlasInterfacesAddressInfo address = null;
  private String email = null;
  private RentatroAtlasInterfacesItemInfoWebApi itemInfo = null;
  private String mediaSerialNumber = null;
  private Integer mediaUnicity = null;

  /**
   * Gets or Sets mediaType
   */  
  @JsonAdapter(MediaTypeEnum.Adapter.class)
  public enum MediaTypeEnum {
    /**
     * Each constant's string is the text that getValue and toString return and that the Adapter
     * writes and reads.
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
     * Scans the constants in declaration order and returns the first whose text equals the
     * argument exactly; anything else, such as "csc" in lower case or null, yields null instead of
     * an exception.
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
        // ETICKETOPENMEDIA, for example, is written as the JSON string "EticketOpenMedia".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public MediaTypeEnum read(final JsonReader jsonReader) throws IOException {
        // Unknown text comes back from fromValue as null, so the field ends up null rather than
        // deserialization failing.
        String value =  jsonReader.nextString();
        return MediaTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }
  /**
   * Null until set; toString prints it through the enum's toString, so output shows the text, such
   * as Tsc, not the constant name.
   */
  private MediaTypeEnum mediaType = null;
  private Long orderId = null;
  private String relativeUserCode = null;
  private String userCode = null;

  /**
   * Indents every line after the first by four spaces so nested multi-line values sit under their
   * label; null prints as the word null.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Each fluent method assigns its field and returns this, so a request can be built in one
   * chained expression such as new RentatroAtlasInterfacesRequestAddItem().orderId(5L).email(e).
   */
  public RentatroAtlasInterfacesRequestAddItem address( final RentatroAtlasInterfacesAddressInfo address ) {
    this.address = address;
    return this;
  }


  /**
   * Get address
   * @return address
  **/


  public RentatroAtlasInterfacesAddressInfo getAddress() {
    return address;
  }

  public RentatroAtlasInterfacesRequestAddItem contextWebApi( final RentatroAtlasInterfacesContextWebApi contextWebApi ) {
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


  public RentatroAtlasInterfacesRequestAddItem email( final String email ) {
    this.email = email;
    return this;
  }


  public String getEmail() {
    return email;
  }


  public RentatroAtlasInterfacesRequestAddItem itemInfo( final RentatroAtlasInterfacesItemInfoWebApi itemInfo ) {
    this.itemInfo = itemInfo;
    return this;
  }


  /**
   * Get itemInfo
   * @return itemInfo
  **/


  public RentatroAtlasInterfacesItemInfoWebApi getItemInfo() {
    return itemInfo;
  }


  public RentatroAtlasInterfacesRequestAddItem mediaSerialNumber( final String mediaSerialNumber ) {
    this.mediaSerialNumber = mediaSerialNumber;
    return this;
  }


  public String getMediaSerialNumber() {
    return mediaSerialNumber;
  }


  public RentatroAtlasInterfacesRequestAddItem mediaUnicity( final Integer mediaUnicity ) {
    this.mediaUnicity = mediaUnicity;
    return this;
  }


  public Integer getMediaUnicity() {
    return mediaUnicity;
  }


  public RentatroAtlasInterfacesRequestAddItem mediaType( final MediaTypeEnum mediaType ) {
    this.mediaType = mediaType;
    return this;
  }


  public MediaTypeEnum getMediaType() {
    return mediaType;
  }


  public RentatroAtlasInterfacesRequestAddItem orderId( final Long orderId ) {
    this.orderId = orderId;
    return this;
  }


  public Long getOrderId() {
    return orderId;
  }


  public RentatroAtlasInterfacesRequestAddItem relativeUserCode( final String relativeUserCode ) {
    this.relativeUserCode = relativeUserCode;
    return this;
  }


  /**
   * Relative userCode
   * @return relativeUserCode
  **/


  public String getRelativeUserCode() {
    return relativeUserCode;
  }

  public void setAddress( final RentatroAtlasInterfacesAddressInfo address ) {
    this.address = address;
  }

  public void setContextWebApi( final RentatroAtlasInterfacesContextWebApi contextWebApi ) {
    this.contextWebApi = contextWebApi;
  }

  public void setEmail( final String email ) {
    this.email = email;
  }

  public void setItemInfo( final RentatroAtlasInterfacesItemInfoWebApi itemInfo ) {
    this.itemInfo = itemInfo;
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

  public void setOrderId( final Long orderId ) {
    this.orderId = orderId;
  }

  public void setRelativeUserCode( final String relativeUserCode ) {
    this.relativeUserCode = relativeUserCode;
  }

  public RentatroAtlasInterfacesRequestAddItem userCode( final String userCode ) {
    this.userCode = userCode;
    return this;
  }


  public String getUserCode() {
    return userCode;
  }

  public void setUserCode( final String userCode ) {
    this.userCode = userCode;
  }


  /**
   * Class identity is checked with getClass, so an instance of a subclass never equals one of this
   * class even with identical fields.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final RentatroAtlasInterfacesRequestAddItem rentatroAtlasInterfacesRequestAddItem = (RentatroAtlasInterfacesRequestAddItem) o;
    // Objects.equals treats two nulls as equal, so two freshly built requests with no fields set
    // are equal; enum constants compare by identity.
    return Objects.equals(this.contextWebApi, rentatroAtlasInterfacesRequestAddItem.contextWebApi) &&
        Objects.equals(this.address, rentatroAtlasInterfacesRequestAddItem.address) &&
        Objects.equals(this.email, rentatroAtlasInterfacesRequestAddItem.email) &&
        Objects.equals(this.itemInfo, rentatroAtlasInterfacesRequestAddItem.itemInfo) &&
        Objects.equals(this.mediaSerialNumber, rentatroAtlasInterfacesRequestAddItem.mediaSerialNumber) &&
        Objects.equals(this.mediaUnicity, rentatroAtlasInterfacesRequestAddItem.mediaUnicity) &&
        Objects.equals(this.mediaType, rentatroAtlasInterfacesRequestAddItem.mediaType) &&
        Objects.equals(this.orderId, rentatroAtlasInterfacesRequestAddItem.orderId) &&
        Objects.equals(this.relativeUserCode, rentatroAtlasInterfacesRequestAddItem.relativeUserCode) &&
        Objects.equals(this.userCode, rentatroAtlasInterfacesRequestAddItem.userCode);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the ten fields that equals compares, so equal requests share a hash; changing
    // any field after the request is stored in a HashSet or as a HashMap key leaves it under the
    // old hash, where lookups miss it.
    return Objects.hash(contextWebApi, address, email, itemInfo, mediaSerialNumber, mediaUnicity, mediaType, orderId, relativeUserCode, userCode);
  }


  @Override
  public String toString() {

    final StringBuilder sb = new StringBuilder();
    sb.append("class RentatroAtlasInterfacesRequestAddItem {\n");
    
    sb.append("    contextWebApi: ").append(toIndentedString(contextWebApi)).append("\n");
    sb.append("    address: ").append(toIndentedString(address)).append("\n");
    sb.append("    email: ").append(toIndentedString(email)).append("\n");
    sb.append("    itemInfo: ").append(toIndentedString(itemInfo)).append("\n");
    sb.append("    mediaSerialNumber: ").append(toIndentedString(mediaSerialNumber)).append("\n");
    sb.append("    mediaUnicity: ").append(toIndentedString(mediaUnicity)).append("\n");
    sb.append("    mediaType: ").append(toIndentedString(mediaType)).append("\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    relativeUserCode: ").append(toIndentedString(relativeUserCode)).append("\n");
    sb.append("    userCode: ").append(toIndentedString(userCode)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
