/*
 * Models one sellable item as a mutable object that Gson maps to and from JSON: numeric codes with
 * their labels and titles, media and product classification, an amount with a VAT rate, and a list
 * of resource actions. Every property has a getter, a void setter and a same-named method that
 * assigns the value and returns this for chaining; none of them validate input or relate one field
 * to another. equals, hashCode and toString each cover all sixteen fields in declaration order.
 * Four nested enums pair each constant with a wire string and carry a Gson adapter that writes
 * that string and maps text back through fromValue.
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

public class RentatroAtlasInterfacesItemWebApi {
    /**
     * All sixteen fields start null and stay so until set; boxed types let an absent value be told
     * apart from zero or false.
     */
    private Integer saleConditionCode = null;
    private String saleConditionCodeLabel = null;
    private Long id = null;
    private String title = null;
    private Long productCode = null;
    private String titleProduct = null;
    private Long networkCode = null;
    private String titleNetwork = null;
    private RentatroAtlasInterfacesItemWebApi.MediaFormEnum mediaForm = null;
    /**
     * Boxed Boolean with three states, true, false and null for unset; unboxing a null result from
     * the getter into a boolean throws NullPointerException.
     */
    private Boolean isDematerializedProduct = null;
    private RentatroAtlasInterfacesItemWebApi.MediaTypeEnum mediaType = null;
    /**
     * Held as a whole Long next to the separate vatRate; no method here derives one from the other
     * or checks the range of either.
     */
    private Long amount = null;
    /**
     * Compared in equals through Double.equals, so 0.0 and -0.0 count as different while NaN
     * equals NaN.
     */
    private Double vatRate = null;
    private RentatroAtlasInterfacesItemWebApi.ProductTypeEnum productType = null;
    private RentatroAtlasInterfacesItemWebApi.ItemCategoryEnum itemCategory = null;
    /**
     * Stays null until a list is assigned or an item is added, so no actions and an empty list
     * make instances unequal.
     */
    private List<RentatroAtlasInterfacesRessourcesActions> ressourceActions = null;

    /**
     * Pushes every line after the first four spaces right so nested multi-line values sit under
     * their label; "x\ny" becomes "x\n    y", and null prints as the text null.
     */
    private String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    /**
     * Creates the list on first use and appends; after ressourceActions or setRessourceActions,
     * the item lands in the caller's own list, because the field keeps that reference rather than
     * a copy.
     */
    public RentatroAtlasInterfacesItemWebApi addRessourceActionsItem(RentatroAtlasInterfacesRessourcesActions ressourceActionsItem) {
        if(this.ressourceActions == null) {
            this.ressourceActions = new ArrayList();
        }

        this.ressourceActions.add(ressourceActionsItem);
        return this;
    }

    public RentatroAtlasInterfacesItemWebApi amount(Long amount) {
        this.amount = amount;
        return this;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            RentatroAtlasInterfacesItemWebApi rentatroAtlasInterfacesItemWebApi = (RentatroAtlasInterfacesItemWebApi)o;
            // Objects.equals treats two nulls as equal, so two fresh instances with nothing set
            // are equal; the list is compared element by element through List.equals.
            return Objects.equals(this.saleConditionCode, rentatroAtlasInterfacesItemWebApi.saleConditionCode) && Objects.equals(this.saleConditionCodeLabel, rentatroAtlasInterfacesItemWebApi.saleConditionCodeLabel) && Objects.equals(this.id, rentatroAtlasInterfacesItemWebApi.id) && Objects.equals(this.title, rentatroAtlasInterfacesItemWebApi.title) && Objects.equals(this.productCode, rentatroAtlasInterfacesItemWebApi.productCode) && Objects.equals(this.titleProduct, rentatroAtlasInterfacesItemWebApi.titleProduct) && Objects.equals(this.networkCode, rentatroAtlasInterfacesItemWebApi.networkCode) && Objects.equals(this.titleNetwork, rentatroAtlasInterfacesItemWebApi.titleNetwork) && Objects.equals(this.mediaForm, rentatroAtlasInterfacesItemWebApi.mediaForm) && Objects.equals(this.isDematerializedProduct, rentatroAtlasInterfacesItemWebApi.isDematerializedProduct) && Objects.equals(this.mediaType, rentatroAtlasInterfacesItemWebApi.mediaType) && Objects.equals(this.amount, rentatroAtlasInterfacesItemWebApi.amount) && Objects.equals(this.vatRate, rentatroAtlasInterfacesItemWebApi.vatRate) && Objects.equals(this.productType, rentatroAtlasInterfacesItemWebApi.productType) && Objects.equals(this.itemCategory, rentatroAtlasInterfacesItemWebApi.itemCategory) && Objects.equals(this.ressourceActions, rentatroAtlasInterfacesItemWebApi.ressourceActions);
        } else {
            return false;
        }
    }

    public Long getAmount() {
        return this.amount;
    }

    public Long getId() {
        return this.id;
    }

    public RentatroAtlasInterfacesItemWebApi.ItemCategoryEnum getItemCategory() {
        return this.itemCategory;
    }

    public RentatroAtlasInterfacesItemWebApi.MediaFormEnum getMediaForm() {
        return this.mediaForm;
    }

    public RentatroAtlasInterfacesItemWebApi.MediaTypeEnum getMediaType() {
        return this.mediaType;
    }

    public Long getNetworkCode() {
        return this.networkCode;
    }

    public Long getProductCode() {
        return this.productCode;
    }

    public RentatroAtlasInterfacesItemWebApi.ProductTypeEnum getProductType() {
        return this.productType;
    }

    public List<RentatroAtlasInterfacesRessourcesActions> getRessourceActions() {
        return this.ressourceActions;
    }

    public Integer getSaleConditionCode() {
        return this.saleConditionCode;
    }

    public String getSaleConditionCodeLabel() {
        return this.saleConditionCodeLabel;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleNetwork() {
        return this.titleNetwork;
    }

    public String getTitleProduct() {
        return this.titleProduct;
    }

    public Double getVatRate() {
        return this.vatRate;
    }

    public int hashCode() {
        // Hashes exactly the fields equals compares, keeping equal objects on equal hashes;
        // mutating any field while the object sits in a hash set or map changes its hash.
        return Objects.hash(new Object[]{this.saleConditionCode, this.saleConditionCodeLabel, this.id, this.title, this.productCode, this.titleProduct, this.networkCode, this.titleNetwork, this.mediaForm, this.isDematerializedProduct, this.mediaType, this.amount, this.vatRate, this.productType, this.itemCategory, this.ressourceActions});
    }

    public RentatroAtlasInterfacesItemWebApi id(Long id) {
        this.id = id;
        return this;
    }

    public RentatroAtlasInterfacesItemWebApi isDematerializedProduct(Boolean isDematerializedProduct) {
        this.isDematerializedProduct = isDematerializedProduct;
        return this;
    }

    /**
     * The getter keeps an is prefix in front of the field name, giving isIsDematerializedProduct,
     * and returns the boxed value as stored, so null means unset.
     */
    public Boolean isIsDematerializedProduct() {
        return this.isDematerializedProduct;
    }

    public RentatroAtlasInterfacesItemWebApi itemCategory(RentatroAtlasInterfacesItemWebApi.ItemCategoryEnum itemCategory) {
        this.itemCategory = itemCategory;
        return this;
    }

    public RentatroAtlasInterfacesItemWebApi mediaForm(RentatroAtlasInterfacesItemWebApi.MediaFormEnum mediaForm) {
        this.mediaForm = mediaForm;
        return this;
    }

    public RentatroAtlasInterfacesItemWebApi mediaType(RentatroAtlasInterfacesItemWebApi.MediaTypeEnum mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RentatroAtlasInterfacesItemWebApi networkCode(Long networkCode) {
        this.networkCode = networkCode;
        return this;
    }

    public RentatroAtlasInterfacesItemWebApi productCode(Long productCode) {
        this.productCode = productCode;
        return this;
    }

    public RentatroAtlasInterfacesItemWebApi productType(RentatroAtlasInterfacesItemWebApi.ProductTypeEnum productType) {
        this.productType = productType;
        return this;
    }

    /**
     * Stores the given list reference itself, so later changes through either reference show in
     * both.
     */
    public RentatroAtlasInterfacesItemWebApi ressourceActions(List<RentatroAtlasInterfacesRessourcesActions> ressourceActions) {
        this.ressourceActions = ressourceActions;
        return this;
    }

    public RentatroAtlasInterfacesItemWebApi saleConditionCode(Integer saleConditionCode) {
        this.saleConditionCode = saleConditionCode;
        return this;
    }

    public RentatroAtlasInterfacesItemWebApi saleConditionCodeLabel(String saleConditionCodeLabel) {
        this.saleConditionCodeLabel = saleConditionCodeLabel;
        return this;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDematerializedProduct(Boolean isDematerializedProduct) {
        this.isDematerializedProduct = isDematerializedProduct;
    }

    public void setItemCategory(RentatroAtlasInterfacesItemWebApi.ItemCategoryEnum itemCategory) {
        this.itemCategory = itemCategory;
    }

    public void setMediaForm(RentatroAtlasInterfacesItemWebApi.MediaFormEnum mediaForm) {
        this.mediaForm = mediaForm;
    }

    public void setMediaType(RentatroAtlasInterfacesItemWebApi.MediaTypeEnum mediaType) {
        this.mediaType = mediaType;
    }

    public void setNetworkCode(Long networkCode) {
        this.networkCode = networkCode;
    }

    public void setProductCode(Long productCode) {
        this.productCode = productCode;
    }

    public void setProductType(RentatroAtlasInterfacesItemWebApi.ProductTypeEnum productType) {
        this.productType = productType;
    }

    public void setRessourceActions(List<RentatroAtlasInterfacesRessourcesActions> ressourceActions) {
        this.ressourceActions = ressourceActions;
    }

    public void setSaleConditionCode(Integer saleConditionCode) {
        this.saleConditionCode = saleConditionCode;
    }

    public void setSaleConditionCodeLabel(String saleConditionCodeLabel) {
        this.saleConditionCodeLabel = saleConditionCodeLabel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleNetwork(String titleNetwork) {
        this.titleNetwork = titleNetwork;
    }

    public void setTitleProduct(String titleProduct) {
        this.titleProduct = titleProduct;
    }

    public void setVatRate(Double vatRate) {
        this.vatRate = vatRate;
    }

    public RentatroAtlasInterfacesItemWebApi title(String title) {
        this.title = title;
        return this;
    }

    public RentatroAtlasInterfacesItemWebApi titleNetwork(String titleNetwork) {
        this.titleNetwork = titleNetwork;
        return this;
    }

    public RentatroAtlasInterfacesItemWebApi titleProduct(String titleProduct) {
        this.titleProduct = titleProduct;
        return this;
    }

    /**
     * Enum fields print their wire text through their own toString, for example mediaForm:
     * NFCMobile rather than NFCMOBILE, and the list prints through List.toString, indented by
     * toIndentedString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RentatroAtlasInterfacesItemWebApi {\n");
        sb.append("    saleConditionCode: ").append(this.toIndentedString(this.saleConditionCode)).append("\n");
        sb.append("    saleConditionCodeLabel: ").append(this.toIndentedString(this.saleConditionCodeLabel)).append("\n");
        sb.append("    id: ").append(this.toIndentedString(this.id)).append("\n");
        sb.append("    title: ").append(this.toIndentedString(this.title)).append("\n");
        sb.append("    productCode: ").append(this.toIndentedString(this.productCode)).append("\n");
        sb.append("    titleProduct: ").append(this.toIndentedString(this.titleProduct)).append("\n");
        sb.append("    networkCode: ").append(this.toIndentedString(this.networkCode)).append("\n");
        sb.append("    titleNetwork: ").append(this.toIndentedString(this.titleNetwork)).append("\n");
        sb.append("    mediaForm: ").append(this.toIndentedString(this.mediaForm)).append("\n");
        sb.append("    isDematerializedProduct: ").append(this.toIndentedString(this.isDematerializedProduct)).append("\n");
        sb.append("    mediaType: ").append(this.toIndentedString(this.mediaType)).append("\n");
        sb.append("    amount: ").append(this.toIndentedString(this.amount)).append("\n");
        sb.append("    vatRate: ").append(this.toIndentedString(this.vatRate)).append("\n");
        sb.append("    productType: ").append(this.toIndentedString(this.productType)).append("\n");
        sb.append("    itemCategory: ").append(this.toIndentedString(this.itemCategory)).append("\n");
        sb.append("    ressourceActions: ").append(this.toIndentedString(this.ressourceActions)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public RentatroAtlasInterfacesItemWebApi vatRate(Double vatRate) {
        this.vatRate = vatRate;
        return this;
    }

    /**
     * The annotation routes Gson through the nested Adapter, so JSON holds text such as "Recharge"
     * rather than the constant name.
     */
    @JsonAdapter(ItemCategoryEnum.Adapter.class)
    public static enum ItemCategoryEnum {
        UNDEFINED("Undefined"),
        LOADING("Loading"),
        RECHARGE("Recharge"),
        RENEWAL("Renewal");

        private String value;

        private ItemCategoryEnum(String value) {
            this.value = value;
        }

        /**
         * Case-sensitive linear scan over the wire strings; "Renewal" returns RENEWAL, while
         * "renewal", "RENEWAL" or null return null rather than throwing.
         */
        public static RentatroAtlasInterfacesItemWebApi.ItemCategoryEnum fromValue(String text) {
            RentatroAtlasInterfacesItemWebApi.ItemCategoryEnum[] all = values();
            int count = all.length;

            for(int i = 0; i < count; ++i) {
                RentatroAtlasInterfacesItemWebApi.ItemCategoryEnum candidate = all[i];
                if(String.valueOf(candidate.value).equals(text)) {
                    return candidate;
                }
            }

            return null;
        }

        public String getValue() {
            return this.value;
        }

        public String toString() {
            return String.valueOf(this.value);
        }

        /**
         * write sends the wire string and read maps text back through fromValue, so a value
         * written by this adapter reads back as the same constant.
         */
        public static class Adapter extends TypeAdapter<RentatroAtlasInterfacesItemWebApi.ItemCategoryEnum> {
            public void write(JsonWriter jsonWriter, RentatroAtlasInterfacesItemWebApi.ItemCategoryEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            public RentatroAtlasInterfacesItemWebApi.ItemCategoryEnum read(JsonReader jsonReader) throws IOException {
                // JsonReader.nextString takes a JSON string or number token and throws
                // IllegalStateException on other tokens; text that matches no constant ends as
                // null.
                String value = jsonReader.nextString();
                return RentatroAtlasInterfacesItemWebApi.ItemCategoryEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Unlike the other three enums this one has no Undefined constant, so nothing here stands for
     * unset; a missing or unknown value reads as a null productType.
     */
    @JsonAdapter(ProductTypeEnum.Adapter.class)
    public static enum ProductTypeEnum {
        TRANSPORTPRODUCT("TransportProduct"),
        MEDIAPRODUCT("MediaProduct"),
        ADDITIONNALPRODUCT("AdditionnalProduct"),
        VIRTUALMEDIATRANSPORTPRODUCT("VirtualMediaTransportProduct"),
        PRODUCTPACK("ProductPack");

        private String value;

        private ProductTypeEnum(String value) {
            this.value = value;
        }

        /**
         * Exact text match only, so "ProductPack" gives PRODUCTPACK while "productPack" gives
         * null; the spelling "AdditionnalProduct" must match character for character.
         */
        public static RentatroAtlasInterfacesItemWebApi.ProductTypeEnum fromValue(String text) {
            RentatroAtlasInterfacesItemWebApi.ProductTypeEnum[] all = values();
            int count = all.length;

            for(int i = 0; i < count; ++i) {
                RentatroAtlasInterfacesItemWebApi.ProductTypeEnum candidate = all[i];
                if(String.valueOf(candidate.value).equals(text)) {
                    return candidate;
                }
            }

            return null;
        }

        public String getValue() {
            return this.value;
        }

        public String toString() {
            return String.valueOf(this.value);
        }

        public static class Adapter extends TypeAdapter<RentatroAtlasInterfacesItemWebApi.ProductTypeEnum> {
            public void write(JsonWriter jsonWriter, RentatroAtlasInterfacesItemWebApi.ProductTypeEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            public RentatroAtlasInterfacesItemWebApi.ProductTypeEnum read(JsonReader jsonReader) throws IOException {
                // Any text outside the five wire strings leaves productType null rather than
                // failing the parse.
                String value = jsonReader.nextString();
                return RentatroAtlasInterfacesItemWebApi.ProductTypeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Wire strings capitalise only the first letter, as in "Csc" or "Tp", while the constant names
     * are all upper case; converting with name() instead of getValue would emit text that
     * fromValue cannot match.
     */
    @JsonAdapter(MediaTypeEnum.Adapter.class)
    public static enum MediaTypeEnum {
        UNDEFINED("Undefined"),
        CSC("Csc"),
        TSC("Tsc"),
        TM("Tm"),
        ETICKET("Eticket"),
        ETICKETOPENMEDIA("EticketOpenMedia"),
        TP("Tp"),
        SIDEPRODUCT("SideProduct"),
        TC("Tc");

        private String value;

        private MediaTypeEnum(String value) {
            this.value = value;
        }

        /**
         * Scans the nine constants in declaration order and returns the first whose wire text
         * equals the input exactly; "Eticket" gives ETICKET and "EticketOpenMedia" gives
         * ETICKETOPENMEDIA, since equals compares whole strings, not prefixes.
         */
        public static RentatroAtlasInterfacesItemWebApi.MediaTypeEnum fromValue(String text) {
            RentatroAtlasInterfacesItemWebApi.MediaTypeEnum[] all = values();
            int count = all.length;

            for(int i = 0; i < count; ++i) {
                RentatroAtlasInterfacesItemWebApi.MediaTypeEnum candidate = all[i];
                if(String.valueOf(candidate.value).equals(text)) {
                    return candidate;
                }
            }

            return null;
        }

        public String getValue() {
            return this.value;
        }

        public String toString() {
            return String.valueOf(this.value);
        }

        public static class Adapter extends TypeAdapter<RentatroAtlasInterfacesItemWebApi.MediaTypeEnum> {
            public void write(JsonWriter jsonWriter, RentatroAtlasInterfacesItemWebApi.MediaTypeEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            public RentatroAtlasInterfacesItemWebApi.MediaTypeEnum read(JsonReader jsonReader) throws IOException {
                String value = jsonReader.nextString();
                // Unknown text yields a null mediaType rather than an exception.
                return RentatroAtlasInterfacesItemWebApi.MediaTypeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Wire strings mix cases inside the word, "USBKey" and "NFCMobile", so any producer must send
     * them exactly as written here to be recognised.
     */
    @JsonAdapter(MediaFormEnum.Adapter.class)
    public static enum MediaFormEnum {
        UNDEFINED("Undefined"),
        CARD("Card"),
        USBKEY("USBKey"),
        NFCMOBILE("NFCMobile");

        private String value;

        private MediaFormEnum(String value) {
            this.value = value;
        }

        /**
         * Case-sensitive scan; "USBKey" returns USBKEY while "UsbKey" or "USBKEY" return null.
         */
        public static RentatroAtlasInterfacesItemWebApi.MediaFormEnum fromValue(String text) {
            RentatroAtlasInterfacesItemWebApi.MediaFormEnum[] all = values();
            int count = all.length;

            for(int i = 0; i < count; ++i) {
                RentatroAtlasInterfacesItemWebApi.MediaFormEnum candidate = all[i];
                if(String.valueOf(candidate.value).equals(text)) {
                    return candidate;
                }
            }

            return null;
        }

        public String getValue() {
            return this.value;
        }

        public String toString() {
            return String.valueOf(this.value);
        }

        public static class Adapter extends TypeAdapter<RentatroAtlasInterfacesItemWebApi.MediaFormEnum> {
            public void write(JsonWriter jsonWriter, RentatroAtlasInterfacesItemWebApi.MediaFormEnum enumeration) throws IOException {
                // Writes getValue, so the JSON holds "Card" rather than the constant name CARD.
                jsonWriter.value(enumeration.getValue());
            }

            public RentatroAtlasInterfacesItemWebApi.MediaFormEnum read(JsonReader jsonReader) throws IOException {
                String value = jsonReader.nextString();
                // String.valueOf leaves the text from nextString unchanged, and an unmatched value
                // becomes a null mediaForm.
                return RentatroAtlasInterfacesItemWebApi.MediaFormEnum.fromValue(String.valueOf(value));
            }
        }
    }
}
