/*
 * Holds the outcome of deleting an item: a deletion value typed as Long and a list of linked
 * resource actions. Both fields are null until set. The list is created lazily on the first add,
 * and equals, hashCode and toString all cover both fields.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Informations de suppression de l&#39;objet et action liées à l&#39;objet
 */
public class RentatroAtlasInterfacesResultDeleteItem {
  /**
   * Typed Long, not Boolean, so it is stored, compared and printed as a number; null means it was
   * never set.
   */
  private Long isDeleted = null;

  /**
   * Tableau des ressources associées à l&#39;objet
   */
  private List<RentatroAtlasInterfacesRessourcesActions> ressourcesActions = null;

  private String toIndentedString(Object object) {
    if (object == null) {
      return "null";
    }
    return object.toString().replace("\n", "\n    ");
  }

  /**
   * Creates an ArrayList on first use, then appends the action and returns this for chaining. If a
   * list was passed in earlier through the setter or the fluent method, the add mutates that
   * caller's list.
   */
  public RentatroAtlasInterfacesResultDeleteItem addRessourcesActionsItem(RentatroAtlasInterfacesRessourcesActions actions) {
    if (this.ressourcesActions == null)
      this.ressourcesActions = new ArrayList<RentatroAtlasInterfacesRessourcesActions>(); 
    this.ressourcesActions.add(actions);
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
    RentatroAtlasInterfacesResultDeleteItem other = (RentatroAtlasInterfacesResultDeleteItem)object;
    // List equality is element-by-element and order-sensitive, so the same actions in a different
    // order make two results unequal.
    if (!Objects.equals(this.isDeleted, other.isDeleted) || !Objects.equals(this.ressourcesActions, other.ressourcesActions))
      equal = false; 
    return equal;
  }

  public Long getIsDeleted() {
    return this.isDeleted;
  }

  /**
   * Tableau des ressources associées à l&#39;objet
   */
  public List<RentatroAtlasInterfacesRessourcesActions> getRessourcesActions() {
    // Returns the stored list itself, so changes made through it change this object. It is null
    // until something is set or added.
    return this.ressourcesActions;
  }

  /**
   * Produisez un code de hachage pour cet objet.
   */
  @Override
  public int hashCode() {
    return Objects.hash(new Object[] { this.isDeleted, this.ressourcesActions });
  }

  public RentatroAtlasInterfacesResultDeleteItem isDeleted(Long isDeleted) {
    this.isDeleted = isDeleted;
    return this;
  }

  public RentatroAtlasInterfacesResultDeleteItem ressourcesActions(List<RentatroAtlasInterfacesRessourcesActions> ressourcesActions) {
    this.ressourcesActions = ressourcesActions;
    return this;
  }

  public void setIsDeleted(Long isDeleted) {
    this.isDeleted = isDeleted;
  }

  /**
   * Tableau des ressources associées à l&#39;objet
   */
  public void setRessourcesActions(List<RentatroAtlasInterfacesRessourcesActions> ressourcesActions) {
    this.ressourcesActions = ressourcesActions;
  }

  /**
   * Sortie de cet objet comme chaîne.
   */
  @Override
  public String toString() {
    // Prints both fields on indented lines. The action list is rendered through toIndentedString,
    // so each action's multi-line dump is nested four spaces deeper.
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("class RentatroAtlasInterfacesResultDeleteItem {\n");
    stringBuilder.append("    isDeleted: ").append(toIndentedString(this.isDeleted)).append("\n");
    stringBuilder.append("    ressourcesActions: ").append(toIndentedString(this.ressourcesActions)).append("\n");
    stringBuilder.append("}");
    return stringBuilder.toString();
  }
}
