/*
 * Holds one item record as a mutable JSON data object: codes, titles, amount and VAT rate, four
 * string-valued enums, a set of nested detail objects, and lists that include child items of this
 * same type. Gson converts each enum through its nested Adapter, which writes the string given to
 * the constant and reads it back through fromValue, so the JSON form is that string and not the
 * constant name. Each property has a plain setter and a fluent method that returns this for
 * chaining. List properties can also grow one element at a time through the add...Item methods,
 * which create the list on first use. equals, hashCode and toString each walk every field, so
 * nested pack items are compared, hashed and printed recursively.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.JsonAdapter;

/**
 * Java serialization writes every non-null field, nested detail objects and list elements
 * included, so writeObject succeeds only if each of those nested types is itself serializable.
 */
public class RentatroAtlasInterfacesItemInfoWebApi implements Serializable {
  /**
   * Every field starts as null, and null stays distinct from zero, false or an empty list in
   * equals, hashCode and toString, so leaving a field unset is never the same as setting it to a
   * default.
   */
  private Long id = null;

  private String title = null;

  private Long productCode = null;

  private String titleProduct = null;

  private Long networkCode = null;

  private String titleNetwork = null;

  /**
   * Item category.
   */
  @JsonAdapter(ItemCategoryEnum.Adapter.class)
  public enum ItemCategoryEnum {
    /**
     * UNDEFINED is an ordinary constant matched only by the exact text Undefined; text that
     * matches no constant decodes to null, not to UNDEFINED.
     */
    UNDEFINED("Undefined"),
    
    LOADING("Loading"),
    
    RECHARGE("Recharge"),
    
    RENEWAL("Renewal");

    /**
     * The JSON string for this constant. getValue, toString and the adapter's write all emit it,
     * and fromValue compares incoming text against it.
     */
    private String value;

    ItemCategoryEnum(String value) {
      this.value = value;
    }
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // Returns the JSON string rather than the constant name, so RECHARGE prints as Recharge in
      // the outer toString dump and in string concatenation.
      return String.valueOf(value);
    }

