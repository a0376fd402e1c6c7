/*
 * Holds one contract record as a mutable bean in which every field can be null and starts null.
 * Each of the 28 properties has a fluent method that assigns and returns this, plus a plain getter
 * and setter; the two list properties also have add methods that create an ArrayList on first use.
 * equals, hashCode and toString all cover the same 28 fields, so two instances are equal only when
 * every field matches. The four nested enums each carry a display string. Their Gson TypeAdapter
 * classes, attached with @JsonAdapter, write that string and read it back through fromValue, which
 * returns null for any text that does not match exactly.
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

/**
 * No constructor is declared, so the implicit no-argument one runs and every field starts null;
 * null is how this object marks a value as not set, as distinct from false, zero or an empty
 * string.
 */
public class RentatroAtlasInterfacesContractInfo {
    /**
     * All fields use boxed types, so callers must null-check before unboxing; for example, long x
     * = getId() throws NullPointerException when id was never set.
     */
    private Long id = null;

    /**
     * The three sav flags have is-prefixed getters that return Boolean, so if
     * (isSavTemporaryCommercialSuspension()) unboxes and throws when the value is null;
     * Boolean.TRUE.equals(...) avoids that when absence is possible.
     */
    private Boolean savTemporaryCommercialSuspension = null;

    private Boolean savDefinitiveCommercialSuspension = null;

    private Boolean savUnpaidRegularisation = null;

    /**
     * Nothing in this class links productCode to titleProduct, or networkCode to titleNetwork;
     * each field is set, compared and printed independently.
     */
    private Long productCode = null;

    private String titleProduct = null;

    private Long networkCode = null;

    private String titleNetwork = null;

    /**
     * Dates and times here are plain Strings, so no format is parsed or checked, and two strings
     * that name the same instant in different text forms are unequal under equals.
     */
    private String saleDate = null;

    private String endPeriod = null;

    private Integer soldPeriod = null;

    /**
     * This enum's VALID constant is a different type from StatusValidityEnum.VALID, so the two
     * never compare equal even though both are written as Valid.
     */
    private EndPeriodStateEnum endPeriodState = null;

    private Boolean profil = null;

    private String validityStartDate = null;

    private String validityEndDate = null;

    private Boolean slidingValidityEndDate = null;

    private String useValidityEndDate = null;

    /**
     * Takes one of six constants or null; a JSON string outside those six also ends up null, so
     * null here can mean either absent or unrecognised.
     */
    private StatusValidityEnum statusValidity = null;

    private String startValidityDateHourMinute = null;

    private Integer userNumber = null;

    private Long serialNumber = null;

    /**
     * Held as a whole Long; this class applies no unit, scale or rounding to it.
     */
    private Long priceAmount = null;

    private ProductKnownEnum productKnown = null;

    /**
     * sold is a bare Long that this class never combines with soldType; reading the number
     * correctly is left to code that reads both fields.
     */
    private Long sold = null;

    private SoldTypeEnum soldType = null;

    private String descriptionLabel = null;

    /**
     * Both lists start null rather than empty, so getReloadItems() returns null until
     * reloadItems(...), setReloadItems(...) or addReloadItemsItem(...) is called.
     */
    private List<RentatroAtlasInterfacesItemWebApi> reloadItems = null;

    private List<RentatroAtlasInterfacesRessourcesActions> ressourceActions = null;


     /**
      * Does the same assignment as setId but returns this so calls chain; for example, new
      * RentatroAtlasInterfacesContractInfo().id(5L).productCode(12L) sets two fields in one
      * expression.
      */
     public RentatroAtlasInterfacesContractInfo id(Long id) {
        this.id = id;
        return this;
    }

     /**
      * Get id
      * @return id
     **/

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public RentatroAtlasInterfacesContractInfo savTemporaryCommercialSuspension(Boolean savTemporaryCommercialSuspension) {
        this.savTemporaryCommercialSuspension = savTemporaryCommercialSuspension;
        return this;
    }

     /**
      * Get savTemporaryCommercialSuspension
      * @return savTemporaryCommercialSuspension
     **/

