/*
 * Holds the parameters of a get-order request: a context object, a list of media entries, a list
 * of order status filters and a user code, all null until set. Each field has a getter, a void
 * setter and a fluent setter that returns this, so calls can be chained. The two add...Item
 * methods create their list on first use. The nested StatusEnum carries a Gson adapter that writes
 * each constant as its string value and reads strings back through fromValue. equals, hashCode and
 * toString all cover the same four fields.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.JsonAdapter;

public class RentatroAtlasInterfacesRequestGetOrderWebApi {
  private RentatroAtlasInterfacesContextWebApi contextWebApi = null;

  private List<RentatroAtlasInterfacesMedias> medias = null;

  /**
   * Gets or Sets status
   */
  @JsonAdapter(StatusEnum.Adapter.class)
  public enum StatusEnum {
    /**
     * Each constant is paired with the exact, case-sensitive string that appears in JSON. The
     * Adapter and fromValue compare these strings, not the constant names.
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

    StatusEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Scans values() in declaration order and returns the first constant whose string equals text
     * exactly. "PaymentAccepted" gives PAYMENTACCEPTED, while "paymentaccepted", an unlisted
     * string or null gives null rather than an exception.
     */
    public static StatusEnum fromValue(String text) {
      for (StatusEnum b : StatusEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<StatusEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, 
      final StatusEnum enumeration) throws IOException {
        // Writes getValue(), so the JSON carries "ProcessingPayment" rather than the constant name
        // PROCESSINGPAYMENT.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public StatusEnum read(final JsonReader jsonReader) throws IOException {
        // nextString also accepts a JSON number token and returns its text, which matches no
        // constant and so yields null.
        Object value = jsonReader.nextString();
        return StatusEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Null means no status list was set, and an empty list is a separate state; equals tells the two
   * apart.
   */
  private List<StatusEnum> status = null;

  private String userCode = null;

  /**
   * Creates the list lazily on the first add, so a fresh request has no medias until one is added.
   * If setMedias or medias installed a list earlier, items are appended to that same list object,
   * which the caller still holds.
   */
  public RentatroAtlasInterfacesRequestGetOrderWebApi addMediasItem(RentatroAtlasInterfacesMedias mediasItem) {
    if (this.medias == null) {
      this.medias = new ArrayList<RentatroAtlasInterfacesMedias>();
    }
    this.medias.add(mediasItem);
    return this;
  }

  public RentatroAtlasInterfacesRequestGetOrderWebApi addStatusItem(StatusEnum statusItem) {
    if (this.status == null) {
      this.status = new ArrayList<StatusEnum>();
    }
    this.status.add(statusItem);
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

  public RentatroAtlasInterfacesRequestGetOrderWebApi contextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
    this.contextWebApi = contextWebApi;
    return this;
  }

  /**
   * Get medias
   * @return medias
  **/
  public List<RentatroAtlasInterfacesMedias> getMedias() {
    return medias;
  }

  /**
   * Stores the caller's list reference as is, without copying it.
   */
  public void setMedias(List<RentatroAtlasInterfacesMedias> medias) {
    this.medias = medias;
  }

  public RentatroAtlasInterfacesRequestGetOrderWebApi medias(List<RentatroAtlasInterfacesMedias> medias) {
    this.medias = medias;
    return this;
  }

  /**
   * Get status
   * @return status
  **/
  public List<StatusEnum> getStatus() {
    return status;
  }

  public void setStatus(List<StatusEnum> status) {
    this.status = status;
  }

  public RentatroAtlasInterfacesRequestGetOrderWebApi status(List<StatusEnum> status) {
    this.status = status;
    return this;
  }

  /**
   * Get userCode
   * @return userCode
  **/
  public String getUserCode() {
    return userCode;
  }

  public void setUserCode(String userCode) {
    this.userCode = userCode;
  }

  public RentatroAtlasInterfacesRequestGetOrderWebApi userCode(String userCode) {
    this.userCode = userCode;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so only an instance of exactly this class can be
    // equal. The four fields are then compared pairwise with Objects.equals, and lists compare
    // element by element in order, so [READY, ENDED] differs from [ENDED, READY].
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RentatroAtlasInterfacesRequestGetOrderWebApi rentatroAtlasInterfacesRequestGetOrderWebApi = (RentatroAtlasInterfacesRequestGetOrderWebApi) o;
    return Objects.equals(this.contextWebApi, rentatroAtlasInterfacesRequestGetOrderWebApi.contextWebApi) &&
        Objects.equals(this.medias, rentatroAtlasInterfacesRequestGetOrderWebApi.medias) &&
        Objects.equals(this.status, rentatroAtlasInterfacesRequestGetOrderWebApi.status) &&
        Objects.equals(this.userCode, rentatroAtlasInterfacesRequestGetOrderWebApi.userCode);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal requests produce equal hash
    // codes.
    return Objects.hash(contextWebApi, medias, status, userCode);
  }


  @Override
  public String toString() {

    String sb = "class RentatroAtlasInterfacesRequestGetOrderWebApi {\n" +
        "    contextWebApi: " + toIndentedString(contextWebApi) + "\n" +
        "    medias: " + toIndentedString(medias) + "\n" +
        "    status: " + toIndentedString(status) + "\n" +
        "    userCode: " + toIndentedString(userCode) + "\n" +
        "}";
    return sb;
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // For example, a nested value printing "a\nb" comes back as "a\n    b", so its later lines sit
    // under the field label.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
