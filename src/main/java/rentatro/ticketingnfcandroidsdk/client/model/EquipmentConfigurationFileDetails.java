/*
 * Carries four transfer counters for an equipment configuration: activity files to upload and
 * already uploaded, and parameter files to download and already downloaded. Each counter has a
 * getter, a setter and a chaining method that returns the object. equals, hashCode and toString
 * are built over the same four counters. No method checks that a done count stays at or below its
 * matching to-do count or that any count is non-negative, so values are stored exactly as given.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.Objects;

public class EquipmentConfigurationFileDetails {

  /**
   * Boxed Integer left null until set, so a counter that was never reported can be told apart from
   * a reported zero.
   */
  private Integer activityFileCountToUpload = null;

  private Integer activityFileCountUploaded = null;

  private Integer parameterFileCountToDownload = null;

  private Integer parameterFileCountDownloaded = null;

  /**
   * Sets the counter and returns this, allowing chains such as
   * activityFileCountToUpload(5).activityFileCountUploaded(2) on one new object.
   */
  public EquipmentConfigurationFileDetails activityFileCountToUpload(Integer activityFileCountToUpload) {
    this.activityFileCountToUpload = activityFileCountToUpload;
    return this;
  }

  public Integer getActivityFileCountToUpload() {
    return activityFileCountToUpload;
  }

  /**
   * Plain setter, equivalent to the chaining method but returning nothing.
   */
  public void setActivityFileCountToUpload(Integer activityFileCountToUpload) {
    this.activityFileCountToUpload = activityFileCountToUpload;
  }

  public EquipmentConfigurationFileDetails activityFileCountUploaded(Integer activityFileCountUploaded) {
    this.activityFileCountUploaded = activityFileCountUploaded;
    return this;
  }

  public Integer getActivityFileCountUploaded() {
    return activityFileCountUploaded;
  }

  public void setActivityFileCountUploaded(Integer activityFileCountUploaded) {
    this.activityFileCountUploaded = activityFileCountUploaded;
  }

  public EquipmentConfigurationFileDetails parameterFileCountDownloaded(Integer parameterFileCountDownloaded) {
    this.parameterFileCountDownloaded = parameterFileCountDownloaded;
    return this;
  }

  public Integer getParameterFileCountDownloaded() {
    return parameterFileCountDownloaded;
  }

  public void setParameterFileCountDownloaded(Integer parameterFileCountDownloaded) {
    this.parameterFileCountDownloaded = parameterFileCountDownloaded;
  }

  public EquipmentConfigurationFileDetails parameterFileCountToDownload(Integer parameterFileCountToDownload) {
    this.parameterFileCountToDownload = parameterFileCountToDownload;
    return this;
  }

  public Integer getParameterFileCountToDownload() {
    return parameterFileCountToDownload;
  }

  public void setParameterFileCountToDownload(Integer parameterFileCountToDownload) {
    this.parameterFileCountToDownload = parameterFileCountToDownload;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // A null argument or an object of any other class, subclasses included, is never equal to this
    // one.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EquipmentConfigurationFileDetails fileDetails = (EquipmentConfigurationFileDetails) o;
    // All four counters must match; Integer values are compared with equals rather than ==, so two
    // separately boxed 300s still match.
    return Objects.equals(this.activityFileCountToUpload, fileDetails.activityFileCountToUpload) &&
        Objects.equals(this.activityFileCountUploaded, fileDetails.activityFileCountUploaded) &&
        Objects.equals(this.parameterFileCountToDownload, fileDetails.parameterFileCountToDownload) &&
        Objects.equals(this.parameterFileCountDownloaded, fileDetails.parameterFileCountDownloaded);
  }

  @Override
  public int hashCode() {
    // Uses the same four counters as equals, in the same order, so equal instances always share a
    // hash code.
    return Objects.hash(activityFileCountToUpload, activityFileCountUploaded, parameterFileCountToDownload, parameterFileCountDownloaded);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class EquipmentConfigurationFileDetails {\n");

    // Each counter goes through toIndentedString, so an unset counter appears as the word null
    // rather than being skipped.
    sb.append("    activityFileCountToUpload: ").append(toIndentedString(activityFileCountToUpload)).append("\n");
    sb.append("    activityFileCountUploaded: ").append(toIndentedString(activityFileCountUploaded)).append("\n");
    sb.append("    parameterFileCountToDownload: ").append(toIndentedString(parameterFileCountToDownload)).append("\n");
    sb.append("    parameterFileCountDownloaded: ").append(toIndentedString(parameterFileCountDownloaded)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
