/*
 * Builds a saleable-items request from a context object, a media serial number, a media unicity
 * id, a media type, a list of product types and a network id. Two nested enums, MediaTypeEnum and
 * ProductTypesEnum, each carry a Gson adapter. Each adapter writes a constant's string value and
 * reads a string back through fromValue, yielding null for unknown text. Unlike the other fields,
 * productTypes starts as an empty list, so addProductTypesItem appends without creating it first.
 * The fluent setters return this for chaining, and equals, hashCode and toString cover all six
 * fields.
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

public class RentatroAtlasInterfacesRequestSaleableItems {
  private RentatroAtlasInterfacesContextWebApi contextWebApi = null;

  private String mediaSerialNumber = null;

  private Integer mediaUnicityId = null;

  /**
   * Gets or Sets mediaType
   */
  @JsonAdapter(MediaTypeEnum.Adapter.class)
  public enum MediaTypeEnum {
    /**
     * Constants match their JSON strings exactly and case-sensitively: TM reads from and writes to
     * "Tm", not "TM".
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
     * Scans in declaration order. "EticketOpenMedia" returns ETICKETOPENMEDIA and "Eticket"
     * returns ETICKET, because equals needs the whole string to match. Anything unlisted,
     * including null, returns null.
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
      public void write(final JsonWriter jsonWriter, 
      final MediaTypeEnum enumeration) throws IOException {
        // Writes "SideProduct" for SIDEPRODUCT, the string value rather than the constant name.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public MediaTypeEnum read(final JsonReader jsonReader) throws IOException {
        // nextString also returns the text of a number token, which matches no constant and so
        // becomes null.
        Object value = jsonReader.nextString();
        return MediaTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  private MediaTypeEnum mediaType = null;

  /**
   * Gets or Sets productTypes
   */
  @JsonAdapter(ProductTypesEnum.Adapter.class)
  public enum ProductTypesEnum {
    /**
     * The request holds these in a list, so it can name several product types at once. The strings
     * must match exactly as spelled here.
     */
    TRANSPORTPRODUCT("TransportProduct"),
    
    MEDIAPRODUCT("MediaProduct"),
    
    ADDITIONNALPRODUCT("AdditionnalProduct"),
    
    VIRTUALMEDIATRANSPORTPRODUCT("VirtualMediaTransportProduct"),
    
    PRODUCTPACK("ProductPack");

    private String value;

    ProductTypesEnum(String value) {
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
     * Same lookup as MediaTypeEnum.fromValue: an exact string match returns the constant, and
     * anything else, including null, returns null.
     */
    public static ProductTypesEnum fromValue(String text) {
      for (ProductTypesEnum b : ProductTypesEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<ProductTypesEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, 
      final ProductTypesEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public ProductTypesEnum read(final JsonReader jsonReader) throws IOException {
        Object value = jsonReader.nextString();
        // A string outside the five values listed deserializes to a null element inside the
        // productTypes list, not to an exception.
        return ProductTypesEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Starts as an empty, mutable list rather than null, so a new request holds [] and
   * addProductTypesItem can append at once. For the same reason, a fresh instance is not equal to
   * one given productTypes(null).
   */
  private List<ProductTypesEnum> productTypes = new ArrayList<ProductTypesEnum>();

  /**
   * Boxed Long, where null means "not set" and is distinct from 0L.
   */
  private Long networkId = null;

  /**
   * Appends to whatever list is current, including one installed by productTypes or
   * setProductTypes. There is no lazy creation step, so productTypes must be non-null when this is
   * called.
   */
  public RentatroAtlasInterfacesRequestSaleableItems addProductTypesItem(ProductTypesEnum productTypesItem) {
    this.productTypes.add(productTypesItem);
    return this;
  }

  public RentatroAtlasInterfacesRequestSaleableItems contextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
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

  public void setContextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
    this.contextWebApi = contextWebApi;
  }

  public RentatroAtlasInterfacesRequestSaleableItems mediaSerialNumber(String mediaSerialNumber) {
    this.mediaSerialNumber = mediaSerialNumber;
    return this;
  }

  /**
   * Get mediaSerialNumber
   * @return mediaSerialNumber
  **/
  public String getMediaSerialNumber() {
    return mediaSerialNumber;
  }

  public void setMediaSerialNumber(String mediaSerialNumber) {
    this.mediaSerialNumber = mediaSerialNumber;
  }

  public RentatroAtlasInterfacesRequestSaleableItems mediaUnicityId(Integer mediaUnicityId) {
    this.mediaUnicityId = mediaUnicityId;
    return this;
  }

  /**
   * Get mediaUnicityId
   * @return mediaUnicityId
  **/
  public Integer getMediaUnicityId() {
    return mediaUnicityId;
  }

  public void setMediaUnicityId(Integer mediaUnicityId) {
    this.mediaUnicityId = mediaUnicityId;
  }

  public RentatroAtlasInterfacesRequestSaleableItems mediaType(MediaTypeEnum mediaType) {
    this.mediaType = mediaType;
    return this;
  }

  /**
   * Get mediaType
   * @return mediaType
  **/
  public MediaTypeEnum getMediaType() {
    return mediaType;
  }

  public void setMediaType(MediaTypeEnum mediaType) {
    this.mediaType = mediaType;
  }

  /**
   * Replaces the list reference and drops any items added earlier. The list passed in is stored,
   * not copied.
   */
  public RentatroAtlasInterfacesRequestSaleableItems productTypes(List<ProductTypesEnum> productTypes) {
    this.productTypes = productTypes;
    return this;
  }

  /**
   * Get productTypes
   * @return productTypes
  **/
  public List<ProductTypesEnum> getProductTypes() {
    return productTypes;
  }

  public void setProductTypes(List<ProductTypesEnum> productTypes) {
    this.productTypes = productTypes;
  }

  public RentatroAtlasInterfacesRequestSaleableItems networkId(Long networkId) {
    this.networkId = networkId;
    return this;
  }

  /**
   * Get networkId
   * @return networkId
  **/
  public Long getNetworkId() {
    return networkId;
  }

  public void setNetworkId(Long networkId) {
    this.networkId = networkId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass rather than instanceof, so subclasses never match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RentatroAtlasInterfacesRequestSaleableItems rentatroAtlasInterfacesRequestSaleableItems = (RentatroAtlasInterfacesRequestSaleableItems) o;
    // productTypes is compared element by element in order, so [TRANSPORTPRODUCT, MEDIAPRODUCT]
    // differs from [MEDIAPRODUCT, TRANSPORTPRODUCT].
    return Objects.equals(this.contextWebApi, rentatroAtlasInterfacesRequestSaleableItems.contextWebApi) &&
        Objects.equals(this.mediaSerialNumber, rentatroAtlasInterfacesRequestSaleableItems.mediaSerialNumber) &&
        Objects.equals(this.mediaUnicityId, rentatroAtlasInterfacesRequestSaleableItems.mediaUnicityId) &&
        Objects.equals(this.mediaType, rentatroAtlasInterfacesRequestSaleableItems.mediaType) &&
        Objects.equals(this.productTypes, rentatroAtlasInterfacesRequestSaleableItems.productTypes) &&
        Objects.equals(this.networkId, rentatroAtlasInterfacesRequestSaleableItems.networkId);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares, so equal requests hash alike.
    return Objects.hash(contextWebApi, mediaSerialNumber, mediaUnicityId, mediaType, productTypes, networkId);
  }


  @Override
  public String toString() {

    // The list prints through each enum's toString, so productTypes appears as [TransportProduct,
    // MediaProduct] rather than as constant names. mediaType likewise prints as, for example, Csc.
    String sb = "class RentatroAtlasInterfacesRequestSaleableItems {\n" +
        "    contextWebApi: " + toIndentedString(contextWebApi) + "\n" +
        "    mediaSerialNumber: " + toIndentedString(mediaSerialNumber) + "\n" +
        "    mediaUnicityId: " + toIndentedString(mediaUnicityId) + "\n" +
        "    mediaType: " + toIndentedString(mediaType) + "\n" +
        "    productTypes: " + toIndentedString(productTypes) + "\n" +
        "    networkId: " + toIndentedString(networkId) + "\n" +
        "}";
    return sb;
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text "null"; otherwise each newline in nested output gains four
    // spaces of indentation.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
