/*
 * Holds a context object, a media serial number and a media unicity number, all null until set.
 * Each has a chained setter returning this instance and a void setter writing the same field.
 * equals, hashCode and toString read all three fields in declaration order.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.Objects;

public class RentatroAtlasInterfacesRequestEraseMedia   {

  private RentatroAtlasInterfacesContextWebApi contextWebApi = null;

  private String mediaSerialNumber = null;

  /**
   * Boxed Integer, so null means unset; unboxing it without a check would throw.
   */
  private Integer mediaUnicity = null;

  /**
   * Returns "null" for null, otherwise indents each following line by four spaces so a multi-line
   * nested value stays under its label.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


  public RentatroAtlasInterfacesRequestEraseMedia contextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
    this.contextWebApi = contextWebApi;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The strict class check means subclass instances never equal this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RentatroAtlasInterfacesRequestEraseMedia RentatroAtlasInterfacesRequestEraseMedia = (RentatroAtlasInterfacesRequestEraseMedia) o;
    // Objects.equals counts two null fields as equal, so two empty instances match.
    return Objects.equals(this.contextWebApi, RentatroAtlasInterfacesRequestEraseMedia.contextWebApi) &&
        Objects.equals(this.mediaSerialNumber, RentatroAtlasInterfacesRequestEraseMedia.mediaSerialNumber) &&
        Objects.equals(this.mediaUnicity, RentatroAtlasInterfacesRequestEraseMedia.mediaUnicity);
  }

   /**
   * Get contextWebApi
   * @return contextWebApi
  **/
  public RentatroAtlasInterfacesContextWebApi getContextWebApi() {
    return contextWebApi;
  }

  public String getMediaSerialNumber() {
    return mediaSerialNumber;
  }

   /**
   * Get mediaUnicity
   * @return mediaUnicity
  **/
  public Integer getMediaUnicity() {
    return mediaUnicity;
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal instances share a hash code.
    return Objects.hash(contextWebApi, mediaSerialNumber, mediaUnicity);
  }

  public RentatroAtlasInterfacesRequestEraseMedia mediaSerialNumber(String mediaSerialNumber) {
    this.mediaSerialNumber = mediaSerialNumber;
    return this;
  }

  public RentatroAtlasInterfacesRequestEraseMedia mediaUnicity(Integer mediaUnicity) {
    this.mediaUnicity = mediaUnicity;
    return this;
  }

  public void setContextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
    this.contextWebApi = contextWebApi;
  }


  public void setMediaSerialNumber(String mediaSerialNumber) {
    this.mediaSerialNumber = mediaSerialNumber;
  }


  public void setMediaUnicity(Integer mediaUnicity) {
    this.mediaUnicity = mediaUnicity;
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Starts with the class name, then prints one field per line, each indented four spaces.
    sb.append("class RentatroAtlasInterfacesRequestEraseMedia {\n");
    
    sb.append("    contextWebApi: ").append(toIndentedString(contextWebApi)).append("\n");
    sb.append("    mediaSerialNumber: ").append(toIndentedString(mediaSerialNumber)).append("\n");
    sb.append("    mediaUnicity: ").append(toIndentedString(mediaUnicity)).append("\n");
    sb.append("}");
    return sb.toString();
  }

}