    public Boolean isSavTemporaryCommercialSuspension() {
        // Returns the stored Boolean unchanged, so the result can be null as well as true or
        // false.
        return savTemporaryCommercialSuspension;
    }

    /**
     * The plain setters return void and cannot be chained; use the fluent method of the same name
     * when building an object in one expression.
     */
    public void setSavTemporaryCommercialSuspension(Boolean savTemporaryCommercialSuspension) {
        this.savTemporaryCommercialSuspension = savTemporaryCommercialSuspension;
    }

    public RentatroAtlasInterfacesContractInfo savDefinitiveCommercialSuspension(Boolean savDefinitiveCommercialSuspension) {
        this.savDefinitiveCommercialSuspension = savDefinitiveCommercialSuspension;
        return this;
    }

     /**
      * Get savDefinitiveCommercialSuspension
      * @return savDefinitiveCommercialSuspension
     **/

    public Boolean isSavDefinitiveCommercialSuspension() {
        return savDefinitiveCommercialSuspension;
    }

    public void setSavDefinitiveCommercialSuspension(Boolean savDefinitiveCommercialSuspension) {
        this.savDefinitiveCommercialSuspension = savDefinitiveCommercialSuspension;
    }

    public RentatroAtlasInterfacesContractInfo savUnpaidRegularisation(Boolean savUnpaidRegularisation) {
        this.savUnpaidRegularisation = savUnpaidRegularisation;
        return this;
    }

     /**
      * Get savUnpaidRegularisation
      * @return savUnpaidRegularisation
     **/

    public Boolean isSavUnpaidRegularisation() {
        return savUnpaidRegularisation;
    }

    public void setSavUnpaidRegularisation(Boolean savUnpaidRegularisation) {
        this.savUnpaidRegularisation = savUnpaidRegularisation;
    }

    public RentatroAtlasInterfacesContractInfo productCode(Long productCode) {
        this.productCode = productCode;
        return this;
    }

     /**
      * Get productCode
      * @return productCode
     **/

    public Long getProductCode() {
        return productCode;
    }

    public void setProductCode(Long productCode) {
        this.productCode = productCode;
    }

    public RentatroAtlasInterfacesContractInfo titleProduct(String titleProduct) {
        this.titleProduct = titleProduct;
        return this;
    }

     /**
      * Get titleProduct
      * @return titleProduct
     **/

    public String getTitleProduct() {
        return titleProduct;
    }

    public void setTitleProduct(String titleProduct) {
        this.titleProduct = titleProduct;
    }

    public RentatroAtlasInterfacesContractInfo networkCode(Long networkCode) {
        this.networkCode = networkCode;
        return this;
    }

     /**
      * Get networkCode
      * @return networkCode
     **/

    public Long getNetworkCode() {
        return networkCode;
    }

    public void setNetworkCode(Long networkCode) {
        this.networkCode = networkCode;
    }

    public RentatroAtlasInterfacesContractInfo titleNetwork(String titleNetwork) {
        this.titleNetwork = titleNetwork;
        return this;
    }

     /**
      * Get titleNetwork
      * @return titleNetwork
     **/

    public String getTitleNetwork() {
        return titleNetwork;
    }

    public void setTitleNetwork(String titleNetwork) {
        this.titleNetwork = titleNetwork;
    }

    /**
     * Stores the text as given, so an empty string stays empty: toString then prints "saleDate: "
     * with nothing after it, while an unset field prints "saleDate: null", and equals treats the
     * two as different.
     */
    public RentatroAtlasInterfacesContractInfo saleDate(String saleDate) {
        this.saleDate = saleDate;
        return this;
    }

     /**
      * Get saleDate
      * @return saleDate
     **/

    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    /**
     * endPeriod is text while soldPeriod is an Integer; neither is derived from or checked against
     * the other.
     */
    public RentatroAtlasInterfacesContractInfo endPeriod(String endPeriod) {
        this.endPeriod = endPeriod;
        return this;
    }

     /**
      * Get endPeriod
      * @return endPeriod
     **/

