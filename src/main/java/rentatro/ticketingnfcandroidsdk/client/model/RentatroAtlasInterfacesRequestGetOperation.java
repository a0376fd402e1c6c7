/*
 * Pairs a context object with a media operation report info object; both are null until set. Each
 * has a chained setter returning this instance and a void setter. equals, hashCode and toString
 * all cover both fields.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.Objects;

public class RentatroAtlasInterfacesRequestGetOperation   {

  private RentatroAtlasInterfacesContextWebApi contextWebApi = null;

  private RentatroAtlasInterfacesMediaOperationReportInfo mediaOperationReportInfo = null;

  /**
   * Returns "null" for null. Otherwise it indents each continuation line by four spaces; this
   * matters here because both fields are objects whose text can span several lines.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


  public RentatroAtlasInterfacesRequestGetOperation contextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
    this.contextWebApi = contextWebApi;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // A strict class match, so subclass instances are never equal to this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RentatroAtlasInterfacesRequestGetOperation RentatroAtlasInterfacesRequestGetOperation = (RentatroAtlasInterfacesRequestGetOperation) o;
    // Equal only when both nested objects are equal by their own equals, or both are null.
    return Objects.equals(this.contextWebApi, RentatroAtlasInterfacesRequestGetOperation.contextWebApi) &&
        Objects.equals(this.mediaOperationReportInfo, RentatroAtlasInterfacesRequestGetOperation.mediaOperationReportInfo);
  }

   /**
   * Get contextWebApi
   * @return contextWebApi
  **/
  public RentatroAtlasInterfacesContextWebApi getContextWebApi() {
    return contextWebApi;
  }

   /**
   * Get mediaOperationReportInfo
   * @return mediaOperationReportInfo
  **/
  public RentatroAtlasInterfacesMediaOperationReportInfo getMediaOperationReportInfo() {
    return mediaOperationReportInfo;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares.
    return Objects.hash(contextWebApi, mediaOperationReportInfo);
  }

  public RentatroAtlasInterfacesRequestGetOperation mediaOperationReportInfo(RentatroAtlasInterfacesMediaOperationReportInfo mediaOperationReportInfo) {
    this.mediaOperationReportInfo = mediaOperationReportInfo;
    return this;
  }

  public void setContextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
    this.contextWebApi = contextWebApi;
  }


  public void setMediaOperationReportInfo(RentatroAtlasInterfacesMediaOperationReportInfo mediaOperationReportInfo) {
    this.mediaOperationReportInfo = mediaOperationReportInfo;
  }


  @Override
  public String toString() {
    // Prints each nested object under its label, with its inner lines indented four more spaces.
    StringBuilder sb = new StringBuilder();
    sb.append("class RentatroAtlasInterfacesRequestGetOperation {\n");
    
    sb.append("    contextWebApi: ").append(toIndentedString(contextWebApi)).append("\n");
    sb.append("    mediaOperationReportInfo: ").append(toIndentedString(mediaOperationReportInfo)).append("\n");
    sb.append("}");
    return sb.toString();
  }

}