    /**
     * Scans values() and compares whole strings, case-sensitively: Recharge returns RECHARGE,
     * while recharge or RECHARGE returns null. A null argument also returns null, because
     * String.equals on a non-null string with null is false.
     */
    public static ItemCategoryEnum fromValue(String text) {
      for (ItemCategoryEnum b : ItemCategoryEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<ItemCategoryEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final ItemCategoryEnum enumeration) throws IOException {
        // Emits the constant's string as a JSON string value, for example LOADING is written as
        // Loading.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public ItemCategoryEnum read(final JsonReader jsonReader) throws IOException {
        // If the next token is a JSON number, nextString returns its text; that text matches no
        // constant and decodes to null.
        String value = jsonReader.nextString();
        return ItemCategoryEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Single category of the item. A received string outside the four known values ends up here as
   * null.
   */
  private ItemCategoryEnum itemCategory = null;

  /**
   * Product category.
   */
  @JsonAdapter(ProductCategoryEnum.Adapter.class)
  public enum ProductCategoryEnum {
    /**
     * Same pattern as ItemCategoryEnum: each constant carries the exact string used on the JSON
     * side.
     */
    UNDEFINED("Undefined"),
    
    AUTOLOADING("AutoLoading"),
    
    ODTRAVEL("OdTravel"),
    
    VARIABLEGROUP("VariableGroup"),
    
    STARTVALIDITYDATE("StartValidityDate"),
    
    AUTHORIZEDLINES("AuthorizedLines"),
    
    AUTHORIZEDAREAS("AuthorizedAreas"),
    
    /**
     * MediaProduct and ProductPack also appear in ProductTypeEnum. The two enums are separate
     * types, so ProductCategoryEnum.MEDIAPRODUCT never equals ProductTypeEnum.MEDIAPRODUCT, even
     * though both write the same string.
     */
    MEDIAPRODUCT("MediaProduct"),
    
    ENDVALIDITYDATE("EndValidityDate"),
    
    AUTOLOADINGENDDATE("AutoLoadingEndDate"),
    
    REMOTELOAD("RemoteLoad"),
    
    AREATRAVEL("AreaTravel"),
    
    SERVICECLASS("ServiceClass"),
    
    RELATEDPRODUCT("RelatedProduct"),
    
    ITEMAMOUNT("ItemAmount"),
    
    BENEFITS("Benefits"),
    
    PRODUCTPACK("ProductPack");

    private String value;

    ProductCategoryEnum(String value) {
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
     * Same exact-match scan as the other enums. AutoLoadingEndDate maps to AUTOLOADINGENDDATE and
     * is never taken for AutoLoading, because equals compares whole strings, not prefixes.
     */
    public static ProductCategoryEnum fromValue(String text) {
      for (ProductCategoryEnum b : ProductCategoryEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    /**
     * When the productCategory list is read, Gson calls this adapter once for each array element.
     */
    public static class Adapter extends TypeAdapter<ProductCategoryEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final ProductCategoryEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public ProductCategoryEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        // An unknown category decodes to null, and the list reader keeps that element, so
        // productCategory can hold null entries mixed with real constants.
        return ProductCategoryEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * An item can carry several categories. The list stays null until it is set or until
   * addProductCategoryItem first runs, and duplicates are never filtered out.
   */
  private List<ProductCategoryEnum> productCategory = null;

  /**
   * Media kind.
   */
  @JsonAdapter(MediaTypeEnum.Adapter.class)
  public enum MediaTypeEnum {
    /**
     * Constant strings are matched exactly as written; several are short codes whose meaning is
     * defined outside this class.
     */
    UNDEFINED("Undefined"),
    
    CSC("Csc"),
    
    TSC("Tsc"),
    
    TM("Tm"),
    
    ETICKET("Eticket"),
    
    /**
     * Eticket and EticketOpenMedia are distinct strings. Whole-string comparison in fromValue
     * keeps them apart, so Eticket never resolves to ETICKETOPENMEDIA.
     */
    ETICKETOPENMEDIA("EticketOpenMedia"),
    
    TP("Tp"),
    
    SIDEPRODUCT("SideProduct"),
    
    TC("Tc");

    private String value;

    MediaTypeEnum(String value) {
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
     * Returns the first constant whose string equals the text exactly, or null when none does;
     * because every constant string is unique, the scan order never changes the result.
     */
    public static MediaTypeEnum fromValue(String text) {
      for (MediaTypeEnum b : MediaTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<MediaTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final MediaTypeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public MediaTypeEnum read(final JsonReader jsonReader) throws IOException {
        // A media type the enum does not list is not an error here; it simply yields null.
        String value = jsonReader.nextString();
        return MediaTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Decoded through MediaTypeEnum.Adapter, so it is null when the field was absent or when its
   * text was unrecognized.
   */
  private MediaTypeEnum mediaType = null;

  /**
   * Boxed, so it has three states: true, false and null. Its getter is isIsDematerializedProduct,
   * and unboxing a null result into a primitive boolean throws NullPointerException.
   */
  private Boolean isDematerializedProduct = null;

  private Long amount = null;

  /**
   * Compared with Double.equals inside equals, so 0.0 and -0.0 count as different and NaN counts
   * as equal to NaN.
   */
  private Double vatRate = null;

  /**
   * Product type.
   */
  @JsonAdapter(ProductTypeEnum.Adapter.class)
  public enum ProductTypeEnum {
    /**
     * Unlike the other three enums, this one has no UNDEFINED constant, so an unrecognized product
     * type can only decode to null.
     */
    TRANSPORTPRODUCT("TransportProduct"),
    
    MEDIAPRODUCT("MediaProduct"),
    
    ADDITIONNALPRODUCT("AdditionnalProduct"),
    
    VIRTUALMEDIATRANSPORTPRODUCT("VirtualMediaTransportProduct"),
    
    PRODUCTPACK("ProductPack");

    private String value;

    ProductTypeEnum(String value) {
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
     * An exact, case-sensitive lookup: VirtualMediaTransportProduct returns
     * VIRTUALMEDIATRANSPORTPRODUCT, and any other spelling returns null.
     */
    public static ProductTypeEnum fromValue(String text) {
      for (ProductTypeEnum b : ProductTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<ProductTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final ProductTypeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public ProductTypeEnum read(final JsonReader jsonReader) throws IOException {
        // The JSON string is read as plain text and resolved by fromValue; no exception is raised
        // for unknown values.
        String value = jsonReader.nextString();
        return ProductTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  private ProductTypeEnum productType = null;

  /**
   * The nested detail objects below are held by reference. equals, hashCode and toString delegate
   * to each object's own implementation, so changing a nested object after storing it changes this
   * item's equality and hash.
   */
  private RentatroAtlasInterfacesItemEndValidityDateInfo itemEndValidityDateInfo = null;

  private RentatroAtlasInterfacesItemStartValidityDateInfo itemStartValidityDateInfo = null;

  private RentatroAtlasInterfacesItemStartValidityDateMoreInfo itemStartValidityDateMoreInfo = null;

  private RentatroAtlasInterfacesItemAutoLoadingEndDateInfo itemAutoLoadingEndDateInfo = null;

  private RentatroAtlasInterfacesItemAutoLoadingInfo itemAutoLoadingInfo = null;

  private RentatroAtlasInterfacesItemServiceClassInfo itemServiceClassInfo = null;

  private RentatroAtlasInterfacesItemVariableGroupInfo itemVariableGroupInfo = null;

  private RentatroAtlasInterfacesItemOdTravelsInfo itemOdTravelsInfo = null;

  private RentatroAtlasInterfacesItemAdjustmentScheduledInfo itemAdjustmentScheduledInfo = null;

  private RentatroAtlasInterfacesItemThirdPartyPaymentInfo itemThirdPartyPaymentInfo = null;

  private RentatroAtlasInterfacesItemSideProductInfo itemSideProductInfo = null;

  private RentatroAtlasInterfacesItemScheduledPaymentInfo itemScheduledPaymentInfo = null;

  private RentatroAtlasInterfacesItemChargesInfo itemChargesInfo = null;

  /**
   * Shares its type with evidenceInfo further down, but the two are independent fields with
   * separate accessors. Setting one leaves the other untouched, and both take part in equals.
   */
  private RentatroAtlasInterfacesEvidenceInfo itemEvidenceInfo = null;

  private RentatroAtlasInterfacesItemAuthorizedLinesInfo itemAuthorizedLinesInfo = null;

  private RentatroAtlasInterfacesItemAuthorizedAreasInfo itemAuthorizedAreasInfo = null;

  private RentatroAtlasInterfacesItemTravelAreaInfo itemTravelAreaInfo = null;

  private RentatroAtlasInterfacesEvidenceInfo evidenceInfo = null;

  /**
   * Child items of this same type, so items form a tree. equals, hashCode and toString recurse
   * into each child, which requires the structure to contain no cycle; with a cycle they recurse
   * until StackOverflowError.
   */
  private List<RentatroAtlasInterfacesItemInfoWebApi> itemProductPackInfo = null;

  private List<RentatroAtlasInterfacesRessourcesActions> ressourcesActions = null;

  /**
   * Creates an ArrayList on the first call, so after one add the list holds exactly one element
   * instead of being null. If a list was supplied earlier through a setter, the element is
   * appended to that same caller-owned list, and an unmodifiable list makes add throw
   * UnsupportedOperationException.
   */
  public RentatroAtlasInterfacesItemInfoWebApi addItemProductPackInfoItem(RentatroAtlasInterfacesItemInfoWebApi itemProductPackInfoItem) {
    if (this.itemProductPackInfo == null) {
      this.itemProductPackInfo = new ArrayList<RentatroAtlasInterfacesItemInfoWebApi>();
    }
    this.itemProductPackInfo.add(itemProductPackInfoItem);
    return this;
  }

  /**
   * Appends in call order without checking for duplicates. Calling it twice with BENEFITS gives
   * [Benefits, Benefits] in toString, and list equality also depends on that order.
   */
  public RentatroAtlasInterfacesItemInfoWebApi addProductCategoryItem(ProductCategoryEnum productCategoryItem) {
    if (this.productCategory == null) {
      this.productCategory = new ArrayList<ProductCategoryEnum>();
    }
    this.productCategory.add(productCategoryItem);
    return this;
  }

  /**
   * Same lazy creation as the other add methods; returns this, so several actions can be chained
   * onto one item.
   */
  public RentatroAtlasInterfacesItemInfoWebApi addRessourcesActionsItem(RentatroAtlasInterfacesRessourcesActions ressourcesActionsItem) {
    if (this.ressourcesActions == null) {
      this.ressourcesActions = new ArrayList<RentatroAtlasInterfacesRessourcesActions>();
    }
    this.ressourcesActions.add(ressourcesActionsItem);
    return this;
  }

  /**
   * Performs the same assignment as setAmount but returns this, so calls chain, for example new
   * RentatroAtlasInterfacesItemInfoWebApi().id(1L).amount(250L).
   */
  public RentatroAtlasInterfacesItemInfoWebApi amount(Long amount) {
    this.amount = amount;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    // An identity shortcut that skips the field-by-field walk when both references are the same
    // object.
    if (this == o) {
      return true;
    }
    // Compares getClass rather than using instanceof, so an instance of a subclass never equals an
    // instance of this class, even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RentatroAtlasInterfacesItemInfoWebApi rentatroAtlasInterfacesItemInfoWebApi = (RentatroAtlasInterfacesItemInfoWebApi) o;
    // Objects.equals treats two nulls as equal. Lists compare element by element in order, so a
    // null list differs from an empty one, and [a, b] differs from [b, a].
    return Objects.equals(this.id, rentatroAtlasInterfacesItemInfoWebApi.id) &&
       Objects.equals(this.title, rentatroAtlasInterfacesItemInfoWebApi.title) &&
       Objects.equals(this.productCode, rentatroAtlasInterfacesItemInfoWebApi.productCode) &&
       Objects.equals(this.titleProduct, rentatroAtlasInterfacesItemInfoWebApi.titleProduct) &&
       Objects.equals(this.networkCode, rentatroAtlasInterfacesItemInfoWebApi.networkCode) &&
       Objects.equals(this.titleNetwork, rentatroAtlasInterfacesItemInfoWebApi.titleNetwork) &&
       Objects.equals(this.itemCategory, rentatroAtlasInterfacesItemInfoWebApi.itemCategory) &&
       Objects.equals(this.productCategory, rentatroAtlasInterfacesItemInfoWebApi.productCategory) &&
       Objects.equals(this.mediaType, rentatroAtlasInterfacesItemInfoWebApi.mediaType) &&
       Objects.equals(this.isDematerializedProduct, rentatroAtlasInterfacesItemInfoWebApi.isDematerializedProduct) &&
       Objects.equals(this.amount, rentatroAtlasInterfacesItemInfoWebApi.amount) &&
       Objects.equals(this.vatRate, rentatroAtlasInterfacesItemInfoWebApi.vatRate) &&
       Objects.equals(this.productType, rentatroAtlasInterfacesItemInfoWebApi.productType) &&
       Objects.equals(this.itemEndValidityDateInfo, rentatroAtlasInterfacesItemInfoWebApi.itemEndValidityDateInfo) &&
       Objects.equals(this.itemStartValidityDateInfo, rentatroAtlasInterfacesItemInfoWebApi.itemStartValidityDateInfo) &&
       Objects.equals(this.itemStartValidityDateMoreInfo, rentatroAtlasInterfacesItemInfoWebApi.itemStartValidityDateMoreInfo) &&
       Objects.equals(this.itemAutoLoadingEndDateInfo, rentatroAtlasInterfacesItemInfoWebApi.itemAutoLoadingEndDateInfo) &&
       Objects.equals(this.itemAutoLoadingInfo, rentatroAtlasInterfacesItemInfoWebApi.itemAutoLoadingInfo) &&
       Objects.equals(this.itemServiceClassInfo, rentatroAtlasInterfacesItemInfoWebApi.itemServiceClassInfo) &&
       Objects.equals(this.itemVariableGroupInfo, rentatroAtlasInterfacesItemInfoWebApi.itemVariableGroupInfo) &&
       Objects.equals(this.itemOdTravelsInfo, rentatroAtlasInterfacesItemInfoWebApi.itemOdTravelsInfo) &&
       Objects.equals(this.itemAdjustmentScheduledInfo, rentatroAtlasInterfacesItemInfoWebApi.itemAdjustmentScheduledInfo) &&
       Objects.equals(this.itemThirdPartyPaymentInfo, rentatroAtlasInterfacesItemInfoWebApi.itemThirdPartyPaymentInfo) &&
       Objects.equals(this.itemSideProductInfo, rentatroAtlasInterfacesItemInfoWebApi.itemSideProductInfo) &&
       Objects.equals(this.itemScheduledPaymentInfo, rentatroAtlasInterfacesItemInfoWebApi.itemScheduledPaymentInfo) &&
       Objects.equals(this.itemChargesInfo, rentatroAtlasInterfacesItemInfoWebApi.itemChargesInfo) &&
       Objects.equals(this.itemEvidenceInfo, rentatroAtlasInterfacesItemInfoWebApi.itemEvidenceInfo) &&
       Objects.equals(this.itemAuthorizedLinesInfo, rentatroAtlasInterfacesItemInfoWebApi.itemAuthorizedLinesInfo) &&
       Objects.equals(this.itemAuthorizedAreasInfo, rentatroAtlasInterfacesItemInfoWebApi.itemAuthorizedAreasInfo) &&
       Objects.equals(this.itemTravelAreaInfo, rentatroAtlasInterfacesItemInfoWebApi.itemTravelAreaInfo) &&
       Objects.equals(this.evidenceInfo, rentatroAtlasInterfacesItemInfoWebApi.evidenceInfo) &&
       Objects.equals(this.itemProductPackInfo, rentatroAtlasInterfacesItemInfoWebApi.itemProductPackInfo) &&
       Objects.equals(this.ressourcesActions, rentatroAtlasInterfacesItemInfoWebApi.ressourcesActions);
  }

  public RentatroAtlasInterfacesItemInfoWebApi evidenceInfo(RentatroAtlasInterfacesEvidenceInfo evidenceInfo) {
    this.evidenceInfo = evidenceInfo;
    return this;
  }

   /**
   * Item amount.
   * @return amount
  **/
  public Long getAmount() {
    return amount;
  }

  public RentatroAtlasInterfacesEvidenceInfo getEvidenceInfo() {
    return evidenceInfo;
  }

   /**
   * Item code.
   * @return id
  **/
  public Long getId() {
    return id;
  }

  public RentatroAtlasInterfacesItemAdjustmentScheduledInfo getItemAdjustmentScheduledInfo() {
    return itemAdjustmentScheduledInfo;
  }

  public RentatroAtlasInterfacesItemAuthorizedAreasInfo getItemAuthorizedAreasInfo() {
    return itemAuthorizedAreasInfo;
  }

  public RentatroAtlasInterfacesItemAuthorizedLinesInfo getItemAuthorizedLinesInfo() {
    return itemAuthorizedLinesInfo;
  }

  /**
   * Get itemAutoLoadingEndDateInfo
   * @return itemAutoLoadingEndDateInfo
  **/
  public RentatroAtlasInterfacesItemAutoLoadingEndDateInfo getItemAutoLoadingEndDateInfo() {
    return itemAutoLoadingEndDateInfo;
  }

  public RentatroAtlasInterfacesItemAutoLoadingInfo getItemAutoLoadingInfo() {
    return itemAutoLoadingInfo;
  }

   /**
   * Item category.
   * @return itemCategory
  **/
  public ItemCategoryEnum getItemCategory() {
    return itemCategory;
  }

  public RentatroAtlasInterfacesItemChargesInfo getItemChargesInfo() {
    return itemChargesInfo;
  }

  /**
   * Get itemEndValidityDateInfo
   * @return itemEndValidityDateInfo
  **/
  public RentatroAtlasInterfacesItemEndValidityDateInfo getItemEndValidityDateInfo() {
    return itemEndValidityDateInfo;
  }

  public RentatroAtlasInterfacesEvidenceInfo getItemEvidenceInfo() {
    return itemEvidenceInfo;
  }

  public RentatroAtlasInterfacesItemOdTravelsInfo getItemOdTravelsInfo() {
    return itemOdTravelsInfo;
  }

   /**
   * Composed package products.
   * @return itemProductPackInfo
  **/
  public List<RentatroAtlasInterfacesItemInfoWebApi> getItemProductPackInfo() {
    // Returns the stored list itself, not a copy. Adding to it changes this item and therefore its
    // hashCode, which matters if the item is already a key in a hash-based collection.
    return itemProductPackInfo;
  }

  public RentatroAtlasInterfacesItemScheduledPaymentInfo getItemScheduledPaymentInfo() {
    return itemScheduledPaymentInfo;
  }

  public RentatroAtlasInterfacesItemServiceClassInfo getItemServiceClassInfo() {
    return itemServiceClassInfo;
  }

  public RentatroAtlasInterfacesItemSideProductInfo getItemSideProductInfo() {
    return itemSideProductInfo;
  }

  /**
   * Get itemStartValidityDateInfo
   * @return itemStartValidityDateInfo
  **/
  public RentatroAtlasInterfacesItemStartValidityDateInfo getItemStartValidityDateInfo() {
    return itemStartValidityDateInfo;
  }

  public RentatroAtlasInterfacesItemStartValidityDateMoreInfo getItemStartValidityDateMoreInfo() {
    return itemStartValidityDateMoreInfo;
  }

  public RentatroAtlasInterfacesItemThirdPartyPaymentInfo getItemThirdPartyPaymentInfo() {
    return itemThirdPartyPaymentInfo;
  }

  public RentatroAtlasInterfacesItemTravelAreaInfo getItemTravelAreaInfo() {
    return itemTravelAreaInfo;
  }

  public RentatroAtlasInterfacesItemVariableGroupInfo getItemVariableGroupInfo() {
    return itemVariableGroupInfo;
  }

   /**
   * Media kind.
   * @return mediaType
  **/
  public MediaTypeEnum getMediaType() {
    return mediaType;
  }

   /**
   * Network code.
   * @return networkCode
  **/
  public Long getNetworkCode() {
    return networkCode;
  }

   /**
   * Product categories.
   * @return productCategory
  **/
  public List<ProductCategoryEnum> getProductCategory() {
    // Returns the live list, or null when it was never set; the getter never substitutes an empty
    // default.
    return productCategory;
  }

   /**
   * Product code.
   * @return productCode
  **/
  public Long getProductCode() {
    return productCode;
  }

   /**
   * Product type.
   * @return productType
  **/
  public ProductTypeEnum getProductType() {
    return productType;
  }

   /**
   * Available resource actions.
   * @return ressourcesActions
  **/
  public List<RentatroAtlasInterfacesRessourcesActions> getRessourcesActions() {
    return ressourcesActions;
  }

   /**
   * Item title.
   * @return title
  **/
  public String getTitle() {
    return title;
  }

   /**
   * Network title.
   * @return titleNetwork
  **/
  public String getTitleNetwork() {
    return titleNetwork;
  }

   /**
   * Product title.
   * @return titleProduct
  **/
  public String getTitleProduct() {
    return titleProduct;
  }

   /**
   * Vat rate.
   * @return vatRate
  **/
  public Double getVatRate() {
    return vatRate;
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so two equal items always produce the same
    // hash. Objects.hash puts them in an array, and a null field contributes 0 to the result.
    return Objects.hash(id, title, productCode, titleProduct, networkCode, titleNetwork, itemCategory, productCategory, mediaType, isDematerializedProduct, amount, vatRate, productType, itemEndValidityDateInfo, itemStartValidityDateInfo, itemStartValidityDateMoreInfo, itemAutoLoadingEndDateInfo, itemAutoLoadingInfo, itemServiceClassInfo, itemVariableGroupInfo, itemOdTravelsInfo, itemAdjustmentScheduledInfo, itemThirdPartyPaymentInfo, itemSideProductInfo, itemScheduledPaymentInfo, itemChargesInfo, itemEvidenceInfo, itemAuthorizedLinesInfo, itemAuthorizedAreasInfo, itemTravelAreaInfo, evidenceInfo, itemProductPackInfo, ressourcesActions);
  }

  /**
   * Fluent setter for the item code; it stores the value as given, including null.
   */
  public RentatroAtlasInterfacesItemInfoWebApi id(Long id) {
    this.id = id;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi isDematerializedProduct(Boolean isDematerializedProduct) {
    this.isDematerializedProduct = isDematerializedProduct;
    return this;
  }

   /**
   * Indicates whether this item is a dematerialized product.
   * @return isDematerializedProduct
  **/
  public Boolean isIsDematerializedProduct() {
    // May return null. Callers should compare with Boolean.TRUE.equals(...) rather than unboxing
    // the result.
    return isDematerializedProduct;
  }

  public RentatroAtlasInterfacesItemInfoWebApi itemAdjustmentScheduledInfo(RentatroAtlasInterfacesItemAdjustmentScheduledInfo itemAdjustmentScheduledInfo) {
    this.itemAdjustmentScheduledInfo = itemAdjustmentScheduledInfo;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi itemAuthorizedAreasInfo(RentatroAtlasInterfacesItemAuthorizedAreasInfo itemAuthorizedAreasInfo) {
    this.itemAuthorizedAreasInfo = itemAuthorizedAreasInfo;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi itemAuthorizedLinesInfo(RentatroAtlasInterfacesItemAuthorizedLinesInfo itemAuthorizedLinesInfo) {
    this.itemAuthorizedLinesInfo = itemAuthorizedLinesInfo;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi itemAutoLoadingEndDateInfo(RentatroAtlasInterfacesItemAutoLoadingEndDateInfo itemAutoLoadingEndDateInfo) {
    this.itemAutoLoadingEndDateInfo = itemAutoLoadingEndDateInfo;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi itemAutoLoadingInfo(RentatroAtlasInterfacesItemAutoLoadingInfo itemAutoLoadingInfo) {
    this.itemAutoLoadingInfo = itemAutoLoadingInfo;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi itemCategory(ItemCategoryEnum itemCategory) {
    this.itemCategory = itemCategory;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi itemChargesInfo(RentatroAtlasInterfacesItemChargesInfo itemChargesInfo) {
    this.itemChargesInfo = itemChargesInfo;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi itemEndValidityDateInfo(RentatroAtlasInterfacesItemEndValidityDateInfo itemEndValidityDateInfo) {
    this.itemEndValidityDateInfo = itemEndValidityDateInfo;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi itemEvidenceInfo(RentatroAtlasInterfacesEvidenceInfo itemEvidenceInfo) {
    this.itemEvidenceInfo = itemEvidenceInfo;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi itemOdTravelsInfo(RentatroAtlasInterfacesItemOdTravelsInfo itemOdTravelsInfo) {
    this.itemOdTravelsInfo = itemOdTravelsInfo;
    return this;
  }

  /**
   * Stores the given list by reference, replacing any list built earlier through
   * addItemProductPackInfoItem. Passing null clears the children, and a later add starts a fresh
   * ArrayList.
   */
  public RentatroAtlasInterfacesItemInfoWebApi itemProductPackInfo(List<RentatroAtlasInterfacesItemInfoWebApi> itemProductPackInfo) {
    this.itemProductPackInfo = itemProductPackInfo;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi itemScheduledPaymentInfo(RentatroAtlasInterfacesItemScheduledPaymentInfo itemScheduledPaymentInfo) {
    this.itemScheduledPaymentInfo = itemScheduledPaymentInfo;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi itemServiceClassInfo(RentatroAtlasInterfacesItemServiceClassInfo itemServiceClassInfo) {
    this.itemServiceClassInfo = itemServiceClassInfo;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi itemSideProductInfo(RentatroAtlasInterfacesItemSideProductInfo itemSideProductInfo) {
    this.itemSideProductInfo = itemSideProductInfo;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi itemStartValidityDateInfo(RentatroAtlasInterfacesItemStartValidityDateInfo itemStartValidityDateInfo) {
    this.itemStartValidityDateInfo = itemStartValidityDateInfo;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi itemStartValidityDateMoreInfo(RentatroAtlasInterfacesItemStartValidityDateMoreInfo itemStartValidityDateMoreInfo) {
    this.itemStartValidityDateMoreInfo = itemStartValidityDateMoreInfo;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi itemThirdPartyPaymentInfo(RentatroAtlasInterfacesItemThirdPartyPaymentInfo itemThirdPartyPaymentInfo) {
    this.itemThirdPartyPaymentInfo = itemThirdPartyPaymentInfo;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi itemTravelAreaInfo(RentatroAtlasInterfacesItemTravelAreaInfo itemTravelAreaInfo) {
    this.itemTravelAreaInfo = itemTravelAreaInfo;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi itemVariableGroupInfo(RentatroAtlasInterfacesItemVariableGroupInfo itemVariableGroupInfo) {
    this.itemVariableGroupInfo = itemVariableGroupInfo;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi mediaType(MediaTypeEnum mediaType) {
    this.mediaType = mediaType;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi networkCode(Long networkCode) {
    this.networkCode = networkCode;
    return this;
  }

  /**
   * Replaces the whole category list by reference. The caller's list becomes this item's list, so
   * later changes on either side are seen by both.
   */
  public RentatroAtlasInterfacesItemInfoWebApi productCategory(List<ProductCategoryEnum> productCategory) {
    this.productCategory = productCategory;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi productCode(Long productCode) {
    this.productCode = productCode;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi productType(ProductTypeEnum productType) {
    this.productType = productType;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi ressourcesActions(List<RentatroAtlasInterfacesRessourcesActions> ressourcesActions) {
    this.ressourcesActions = ressourcesActions;
    return this;
  }

  /**
   * The plain setter counterpart of amount(Long); it performs the same assignment but does not
   * return the object.
   */
  public void setAmount(Long amount) {
    this.amount = amount;
  }

  public void setEvidenceInfo(RentatroAtlasInterfacesEvidenceInfo evidenceInfo) {
    this.evidenceInfo = evidenceInfo;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setIsDematerializedProduct(Boolean isDematerializedProduct) {
    this.isDematerializedProduct = isDematerializedProduct;
  }

  public void setItemAdjustmentScheduledInfo(RentatroAtlasInterfacesItemAdjustmentScheduledInfo itemAdjustmentScheduledInfo) {
    this.itemAdjustmentScheduledInfo = itemAdjustmentScheduledInfo;
  }

  public void setItemAuthorizedAreasInfo(RentatroAtlasInterfacesItemAuthorizedAreasInfo itemAuthorizedAreasInfo) {
    this.itemAuthorizedAreasInfo = itemAuthorizedAreasInfo;
  }

  public void setItemAuthorizedLinesInfo(RentatroAtlasInterfacesItemAuthorizedLinesInfo itemAuthorizedLinesInfo) {
    this.itemAuthorizedLinesInfo = itemAuthorizedLinesInfo;
  }

  public void setItemAutoLoadingEndDateInfo(RentatroAtlasInterfacesItemAutoLoadingEndDateInfo itemAutoLoadingEndDateInfo) {
    this.itemAutoLoadingEndDateInfo = itemAutoLoadingEndDateInfo;
  }

  public void setItemAutoLoadingInfo(RentatroAtlasInterfacesItemAutoLoadingInfo itemAutoLoadingInfo) {
    this.itemAutoLoadingInfo = itemAutoLoadingInfo;
  }

  public void setItemCategory(ItemCategoryEnum itemCategory) {
    this.itemCategory = itemCategory;
  }

  public void setItemChargesInfo(RentatroAtlasInterfacesItemChargesInfo itemChargesInfo) {
    this.itemChargesInfo = itemChargesInfo;
  }

  public void setItemEndValidityDateInfo(RentatroAtlasInterfacesItemEndValidityDateInfo itemEndValidityDateInfo) {
    this.itemEndValidityDateInfo = itemEndValidityDateInfo;
  }

  public void setItemEvidenceInfo(RentatroAtlasInterfacesEvidenceInfo itemEvidenceInfo) {
    this.itemEvidenceInfo = itemEvidenceInfo;
  }

  public void setItemOdTravelsInfo(RentatroAtlasInterfacesItemOdTravelsInfo itemOdTravelsInfo) {
    this.itemOdTravelsInfo = itemOdTravelsInfo;
  }

  /**
   * Same reference-storing behaviour as itemProductPackInfo(List), without chaining.
   */
  public void setItemProductPackInfo(List<RentatroAtlasInterfacesItemInfoWebApi> itemProductPackInfo) {
    this.itemProductPackInfo = itemProductPackInfo;
  }

  public void setItemScheduledPaymentInfo(RentatroAtlasInterfacesItemScheduledPaymentInfo itemScheduledPaymentInfo) {
    this.itemScheduledPaymentInfo = itemScheduledPaymentInfo;
  }

  public void setItemServiceClassInfo(RentatroAtlasInterfacesItemServiceClassInfo itemServiceClassInfo) {
    this.itemServiceClassInfo = itemServiceClassInfo;
  }

  public void setItemSideProductInfo(RentatroAtlasInterfacesItemSideProductInfo itemSideProductInfo) {
    this.itemSideProductInfo = itemSideProductInfo;
  }

  public void setItemStartValidityDateInfo(RentatroAtlasInterfacesItemStartValidityDateInfo itemStartValidityDateInfo) {
    this.itemStartValidityDateInfo = itemStartValidityDateInfo;
  }

  public void setItemStartValidityDateMoreInfo(RentatroAtlasInterfacesItemStartValidityDateMoreInfo itemStartValidityDateMoreInfo) {
    this.itemStartValidityDateMoreInfo = itemStartValidityDateMoreInfo;
  }

  public void setItemThirdPartyPaymentInfo(RentatroAtlasInterfacesItemThirdPartyPaymentInfo itemThirdPartyPaymentInfo) {
    this.itemThirdPartyPaymentInfo = itemThirdPartyPaymentInfo;
  }

  public void setItemTravelAreaInfo(RentatroAtlasInterfacesItemTravelAreaInfo itemTravelAreaInfo) {
    this.itemTravelAreaInfo = itemTravelAreaInfo;
  }

  public void setItemVariableGroupInfo(RentatroAtlasInterfacesItemVariableGroupInfo itemVariableGroupInfo) {
    this.itemVariableGroupInfo = itemVariableGroupInfo;
  }

  public void setMediaType(MediaTypeEnum mediaType) {
    this.mediaType = mediaType;
  }

  public void setNetworkCode(Long networkCode) {
    this.networkCode = networkCode;
  }

  /**
   * Stores the list as given. A null argument makes getProductCategory return null until the next
   * add or set.
   */
  public void setProductCategory(List<ProductCategoryEnum> productCategory) {
    this.productCategory = productCategory;
  }

  public void setProductCode(Long productCode) {
    this.productCode = productCode;
  }

  public void setProductType(ProductTypeEnum productType) {
    this.productType = productType;
  }

  /**
   * Replaces the actions list by reference; addRessourcesActionsItem afterwards appends into this
   * same list.
   */
  public void setRessourcesActions(List<RentatroAtlasInterfacesRessourcesActions> ressourcesActions) {
    this.ressourcesActions = ressourcesActions;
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

  /**
   * Stores the rate as given, without any range check.
   */
  public void setVatRate(Double vatRate) {
    this.vatRate = vatRate;
  }

  public RentatroAtlasInterfacesItemInfoWebApi title(String title) {
    this.title = title;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi titleNetwork(String titleNetwork) {
    this.titleNetwork = titleNetwork;
    return this;
  }

  public RentatroAtlasInterfacesItemInfoWebApi titleProduct(String titleProduct) {
    this.titleProduct = titleProduct;
    return this;
  }


  @Override
  public String toString()  {
    // Builds a multi-line dump with one line per field, in declaration order. Each value passes
    // through toIndentedString, so nested multi-line output stays aligned under its field name.
    StringBuilder sb = new StringBuilder();
    sb.append("class RentatroAtlasInterfacesItemInfoWebApi {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    productCode: ").append(toIndentedString(productCode)).append("\n");
    sb.append("    titleProduct: ").append(toIndentedString(titleProduct)).append("\n");
    sb.append("    networkCode: ").append(toIndentedString(networkCode)).append("\n");
    sb.append("    titleNetwork: ").append(toIndentedString(titleNetwork)).append("\n");
    // Enums print through their own toString, which gives the JSON string, for example Loading
    // rather than LOADING.
    sb.append("    itemCategory: ").append(toIndentedString(itemCategory)).append("\n");
    // A list prints through its own toString as [..., ...], for example [AutoLoading, Benefits],
    // and a null list prints as null.
    sb.append("    productCategory: ").append(toIndentedString(productCategory)).append("\n");
    sb.append("    mediaType: ").append(toIndentedString(mediaType)).append("\n");
    sb.append("    isDematerializedProduct: ").append(toIndentedString(isDematerializedProduct)).append("\n");
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    vatRate: ").append(toIndentedString(vatRate)).append("\n");
    sb.append("    productType: ").append(toIndentedString(productType)).append("\n");
    sb.append("    itemEndValidityDateInfo: ").append(toIndentedString(itemEndValidityDateInfo)).append("\n");
    sb.append("    itemStartValidityDateInfo: ").append(toIndentedString(itemStartValidityDateInfo)).append("\n");
    sb.append("    itemStartValidityDateMoreInfo: ").append(toIndentedString(itemStartValidityDateMoreInfo)).append("\n");
    sb.append("    itemAutoLoadingEndDateInfo: ").append(toIndentedString(itemAutoLoadingEndDateInfo)).append("\n");
    sb.append("    itemAutoLoadingInfo: ").append(toIndentedString(itemAutoLoadingInfo)).append("\n");
    sb.append("    itemServiceClassInfo: ").append(toIndentedString(itemServiceClassInfo)).append("\n");
    sb.append("    itemVariableGroupInfo: ").append(toIndentedString(itemVariableGroupInfo)).append("\n");
    sb.append("    itemOdTravelsInfo: ").append(toIndentedString(itemOdTravelsInfo)).append("\n");
    sb.append("    itemAdjustmentScheduledInfo: ").append(toIndentedString(itemAdjustmentScheduledInfo)).append("\n");
    sb.append("    itemThirdPartyPaymentInfo: ").append(toIndentedString(itemThirdPartyPaymentInfo)).append("\n");
    sb.append("    itemSideProductInfo: ").append(toIndentedString(itemSideProductInfo)).append("\n");
    sb.append("    itemScheduledPaymentInfo: ").append(toIndentedString(itemScheduledPaymentInfo)).append("\n");
    sb.append("    itemChargesInfo: ").append(toIndentedString(itemChargesInfo)).append("\n");
    sb.append("    itemEvidenceInfo: ").append(toIndentedString(itemEvidenceInfo)).append("\n");
    sb.append("    itemAuthorizedLinesInfo: ").append(toIndentedString(itemAuthorizedLinesInfo)).append("\n");
    sb.append("    itemAuthorizedAreasInfo: ").append(toIndentedString(itemAuthorizedAreasInfo)).append("\n");
    sb.append("    itemTravelAreaInfo: ").append(toIndentedString(itemTravelAreaInfo)).append("\n");
    sb.append("    evidenceInfo: ").append(toIndentedString(evidenceInfo)).append("\n");
    // Each child item prints its own class block. toIndentedString shifts the block's inner lines
    // four more spaces for every level of nesting.
    sb.append("    itemProductPackInfo: ").append(toIndentedString(itemProductPackInfo)).append("\n");
    sb.append("    ressourcesActions: ").append(toIndentedString(ressourcesActions)).append("\n");
    // The closing brace has no leading spaces, so a parent that embeds this dump lines the brace
    // up with its own field label.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A missing value prints as the text null, so absent fields still get a line in the dump.
    if (o == null) {
      return "null";
    }
    // Every newline is replaced with a newline plus four spaces, so only lines after the first
    // move right. A nested block class X {\n    a: 1\n} becomes class X {\n        a: 1\n    },
    // which puts its closing brace under the field name.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Fluent setter; like setVatRate, it stores the value as given without a range check and returns
   * this for chaining.
   */
  public RentatroAtlasInterfacesItemInfoWebApi vatRate(Double vatRate) {
    this.vatRate = vatRate;
    return this;
  }

}
