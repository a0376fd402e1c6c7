/*
 * Holds the details of one media record as plain mutable state: scalar fields for serial number,
 * ids, flags, dates and a contract number, two string-backed enums, and four lists of nested model
 * objects. Every field is null until set, either through a fluent method that assigns and returns
 * this so calls can be chained, or through an ordinary setter that does the same assignment. The
 * list fields can also grow one element at a time through the add...Item methods, which create the
 * list on first use. Each nested enum carries its JSON text and a Gson adapter that writes and
 * reads that text, while equals, hashCode and toString all walk the same fourteen fields.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RentatroAtlasInterfacesMediaInfoWebApiDetails {
    /**
     * Every field starts as null, which here means the value was never set; the getters hand that
     * null back unchanged rather than substituting a default.
     */
    private String mediaSerialNumber = null;

    private Integer mediaUnicityId = null;

    /**
     * Boxed Boolean, so it has three states: true, false and null; a caller that unboxes a null
     * into a boolean gets a NullPointerException, so unset must be checked before use.
     */
    private Boolean isBlackListed = null;

    private Boolean isLocked = null;

    private Boolean isInvalid = null;

    /**
     * Kept as raw text; nothing in this class parses or checks the format, so equality compares
     * the exact characters and two spellings of the same date count as different values.
     */
    private String expirationDate = null;

    private String holderBirthDate = null;

    private Integer contractNumber = null;

    /**
     * The annotation makes Gson use the nested Adapter whenever it handles this enum, so JSON
     * carries the text given to each constant (for example "Expiring") rather than the constant
     * name EXPIRING.
     */
    @JsonAdapter(EndPeriodStateEnum.Adapter.class)
    public enum EndPeriodStateEnum {
        VALID("Valid"),
        EXPIRING("Expiring"),
        EXPIRED("Expired");

        /**
         * The JSON text for the constant, fixed at construction; getValue, toString and fromValue
         * all rely on it.
         */
        private String value;

        EndPeriodStateEnum(String value) {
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
         * Linear scan over every constant with an exact, case-sensitive match: "Expired" gives
         * EXPIRED, while "expired", "EXPIRED" or null give null rather than an exception, so
         * callers must handle a null result.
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
                // Writes the constant's text rather than its name(), so reading it back through
                // fromValue restores the same constant.
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public EndPeriodStateEnum read(final JsonReader jsonReader) throws IOException {
                // JsonReader.nextString also accepts a JSON number token and returns its text
                // form, which then matches no constant and ends up as null.
                String value =  jsonReader.nextString();
                // An unrecognised string does not fail the parse; the field simply becomes null,
                // which looks the same as a value that was never present.
                return EndPeriodStateEnum.fromValue(String.valueOf(value));
            }
        }
    }

    private EndPeriodStateEnum endPeriodState = null;

    /**
     * Stays null until set or until the first addHolderProfileDefinitionItem call creates it.
     */
    private List<RentatroAtlasInterfacesHolderProfileDefinition> holderProfileDefinition = null;

    /**
     * Same text-based JSON mapping as EndPeriodStateEnum; each of the seven constants is read back
     * only from its text exactly as written in parentheses.
     */
    @JsonAdapter(HolderDataCardStatusEnum.Adapter.class)
    public enum HolderDataCardStatusEnum {
        ANONYMOUS("Anonymous"),
        IDENTIFIED("Identified"),
        PERSONNALIZED("Personnalized"),
        AGENT("Agent"),
        ENTERPRISE("Enterprise"),
        UNKNOWN("Unknown"),
        ATTACHEDTOANONYMOUS("AttachedToAnonymous");

        private String value;

        HolderDataCardStatusEnum(String value) {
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
         * Example: "AttachedToAnonymous" gives ATTACHEDTOANONYMOUS and "Unknown" gives UNKNOWN,
         * but any unlisted string gives null, not the UNKNOWN constant, so UNKNOWN only appears
         * when that exact text was sent.
         */
        public static HolderDataCardStatusEnum fromValue(String text) {
            for (HolderDataCardStatusEnum b : HolderDataCardStatusEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }
        public static class Adapter extends TypeAdapter<HolderDataCardStatusEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final HolderDataCardStatusEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public HolderDataCardStatusEnum read(final JsonReader jsonReader) throws IOException {
                String value =  jsonReader.nextString();
                return HolderDataCardStatusEnum.fromValue(String.valueOf(value));
            }
        }
    }

    private HolderDataCardStatusEnum holderDataCardStatus = null;

    private List<RentatroAtlasInterfacesContractInfo> contractInfo = null;

    private List<RentatroAtlasInterfacesItemWebApi> salesItems = null;

    private List<RentatroAtlasInterfacesPendingOperation> pendingOperations = null;

    /**
     * Fluent twin of setMediaSerialNumber: it assigns and returns this, so a chain such as
     * mediaSerialNumber(...).isLocked(true).contractNumber(3) builds the object in one expression.
     */
    public RentatroAtlasInterfacesMediaInfoWebApiDetails mediaSerialNumber(String mediaSerialNumber) {
        this.mediaSerialNumber = mediaSerialNumber;
        return this;
    }

     /**
     * Get mediaSerialNumber
     * @return mediaSerialNumber
    **/
        public String getMediaSerialNumber() {
        return mediaSerialNumber;
    }

    public void setMediaSerialNumber(String mediaSerialNumber) {
        this.mediaSerialNumber = mediaSerialNumber;
    }

    public RentatroAtlasInterfacesMediaInfoWebApiDetails mediaUnicityId(Integer mediaUnicityId) {
        this.mediaUnicityId = mediaUnicityId;
        return this;
    }

     /**
     * Get mediaUnicityId
     * @return mediaUnicityId
    **/
        public Integer getMediaUnicityId() {
        return mediaUnicityId;
    }

    public void setMediaUnicityId(Integer mediaUnicityId) {
        this.mediaUnicityId = mediaUnicityId;
    }

    public RentatroAtlasInterfacesMediaInfoWebApiDetails isBlackListed(Boolean isBlackListed) {
        this.isBlackListed = isBlackListed;
        return this;
    }

     /**
     * Get isBlackListed
     * @return isBlackListed
    **/
        public Boolean isIsBlackListed() {
        // Returns the boxed value as stored; null means unset, not false.
        return isBlackListed;
    }

    public void setIsBlackListed(Boolean isBlackListed) {
        this.isBlackListed = isBlackListed;
    }

    public RentatroAtlasInterfacesMediaInfoWebApiDetails isLocked(Boolean isLocked) {
        this.isLocked = isLocked;
        return this;
    }

     /**
     * Get isLocked
     * @return isLocked
    **/
        public Boolean isIsLocked() {
        return isLocked;
    }

    public void setIsLocked(Boolean isLocked) {
        this.isLocked = isLocked;
    }

    public RentatroAtlasInterfacesMediaInfoWebApiDetails isInvalid(Boolean isInvalid) {
        this.isInvalid = isInvalid;
        return this;
    }

     /**
     * Get isInvalid
     * @return isInvalid
    **/
        public Boolean isIsInvalid() {
        return isInvalid;
    }

    public void setIsInvalid(Boolean isInvalid) {
        this.isInvalid = isInvalid;
    }

    public RentatroAtlasInterfacesMediaInfoWebApiDetails expirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
        return this;
    }

     /**
     * Get expirationDate
     * @return expirationDate
    **/
        public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public RentatroAtlasInterfacesMediaInfoWebApiDetails holderBirthDate(String holderBirthDate) {
        this.holderBirthDate = holderBirthDate;
        return this;
    }

     /**
     * Get holderBirthDate
     * @return holderBirthDate
    **/
        public String getHolderBirthDate() {
        return holderBirthDate;
    }

    public void setHolderBirthDate(String holderBirthDate) {
        this.holderBirthDate = holderBirthDate;
    }

    public RentatroAtlasInterfacesMediaInfoWebApiDetails contractNumber(Integer contractNumber) {
        this.contractNumber = contractNumber;
        return this;
    }

     /**
     * Get contractNumber
     * @return contractNumber
    **/
        public Integer getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(Integer contractNumber) {
        this.contractNumber = contractNumber;
    }

    public RentatroAtlasInterfacesMediaInfoWebApiDetails endPeriodState(EndPeriodStateEnum endPeriodState) {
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

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show up in
     * this object and in its equals and hashCode.
     */
    public RentatroAtlasInterfacesMediaInfoWebApiDetails holderProfileDefinition(List<RentatroAtlasInterfacesHolderProfileDefinition> holderProfileDefinition) {
        this.holderProfileDefinition = holderProfileDefinition;
        return this;
    }

    public RentatroAtlasInterfacesMediaInfoWebApiDetails addHolderProfileDefinitionItem(RentatroAtlasInterfacesHolderProfileDefinition holderProfileDefinitionItem) {
        // Lazy creation: the list stays null until the first add, so an object whose list was
        // never touched and one whose list was emptied again are not equal, because Objects.equals
        // treats null and an empty list as different.
        if (this.holderProfileDefinition == null) {
            this.holderProfileDefinition = new ArrayList<>();
        }
        // Appends to whatever list is stored, which may be one the caller passed in earlier; if
        // that list does not support add, this call throws UnsupportedOperationException.
        this.holderProfileDefinition.add(holderProfileDefinitionItem);
        return this;
    }

     /**
     * Get holderProfileDefinition
     * @return holderProfileDefinition
    **/
        public List<RentatroAtlasInterfacesHolderProfileDefinition> getHolderProfileDefinition() {
        // Returns the stored list itself, so a caller that modifies the result modifies this
        // object.
        return holderProfileDefinition;
    }

    public void setHolderProfileDefinition(List<RentatroAtlasInterfacesHolderProfileDefinition> holderProfileDefinition) {
        this.holderProfileDefinition = holderProfileDefinition;
    }

    public RentatroAtlasInterfacesMediaInfoWebApiDetails holderDataCardStatus(HolderDataCardStatusEnum holderDataCardStatus) {
        this.holderDataCardStatus = holderDataCardStatus;
        return this;
    }

     /**
     * Get holderDataCardStatus
     * @return holderDataCardStatus
    **/
        public HolderDataCardStatusEnum getHolderDataCardStatus() {
        return holderDataCardStatus;
    }

    public void setHolderDataCardStatus(HolderDataCardStatusEnum holderDataCardStatus) {
        this.holderDataCardStatus = holderDataCardStatus;
    }

    public RentatroAtlasInterfacesMediaInfoWebApiDetails contractInfo(List<RentatroAtlasInterfacesContractInfo> contractInfo) {
        this.contractInfo = contractInfo;
        return this;
    }

    /**
     * Same lazy create-then-append rule as addHolderProfileDefinitionItem, applied to
     * contractInfo.
     */
    public RentatroAtlasInterfacesMediaInfoWebApiDetails addContractInfoItem(RentatroAtlasInterfacesContractInfo contractInfoItem) {
        if (this.contractInfo == null) {
            this.contractInfo = new ArrayList<>();
        }
        this.contractInfo.add(contractInfoItem);
        return this;
    }

     /**
     * Get contractInfo
     * @return contractInfo
    **/
        public List<RentatroAtlasInterfacesContractInfo> getContractInfo() {
        return contractInfo;
    }

    public void setContractInfo(List<RentatroAtlasInterfacesContractInfo> contractInfo) {
        this.contractInfo = contractInfo;
    }

    public RentatroAtlasInterfacesMediaInfoWebApiDetails salesItems(List<RentatroAtlasInterfacesItemWebApi> salesItems) {
        this.salesItems = salesItems;
        return this;
    }

    /**
     * Same lazy create-then-append rule, applied to salesItems; the appended element may itself be
     * null, because nothing here checks it.
     */
    public RentatroAtlasInterfacesMediaInfoWebApiDetails addSalesItemsItem(RentatroAtlasInterfacesItemWebApi salesItemsItem) {
        if (this.salesItems == null) {
            this.salesItems = new ArrayList<>();
        }
        this.salesItems.add(salesItemsItem);
        return this;
    }

     /**
     * Get salesItems
     * @return salesItems
    **/
        public List<RentatroAtlasInterfacesItemWebApi> getSalesItems() {
        return salesItems;
    }

    public void setSalesItems(List<RentatroAtlasInterfacesItemWebApi> salesItems) {
        this.salesItems = salesItems;
    }

    public RentatroAtlasInterfacesMediaInfoWebApiDetails pendingOperations(List<RentatroAtlasInterfacesPendingOperation> pendingOperations) {
        this.pendingOperations = pendingOperations;
        return this;
    }

    /**
     * Same lazy create-then-append rule, applied to pendingOperations.
     */
    public RentatroAtlasInterfacesMediaInfoWebApiDetails addPendingOperationsItem(RentatroAtlasInterfacesPendingOperation pendingOperationsItem) {
        if (this.pendingOperations == null) {
            this.pendingOperations = new ArrayList<>();
        }
        this.pendingOperations.add(pendingOperationsItem);
        return this;
    }

     /**
     * Get pendingOperations
     * @return pendingOperations
    **/
        public List<RentatroAtlasInterfacesPendingOperation> getPendingOperations() {
        return pendingOperations;
    }

    public void setPendingOperations(List<RentatroAtlasInterfacesPendingOperation> pendingOperations) {
        this.pendingOperations = pendingOperations;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass instead of using instanceof means an instance of a subclass is never
        // equal to an instance of this class, even when every field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RentatroAtlasInterfacesMediaInfoWebApiDetails rentatroAtlasInterfacesMediaInfoWebApiDetails = (RentatroAtlasInterfacesMediaInfoWebApiDetails) o;
        // Compares all fourteen fields with Objects.equals, which treats two nulls as equal; the
        // lists compare element by element in order, so the same contracts in a different order
        // make the objects unequal.
        return Objects.equals(this.mediaSerialNumber, rentatroAtlasInterfacesMediaInfoWebApiDetails.mediaSerialNumber) &&
            Objects.equals(this.mediaUnicityId, rentatroAtlasInterfacesMediaInfoWebApiDetails.mediaUnicityId) &&
            Objects.equals(this.isBlackListed, rentatroAtlasInterfacesMediaInfoWebApiDetails.isBlackListed) &&
            Objects.equals(this.isLocked, rentatroAtlasInterfacesMediaInfoWebApiDetails.isLocked) &&
            Objects.equals(this.isInvalid, rentatroAtlasInterfacesMediaInfoWebApiDetails.isInvalid) &&
            Objects.equals(this.expirationDate, rentatroAtlasInterfacesMediaInfoWebApiDetails.expirationDate) &&
            Objects.equals(this.holderBirthDate, rentatroAtlasInterfacesMediaInfoWebApiDetails.holderBirthDate) &&
            Objects.equals(this.contractNumber, rentatroAtlasInterfacesMediaInfoWebApiDetails.contractNumber) &&
            Objects.equals(this.endPeriodState, rentatroAtlasInterfacesMediaInfoWebApiDetails.endPeriodState) &&
            Objects.equals(this.holderProfileDefinition, rentatroAtlasInterfacesMediaInfoWebApiDetails.holderProfileDefinition) &&
            Objects.equals(this.holderDataCardStatus, rentatroAtlasInterfacesMediaInfoWebApiDetails.holderDataCardStatus) &&
            Objects.equals(this.contractInfo, rentatroAtlasInterfacesMediaInfoWebApiDetails.contractInfo) &&
            Objects.equals(this.salesItems, rentatroAtlasInterfacesMediaInfoWebApiDetails.salesItems) &&
            Objects.equals(this.pendingOperations, rentatroAtlasInterfacesMediaInfoWebApiDetails.pendingOperations);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects hash alike; a field
        // added to one method must be added to the other. The mutable lists are part of the hash,
        // so changing a list after using this object as a HashMap key or HashSet member leaves it
        // unreachable there.
        return Objects.hash(mediaSerialNumber, mediaUnicityId, isBlackListed, isLocked, isInvalid, expirationDate, holderBirthDate, contractNumber, endPeriodState, holderProfileDefinition, holderDataCardStatus, contractInfo, salesItems, pendingOperations);
    }


    @Override
    public String toString() {

        // Builds a multi-line dump with one field per line; nested models and lists pass through
        // toIndentedString so that their own lines keep the nesting.
        String sb = "class RentatroAtlasInterfacesMediaInfoWebApiDetails {\n" +
            "    mediaSerialNumber: " + toIndentedString(mediaSerialNumber) + "\n" +
            "    mediaUnicityId: " + toIndentedString(mediaUnicityId) + "\n" +
            "    isBlackListed: " + toIndentedString(isBlackListed) + "\n" +
            "    isLocked: " + toIndentedString(isLocked) + "\n" +
            "    isInvalid: " + toIndentedString(isInvalid) + "\n" +
            "    expirationDate: " + toIndentedString(expirationDate) + "\n" +
            "    holderBirthDate: " + toIndentedString(holderBirthDate) + "\n" +
            "    contractNumber: " + toIndentedString(contractNumber) + "\n" +
            "    endPeriodState: " + toIndentedString(endPeriodState) + "\n" +
            "    holderProfileDefinition: " + toIndentedString(holderProfileDefinition) + "\n" +
            "    holderDataCardStatus: " + toIndentedString(holderDataCardStatus) + "\n" +
            "    contractInfo: " + toIndentedString(contractInfo) + "\n" +
            "    salesItems: " + toIndentedString(salesItems) + "\n" +
            "    pendingOperations: " + toIndentedString(pendingOperations) + "\n" +
            "}";
        return sb;
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Prints absent values as the literal text null instead of throwing on o.toString().
        if (o == null) {
            return "null";
        }
        // Shifts every line after the first 4 spaces further right so nested output lines up under
        // its label: a nested value printed as 'class X {', '    a: 1', '}' comes out as 'class X
        // {', '        a: 1', '    }'.
        return o.toString().replace("\n", "\n    ");
    }

}
