/*
 * Holds four request values: a context object, a user code, a media serial number and a media
 * unicity id, each null until set. Every value can be set by a chained method that returns this
 * same instance or by a void setter; both write the same field, so the later call wins. equals,
 * hashCode and toString read all four fields, so they must change together when a field is added.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.Objects;

public class RentatroAtlasInterfacesRequestGetBasketWebApi   {

  private RentatroAtlasInterfacesContextWebApi contextWebApi = null;

  private String userCode = null;

  private String mediaSerialNumber = null;

  /**
   * Boxed Integer, so an unset id stays null rather than 0.
   */
  private Integer mediaUnicityId = null;

  /**
   * Returns "null" for a null value. Otherwise it indents each line after the first by four
   * spaces, so "x\ny" prints as "x\n    y" under its field label.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


  public RentatroAtlasInterfacesRequestGetBasketWebApi contextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
    this.contextWebApi = contextWebApi;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Because of the getClass comparison, a subclass instance never equals an instance of this
    // class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RentatroAtlasInterfacesRequestGetBasketWebApi RentatroAtlasInterfacesRequestGetBasketWebApi = (RentatroAtlasInterfacesRequestGetBasketWebApi) o;
    // All four fields must match, and null matches null through Objects.equals.
    return Objects.equals(this.contextWebApi, RentatroAtlasInterfacesRequestGetBasketWebApi.contextWebApi) &&
        Objects.equals(this.userCode, RentatroAtlasInterfacesRequestGetBasketWebApi.userCode) &&
        Objects.equals(this.mediaSerialNumber, RentatroAtlasInterfacesRequestGetBasketWebApi.mediaSerialNumber) &&
        Objects.equals(this.mediaUnicityId, RentatroAtlasInterfacesRequestGetBasketWebApi.mediaUnicityId);
  }

  public RentatroAtlasInterfacesContextWebApi getContextWebApi() {
    return contextWebApi;
  }

  public String getMediaSerialNumber() {
    return mediaSerialNumber;
  }

  public Integer getMediaUnicityId() {
    return mediaUnicityId;
  }

  public String getUserCode() {
    return userCode;
  }

  @Override
  public int hashCode() {
    // Covers the same four fields as equals, in the same order, so equal instances hash alike.
    return Objects.hash(contextWebApi, userCode, mediaSerialNumber, mediaUnicityId);
  }

  public RentatroAtlasInterfacesRequestGetBasketWebApi mediaSerialNumber(String mediaSerialNumber) {
    this.mediaSerialNumber = mediaSerialNumber;
    return this;
  }

  public RentatroAtlasInterfacesRequestGetBasketWebApi mediaUnicityId(Integer mediaUnicityId) {
    this.mediaUnicityId = mediaUnicityId;
    return this;
  }

  public void setContextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
    this.contextWebApi = contextWebApi;
  }

  public void setMediaSerialNumber(String mediaSerialNumber) {
    this.mediaSerialNumber = mediaSerialNumber;
  }

  public void setMediaUnicityId(Integer mediaUnicityId) {
    this.mediaUnicityId = mediaUnicityId;
  }

  public void setUserCode(String userCode) {
    this.userCode = userCode;
  }


  @Override
  public String toString() {
    // Prints the fields in declaration order, one per line, with the context object's own lines
    // indented beneath it.
    StringBuilder sb = new StringBuilder();
    sb.append("class RentatroAtlasInterfacesRequestGetBasketWebApi {\n");
    
    sb.append("    contextWebApi: ").append(toIndentedString(contextWebApi)).append("\n");
    sb.append("    userCode: ").append(toIndentedString(userCode)).append("\n");
    sb.append("    mediaSerialNumber: ").append(toIndentedString(mediaSerialNumber)).append("\n");
    sb.append("    mediaUnicityId: ").append(toIndentedString(mediaUnicityId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Returns this so the call can be chained with the other fluent setters.
   */
  public RentatroAtlasInterfacesRequestGetBasketWebApi userCode(String userCode) {
    this.userCode = userCode;
    return this;
  }

}
