/*
 * Carries the parameters of a request for information on saleable items: a context object, a media
 * serial number, a unicity id, a media type, an item id and a network id. All six fields are
 * nullable and stay null until set. Callers fill them either by chaining the fluent methods, which
 * return the same instance, or through the void setters; both paths write the same fields. equals,
 * hashCode and toString all walk the same six fields in the same order, so a new field has to be
 * added to all three. The nested media-type enum keeps its own JSON string, and a Gson adapter
 * reads and writes that string instead of the constant name.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

/**
 * Demande d&#39;informations sur une liste d&#39;objets à vendre
 */
public class RentatroAtlasInterfacesRequestSaleableItemsInfo {
  /**
   * Informations complémentaires à la requête
   */
  private RentatroAtlasInterfacesContextWebApi contextWebApi = null;

  /**
   * Numéro de série du média
   */
  private String mediaSerialNumber = null;

  /**
   * Identifiant d&#39;un média à l&#39;intérieur d&#39;un réseau
   */
  private Integer mediaUnicityId = null;

  /**
   * Type de média
   */
  private MediaTypeEnum mediaType = null;

  /**
   * Identifiant d&#39;un objet
   */
  private Long itemId = null;

  /**
   * Identifiant d&#39;un réseau
   */
  private Long networkId = null;

  /**
   * Renders one field value for toString. Null becomes the text "null". Every line after the first
   * is pushed four spaces further right, so a nested object's dump lines up under its label; for
   * example "class C {\n    a: 1\n}" becomes "class C {\n        a: 1\n    }".
   */
  private String toIndentedString(Object object) {
    if (object == null) {
      return "null";
    }
    return object.toString().replace("\n", "\n    ");
  }

