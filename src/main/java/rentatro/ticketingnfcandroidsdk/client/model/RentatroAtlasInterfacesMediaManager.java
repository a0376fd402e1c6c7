/*
 * Groups three parts of a media view into one mutable object: the media details object, an
 * after-sales object and a list of resource-action objects. Each part is null until set by a
 * fluent method that returns this or by a setter, and the list can also be built one item at a
 * time. equals, hashCode and toString pass down to the parts, so two managers are equal only when
 * their nested details, after-sales objects and action lists are equal in turn.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RentatroAtlasInterfacesMediaManager {
    /**
     * Held by reference, so later calls to the details object's own setters are visible here and
     * change this object's equals and hashCode too.
     */
    private RentatroAtlasInterfacesMediaInfoWebApiDetails mediaInfoWebApiDetails = null;

    private RentatroAtlasInterfacesAfterSalesService afterSalesService = null;

    private List<RentatroAtlasInterfacesRessourcesActions> ressourcesActions = null;

    public RentatroAtlasInterfacesMediaManager mediaInfoWebApiDetails(RentatroAtlasInterfacesMediaInfoWebApiDetails mediaInfoWebApiDetails) {
        this.mediaInfoWebApiDetails = mediaInfoWebApiDetails;
        return this;
    }

     /**
     * Get mediaInfoWebApiDetails
     * @return mediaInfoWebApiDetails
    **/
        public RentatroAtlasInterfacesMediaInfoWebApiDetails getMediaInfoWebApiDetails() {
        return mediaInfoWebApiDetails;
    }

    public void setMediaInfoWebApiDetails(RentatroAtlasInterfacesMediaInfoWebApiDetails mediaInfoWebApiDetails) {
        this.mediaInfoWebApiDetails = mediaInfoWebApiDetails;
    }

    public RentatroAtlasInterfacesMediaManager afterSalesService(RentatroAtlasInterfacesAfterSalesService afterSalesService) {
        this.afterSalesService = afterSalesService;
        return this;
    }

     /**
     * Get afterSalesService
     * @return afterSalesService
    **/
        public RentatroAtlasInterfacesAfterSalesService getAfterSalesService() {
        return afterSalesService;
    }

    public void setAfterSalesService(RentatroAtlasInterfacesAfterSalesService afterSalesService) {
        this.afterSalesService = afterSalesService;
    }

    /**
     * Stores the caller's list as is; addRessourcesActionsItem then appends into that same list.
     */
    public RentatroAtlasInterfacesMediaManager ressourcesActions(List<RentatroAtlasInterfacesRessourcesActions> ressourcesActions) {
        this.ressourcesActions = ressourcesActions;
        return this;
    }

    public RentatroAtlasInterfacesMediaManager addRessourcesActionsItem(RentatroAtlasInterfacesRessourcesActions ressourcesActionsItem) {
        // Creates the list on first add only, so a manager that never received an action keeps
        // null here and does not equal one holding an empty list.
        if (this.ressourcesActions == null) {
            this.ressourcesActions = new ArrayList<>();
        }
        this.ressourcesActions.add(ressourcesActionsItem);
        return this;
    }

     /**
     * Get ressourcesActions
     * @return ressourcesActions
    **/
        public List<RentatroAtlasInterfacesRessourcesActions> getRessourcesActions() {
        return ressourcesActions;
    }

    public void setRessourcesActions(List<RentatroAtlasInterfacesRessourcesActions> ressourcesActions) {
        this.ressourcesActions = ressourcesActions;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RentatroAtlasInterfacesMediaManager rentatroAtlasInterfacesMediaManager = (RentatroAtlasInterfacesMediaManager) o;
        // Objects.equals calls each part's own equals, so for the details object this comparison
        // reaches down through all fourteen of its fields and its nested lists.
        return Objects.equals(this.mediaInfoWebApiDetails, rentatroAtlasInterfacesMediaManager.mediaInfoWebApiDetails) &&
            Objects.equals(this.afterSalesService, rentatroAtlasInterfacesMediaManager.afterSalesService) &&
            Objects.equals(this.ressourcesActions, rentatroAtlasInterfacesMediaManager.ressourcesActions);
    }

    @Override
    public int hashCode() {
        // Covers the same three fields as equals; because the parts are mutable, the hash changes
        // whenever a nested field changes.
        return Objects.hash(mediaInfoWebApiDetails, afterSalesService, ressourcesActions);
    }


    @Override
    public String toString() {

        String sb = "class RentatroAtlasInterfacesMediaManager {\n" +
            "    mediaInfoWebApiDetails: " + toIndentedString(mediaInfoWebApiDetails) + "\n" +
            "    afterSalesService: " + toIndentedString(afterSalesService) + "\n" +
            "    ressourcesActions: " + toIndentedString(ressourcesActions) + "\n" +
            "}";
        return sb;
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // The nested details object prints on many lines, and this indentation is what keeps its
        // fields visibly nested under mediaInfoWebApiDetails in the output.
        return o.toString().replace("\n", "\n    ");
    }

}
