package rentatro.ticketingnfcandroidsdk.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Informations détaillées sur une commande
 */
public class RentatroAtlasInterfacesResultOrder implements Serializable {
  /**
   * Numéro d&#39;identification d&#39;un article dans la commande.
   */
  private Long orderItemId = null;

  /**
   * Identifiant d&#39;une commande
   */
  private Long orderId = null;

  /**
   * Indique si l&#39;élément de commande est une commande de rechargement ou de renouvellement.
   */
  private Boolean isRenewalOrReloadOrderItem = null;

  /**
   * Catégorie de la Commande
   */
  private ItemCategoryEnum itemCategory = null;

  /**
   * Liste d&#39;informations supplémentaires liées à une ressource (lien vers une action)
   */
  private List<RentatroAtlasInterfacesRessourcesActions> ressourceActions = null;

  /**
   * Null prints as "null". Each inner newline gains four spaces, so nested actions stay indented
   * under their label.
   */
  private String toIndentedString(Object object) {
    if (object == null) {
      return "null";
    }
    return object.toString().replace("\n", "\n    ");
  }

  /**
   * Creates the list on first use, so getRessourceActions returns null until an item is added or a
   * list is set. After a set, items are added into the caller's list.
   */
  public RentatroAtlasInterfacesResultOrder addRessourceActionsItem(RentatroAtlasInterfacesRessourcesActions actions) {
    if (this.ressourceActions == null)
      this.ressourceActions = new ArrayList<RentatroAtlasInterfacesRessourcesActions>(); 
    this.ressourceActions.add(actions);
    return this;
  }

  /**
   * Vérifiez que les deux objets sont « égaux » les uns aux autres.
   */
  @Override
  public boolean equals(Object object) {
    boolean equal = true;
    if (this == object) {
      return true;
    }
    // Exact-class check, so a subclass instance is never equal.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    RentatroAtlasInterfacesResultOrder other = (RentatroAtlasInterfacesResultOrder)object;
    // All five fields must match, and two nulls count as equal. The action lists compare in order,
    // and a null list differs from an empty one.
    if (!Objects.equals(this.orderItemId, other.orderItemId) || !Objects.equals(this.orderId, other.orderId) || !Objects.equals(this.isRenewalOrReloadOrderItem, other.isRenewalOrReloadOrderItem) || !Objects.equals(this.itemCategory, other.itemCategory) || !Objects.equals(this.ressourceActions, other.ressourceActions))
      equal = false; 
    return equal;
  }

  /**
   * Catégorie de la Commande
   */
  public ItemCategoryEnum getItemCategory() {
    return this.itemCategory;
  }

  /**
   * Identifiant d&#39;une commande
   */
  public Long getOrderId() {
    return this.orderId;
  }

  /**
   * Numéro d&#39;identification d&#39;un article dans la commande.
   */
  public Long getOrderItemId() {
    return this.orderItemId;
  }

  /**
   * Liste d&#39;informations supplémentaires liées à une ressource (lien vers une action)
   */
  public List<RentatroAtlasInterfacesRessourcesActions> getRessourceActions() {
    return this.ressourceActions;
  }

  /**
   * Produisez un code de hachage pour cet objet.
   */
  @Override
  public int hashCode() {
    // Uses the same five fields as equals, so equal orders hash alike. Keep the two lists of
    // fields in step.
    return Objects.hash(new Object[] { this.orderItemId, this.orderId, this.isRenewalOrReloadOrderItem, this.itemCategory, this.ressourceActions });
  }

  /**
   * Indique si l&#39;élément de commande est une commande de rechargement ou de renouvellement.
   */
  public Boolean isIsRenewalOrReloadOrderItem() {
    // Returns the boxed value, null when unset. Unboxing a null into a boolean throws.
    return this.isRenewalOrReloadOrderItem;
  }

  /**
   * Fluent setters here and below change this instance and return it for chaining.
   */
  public RentatroAtlasInterfacesResultOrder isRenewalOrReloadOrderItem(Boolean isRenewalOrReloadOrderItem) {
    this.isRenewalOrReloadOrderItem = isRenewalOrReloadOrderItem;
    return this;
  }

