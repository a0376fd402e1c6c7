/*
 * Holds a context object, a media serial number, a media unicity id and a media type, all null
 * until set. It also defines the media type enum with its Gson mapping. Each enum constant carries
 * a wire string. The nested adapter, attached through @JsonAdapter, writes that string and reads
 * it back through fromValue, so JSON carries strings such as "Csc" rather than constant names.
 * equals, hashCode and toString cover all four fields, and each field has both a chained setter
 * and a void setter.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

import com.google.gson.annotations.JsonAdapter;

public class RentatroAtlasInterfacesRequestDeliverableitems   {

  private RentatroAtlasInterfacesContextWebApi contextWebApi = null;

  private String mediaSerialNumber = null;

  private Integer mediaUnicityId = null;

  /**
   * When read through the adapter, an unrecognized wire string leaves this null, so null can mean
   * either unset or unknown.
   */
  private MediaTypeEnum mediaType = null;

  /**
   * Returns "null" for null. Otherwise it indents continuation lines by four spaces so nested
   * output lines up under its field label.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


  public RentatroAtlasInterfacesRequestDeliverableitems contextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
    this.contextWebApi = contextWebApi;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // A strict class match, so subclass instances never compare equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RentatroAtlasInterfacesRequestDeliverableitems RentatroAtlasInterfacesRequestDeliverableitems = (RentatroAtlasInterfacesRequestDeliverableitems) o;
    // Enum values compare by identity through Objects.equals, and two null fields count as equal.
    return Objects.equals(this.contextWebApi, RentatroAtlasInterfacesRequestDeliverableitems.contextWebApi) &&
        Objects.equals(this.mediaSerialNumber, RentatroAtlasInterfacesRequestDeliverableitems.mediaSerialNumber) &&
        Objects.equals(this.mediaUnicityId, RentatroAtlasInterfacesRequestDeliverableitems.mediaUnicityId) &&
        Objects.equals(this.mediaType, RentatroAtlasInterfacesRequestDeliverableitems.mediaType);
  }

   /**
   * Get contextWebApi
   * @return contextWebApi
  **/
  public RentatroAtlasInterfacesContextWebApi getContextWebApi() {
    return contextWebApi;
  }
   /**
   * Get mediaSerialNumber
   * @return mediaSerialNumber
  **/
  public String getMediaSerialNumber() {
    return mediaSerialNumber;
  }

   /**
   * Get mediaType
   * @return mediaType
  **/
  public MediaTypeEnum getMediaType() {
    return mediaType;
  }
   /**
   * Get mediaUnicityId
   * @return mediaUnicityId
  **/
  public Integer getMediaUnicityId() {
    return mediaUnicityId;
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, keeping the two consistent.
    return Objects.hash(contextWebApi, mediaSerialNumber, mediaUnicityId, mediaType);
  }
  public RentatroAtlasInterfacesRequestDeliverableitems mediaSerialNumber(String mediaSerialNumber) {
    this.mediaSerialNumber = mediaSerialNumber;
    return this;
  }

  public RentatroAtlasInterfacesRequestDeliverableitems mediaType(MediaTypeEnum mediaType) {
    this.mediaType = mediaType;
    return this;
  }

  public RentatroAtlasInterfacesRequestDeliverableitems mediaUnicityId(Integer mediaUnicityId) {
    this.mediaUnicityId = mediaUnicityId;
    return this;
  }

  public void setContextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
    this.contextWebApi = contextWebApi;
  }
  public void setMediaSerialNumber(String mediaSerialNumber) {
    this.mediaSerialNumber = mediaSerialNumber;
  }

  public void setMediaType(MediaTypeEnum mediaType) {
    this.mediaType = mediaType;
  }

  public void setMediaUnicityId(Integer mediaUnicityId) {
    this.mediaUnicityId = mediaUnicityId;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RentatroAtlasInterfacesRequestDeliverableitems {\n");
    
    sb.append("    contextWebApi: ").append(toIndentedString(contextWebApi)).append("\n");
    sb.append("    mediaSerialNumber: ").append(toIndentedString(mediaSerialNumber)).append("\n");
    sb.append("    mediaUnicityId: ").append(toIndentedString(mediaUnicityId)).append("\n");
    // The enum's own toString makes this print the wire string, e.g. "Tsc", not the constant name
    // TSC.
    sb.append("    mediaType: ").append(toIndentedString(mediaType)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Gets or Sets mediaType
   */
  @JsonAdapter(MediaTypeEnum.Adapter.class)
  public enum MediaTypeEnum {
    
    UNDEFINED("Undefined"),
    
    CSC("Csc"),
    
    TSC("Tsc"),
    
    TM("Tm"),
    
    ETICKET("Eticket"),
    
    ETICKETOPENMEDIA("EticketOpenMedia"),
    
    TP("Tp"),
    
    SIDEPRODUCT("SideProduct"),
    
    TC("Tc");

    /**
     * The wire string for the constant. fromValue and the adapter both match on it, so changing it
     * changes which JSON text is accepted and produced.
     */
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
     * Scans every constant and compares wire strings exactly and case-sensitively. For example,
     * "Tsc" returns TSC, while "tsc" or any unknown text falls through and returns null instead of
     * throwing.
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
        // Emits the constant's wire string; for example, ETICKETOPENMEDIA is written as
        // "EticketOpenMedia".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public MediaTypeEnum read(final JsonReader jsonReader) throws IOException {
        // Reads the token as a string and maps it through fromValue, so an unrecognized value
        // yields null rather than an exception.
        String value =  jsonReader.nextString();
        return MediaTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

}
