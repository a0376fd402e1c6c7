/*
 * Carries four fields of a clear request: a context object, a user code, a medium serial number
 * and a medium unicity id. Values go in through fluent methods that return this for chaining or
 * through void setters, and equals, hashCode and toString all read the same four fields.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.Objects;

public class RentatroAtlasInterfacesRequestClearWebApi  {
  
  private RentatroAtlasInterfacesContextWebApi contextWebApi = null;
  private String userCode = null;
  private String mediaSerialNumber = null;
  /**
   * Named mediaUnicityId here, unlike mediaUnicity in the other request classes, and its accessors
   * and toString label use that name.
   */
  private Integer mediaUnicityId = null;

  /**
   * Indents each line after the first by four spaces so a nested object's multi-line toString
   * lines up under its label; null prints as the word null.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  public RentatroAtlasInterfacesRequestClearWebApi contextWebApi( final RentatroAtlasInterfacesContextWebApi contextWebApi ) {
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


  public RentatroAtlasInterfacesRequestClearWebApi mediaSerialNumber( final String mediaSerialNumber ) {
    this.mediaSerialNumber = mediaSerialNumber;
    return this;
  }


  public String getMediaSerialNumber() {
    return mediaSerialNumber;
  }


  public RentatroAtlasInterfacesRequestClearWebApi mediaUnicityId( final Integer mediaUnicityId ) {
    this.mediaUnicityId = mediaUnicityId;
    return this;
  }


  public Integer getMediaUnicityId() {
    return mediaUnicityId;
  }


  public RentatroAtlasInterfacesRequestClearWebApi userCode( final String userCode ) {
    this.userCode = userCode;
    return this;
  }


  public String getUserCode() {
    return userCode;
  }

  public void setContextWebApi( final RentatroAtlasInterfacesContextWebApi contextWebApi ) {
    this.contextWebApi = contextWebApi;
  }

  public void setMediaSerialNumber( final String mediaSerialNumber ) {
    this.mediaSerialNumber = mediaSerialNumber;
  }

  public void setMediaUnicityId( final Integer mediaUnicityId ) {
    this.mediaUnicityId = mediaUnicityId;
  }

  public void setUserCode( final String userCode ) {
    this.userCode = userCode;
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
    final RentatroAtlasInterfacesRequestClearWebApi rentatroAtlasInterfacesRequestClearWebApi = (RentatroAtlasInterfacesRequestClearWebApi) o;
    // Compares all four fields with Objects.equals, so two unset instances are equal while a null
    // userCode differs from an empty one.
    return Objects.equals(this.contextWebApi, rentatroAtlasInterfacesRequestClearWebApi.contextWebApi) &&
        Objects.equals(this.userCode, rentatroAtlasInterfacesRequestClearWebApi.userCode) &&
        Objects.equals(this.mediaSerialNumber, rentatroAtlasInterfacesRequestClearWebApi.mediaSerialNumber) &&
        Objects.equals(this.mediaUnicityId, rentatroAtlasInterfacesRequestClearWebApi.mediaUnicityId);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal requests hash alike; mutating a
    // field of a request held in a hash-based collection strands it under its old hash.
    return Objects.hash(contextWebApi, userCode, mediaSerialNumber, mediaUnicityId);
  }


  @Override
  public String toString() {

    final StringBuilder sb = new StringBuilder();
    sb.append("class RentatroAtlasInterfacesRequestClearWebApi {\n");
    
    sb.append("    contextWebApi: ").append(toIndentedString(contextWebApi)).append("\n");
    sb.append("    userCode: ").append(toIndentedString(userCode)).append("\n");
    sb.append("    mediaSerialNumber: ").append(toIndentedString(mediaSerialNumber)).append("\n");
    sb.append("    mediaUnicityId: ").append(toIndentedString(mediaUnicityId)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