    public String getEndPeriod() {
        return endPeriod;
    }

    public void setEndPeriod(String endPeriod) {
        this.endPeriod = endPeriod;
    }

    public RentatroAtlasInterfacesContractInfo soldPeriod(Integer soldPeriod) {
        this.soldPeriod = soldPeriod;
        return this;
    }

     /**
      * Get soldPeriod
      * @return soldPeriod
     **/

    public Integer getSoldPeriod() {
        return soldPeriod;
    }

    public void setSoldPeriod(Integer soldPeriod) {
        this.soldPeriod = soldPeriod;
    }

    /**
     * Accepts any constant or null; passing null clears the state, and toString then prints
     * endPeriodState: null.
     */
    public RentatroAtlasInterfacesContractInfo endPeriodState(EndPeriodStateEnum endPeriodState) {
        this.endPeriodState = endPeriodState;
        return this;
    }

     /**
      * Get endPeriodState
      * @return endPeriodState
     **/

    public EndPeriodStateEnum getEndPeriodState() {
        return endPeriodState;
    }

    public void setEndPeriodState(EndPeriodStateEnum endPeriodState) {
        this.endPeriodState = endPeriodState;
    }

    public RentatroAtlasInterfacesContractInfo profil(Boolean profil) {
        this.profil = profil;
        return this;
    }

     /**
      * Get profil
      * @return profil
     **/

    public Boolean isProfil() {
        return profil;
    }

    public void setProfil(Boolean profil) {
        this.profil = profil;
    }

    public RentatroAtlasInterfacesContractInfo validityStartDate(String validityStartDate) {
        this.validityStartDate = validityStartDate;
        return this;
    }

     /**
      * Get validityStartDate
      * @return validityStartDate
     **/

    public String getValidityStartDate() {
        return validityStartDate;
    }

    public void setValidityStartDate(String validityStartDate) {
        this.validityStartDate = validityStartDate;
    }

    public RentatroAtlasInterfacesContractInfo validityEndDate(String validityEndDate) {
        this.validityEndDate = validityEndDate;
        return this;
    }

     /**
      * Get validityEndDate
      * @return validityEndDate
     **/

    public String getValidityEndDate() {
        return validityEndDate;
    }

    public void setValidityEndDate(String validityEndDate) {
        this.validityEndDate = validityEndDate;
    }

    public RentatroAtlasInterfacesContractInfo slidingValidityEndDate(Boolean slidingValidityEndDate) {
        this.slidingValidityEndDate = slidingValidityEndDate;
        return this;
    }

     /**
      * Get slidingValidityEndDate
      * @return slidingValidityEndDate
     **/

    public Boolean isSlidingValidityEndDate() {
        return slidingValidityEndDate;
    }

    public void setSlidingValidityEndDate(Boolean slidingValidityEndDate) {
        this.slidingValidityEndDate = slidingValidityEndDate;
    }

    /**
     * Stored independently of validityEndDate and slidingValidityEndDate; setting one never
     * updates the others.
     */
    public RentatroAtlasInterfacesContractInfo useValidityEndDate(String useValidityEndDate) {
        this.useValidityEndDate = useValidityEndDate;
        return this;
    }

     /**
      * Get useValidityEndDate
      * @return useValidityEndDate
     **/

    public String getUseValidityEndDate() {
        return useValidityEndDate;
    }

    public void setUseValidityEndDate(String useValidityEndDate) {
        this.useValidityEndDate = useValidityEndDate;
    }

    public RentatroAtlasInterfacesContractInfo statusValidity(StatusValidityEnum statusValidity) {
        this.statusValidity = statusValidity;
        return this;
    }

     /**
      * Get statusValidity
      * @return statusValidity
     **/

    public StatusValidityEnum getStatusValidity() {
        return statusValidity;
    }

    public void setStatusValidity(StatusValidityEnum statusValidity) {
        this.statusValidity = statusValidity;
    }

    /**
     * Kept separately from validityStartDate, and nothing here keeps the two strings consistent
     * with each other.
     */
    public RentatroAtlasInterfacesContractInfo startValidityDateHourMinute(String startValidityDateHourMinute) {
        this.startValidityDateHourMinute = startValidityDateHourMinute;
        return this;
    }

