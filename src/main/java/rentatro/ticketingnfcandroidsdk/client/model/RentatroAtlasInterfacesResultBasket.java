package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Résultat de la suppression d&#39;un panier et actions liées
 */
public class RentatroAtlasInterfacesResultBasket {
  /**
   * Boxed, so an unset value stays null. Unboxing it into a boolean throws when it is null.
   */
  private Boolean isDeleted = null;

  /**
   * Liste d&#39;informations supplémentaires liées à une ressource (lien vers une action)
   */
  private List<RentatroAtlasInterfacesRessourcesActions> ressourceActions = null;

  private String toIndentedString(Object object) {
    if (object == null) {
      return "null";
    }
    return object.toString().replace("\n", "\n    ");
  }

  /**
   * Creates the list on first use, so getRessourceActions returns null until an item is added or a
   * list is set. If a caller's list was set, the item goes into that same list.
   */
  public RentatroAtlasInterfacesResultBasket addRessourceActionsItem(RentatroAtlasInterfacesRessourcesActions actions) {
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
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    RentatroAtlasInterfacesResultBasket other = (RentatroAtlasInterfacesResultBasket)object;
    // List equality depends on order, and a null list is not equal to an empty one.
    if (!Objects.equals(this.isDeleted, other.isDeleted) || !Objects.equals(this.ressourceActions, other.ressourceActions))
      equal = false; 
    return equal;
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
    return Objects.hash(new Object[] { this.isDeleted, this.ressourceActions });
  }

  public RentatroAtlasInterfacesResultBasket isDeleted(Boolean isDeleted) {
    this.isDeleted = isDeleted;
    return this;
  }

  public Boolean isIsDeleted() {
    return this.isDeleted;
  }

  /**
   * Keeps the caller's list itself rather than a copy, so later changes on either side show in
   * both.
   */
  public RentatroAtlasInterfacesResultBasket ressourceActions(List<RentatroAtlasInterfacesRessourcesActions> ressourceActions) {
    this.ressourceActions = ressourceActions;
    return this;
  }

  public void setIsDeleted(Boolean isDeleted) {
    this.isDeleted = isDeleted;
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
    stringBuilder.append("class RentatroAtlasInterfacesResultBasket {\n");
    stringBuilder.append("    isDeleted: ").append(toIndentedString(this.isDeleted)).append("\n");
    stringBuilder.append("    ressourceActions: ").append(toIndentedString(this.ressourceActions)).append("\n");
    stringBuilder.append("}");
    return stringBuilder.toString();
  }
}
