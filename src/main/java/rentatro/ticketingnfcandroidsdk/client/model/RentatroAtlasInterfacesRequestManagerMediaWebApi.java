/*
 * Collects the inputs of a media management request: a context object, a media serial number, a
 * media unicity id and five Boolean filter flags. Every field starts as null and has a fluent
 * setter that returns this, a getter and a void setter; the Boolean getters take the isIs... form.
 * Because the flags are boxed, each has three states: null, true and false. equals, hashCode and
 * toString handle all eight fields the same way.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.Objects;

public class RentatroAtlasInterfacesRequestManagerMediaWebApi {
  private RentatroAtlasInterfacesContextWebApi contextWebApi = null;

  private String mediaSerialNumber = null;

  /**
   * Boxed Integer, where null means "not set" and is distinct from 0.
   */
  private Integer mediaUnicityId = null;

  /**
   * A null flag means "not set" and is distinct from false. Unboxing isIsFilterSalesEnable()
   * straight into a boolean throws NullPointerException while the flag is null. The same holds for
   * the four other flags.
   */
  private Boolean isFilterSalesEnable = null;

  private Boolean isFilterReloadEnable = null;

  private Boolean isFilterPendingOperationsEnable = null;

  private Boolean isFilterAfterSaleEnable = null;

  /**
   * Unlike the other four flags, this name has no Enable suffix, so its accessors are
   * isFilterMediaAndContract, isIsFilterMediaAndContract and setIsFilterMediaAndContract.
   */
  private Boolean isFilterMediaAndContract = null;

  /**
   * Returns the same instance, so a request can be built in one chain, such as
   * req.mediaSerialNumber(s).mediaUnicityId(3).isFilterSalesEnable(true).
   */
  public RentatroAtlasInterfacesRequestManagerMediaWebApi contextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
    this.contextWebApi = contextWebApi;
    return this;
  }

  /**
   * Gets or Sets ContextWebApi
   * @return ContextWebApi
  **/
  public RentatroAtlasInterfacesContextWebApi getContextWebApi() {
    return contextWebApi;
  }

  public void setContextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
    this.contextWebApi = contextWebApi;
  }

  public RentatroAtlasInterfacesRequestManagerMediaWebApi mediaSerialNumber(String mediaSerialNumber) {
    this.mediaSerialNumber = mediaSerialNumber;
    return this;
  }

  /**
   * Gets or Sets MediaSerialNumber
   * @return MediaSerialNumber
  **/
  public String getMediaSerialNumber() {
    return mediaSerialNumber;
  }

  public void setMediaSerialNumber(String mediaSerialNumber) {
    this.mediaSerialNumber = mediaSerialNumber;
  }

  public RentatroAtlasInterfacesRequestManagerMediaWebApi mediaUnicityId(Integer mediaUnicityId) {
    this.mediaUnicityId = mediaUnicityId;
    return this;
  }

  /**
   * Gets or Sets MediaUnicityId
   * @return MediaUnicityId
  **/
  public Integer getMediaUnicityId() {
    return mediaUnicityId;
  }

  public void setMediaUnicityId(Integer mediaUnicityId) {
    this.mediaUnicityId = mediaUnicityId;
  }

  /**
   * Accepts null as well as true or false, and null puts the flag back into the "not set" state.
   */
  public RentatroAtlasInterfacesRequestManagerMediaWebApi isFilterSalesEnable(Boolean isFilterSalesEnable) {
    this.isFilterSalesEnable = isFilterSalesEnable;
    return this;
  }

  /**
   * Gets or Sets IsFilterSalesEnable
   * @return IsFilterSalesEnable
  **/
  public Boolean isIsFilterSalesEnable() {
    // Returns the stored wrapper unchanged, which is null when the flag was never set.
    return isFilterSalesEnable;
  }

  public void setIsFilterSalesEnable(Boolean isFilterSalesEnable) {
    this.isFilterSalesEnable = isFilterSalesEnable;
  }

  public RentatroAtlasInterfacesRequestManagerMediaWebApi isFilterReloadEnable(Boolean isFilterReloadEnable) {
    this.isFilterReloadEnable = isFilterReloadEnable;
    return this;
  }

  /**
   * Gets or Sets IsFilterReloadEnable
   * @return IsFilterReloadEnable
  **/
  public Boolean isIsFilterReloadEnable() {
    return isFilterReloadEnable;
  }

  public void setIsFilterReloadEnable(Boolean isFilterReloadEnable) {
    this.isFilterReloadEnable = isFilterReloadEnable;
  }

  public RentatroAtlasInterfacesRequestManagerMediaWebApi isFilterPendingOperationsEnable(Boolean isFilterPendingOperationsEnable) {
    this.isFilterPendingOperationsEnable = isFilterPendingOperationsEnable;
    return this;
  }

  /**
   * Gets or Sets IsFilterPendingOperationsEnable
   * @return IsFilterPendingOperationsEnable
  **/
  public Boolean isIsFilterPendingOperationsEnable() {
    return isFilterPendingOperationsEnable;
  }

  public void setIsFilterPendingOperationsEnable(Boolean isFilterPendingOperationsEnable) {
    this.isFilterPendingOperationsEnable = isFilterPendingOperationsEnable;
  }

  public RentatroAtlasInterfacesRequestManagerMediaWebApi isFilterAfterSaleEnable(Boolean isFilterAfterSaleEnable) {
    this.isFilterAfterSaleEnable = isFilterAfterSaleEnable;
    return this;
  }

  /**
   * Gets or Sets IsFilterAfterSaleEnable
   * @return IsFilterAfterSaleEnable
  **/
  public Boolean isIsFilterAfterSaleEnable() {
    return isFilterAfterSaleEnable;
  }

  public void setIsFilterAfterSaleEnable(Boolean isFilterAfterSaleEnable) {
    this.isFilterAfterSaleEnable = isFilterAfterSaleEnable;
  }

  public RentatroAtlasInterfacesRequestManagerMediaWebApi isFilterMediaAndContract(Boolean isFilterMediaAndContract) {
    this.isFilterMediaAndContract = isFilterMediaAndContract;
    return this;
  }

  /**
   * Gets or Sets IsFilterMediaAndContract
   * @return IsFilterMediaAndContract
  **/
  public Boolean isIsFilterMediaAndContract() {
    return isFilterMediaAndContract;
  }

  public void setIsFilterMediaAndContract(Boolean isFilterMediaAndContract) {
    this.isFilterMediaAndContract = isFilterMediaAndContract;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass keeps subclasses from matching. After that check, all eight fields must be equal
    // under Objects.equals.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RentatroAtlasInterfacesRequestManagerMediaWebApi rentatroAtlasInterfacesRequestManagerMediaWebApi = (RentatroAtlasInterfacesRequestManagerMediaWebApi) o;
    // A null flag is not equal to a false one, so two requests that differ only in having
    // isFilterSalesEnable null versus Boolean.FALSE compare unequal.
    return Objects.equals(this.contextWebApi, rentatroAtlasInterfacesRequestManagerMediaWebApi.contextWebApi) &&
        Objects.equals(this.mediaSerialNumber, rentatroAtlasInterfacesRequestManagerMediaWebApi.mediaSerialNumber) &&
        Objects.equals(this.mediaUnicityId, rentatroAtlasInterfacesRequestManagerMediaWebApi.mediaUnicityId) &&
        Objects.equals(this.isFilterSalesEnable, rentatroAtlasInterfacesRequestManagerMediaWebApi.isFilterSalesEnable) &&
        Objects.equals(this.isFilterReloadEnable, rentatroAtlasInterfacesRequestManagerMediaWebApi.isFilterReloadEnable) &&
        Objects.equals(this.isFilterPendingOperationsEnable, rentatroAtlasInterfacesRequestManagerMediaWebApi.isFilterPendingOperationsEnable) &&
        Objects.equals(this.isFilterAfterSaleEnable, rentatroAtlasInterfacesRequestManagerMediaWebApi.isFilterAfterSaleEnable) &&
        Objects.equals(this.isFilterMediaAndContract, rentatroAtlasInterfacesRequestManagerMediaWebApi.isFilterMediaAndContract);
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields in the same order as equals, so equal requests hash alike.
    // Objects.hash counts a null field as 0 in the combined value.
    return Objects.hash(contextWebApi, mediaSerialNumber, mediaUnicityId, isFilterSalesEnable, isFilterReloadEnable, isFilterPendingOperationsEnable, isFilterAfterSaleEnable, isFilterMediaAndContract);
  }


  @Override
  public String toString() {

    // Prints each field on its own indented line, with null fields shown as "null". Any multi-line
    // output from contextWebApi is indented one level deeper by toIndentedString.
    String sb = "class RentatroAtlasInterfacesRequestManagerMediaWebApi {\n" +
        "    contextWebApi: " + toIndentedString(contextWebApi) + "\n" +
        "    mediaSerialNumber: " + toIndentedString(mediaSerialNumber) + "\n" +
        "    mediaUnicityId: " + toIndentedString(mediaUnicityId) + "\n" +
        "    isFilterSalesEnable: " + toIndentedString(isFilterSalesEnable) + "\n" +
        "    isFilterReloadEnable: " + toIndentedString(isFilterReloadEnable) + "\n" +
        "    isFilterPendingOperationsEnable: " + toIndentedString(isFilterPendingOperationsEnable) + "\n" +
        "    isFilterAfterSaleEnable: " + toIndentedString(isFilterAfterSaleEnable) + "\n" +
        "    isFilterMediaAndContract: " + toIndentedString(isFilterMediaAndContract) + "\n" +
        "}";
    return sb;
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // For example, nested text "x\ny" becomes "x\n    y", while a null flag prints as "null".
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
