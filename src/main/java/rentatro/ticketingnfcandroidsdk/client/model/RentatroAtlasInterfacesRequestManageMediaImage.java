/*
 * Carries the inputs of a media-image request: a context object, a media serial number and a media
 * unicity id, each null until set. Every field has a fluent setter that returns this for chaining,
 * plus a getter and a void setter. equals, hashCode and toString all cover the same three fields.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.Objects;

public class RentatroAtlasInterfacesRequestManageMediaImage {
  private RentatroAtlasInterfacesContextWebApi contextWebApi = null;

  private String mediaSerialNumber = null;

  /**
   * Boxed Integer, so "not set" (null) is distinct from 0. Unboxing getMediaUnicityId() into an
   * int while it is null throws NullPointerException.
   */
  private Integer mediaUnicityId = null;

  /**
   * Returns the same instance, so calls chain, as in
   * req.contextWebApi(ctx).mediaSerialNumber(s).mediaUnicityId(7).
   */
  public RentatroAtlasInterfacesRequestManageMediaImage contextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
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

  public RentatroAtlasInterfacesRequestManageMediaImage mediaSerialNumber(String mediaSerialNumber) {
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

  public RentatroAtlasInterfacesRequestManageMediaImage mediaUnicityId(Integer mediaUnicityId) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance never equals this class even
    // when its fields are identical.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RentatroAtlasInterfacesRequestManageMediaImage rentatroAtlasInterfacesRequestManageMediaImage = (RentatroAtlasInterfacesRequestManageMediaImage) o;
    // Null fields compare equal to null, so two freshly created instances are equal and share a
    // hash code.
    return Objects.equals(this.contextWebApi, rentatroAtlasInterfacesRequestManageMediaImage.contextWebApi) &&
        Objects.equals(this.mediaSerialNumber, rentatroAtlasInterfacesRequestManageMediaImage.mediaSerialNumber) &&
        Objects.equals(this.mediaUnicityId, rentatroAtlasInterfacesRequestManageMediaImage.mediaUnicityId);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal objects hash alike.
    return Objects.hash(contextWebApi, mediaSerialNumber, mediaUnicityId);
  }


  @Override
  public String toString() {

    String sb = "class RentatroAtlasInterfacesRequestManageMediaImage {\n" +
        "    contextWebApi: " + toIndentedString(contextWebApi) + "\n" +
        "    mediaSerialNumber: " + toIndentedString(mediaSerialNumber) + "\n" +
        "    mediaUnicityId: " + toIndentedString(mediaUnicityId) + "\n" +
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
