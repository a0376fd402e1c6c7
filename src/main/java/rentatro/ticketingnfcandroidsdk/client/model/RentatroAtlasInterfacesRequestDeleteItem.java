/*
 * Holds a context object plus two numeric identifiers, an order id and an order item id, all null
 * until set. Each value has a chained setter returning this instance and a void setter writing the
 * same field. equals, hashCode and toString read all three fields.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.Objects;

public class RentatroAtlasInterfacesRequestDeleteItem   {

  private RentatroAtlasInterfacesContextWebApi contextWebApi = null;

  /**
   * Boxed Long, so an unset id is null rather than 0; callers unboxing it must check for null
   * first.
   */
  private Long orderItemId = null;

  private Long orderId = null;

  /**
   * Returns "null" for a null value, otherwise indents each following line by four spaces so a
   * nested context prints under its label.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


  public RentatroAtlasInterfacesRequestDeleteItem contextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
    this.contextWebApi = contextWebApi;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses a strict class match, so subclass instances are never equal to this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RentatroAtlasInterfacesRequestDeleteItem RentatroAtlasInterfacesRequestDeleteItem = (RentatroAtlasInterfacesRequestDeleteItem) o;
    // Two instances match only when all three fields match, with null equal to null.
    return Objects.equals(this.contextWebApi, RentatroAtlasInterfacesRequestDeleteItem.contextWebApi) &&
        Objects.equals(this.orderItemId, RentatroAtlasInterfacesRequestDeleteItem.orderItemId) &&
        Objects.equals(this.orderId, RentatroAtlasInterfacesRequestDeleteItem.orderId);
  }

   /**
   * Get contextWebApi
   * @return contextWebApi
  **/
  public RentatroAtlasInterfacesContextWebApi getContextWebApi() {
    return contextWebApi;
  }

   /**
   * Get orderId
   * @return orderId
  **/
  public Long getOrderId() {
    return orderId;
  }

   /**
   * Get orderItemId
   * @return orderItemId
  **/
  public Long getOrderItemId() {
    return orderItemId;
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, which keeps hash-based collections consistent.
    return Objects.hash(contextWebApi, orderItemId, orderId);
  }

  public RentatroAtlasInterfacesRequestDeleteItem orderId(Long orderId) {
    this.orderId = orderId;
    return this;
  }


  public RentatroAtlasInterfacesRequestDeleteItem orderItemId(Long orderItemId) {
    this.orderItemId = orderItemId;
    return this;
  }

  public void setContextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
    this.contextWebApi = contextWebApi;
  }


  public void setOrderId(Long orderId) {
    this.orderId = orderId;
  }


  public void setOrderItemId(Long orderItemId) {
    this.orderItemId = orderItemId;
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RentatroAtlasInterfacesRequestDeleteItem {\n");
    
    sb.append("    contextWebApi: ").append(toIndentedString(contextWebApi)).append("\n");
    // Prints orderItemId before orderId, following field declaration order rather than the
    // alphabetical order of the accessors.
    sb.append("    orderItemId: ").append(toIndentedString(orderItemId)).append("\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

}
