/*
 * Carries the four fields of a payment-acceptance request: a context object, an email, an order id
 * and a list of RentatroAtlasInterfacesPayment entries. Fields are filled either through the
 * fluent methods, which assign a field and return the same instance so calls can be chained, or
 * through the void setters, which assign the same fields. equals, hashCode and toString all read
 * those four fields, so requests built either way with equal values compare equal and hash alike.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RentatroAtlasInterfacesRequestAcceptPayment  {
  
  private RentatroAtlasInterfacesContextWebApi contextWebApi = null;
  private String email = null;
  private Long orderId = null;
  /**
   * Starts as an empty list so addCardBankPaymentItem can append at once; after cardBankPayment or
   * setCardBankPayment stores null, the next add throws NullPointerException.
   */
  private List<RentatroAtlasInterfacesPayment> cardBankPayment = new ArrayList<RentatroAtlasInterfacesPayment>();

  /**
   * Indents each line after the first by four spaces so a nested object's multi-line toString
   * lines up under its field label; a null value prints as the word null.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Get cardBankPayment
   * @return cardBankPayment
  **/


  public List<RentatroAtlasInterfacesPayment> getCardBankPayment() {
    return cardBankPayment;
  }

  public RentatroAtlasInterfacesRequestAcceptPayment addCardBankPaymentItem(RentatroAtlasInterfacesPayment cardBankPaymentItem) {
    this.cardBankPayment.add(cardBankPaymentItem);
    return this;
  }

  /**
   * Stores the caller's list itself, not a copy, so later addCardBankPaymentItem calls append to
   * that list, and an unmodifiable list makes them throw UnsupportedOperationException.
   */
  public RentatroAtlasInterfacesRequestAcceptPayment cardBankPayment( final List<RentatroAtlasInterfacesPayment> cardBankPayment ) {
    this.cardBankPayment = cardBankPayment;
    return this;
  }

  public RentatroAtlasInterfacesRequestAcceptPayment contextWebApi( final RentatroAtlasInterfacesContextWebApi contextWebApi ) {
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


  public RentatroAtlasInterfacesRequestAcceptPayment email( final String email ) {
    this.email = email;
    return this;
  }


  public String getEmail() {
    return email;
  }


  public RentatroAtlasInterfacesRequestAcceptPayment orderId( final Long orderId ) {
    this.orderId = orderId;
    return this;
  }


  public Long getOrderId() {
    return orderId;
  }

  public void setCardBankPayment( final List<RentatroAtlasInterfacesPayment> cardBankPayment ) {
    this.cardBankPayment = cardBankPayment;
  }

  public void setContextWebApi( final RentatroAtlasInterfacesContextWebApi contextWebApi ) {
    this.contextWebApi = contextWebApi;
  }

  public void setEmail( final String email ) {
    this.email = email;
  }

  public void setOrderId( final Long orderId ) {
    this.orderId = orderId;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final RentatroAtlasInterfacesRequestAcceptPayment rentatroAtlasInterfacesRequestAcceptPayment = (RentatroAtlasInterfacesRequestAcceptPayment) o;
    // Lists compare element by element in order, so the same payments in a different order, or
    // null against an empty list, make two requests unequal.
    return Objects.equals(this.contextWebApi, rentatroAtlasInterfacesRequestAcceptPayment.contextWebApi) &&
        Objects.equals(this.email, rentatroAtlasInterfacesRequestAcceptPayment.email) &&
        Objects.equals(this.orderId, rentatroAtlasInterfacesRequestAcceptPayment.orderId) &&
        Objects.equals(this.cardBankPayment, rentatroAtlasInterfacesRequestAcceptPayment.cardBankPayment);
  }

  @Override
  public int hashCode() {
    return Objects.hash(contextWebApi, email, orderId, cardBankPayment);
  }


  @Override
  public String toString() {

    final StringBuilder sb = new StringBuilder();
    sb.append("class RentatroAtlasInterfacesRequestAcceptPayment {\n");
    
    sb.append("    contextWebApi: ").append(toIndentedString(contextWebApi)).append("\n");
    sb.append("    email: ").append(toIndentedString(email)).append("\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    cardBankPayment: ").append(toIndentedString(cardBankPayment)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
