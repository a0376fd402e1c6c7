/*
 * Carries two fields of a data-list request, a context object and an Integer list type, set
 * through fluent methods or setters and read together by equals, hashCode and toString.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.Objects;

public class RentatroAtlasInterfacesRequestDataList  {
  
  private RentatroAtlasInterfacesContextWebApi contextWebApi = null;
  /**
   * A boxed Integer with no range check, so any int is stored as given and null means unset.
   */
  private Integer dataListType = null;

  /**
   * Indents each line after the first by four spaces so the nested context's multi-line toString
   * sits under its label; null prints as the word null.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  public RentatroAtlasInterfacesRequestDataList contextWebApi( final RentatroAtlasInterfacesContextWebApi contextWebApi ) {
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


  public RentatroAtlasInterfacesRequestDataList dataListType( final Integer dataListType ) {
    this.dataListType = dataListType;
    return this;
  }


  public Integer getDataListType() {
    return dataListType;
  }

  public void setContextWebApi( final RentatroAtlasInterfacesContextWebApi contextWebApi ) {
    this.contextWebApi = contextWebApi;
  }

  public void setDataListType( final Integer dataListType ) {
    this.dataListType = dataListType;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final RentatroAtlasInterfacesRequestDataList rentatroAtlasInterfacesRequestDataList = (RentatroAtlasInterfacesRequestDataList) o;
    // Both fields must match via Objects.equals; for example types 1 and 1 with equal contexts
    // compare equal, while 1 against null does not.
    return Objects.equals(this.contextWebApi, rentatroAtlasInterfacesRequestDataList.contextWebApi) &&
        Objects.equals(this.dataListType, rentatroAtlasInterfacesRequestDataList.dataListType);
  }

  @Override
  public int hashCode() {
    return Objects.hash(contextWebApi, dataListType);
  }


  @Override
  public String toString() {

    final StringBuilder sb = new StringBuilder();
    sb.append("class RentatroAtlasInterfacesRequestDataList {\n");
    
    sb.append("    contextWebApi: ").append(toIndentedString(contextWebApi)).append("\n");
    sb.append("    dataListType: ").append(toIndentedString(dataListType)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
