/*
 * Pairs one charges-information object with the list of resource actions for an item, as a mutable
 * bean. The charges object is held by reference and is set through a chained method or a void
 * setter. The list is created on demand when the first action is added, or replaced wholesale by
 * its setters. equals, hashCode and toString cover both fields, and toString indents the nested
 * charges output under its label.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RentatroAtlasInterfacesItemChargesInfo {


    /**
     * Null until assigned; equals and hashCode then depend on the nested object's own equals and
     * hashCode.
     */
    private RentatroAtlasInterfacesChargesInformation charges = null;

    /**
     * Starts null, so getRessourceActions returns null on a fresh object until a list is set or an
     * item is added.
     */
    private List<RentatroAtlasInterfacesRessourcesActions> ressourceActions = null;

    /**
     * Indents continuation lines by four spaces so the nested charges output sits under its label,
     * e.g. "c\nd" becomes "c\n    d".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }




    public RentatroAtlasInterfacesItemChargesInfo charges(RentatroAtlasInterfacesChargesInformation charges) {
        this.charges = charges;
        return this;
    }

    /**
     * Get charges
     *
     * @return charges
     */
    public RentatroAtlasInterfacesChargesInformation getCharges() {
        return charges;
    }



    public void setCharges(RentatroAtlasInterfacesChargesInformation charges) {
        this.charges = charges;
    }


    public RentatroAtlasInterfacesItemChargesInfo addRessourceActionsItem(RentatroAtlasInterfacesRessourcesActions ressourceActionsItem) {
        // Creates the list on the first call when it is null, then appends; duplicates and nulls
        // are kept.
        if (this.ressourceActions == null) {
            this.ressourceActions = new ArrayList<>();
        }
        this.ressourceActions.add(ressourceActionsItem);
        return this;
    }

    public RentatroAtlasInterfacesItemChargesInfo ressourceActions(List<RentatroAtlasInterfacesRessourcesActions> ressourceActions) {
        // Keeps the caller's list reference, so later addRessourceActionsItem calls append into
        // that same list.
        this.ressourceActions = ressourceActions;
        return this;
    }

    /**
     * Get ressourceActions
     *
     * @return ressourceActions
     */
    public List<RentatroAtlasInterfacesRessourcesActions> getRessourceActions() {
        return ressourceActions;
    }



    public void setRessourceActions(List<RentatroAtlasInterfacesRessourcesActions> ressourceActions) {
        this.ressourceActions = ressourceActions;
    }

    /**
     * Return true if this RentatroAtlasInterfacesItemChargesInfo object is equal to o.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass comparison keeps instances of a subclass unequal to this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RentatroAtlasInterfacesItemChargesInfo rentatroAtlasInterfacesItemChargesInfo = (RentatroAtlasInterfacesItemChargesInfo) o;
        return Objects.equals(this.charges, rentatroAtlasInterfacesItemChargesInfo.charges) &&
                Objects.equals(this.ressourceActions, rentatroAtlasInterfacesItemChargesInfo.ressourceActions);
    }

    @Override
    public int hashCode() {
        // With both fields null, Objects.hash gives (1*31+0)*31+0 = 961.
        return Objects.hash(charges, ressourceActions);
    }

    @Override
    public String toString() {
        String sb = "class RentatroAtlasInterfacesItemChargesInfo {\n" +
                "    charges: " + toIndentedString(charges) + "\n" +
                "    ressourceActions: " + toIndentedString(ressourceActions) + "\n" +
                "}";
        return sb;
    }


}
