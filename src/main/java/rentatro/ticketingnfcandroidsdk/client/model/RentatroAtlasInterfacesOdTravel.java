/*
 * Models one origin–destination trip as a mutable object: a travel type, an action type, up to
 * four travel points (origin, destination, via, viabis), a network id and a price, all null until
 * set. Each field can be set by a plain setter or by a same-named method that returns this, and is
 * read back by its getter. The two nested enums pair each constant with a wire string, and their
 * Gson adapters, attached with @JsonAdapter, write and read that string rather than the constant
 * name. equals, hashCode and toString each cover all eight fields in the same order.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

import com.google.gson.annotations.JsonAdapter;

public class RentatroAtlasInterfacesOdTravel {
    private TravelTypeEnum travelType = null;
    private ActionTypeEnum actionType = null;
    /**
     * Travel points are stored by reference, as the setters assign the passed object directly, so
     * later changes to that object show through this one and through equals and hashCode.
     */
    private RentatroAtlasInterfacesTravelPoint origin = null;
    private RentatroAtlasInterfacesTravelPoint destination = null;
    private RentatroAtlasInterfacesTravelPoint via = null;
    private RentatroAtlasInterfacesTravelPoint viabis = null;
    private Integer networkId = null;
    private Integer price = null;

    @JsonAdapter(ActionTypeEnum.Adapter.class)
    public enum ActionTypeEnum {
        UNDEFINED("Undefined"),
        TODISPLAY("ToDisplay"),
        TOINPUT("ToInput"),
        TORECOVER("ToRecover"),
        TOENCODE("ToEncode");
        
        private String value;

        private ActionTypeEnum(String value) {
            this.value = value;
        }

        /**
         * Scans the five constants and compares wire strings case-sensitively: "ToInput" gives
         * TOINPUT, while "toinput", an unknown string or null all give null instead of throwing as
         * valueOf would.
         */
        public static ActionTypeEnum fromValue(String value) {
            for (ActionTypeEnum actionTypeEnum : values()) {
                if (String.valueOf(actionTypeEnum.value).equals(value)) {
                    return actionTypeEnum;
                }
            }
            return null;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Returns the wire string, so the outer toString prints "ToEncode" rather than the
         * constant name.
         */
        public String toString() {
            return String.valueOf(this.value);
        }

        public static class Adapter extends TypeAdapter<ActionTypeEnum> {
            public void write(JsonWriter jsonWriter, ActionTypeEnum actionTypeEnum) throws IOException {
                jsonWriter.value(actionTypeEnum.getValue());
            }

            /**
             * An unrecognised string such as "Other" comes back as null from fromValue, so the
             * field ends up null after parsing rather than failing.
             */
            public ActionTypeEnum read(JsonReader jsonReader) throws IOException {
                return ActionTypeEnum.fromValue(String.valueOf(jsonReader.nextString()));
            }
        }
    }

    /**
     * Same wire-string pattern as ActionTypeEnum with four constants, e.g. JSON "CommercialStop"
     * maps to COMMERCIALSTOP and back.
     */
    @JsonAdapter(TravelTypeEnum.Adapter.class)
    public enum TravelTypeEnum {
        UNDEFINED("Undefined"),
        STOP("Stop"),
        AREA("Area"),
        COMMERCIALSTOP("CommercialStop");
        
        private String value;

        private TravelTypeEnum(String value) {
            this.value = value;
        }

        /**
         * Matches the wire string, not the constant name: "Stop" gives STOP, but "STOP" gives
         * null.
         */
        public static TravelTypeEnum fromValue(String value) {
            for (TravelTypeEnum travelTypeEnum : values()) {
                if (String.valueOf(travelTypeEnum.value).equals(value)) {
                    return travelTypeEnum;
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

        public static class Adapter extends TypeAdapter<TravelTypeEnum> {
            public void write(JsonWriter jsonWriter, TravelTypeEnum travelTypeEnum) throws IOException {
                jsonWriter.value(travelTypeEnum.getValue());
            }

            /**
             * nextString reads the token as text; fromValue then turns "Area" into AREA, or any
             * unknown text into null.
             */
            public TravelTypeEnum read(JsonReader jsonReader) throws IOException {
                return TravelTypeEnum.fromValue(String.valueOf(jsonReader.nextString()));
            }
        }
    }

    /**
     * Turns null into "null" and indents every following line of a value's text by four spaces,
     * keeping a multi-line travel point nested under its label.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Fluent form of setActionType; returning this lets calls chain, e.g. new
     * RentatroAtlasInterfacesOdTravel().origin(a).destination(b).price(p).
     */
    public RentatroAtlasInterfacesOdTravel actionType(ActionTypeEnum actionTypeEnum) {
        this.actionType = actionTypeEnum;
        return this;
    }

    /**
     * Chainable setter for the destination point, writing the same field setDestination does.
     */
    public RentatroAtlasInterfacesOdTravel destination(RentatroAtlasInterfacesTravelPoint rentatroAtlasInterfacesTravelPoint) {
        this.destination = rentatroAtlasInterfacesTravelPoint;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass equality keeps subclasses from ever comparing equal to this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RentatroAtlasInterfacesOdTravel rentatroAtlasInterfacesOdTravel = (RentatroAtlasInterfacesOdTravel) o;
        // Objects.equals treats two nulls in the same slot as a match; travel points are compared
        // through their own equals.
        return Objects.equals(this.travelType, rentatroAtlasInterfacesOdTravel.travelType) && Objects.equals(this.actionType, rentatroAtlasInterfacesOdTravel.actionType) && Objects.equals(this.origin, rentatroAtlasInterfacesOdTravel.origin) && Objects.equals(this.destination, rentatroAtlasInterfacesOdTravel.destination) && Objects.equals(this.via, rentatroAtlasInterfacesOdTravel.via) && Objects.equals(this.viabis, rentatroAtlasInterfacesOdTravel.viabis) && Objects.equals(this.networkId, rentatroAtlasInterfacesOdTravel.networkId) && Objects.equals(this.price, rentatroAtlasInterfacesOdTravel.price);
    }

    public ActionTypeEnum getActionType() {
        return this.actionType;
    }

    public RentatroAtlasInterfacesTravelPoint getDestination() {
        return this.destination;
    }

    public Integer getNetworkId() {
        return this.networkId;
    }

    public RentatroAtlasInterfacesTravelPoint getOrigin() {
        return this.origin;
    }

    public Integer getPrice() {
        return this.price;
    }

    public TravelTypeEnum getTravelType() {
        return this.travelType;
    }

    public RentatroAtlasInterfacesTravelPoint getVia() {
        return this.via;
    }

    public RentatroAtlasInterfacesTravelPoint getViabis() {
        return this.viabis;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields in the same order as equals, so equal trips hash alike;
        // mutating a field changes the hash of a stored instance.
        return Objects.hash(this.travelType, this.actionType, this.origin, this.destination, this.via, this.viabis, this.networkId, this.price);
    }

    public RentatroAtlasInterfacesOdTravel networkId(Integer networkId) {
        this.networkId = networkId;
        return this;
    }

    /**
     * Fluent and plain setters write the same field, so whichever call runs last wins.
     */
    public RentatroAtlasInterfacesOdTravel origin(RentatroAtlasInterfacesTravelPoint rentatroAtlasInterfacesTravelPoint) {
        this.origin = rentatroAtlasInterfacesTravelPoint;
        return this;
    }

    public RentatroAtlasInterfacesOdTravel price(Integer price) {
        this.price = price;
        return this;
    }

    /**
     * Plain setter returning nothing, for code that does not chain.
     */
    public void setActionType(ActionTypeEnum actionTypeEnum) {
        this.actionType = actionTypeEnum;
    }

    public void setDestination(RentatroAtlasInterfacesTravelPoint rentatroAtlasInterfacesTravelPoint) {
        this.destination = rentatroAtlasInterfacesTravelPoint;
    }

    public void setNetworkId(Integer networkId) {
        this.networkId = networkId;
    }

    public void setOrigin(RentatroAtlasInterfacesTravelPoint rentatroAtlasInterfacesTravelPoint) {
        this.origin = rentatroAtlasInterfacesTravelPoint;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setTravelType(TravelTypeEnum travelTypeEnum) {
        this.travelType = travelTypeEnum;
    }

    public void setVia(RentatroAtlasInterfacesTravelPoint rentatroAtlasInterfacesTravelPoint) {
        this.via = rentatroAtlasInterfacesTravelPoint;
    }

    public void setViabis(RentatroAtlasInterfacesTravelPoint rentatroAtlasInterfacesTravelPoint) {
        this.viabis = rentatroAtlasInterfacesTravelPoint;
    }

    /**
     * Builds one labelled line per field; a fresh instance prints each of the eight labels
     * followed by "null".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RentatroAtlasInterfacesOdTravel {\n");
        sb.append("    travelType: ");
        sb.append(toIndentedString(this.travelType));
        sb.append("\n");
        sb.append("    actionType: ");
        sb.append(toIndentedString(this.actionType));
        sb.append("\n");
        sb.append("    origin: ");
        sb.append(toIndentedString(this.origin));
        sb.append("\n");
        sb.append("    destination: ");
        sb.append(toIndentedString(this.destination));
        sb.append("\n");
        sb.append("    via: ");
        sb.append(toIndentedString(this.via));
        sb.append("\n");
        sb.append("    viabis: ");
        sb.append(toIndentedString(this.viabis));
        sb.append("\n");
        sb.append("    networkId: ");
        sb.append(toIndentedString(this.networkId));
        sb.append("\n");
        sb.append("    price: ");
        sb.append(toIndentedString(this.price));
        sb.append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Chainable form of setTravelType.
     */
    public RentatroAtlasInterfacesOdTravel travelType(TravelTypeEnum travelTypeEnum) {
        this.travelType = travelTypeEnum;
        return this;
    }

    public RentatroAtlasInterfacesOdTravel via(RentatroAtlasInterfacesTravelPoint rentatroAtlasInterfacesTravelPoint) {
        this.via = rentatroAtlasInterfacesTravelPoint;
        return this;
    }

    /**
     * Chainable setter for the second via point, stored in the same field setViabis writes.
     */
    public RentatroAtlasInterfacesOdTravel viabis(RentatroAtlasInterfacesTravelPoint rentatroAtlasInterfacesTravelPoint) {
        this.viabis = rentatroAtlasInterfacesTravelPoint;
        return this;
    }
}
