/*
 * Holds four request values: a context object, a user code, a media serial number and a media
 * unicity number. Each is null until set. Each value can be set through a chained method that
 * returns this same instance or through a void setter; both write the same field, so the last
 * write wins. equals, hashCode and toString all read the four fields, so a new field has to be
 * added to all three.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.Objects;

public class RentatroAtlasInterfacesRequestDataReset   {

  /**
   * Stays null unless a caller sets it, so code reading this object must handle a missing context.
   */
  private RentatroAtlasInterfacesContextWebApi contextWebApi = null;

  private String userCode = null;

  private String mediaSerialNumber = null;

  private Integer mediaUnicity = null;

  /**
   * Returns the text "null" for a null value. Otherwise it indents every line after the first by
   * four spaces, so a nested object's multi-line text sits under its field label; for example
   * "a\nb" becomes "a\n    b".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * Returns this so calls can be chained, e.g. new instance.contextWebApi(c).userCode(u).
   */
  public RentatroAtlasInterfacesRequestDataReset contextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
    this.contextWebApi = contextWebApi;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The getClass comparison means an instance of a subclass never equals an instance of this
    // class, even with matching fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RentatroAtlasInterfacesRequestDataReset RentatroAtlasInterfacesRequestDataReset = (RentatroAtlasInterfacesRequestDataReset) o;
    // Objects.equals treats two null fields as equal, so two freshly built instances with nothing
    // set compare equal.
    return Objects.equals(this.contextWebApi, RentatroAtlasInterfacesRequestDataReset.contextWebApi) &&
        Objects.equals(this.userCode, RentatroAtlasInterfacesRequestDataReset.userCode) &&
        Objects.equals(this.mediaSerialNumber, RentatroAtlasInterfacesRequestDataReset.mediaSerialNumber) &&
        Objects.equals(this.mediaUnicity, RentatroAtlasInterfacesRequestDataReset.mediaUnicity);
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

  public Integer getMediaUnicity() {
    return mediaUnicity;
  }

   /**
   * Get userCode
   * @return userCode
  **/
  public String getUserCode() {
    return userCode;
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal instances always get equal hash
    // codes.
    return Objects.hash(contextWebApi, userCode, mediaSerialNumber, mediaUnicity);
  }

  public RentatroAtlasInterfacesRequestDataReset mediaSerialNumber(String mediaSerialNumber) {
    this.mediaSerialNumber = mediaSerialNumber;
    return this;
  }


  public RentatroAtlasInterfacesRequestDataReset mediaUnicity(Integer mediaUnicity) {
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

  public void setUserCode(String userCode) {
    this.userCode = userCode;
  }


  @Override
  public String toString() {
    // Lists the fields in declaration order, one per line, with nested objects indented by
    // toIndentedString.
    StringBuilder sb = new StringBuilder();
    sb.append("class RentatroAtlasInterfacesRequestDataReset {\n");
    
    sb.append("    contextWebApi: ").append(toIndentedString(contextWebApi)).append("\n");
    sb.append("    userCode: ").append(toIndentedString(userCode)).append("\n");
    sb.append("    mediaSerialNumber: ").append(toIndentedString(mediaSerialNumber)).append("\n");
    sb.append("    mediaUnicity: ").append(toIndentedString(mediaUnicity)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  public RentatroAtlasInterfacesRequestDataReset userCode(String userCode) {
    this.userCode = userCode;
    return this;
  }

}
