package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.Objects;

/**
 * Informations supplémentaires liées à une ressource (lien vers une action)
 */
public class RentatroAtlasInterfacesRessourcesActions {
  /**
   * Lien nécessaire pour effectuer l&#39;action
   */
  private String href = null;

  /**
   * Méthode HTTP de la requête
   */
  private String method = null;

  /**
   * Description de l&#39;action
   */
  private String description = null;

  /**
   * Null shows as "null". Newlines inside a value get four extra spaces, which keeps multi-line
   * values indented in toString.
   */
  private String toIndentedString(Object object) {
    if (object == null) {
      return "null";
    }
    return object.toString().replace("\n", "\n    ");
  }

  /**
   * Fluent setter returning this. href and method follow the same pattern.
   */
  public RentatroAtlasInterfacesRessourcesActions description(String description) {
    this.description = description;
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
    // A subclass instance is never equal, because the classes must match exactly.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    RentatroAtlasInterfacesRessourcesActions other = (RentatroAtlasInterfacesRessourcesActions)object;
    // href, method and description are all compared as plain strings. A difference in letter case
    // makes them unequal, and two nulls match each other.
    if (!Objects.equals(this.href, other.href) || !Objects.equals(this.method, other.method) || !Objects.equals(this.description, other.description))
      equal = false; 
    return equal;
  }

  /**
   * Description de l&#39;action
   */
  public String getDescription() {
    return this.description;
  }

  /**
   * Lien nécessaire pour effectuer l&#39;action
   */
  public String getHref() {
    return this.href;
  }

  /**
   * Méthode HTTP de la requête
   */
  public String getMethod() {
    return this.method;
  }

  /**
   * Produisez un code de hachage pour cet objet.
   */
  @Override
  public int hashCode() {
    // Hashes the same three fields as equals, so equal instances hash alike. Null fields hash as
    // zero.
    return Objects.hash(new Object[] { this.href, this.method, this.description });
  }

  public RentatroAtlasInterfacesRessourcesActions href(String href) {
    this.href = href;
    return this;
  }

  public RentatroAtlasInterfacesRessourcesActions method(String method) {
    this.method = method;
    return this;
  }

  /**
   * Description de l&#39;action
   */
  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * Lien nécessaire pour effectuer l&#39;action
   */
  public void setHref(String href) {
    this.href = href;
  }

  /**
   * Méthode HTTP de la requête
   */
  public void setMethod(String method) {
    this.method = method;
  }

  /**
   * Sortie de cet objet comme chaîne.
   */
  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("class RentatroAtlasInterfacesRessourcesActions {\n");
    stringBuilder.append("    href: ").append(toIndentedString(this.href)).append("\n");
    stringBuilder.append("    method: ").append(toIndentedString(this.method)).append("\n");
    stringBuilder.append("    description: ").append(toIndentedString(this.description)).append("\n");
    stringBuilder.append("}");
    return stringBuilder.toString();
  }
}
