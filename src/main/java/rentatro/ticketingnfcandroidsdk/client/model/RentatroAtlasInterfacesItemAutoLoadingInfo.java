/*
 * Holds one item's auto-loading record as a mutable bean: three OffsetDateTime values, three boxed
 * integer identifiers and the resource-action list. Each field has a chained method that returns
 * this and a void setter, both doing the same plain assignment with no validation, so null clears
 * a field and any integer is accepted. The list is created on demand by addRessourceActionsItem or
 * replaced wholesale by its setters. equals, hashCode and toString cover all seven fields, and
 * toString nests child output with extra indentation.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

public class RentatroAtlasInterfacesItemAutoLoadingInfo {


    /**
     * Unlike the string dates of the end-date model, these are OffsetDateTime objects, so equals
     * compares both the local date-time and the offset.
     */
    private OffsetDateTime date = null;

    /**
     * No ordering check against endValidityDate; a start after the end is stored as given.
     */
    private OffsetDateTime startValidityDate = null;

    private OffsetDateTime endValidityDate = null;

    /**
     * Boxed so that absence stays null rather than becoming 0.
     */
    private Integer provider = null;

    /**
     * Boxed like provider; null means not set, and no range is enforced.
     */
    private Integer index = null;

    /**
     * Any int value, including negative ones, is stored; null means unset.
     */
    private Integer contractSerialNumber = null;

    /**
     * Null until assigned or until the first addRessourceActionsItem call creates an ArrayList.
     */
    private List<RentatroAtlasInterfacesRessourcesActions> ressourceActions = null;

    /**
     * Adds four spaces after each newline so nested multi-line output lines up under its label,
     * e.g. "m\nn" becomes "m\n    n"; null prints as null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }




    /**
     * Returns this so setters can be chained; passing null clears the field.
     */
    public RentatroAtlasInterfacesItemAutoLoadingInfo date(OffsetDateTime date) {
        this.date = date;
        return this;
    }

    /**
     * Get date
     *
     * @return date
     */
    public OffsetDateTime getDate() {
        return date;
    }



    public void setDate(OffsetDateTime date) {
        this.date = date;
    }


    /**
     * Accepted without comparing it to the other two dates.
     */
    public RentatroAtlasInterfacesItemAutoLoadingInfo startValidityDate(OffsetDateTime startValidityDate) {
        this.startValidityDate = startValidityDate;
        return this;
    }

    /**
     * Get startValidityDate
     *
     * @return startValidityDate
     */
    public OffsetDateTime getStartValidityDate() {
        return startValidityDate;
    }



    public void setStartValidityDate(OffsetDateTime startValidityDate) {
        this.startValidityDate = startValidityDate;
    }


    public RentatroAtlasInterfacesItemAutoLoadingInfo endValidityDate(OffsetDateTime endValidityDate) {
        this.endValidityDate = endValidityDate;
        return this;
    }

    /**
     * Get endValidityDate
     *
     * @return endValidityDate
     */
    public OffsetDateTime getEndValidityDate() {
        return endValidityDate;
    }



    public void setEndValidityDate(OffsetDateTime endValidityDate) {
        this.endValidityDate = endValidityDate;
    }


    public RentatroAtlasInterfacesItemAutoLoadingInfo provider(Integer provider) {
        this.provider = provider;
        return this;
    }

    /**
     * Get provider
     *
     * @return provider
     */
    public Integer getProvider() {
        return provider;
    }



    public void setProvider(Integer provider) {
        this.provider = provider;
    }


    public RentatroAtlasInterfacesItemAutoLoadingInfo index(Integer index) {
        this.index = index;
        return this;
    }

    /**
     * Get index
     *
     * @return index
     */
    public Integer getIndex() {
        return index;
    }



    public void setIndex(Integer index) {
        this.index = index;
    }


    public RentatroAtlasInterfacesItemAutoLoadingInfo contractSerialNumber(Integer contractSerialNumber) {
        this.contractSerialNumber = contractSerialNumber;
        return this;
    }

    /**
     * Get contractSerialNumber
     *
     * @return contractSerialNumber
     */
    public Integer getContractSerialNumber() {
        return contractSerialNumber;
    }



    public void setContractSerialNumber(Integer contractSerialNumber) {
        this.contractSerialNumber = contractSerialNumber;
    }


    public RentatroAtlasInterfacesItemAutoLoadingInfo addRessourceActionsItem(RentatroAtlasInterfacesRessourcesActions ressourceActionsItem) {
        // A null list is replaced by a new ArrayList on the first call, then the item is appended;
        // duplicates and nulls are kept.
        if (this.ressourceActions == null) {
            this.ressourceActions = new ArrayList<>();
        }
        this.ressourceActions.add(ressourceActionsItem);
        return this;
    }

    public RentatroAtlasInterfacesItemAutoLoadingInfo ressourceActions(List<RentatroAtlasInterfacesRessourcesActions> ressourceActions) {
        // Stores the reference rather than a copy, so later adds and outside changes act on the
        // same list.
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
     * Return true if this RentatroAtlasInterfacesItemAutoLoadingInfo object is equal to o.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass comparison excludes subclasses: an instance of a subclass never equals an
        // instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RentatroAtlasInterfacesItemAutoLoadingInfo rentatroAtlasInterfacesItemAutoLoadingInfo = (RentatroAtlasInterfacesItemAutoLoadingInfo) o;
        // Two dates for the same instant but with different offsets, such as 12:00+01:00 and
        // 11:00Z, compare unequal here.
        return Objects.equals(this.date, rentatroAtlasInterfacesItemAutoLoadingInfo.date) &&
                Objects.equals(this.startValidityDate, rentatroAtlasInterfacesItemAutoLoadingInfo.startValidityDate) &&
                Objects.equals(this.endValidityDate, rentatroAtlasInterfacesItemAutoLoadingInfo.endValidityDate) &&
                Objects.equals(this.provider, rentatroAtlasInterfacesItemAutoLoadingInfo.provider) &&
                Objects.equals(this.index, rentatroAtlasInterfacesItemAutoLoadingInfo.index) &&
                Objects.equals(this.contractSerialNumber, rentatroAtlasInterfacesItemAutoLoadingInfo.contractSerialNumber) &&
                Objects.equals(this.ressourceActions, rentatroAtlasInterfacesItemAutoLoadingInfo.ressourceActions);
    }

    @Override
    public int hashCode() {
        // Int arithmetic wraps: with all seven fields null the running value reaches 887503681,
        // and times 31 overflows to 1742810335.
        return Objects.hash(date, startValidityDate, endValidityDate, provider, index, contractSerialNumber, ressourceActions);
    }

    @Override
    public String toString() {
        // OffsetDateTime values print in ISO-8601 form through their own toString, and unset
        // fields show as null.
        String sb = "class RentatroAtlasInterfacesItemAutoLoadingInfo {\n" +
                "    date: " + toIndentedString(date) + "\n" +
                "    startValidityDate: " + toIndentedString(startValidityDate) + "\n" +
                "    endValidityDate: " + toIndentedString(endValidityDate) + "\n" +
                "    provider: " + toIndentedString(provider) + "\n" +
                "    index: " + toIndentedString(index) + "\n" +
                "    contractSerialNumber: " + toIndentedString(contractSerialNumber) + "\n" +
                "    ressourceActions: " + toIndentedString(ressourceActions) + "\n" +
                "}";
        return sb;
    }


}