  /**
   * Fluent setter: it assigns the field and returns this so calls chain, e.g. new
   * RentatroAtlasInterfacesRequestSaleableItemsInfo().contextWebApi(ctx).itemId(5L).networkId(2L).
   */
  public RentatroAtlasInterfacesRequestSaleableItemsInfo contextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
    this.contextWebApi = contextWebApi;
    return this;
  }

  /**
   * Vérifiez que les deux objets sont « égaux » les uns aux autres.
   */
  @Override
  public boolean equals(Object object) {
    // Field-by-field value equality. Because the class check uses getClass, an instance of a
    // subclass never equals an instance of this class. Objects.equals treats two null fields as
    // equal, so two freshly built requests compare equal.
    boolean equal = true;
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    RentatroAtlasInterfacesRequestSaleableItemsInfo other = (RentatroAtlasInterfacesRequestSaleableItemsInfo)object;
    if (!Objects.equals(this.contextWebApi, other.contextWebApi) || !Objects.equals(this.mediaSerialNumber, other.mediaSerialNumber) || !Objects.equals(this.mediaUnicityId, other.mediaUnicityId) || !Objects.equals(this.mediaType, other.mediaType) || !Objects.equals(this.itemId, other.itemId) || !Objects.equals(this.networkId, other.networkId))
      equal = false; 
    return equal;
  }

  /**
   * Informations complémentaires à la requête
   */
  public RentatroAtlasInterfacesContextWebApi getContextWebApi() {
    return this.contextWebApi;
  }

  /**
   * Identifiant d&#39;un objet
   */
  public Long getItemId() {
    return this.itemId;
  }

  /**
   * Numéro de série du média
   */
  public String getMediaSerialNumber() {
    return this.mediaSerialNumber;
  }

  /**
   * Type de média
   */
  public MediaTypeEnum getMediaType() {
    return this.mediaType;
  }

  /**
   * Identifiant d&#39;un média à l&#39;intérieur d&#39;un réseau
   */
  public Integer getMediaUnicityId() {
    return this.mediaUnicityId;
  }

  /**
   * Identifiant d&#39;un réseau
   */
  public Long getNetworkId() {
    return this.networkId;
  }

  /**
   * Produisez un code de hachage pour cet objet.
   */
  @Override
  public int hashCode() {
    // Hashes the same six fields as equals, in the same order, so equal requests always get equal
    // hash codes; two fully unset requests hash alike.
    return Objects.hash(new Object[] { this.contextWebApi, this.mediaSerialNumber, this.mediaUnicityId, this.mediaType, this.itemId, this.networkId });
  }

  public RentatroAtlasInterfacesRequestSaleableItemsInfo itemId(Long itemId) {
    this.itemId = itemId;
    return this;
  }

  public RentatroAtlasInterfacesRequestSaleableItemsInfo mediaSerialNumber(String mediaSerialNumber) {
    this.mediaSerialNumber = mediaSerialNumber;
    return this;
  }

  public RentatroAtlasInterfacesRequestSaleableItemsInfo mediaType(MediaTypeEnum mediaType) {
    this.mediaType = mediaType;
    return this;
  }

  public RentatroAtlasInterfacesRequestSaleableItemsInfo mediaUnicityId(Integer mediaUnicityId) {
    this.mediaUnicityId = mediaUnicityId;
    return this;
  }

  public RentatroAtlasInterfacesRequestSaleableItemsInfo networkId(Long networkId) {
    this.networkId = networkId;
    return this;
  }

  /**
   * Informations complémentaires à la requête
   */
  public void setContextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
    this.contextWebApi = contextWebApi;
  }

  /**
   * Identifiant d&#39;un objet
   */
  public void setItemId(Long itemId) {
    this.itemId = itemId;
  }

  /**
   * Numéro de série du média
   */
  public void setMediaSerialNumber(String mediaSerialNumber) {
    this.mediaSerialNumber = mediaSerialNumber;
  }

  /**
   * Type de média
   */
  public void setMediaType(MediaTypeEnum mediaType) {
    this.mediaType = mediaType;
  }

  /**
   * Identifiant d&#39;un média à l&#39;intérieur d&#39;un réseau
   */
  public void setMediaUnicityId(Integer mediaUnicityId) {
    this.mediaUnicityId = mediaUnicityId;
  }

  /**
   * Identifiant d&#39;un réseau
   */
  public void setNetworkId(Long networkId) {
    this.networkId = networkId;
  }

  /**
   * Sortie de cet objet comme chaîne.
   */
  @Override
  public String toString() {
    // Builds a multi-line dump with a header line, one indented "name: value" line per field, and
    // a closing brace. mediaType prints through the enum's toString, so it shows the JSON string
    // such as "Csc" rather than the constant name CSC.
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("class RentatroAtlasInterfacesRequestSaleableItemsInfo {\n");
    stringBuilder.append("    contextWebApi: ").append(toIndentedString(this.contextWebApi)).append("\n");
    stringBuilder.append("    mediaSerialNumber: ").append(toIndentedString(this.mediaSerialNumber)).append("\n");
    stringBuilder.append("    mediaUnicityId: ").append(toIndentedString(this.mediaUnicityId)).append("\n");
    stringBuilder.append("    mediaType: ").append(toIndentedString(this.mediaType)).append("\n");
    stringBuilder.append("    itemId: ").append(toIndentedString(this.itemId)).append("\n");
    stringBuilder.append("    networkId: ").append(toIndentedString(this.networkId)).append("\n");
    stringBuilder.append("}");
    return stringBuilder.toString();
  }

  /**
   * Type de média
   */
  @JsonAdapter(MediaTypeEnum.Adapter.class)
  public enum MediaTypeEnum {
    /**
     * Each constant pairs a Java name with the exact string used in JSON. Only the string is
     * written or matched, so renaming a constant leaves the JSON form unchanged, while editing a
     * string changes what is sent and what is recognised.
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

    /**
     * Scans the constants in declaration order and returns the one whose string equals text
     * exactly, case included. "Tsc" gives TSC, while "tsc", "TSC", null or an unlisted string give
     * null rather than an exception.
     */
    public static MediaTypeEnum fromValue(String text) {
      for (MediaTypeEnum mediaTypeEnum : values()) {
        if (String.valueOf(mediaTypeEnum.value).equals(text))
          return mediaTypeEnum; 
      } 
      return null;
    }

    public String getValue() {
      return this.value;
    }

    @Override
    public String toString() {
      return String.valueOf(this.value);
    }

    MediaTypeEnum(String value) {
      this.value = value;
    }

    public static class Adapter extends TypeAdapter<RentatroAtlasInterfacesRequestSaleableItemsInfo.MediaTypeEnum> {
      @Override
      public RentatroAtlasInterfacesRequestSaleableItemsInfo.MediaTypeEnum read(JsonReader jsonReader) throws IOException {
        return RentatroAtlasInterfacesRequestSaleableItemsInfo.MediaTypeEnum.fromValue(String.valueOf(jsonReader.nextString()));
      }

      @Override
      public void write(JsonWriter jsonWriter, RentatroAtlasInterfacesRequestSaleableItemsInfo.MediaTypeEnum mediaTypeEnum) throws IOException {
        jsonWriter.value(mediaTypeEnum.getValue());
      }
    }
  }
}