  public RentatroAtlasInterfacesResultOrder itemCategory(ItemCategoryEnum itemCategory) {
    this.itemCategory = itemCategory;
    return this;
  }

  public RentatroAtlasInterfacesResultOrder orderId(Long orderId) {
    this.orderId = orderId;
    return this;
  }

  public RentatroAtlasInterfacesResultOrder orderItemId(Long orderItemId) {
    this.orderItemId = orderItemId;
    return this;
  }

  /**
   * Stores the caller's list itself rather than a copy, so later changes show on both sides.
   */
  public RentatroAtlasInterfacesResultOrder ressourceActions(List<RentatroAtlasInterfacesRessourcesActions> ressourceActions) {
    this.ressourceActions = ressourceActions;
    return this;
  }

  /**
   * Indique si l&#39;élément de commande est une commande de rechargement ou de renouvellement.
   */
  public void setIsRenewalOrReloadOrderItem(Boolean isRenewalOrReloadOrderItem) {
    this.isRenewalOrReloadOrderItem = isRenewalOrReloadOrderItem;
  }

  /**
   * Catégorie de la Commande
   */
  public void setItemCategory(ItemCategoryEnum itemCategory) {
    this.itemCategory = itemCategory;
  }

  /**
   * Identifiant d&#39;une commande
   */
  public void setOrderId(Long orderId) {
    this.orderId = orderId;
  }

  /**
   * Numéro d&#39;identification d&#39;un article dans la commande.
   */
  public void setOrderItemId(Long orderItemId) {
    this.orderItemId = orderItemId;
  }

  /**
   * Liste d&#39;informations supplémentaires liées à une ressource (lien vers une action)
   */
  public void setRessourceActions(List<RentatroAtlasInterfacesRessourcesActions> ressourceActions) {
    this.ressourceActions = ressourceActions;
  }

  /**
   * Sortie de cet objet comme chaîne.
   */
  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("class RentatroAtlasInterfacesResultOrder {\n");
    stringBuilder.append("    orderItemId: ").append(toIndentedString(this.orderItemId)).append("\n");
    stringBuilder.append("    orderId: ").append(toIndentedString(this.orderId)).append("\n");
    stringBuilder.append("    isRenewalOrReloadOrderItem: ").append(toIndentedString(this.isRenewalOrReloadOrderItem)).append("\n");
    stringBuilder.append("    itemCategory: ").append(toIndentedString(this.itemCategory)).append("\n");
    stringBuilder.append("    ressourceActions: ").append(toIndentedString(this.ressourceActions)).append("\n");
    stringBuilder.append("}");
    return stringBuilder.toString();
  }

  /**
   * Catégorie de la Commande
   */
  @JsonAdapter(ItemCategoryEnum.Adapter.class)
  public enum ItemCategoryEnum {
    /**
     * The string in parentheses is the wire value. For example, RECHARGE is sent and read as
     * "Recharge".
     */
    UNDEFINED("Undefined"),
    LOADING("Loading"),
    RECHARGE("Recharge"),
    RENEWAL("Renewal");

    private String value;

    /**
     * Needs an exact, case-sensitive match. Unknown or null text returns null, not UNDEFINED.
     */
    public static ItemCategoryEnum fromValue(String text) {
      for (ItemCategoryEnum itemCategoryEnum : values()) {
        if (String.valueOf(itemCategoryEnum.value).equals(text))
          return itemCategoryEnum; 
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

    ItemCategoryEnum(String value) {
      this.value = value;
    }

    public static class Adapter extends TypeAdapter<RentatroAtlasInterfacesResultOrder.ItemCategoryEnum> {
      @Override
      public RentatroAtlasInterfacesResultOrder.ItemCategoryEnum read(JsonReader jsonReader) throws IOException {
        // A category value not listed here reads back as null instead of throwing.
        return RentatroAtlasInterfacesResultOrder.ItemCategoryEnum.fromValue(String.valueOf(jsonReader.nextString()));
      }

      @Override
      public void write(JsonWriter jsonWriter, RentatroAtlasInterfacesResultOrder.ItemCategoryEnum itemCategoryEnum) throws IOException {
        // Writes the wire string, which fromValue maps back to the same constant.
        jsonWriter.value(itemCategoryEnum.getValue());
      }
    }
  }
}
