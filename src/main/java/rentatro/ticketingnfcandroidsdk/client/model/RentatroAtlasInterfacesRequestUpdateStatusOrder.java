/*
 * Carries a request to move one order to a new status: a context object, the order id and the
 * target status. Each field is nullable and null until set. Fields are filled by chaining the
 * fluent methods, which return this, or through the void setters; both paths write the same
 * fields. equals, hashCode and toString cover the three fields in one fixed order. The status enum
 * maps each constant to its JSON string, and a Gson adapter reads and writes that string.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

/**
 * Demande de changement de statut d&#39;une commande
 */
public class RentatroAtlasInterfacesRequestUpdateStatusOrder {
  /**
   * Informations complémentaires à la requête
   */
  private RentatroAtlasInterfacesContextWebApi contextWebApi = null;

  /**
   * Identifiant d&#39;une commande
   */
  private Long orderId = null;

  /**
   * Nouveau statut d&#39;une commande
   */
  private NewStatusEnum newStatus = null;

  /**
   * Null becomes the text "null". A multi-line value, such as a nested context dump, has each line
   * after the first indented four more spaces so it nests inside this object's toString output.
   */
  private String toIndentedString(Object object) {
    if (object == null) {
      return "null";
    }
    return object.toString().replace("\n", "\n    ");
  }

  /**
   * Assigns the field and returns this for chaining, e.g. new
   * RentatroAtlasInterfacesRequestUpdateStatusOrder().orderId(42L).newStatus(NewStatusEnum.CANCELLED).
   */
  public RentatroAtlasInterfacesRequestUpdateStatusOrder contextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
    this.contextWebApi = contextWebApi;
    return this;
  }

  /**
   * Vérifiez que les deux objets sont « égaux » les uns aux autres.
   */
  @Override
  public boolean equals(Object object) {
    // The getClass comparison rejects subclasses. Fields are then compared null-safely, so fields
    // left unset on both sides count as equal.
    boolean equal = true;
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    RentatroAtlasInterfacesRequestUpdateStatusOrder other = (RentatroAtlasInterfacesRequestUpdateStatusOrder)object;
    if (!Objects.equals(this.contextWebApi, other.contextWebApi) || !Objects.equals(this.orderId, other.orderId) || !Objects.equals(this.newStatus, other.newStatus))
      equal = false; 
    return equal;
  }

  /**
   * Informations complémentaires à la requête
   */
  public RentatroAtlasInterfacesContextWebApi getContextWebApi() {
    return this.contextWebApi;
  }

  /**
   * Nouveau statut d&#39;une commande
   */
  public NewStatusEnum getNewStatus() {
    return this.newStatus;
  }

  /**
   * Identifiant d&#39;une commande
   */
  public Long getOrderId() {
    return this.orderId;
  }

  /**
   * Produisez un code de hachage pour cet objet.
   */
  @Override
  public int hashCode() {
    // Uses the same three fields, in the same order, as equals, so equal requests share a hash
    // code.
    return Objects.hash(new Object[] { this.contextWebApi, this.orderId, this.newStatus });
  }

  public RentatroAtlasInterfacesRequestUpdateStatusOrder newStatus(NewStatusEnum newStatus) {
    this.newStatus = newStatus;
    return this;
  }

  public RentatroAtlasInterfacesRequestUpdateStatusOrder orderId(Long orderId) {
    this.orderId = orderId;
    return this;
  }

  /**
   * Informations complémentaires à la requête
   */
  public void setContextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
    this.contextWebApi = contextWebApi;
  }

  /**
   * Nouveau statut d&#39;une commande
   */
  public void setNewStatus(NewStatusEnum newStatus) {
    this.newStatus = newStatus;
  }

  /**
   * Identifiant d&#39;une commande
   */
  public void setOrderId(Long orderId) {
    this.orderId = orderId;
  }

  /**
   * Sortie de cet objet comme chaîne.
   */
  @Override
  public String toString() {
    // Dumps a header line, one indented line per field, and a closing brace. newStatus appears as
    // its JSON string, e.g. "PaymentAccepted" rather than PAYMENTACCEPTED.
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("class RentatroAtlasInterfacesRequestUpdateStatusOrder {\n");
    stringBuilder.append("    contextWebApi: ").append(toIndentedString(this.contextWebApi)).append("\n");
    stringBuilder.append("    orderId: ").append(toIndentedString(this.orderId)).append("\n");
    stringBuilder.append("    newStatus: ").append(toIndentedString(this.newStatus)).append("\n");
    stringBuilder.append("}");
    return stringBuilder.toString();
  }

  /**
   * Nouveau statut d&#39;une commande
   */
  @JsonAdapter(NewStatusEnum.Adapter.class)
  public enum NewStatusEnum {
    /**
     * Each constant carries the exact string held in JSON. Matching on that string is
     * case-sensitive, so altering its spelling changes which JSON values map to the constant.
     */
    UNDEFINED("Undefined"),
    INBASKET("InBasket"),
    PROCESSINGPAYMENT("ProcessingPayment"),
    PAYMENTUNFINISHED("PaymentUnfinished"),
    PAYMENTREFUSEDBYBANK("PaymentRefusedByBank"),
    PAYMENTACCEPTED("PaymentAccepted"),
    PROCESSINGORDER("ProcessingOrder"),
    READY("Ready"),
    ENDED("Ended"),
    CANCELLED("Cancelled"),
    EXPIRED("Expired"),
    VALIDATED("Validated"),
    EXECUTED("Executed"),
    EXECUTEDWITHSAV("ExecutedWithSav"),
    TOCHECK("ToCheck"),
    TOREFUND("ToRefund");

    private String value;

    /**
     * Returns the first constant whose string equals text, case-sensitively. "Ready" gives READY,
     * while "READY", null or an unlisted status give null.
     */
    public static NewStatusEnum fromValue(String text) {
      for (NewStatusEnum newStatusEnum : values()) {
        if (String.valueOf(newStatusEnum.value).equals(text))
          return newStatusEnum; 
      } 
      return null;
    }

    public String getValue() {
      return this.value;
    }

    @Override
    public String toString() {
      return String.valueOf(this.value);
    }

    NewStatusEnum(String value) {
      this.value = value;
    }

    public static class Adapter extends TypeAdapter<RentatroAtlasInterfacesRequestUpdateStatusOrder.NewStatusEnum> {
      @Override
      public RentatroAtlasInterfacesRequestUpdateStatusOrder.NewStatusEnum read(JsonReader jsonReader) throws IOException {
        return RentatroAtlasInterfacesRequestUpdateStatusOrder.NewStatusEnum.fromValue(String.valueOf(jsonReader.nextString()));
      }

      @Override
      public void write(JsonWriter jsonWriter, RentatroAtlasInterfacesRequestUpdateStatusOrder.NewStatusEnum newStatusEnum) throws IOException {
        jsonWriter.value(newStatusEnum.getValue());
      }
    }
  }
}