     /**
      * Get startValidityDateHourMinute
      * @return startValidityDateHourMinute
     **/

    public String getStartValidityDateHourMinute() {
        return startValidityDateHourMinute;
    }

    public void setStartValidityDateHourMinute(String startValidityDateHourMinute) {
        this.startValidityDateHourMinute = startValidityDateHourMinute;
    }

    public RentatroAtlasInterfacesContractInfo userNumber(Integer userNumber) {
        this.userNumber = userNumber;
        return this;
    }

     /**
      * Get userNumber
      * @return userNumber
     **/

    public Integer getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(Integer userNumber) {
        this.userNumber = userNumber;
    }

    public RentatroAtlasInterfacesContractInfo serialNumber(Long serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

     /**
      * Get serialNumber
      * @return serialNumber
     **/

    public Long getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(Long serialNumber) {
        this.serialNumber = serialNumber;
    }

    public RentatroAtlasInterfacesContractInfo priceAmount(Long priceAmount) {
        this.priceAmount = priceAmount;
        return this;
    }

     /**
      * Get priceAmount
      * @return priceAmount
     **/

    public Long getPriceAmount() {
        return priceAmount;
    }

    public void setPriceAmount(Long priceAmount) {
        this.priceAmount = priceAmount;
    }

    public RentatroAtlasInterfacesContractInfo productKnown(ProductKnownEnum productKnown) {
        this.productKnown = productKnown;
        return this;
    }

     /**
      * Get productKnown
      * @return productKnown
     **/

    public ProductKnownEnum getProductKnown() {
        return productKnown;
    }

    public void setProductKnown(ProductKnownEnum productKnown) {
        this.productKnown = productKnown;
    }

    public RentatroAtlasInterfacesContractInfo sold(Long sold) {
        this.sold = sold;
        return this;
    }

     /**
      * Get sold
      * @return sold
     **/

    public Long getSold() {
        return sold;
    }

    public void setSold(Long sold) {
        this.sold = sold;
    }

    /**
     * Replaces the previous constant outright, and sold is left unchanged when the type changes.
     */
    public RentatroAtlasInterfacesContractInfo soldType(SoldTypeEnum soldType) {
        this.soldType = soldType;
        return this;
    }

     /**
      * Get soldType
      * @return soldType
     **/

    public SoldTypeEnum getSoldType() {
        return soldType;
    }

    public void setSoldType(SoldTypeEnum soldType) {
        this.soldType = soldType;
    }

    public RentatroAtlasInterfacesContractInfo descriptionLabel(String descriptionLabel) {
        this.descriptionLabel = descriptionLabel;
        return this;
    }

     /**
      * Get descriptionLabel
      * @return descriptionLabel
     **/

    public String getDescriptionLabel() {
        return descriptionLabel;
    }

    public void setDescriptionLabel(String descriptionLabel) {
        this.descriptionLabel = descriptionLabel;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show up in
     * this object, and addReloadItemsItem then appends into the caller's own list.
     */
    public RentatroAtlasInterfacesContractInfo reloadItems(List<RentatroAtlasInterfacesItemWebApi> reloadItems) {
        this.reloadItems = reloadItems;
        return this;
    }

    /**
     * Creates an ArrayList only when the field is null, then appends. A null item is appended like
     * any other. If the field holds an unmodifiable list supplied earlier through reloadItems or
     * setReloadItems, the add throws UnsupportedOperationException.
     */
    public RentatroAtlasInterfacesContractInfo addReloadItemsItem(RentatroAtlasInterfacesItemWebApi reloadItemsItem) {
        // Because of the lazy creation, addReloadItemsItem(a).addReloadItemsItem(b) on a fresh
        // object starts from null and ends with the list [a, b].
        if (this.reloadItems == null) {
            this.reloadItems = new ArrayList<RentatroAtlasInterfacesItemWebApi>();
        }
        this.reloadItems.add(reloadItemsItem);
        return this;
    }

     /**
      * Get reloadItems
      * @return reloadItems
     **/

    public List<RentatroAtlasInterfacesItemWebApi> getReloadItems() {
        // Returns the live list, not a copy, so a caller's add or remove changes this object and
        // its equals and hashCode results.
        return reloadItems;
    }

    public void setReloadItems(List<RentatroAtlasInterfacesItemWebApi> reloadItems) {
        this.reloadItems = reloadItems;
    }

    public RentatroAtlasInterfacesContractInfo ressourceActions(List<RentatroAtlasInterfacesRessourcesActions> ressourceActions) {
        this.ressourceActions = ressourceActions;
        return this;
    }

    /**
     * Works like addReloadItemsItem but on ressourceActions; the two lists are separate, so adding
     * to one never creates the other.
     */
    public RentatroAtlasInterfacesContractInfo addRessourceActionsItem(RentatroAtlasInterfacesRessourcesActions ressourceActionsItem) {
        if (this.ressourceActions == null) {
            this.ressourceActions = new ArrayList<RentatroAtlasInterfacesRessourcesActions>();
        }
        this.ressourceActions.add(ressourceActionsItem);
        return this;
    }

     /**
      * Get ressourceActions
      * @return ressourceActions
     **/

    public List<RentatroAtlasInterfacesRessourcesActions> getRessourceActions() {
        // Returns the same live reference that was stored or lazily created, or null if neither
        // has happened.
        return ressourceActions;
    }

    public void setRessourceActions(List<RentatroAtlasInterfacesRessourcesActions> ressourceActions) {
        this.ressourceActions = ressourceActions;
    }


     /**
      * Checks identity first as a shortcut, then requires the exact same runtime class, so a
      * subclass instance never equals an instance of this class even when all fields match.
      */
     @Override
     public boolean equals(java.lang.Object o) {
         if (this == o) {
             return true;
         }
         // A null argument returns false here, before the cast below could run.
         if (o == null || getClass() != o.getClass()) {
             return false;
         }
         RentatroAtlasInterfacesContractInfo rentatroAtlasInterfacesContractInfo = (RentatroAtlasInterfacesContractInfo) o;
         // Compares all 28 fields with Objects.equals, which treats two nulls as equal. Lists
         // compare element by element in order, so [a, b] and [b, a] differ, and a null list
         // differs from an empty one.
         return Objects.equals(this.id, rentatroAtlasInterfacesContractInfo.id) &&
         Objects.equals(this.savTemporaryCommercialSuspension, rentatroAtlasInterfacesContractInfo.savTemporaryCommercialSuspension) &&
         Objects.equals(this.savDefinitiveCommercialSuspension, rentatroAtlasInterfacesContractInfo.savDefinitiveCommercialSuspension) &&
         Objects.equals(this.savUnpaidRegularisation, rentatroAtlasInterfacesContractInfo.savUnpaidRegularisation) &&
         Objects.equals(this.productCode, rentatroAtlasInterfacesContractInfo.productCode) &&
         Objects.equals(this.titleProduct, rentatroAtlasInterfacesContractInfo.titleProduct) &&
         Objects.equals(this.networkCode, rentatroAtlasInterfacesContractInfo.networkCode) &&
         Objects.equals(this.titleNetwork, rentatroAtlasInterfacesContractInfo.titleNetwork) &&
         Objects.equals(this.saleDate, rentatroAtlasInterfacesContractInfo.saleDate) &&
         Objects.equals(this.endPeriod, rentatroAtlasInterfacesContractInfo.endPeriod) &&
         Objects.equals(this.soldPeriod, rentatroAtlasInterfacesContractInfo.soldPeriod) &&
         Objects.equals(this.endPeriodState, rentatroAtlasInterfacesContractInfo.endPeriodState) &&
         Objects.equals(this.profil, rentatroAtlasInterfacesContractInfo.profil) &&
         Objects.equals(this.validityStartDate, rentatroAtlasInterfacesContractInfo.validityStartDate) &&
         Objects.equals(this.validityEndDate, rentatroAtlasInterfacesContractInfo.validityEndDate) &&
         Objects.equals(this.slidingValidityEndDate, rentatroAtlasInterfacesContractInfo.slidingValidityEndDate) &&
         Objects.equals(this.useValidityEndDate, rentatroAtlasInterfacesContractInfo.useValidityEndDate) &&
         Objects.equals(this.statusValidity, rentatroAtlasInterfacesContractInfo.statusValidity) &&
         Objects.equals(this.startValidityDateHourMinute, rentatroAtlasInterfacesContractInfo.startValidityDateHourMinute) &&
         Objects.equals(this.userNumber, rentatroAtlasInterfacesContractInfo.userNumber) &&
         Objects.equals(this.serialNumber, rentatroAtlasInterfacesContractInfo.serialNumber) &&
         Objects.equals(this.priceAmount, rentatroAtlasInterfacesContractInfo.priceAmount) &&
         Objects.equals(this.productKnown, rentatroAtlasInterfacesContractInfo.productKnown) &&
         Objects.equals(this.sold, rentatroAtlasInterfacesContractInfo.sold) &&
         Objects.equals(this.soldType, rentatroAtlasInterfacesContractInfo.soldType) &&
         Objects.equals(this.descriptionLabel, rentatroAtlasInterfacesContractInfo.descriptionLabel) &&
         Objects.equals(this.reloadItems, rentatroAtlasInterfacesContractInfo.reloadItems) &&
         Objects.equals(this.ressourceActions, rentatroAtlasInterfacesContractInfo.ressourceActions);
     }

     /**
      * Hashes the same fields as equals, so equal objects get equal hashes. Because the lists are
      * hashed by content, changing a list inside an object used as a HashSet key alters its hash,
      * and the set can no longer find it.
      */
     @Override
     public int hashCode() {
         return Objects.hash(id, savTemporaryCommercialSuspension, savDefinitiveCommercialSuspension, savUnpaidRegularisation, productCode, titleProduct, networkCode, titleNetwork, saleDate, endPeriod, soldPeriod, endPeriodState, profil, validityStartDate, validityEndDate, slidingValidityEndDate, useValidityEndDate, statusValidity, startValidityDateHourMinute, userNumber, serialNumber, priceAmount, productKnown, sold, soldType, descriptionLabel, reloadItems, ressourceActions);
     }

        @Override
        public String toString() {
            // Builds a header line, then one line per field indented by four spaces, then a
            // closing brace. Each value passes through toIndentedString so that nested objects,
            // such as list elements, stay indented under their field.
            return "class RentatroAtlasInterfacesContractInfo {\n" +
                "    id: " + toIndentedString(id) + "\n" +
                "    savTemporaryCommercialSuspension: " + toIndentedString(savTemporaryCommercialSuspension) + "\n" +
                "    savDefinitiveCommercialSuspension: " + toIndentedString(savDefinitiveCommercialSuspension) + "\n" +
                "    savUnpaidRegularisation: " + toIndentedString(savUnpaidRegularisation) + "\n" +
                "    productCode: " + toIndentedString(productCode) + "\n" +
                "    titleProduct: " + toIndentedString(titleProduct) + "\n" +
                "    networkCode: " + toIndentedString(networkCode) + "\n" +
                "    titleNetwork: " + toIndentedString(titleNetwork) + "\n" +
                "    saleDate: " + toIndentedString(saleDate) + "\n" +
                "    endPeriod: " + toIndentedString(endPeriod) + "\n" +
                "    soldPeriod: " + toIndentedString(soldPeriod) + "\n" +
                "    endPeriodState: " + toIndentedString(endPeriodState) + "\n" +
                "    profil: " + toIndentedString(profil) + "\n" +
                "    validityStartDate: " + toIndentedString(validityStartDate) + "\n" +
                "    validityEndDate: " + toIndentedString(validityEndDate) + "\n" +
                "    slidingValidityEndDate: " + toIndentedString(slidingValidityEndDate) + "\n" +
                "    useValidityEndDate: " + toIndentedString(useValidityEndDate) + "\n" +
                "    statusValidity: " + toIndentedString(statusValidity) + "\n" +
                "    startValidityDateHourMinute: " + toIndentedString(startValidityDateHourMinute) + "\n" +
                "    userNumber: " + toIndentedString(userNumber) + "\n" +
                "    serialNumber: " + toIndentedString(serialNumber) + "\n" +
                "    priceAmount: " + toIndentedString(priceAmount) + "\n" +
                "    productKnown: " + toIndentedString(productKnown) + "\n" +
                "    sold: " + toIndentedString(sold) + "\n" +
                "    soldType: " + toIndentedString(soldType) + "\n" +
                "    descriptionLabel: " + toIndentedString(descriptionLabel) + "\n" +
                "    reloadItems: " + toIndentedString(reloadItems) + "\n" +
                "    ressourceActions: " + toIndentedString(ressourceActions) + "\n" +
                "}";
        }
    
        /**
         * Convert the given object to string with each line indented by 4 spaces
         * (except the first line).
         */
        private String toIndentedString(java.lang.Object o) {
            // Prints null as the text null rather than throwing, so unset fields still appear in
            // the output.
            if (o == null) {
                return "null";
            }
            // Adds four spaces after every newline so a nested object's later lines sit one level
            // deeper. For example, the text a, newline, b becomes a, newline, four spaces, b. The
            // first line gets no extra spaces because the caller already placed it after the field
            // label.
            return o.toString().replace("\n", "\n    ");
        }


    /**
    * Gets or Sets endPeriodState
    */
    @JsonAdapter(EndPeriodStateEnum.Adapter.class)
    public enum EndPeriodStateEnum {
        
        /**
         * Each constant carries the exact string used in JSON, and fromValue matches it
         * case-sensitively, so Valid maps to VALID but valid maps to null.
         */
        VALID("Valid"),
        
        EXPIRING("Expiring"),
        
        EXPIRED("Expired");

        /**
         * Set only by the constructor, and returned by both getValue and toString.
         */
        private String value;

        EndPeriodStateEnum(String value) {
          this.value = value;
        }

        public String getValue() {
          return value;
        }

        /**
         * Returns the JSON string rather than the constant name, so EXPIRING prints as Expiring,
         * which is also what the outer toString shows.
         */
        @Override
        public String toString() {
          return String.valueOf(value);
        }

        /**
         * Scans the three constants in order, comparing text with each value; it returns null
         * instead of throwing when nothing matches, including when text is null.
         */
        public static EndPeriodStateEnum fromValue(String text) {
          for (EndPeriodStateEnum b : EndPeriodStateEnum.values()) {
            if (String.valueOf(b.value).equals(text)) {
              return b;
            }
          }
          return null;
        }

        public static class Adapter extends TypeAdapter<EndPeriodStateEnum> {
          @Override
          public void write(final JsonWriter jsonWriter, final EndPeriodStateEnum enumeration) throws IOException {
            // Writes the display string, so EXPIRED goes out as the JSON string Expired.
            jsonWriter.value(enumeration.getValue());
          }

          @Override
          public EndPeriodStateEnum read(final JsonReader jsonReader) throws IOException {
            // nextString also accepts a JSON number and returns its text, so a numeric value is
            // read as a string that then fails to match and yields null.
            String value = jsonReader.nextString();
            // Unknown text comes back as null, so a field read from, say, "Pending" ends up null
            // exactly as if it were missing from the JSON.
            return EndPeriodStateEnum.fromValue(String.valueOf(value));
          }
        }
    }

    /**
    * Gets or Sets statusValidity
    */
    @JsonAdapter(StatusValidityEnum.Adapter.class)
    public enum StatusValidityEnum {
        
        /**
         * UNCOMMITTABLE is written as Uncommittable with that exact capitalisation, and fromValue
         * needs the same text to map it back.
         */
        VALID("Valid"),
        
        ERASABLE("Erasable"),
        
        REPAID("Repaid"),
        
        SUSPENDED("Suspended"),
        
        OBSOLETE("Obsolete"),
        
        UNCOMMITTABLE("Uncommittable");

        private String value;

        StatusValidityEnum(String value) {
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
         * The lookup is exact and case-sensitive, like EndPeriodStateEnum.fromValue, but runs over
         * six values.
         */
        public static StatusValidityEnum fromValue(String text) {
          for (StatusValidityEnum b : StatusValidityEnum.values()) {
            if (String.valueOf(b.value).equals(text)) {
              return b;
            }
          }
          return null;
        }

        /**
         * As a round-trip example, writing SUSPENDED emits Suspended, and reading Suspended
         * returns SUSPENDED through fromValue.
         */
        public static class Adapter extends TypeAdapter<StatusValidityEnum> {
          @Override
          public void write(final JsonWriter jsonWriter, final StatusValidityEnum enumeration) throws IOException {
            jsonWriter.value(enumeration.getValue());
          }

          @Override
          public StatusValidityEnum read(final JsonReader jsonReader) throws IOException {
            String value = jsonReader.nextString();
            return StatusValidityEnum.fromValue(String.valueOf(value));
          }
        }
    }

    /**
    * Gets or Sets productKnown
    */
    @JsonAdapter(ProductKnownEnum.Adapter.class)
    public enum ProductKnownEnum {
        
        /**
         * Has only two constants; any other text, including lower-case known, reads as null.
         */
        UNKNOWN("Unknown"),
        
        KNOWN("Known");

        private String value;

        ProductKnownEnum(String value) {
          this.value = value;
        }

        public String getValue() {
          return value;
        }

        @Override
        public String toString() {
          return String.valueOf(value);
        }

        public static ProductKnownEnum fromValue(String text) {
          for (ProductKnownEnum b : ProductKnownEnum.values()) {
            if (String.valueOf(b.value).equals(text)) {
              return b;
            }
          }
          return null;
        }

        /**
         * Reads and writes only the display strings Unknown and Known; the constant names never
         * appear in JSON.
         */
        public static class Adapter extends TypeAdapter<ProductKnownEnum> {
          @Override
          public void write(final JsonWriter jsonWriter, final ProductKnownEnum enumeration) throws IOException {
            jsonWriter.value(enumeration.getValue());
          }

          @Override
          public ProductKnownEnum read(final JsonReader jsonReader) throws IOException {
            String value = jsonReader.nextString();
            return ProductKnownEnum.fromValue(String.valueOf(value));
          }
        }
    }

    /**
    * Gets or Sets soldType
    */
    @JsonAdapter(SoldTypeEnum.Adapter.class)
    public enum SoldTypeEnum {
        
        /**
         * Matching uses the value strings, not the constant names, so reading Tokens gives TOKENS
         * while reading TOKENS gives null.
         */
        TOKENS("Tokens"),
        
        TRAVELS("Travels"),
        
        CASH("Cash"),
        
        /**
         * The JSON text is ExtendedDate; reading EXTENDEDDATE or extendeddate yields null because
         * the comparison is against this exact string.
         */
        EXTENDEDDATE("ExtendedDate");

        private String value;

        SoldTypeEnum(String value) {
          this.value = value;
        }

        public String getValue() {
          return value;
        }

        @Override
        public String toString() {
          return String.valueOf(value);
        }

        public static SoldTypeEnum fromValue(String text) {
          for (SoldTypeEnum b : SoldTypeEnum.values()) {
            if (String.valueOf(b.value).equals(text)) {
              return b;
            }
          }
          return null;
        }

        public static class Adapter extends TypeAdapter<SoldTypeEnum> {
          @Override
          public void write(final JsonWriter jsonWriter, final SoldTypeEnum enumeration) throws IOException {
            jsonWriter.value(enumeration.getValue());
          }

          @Override
          public SoldTypeEnum read(final JsonReader jsonReader) throws IOException {
            // The same read path as the other adapters applies: the string is taken as is and
            // passed to fromValue, and null comes back when it matches none of the four values.
            String value = jsonReader.nextString();
            return SoldTypeEnum.fromValue(String.valueOf(value));
          }
        }
    }
}
