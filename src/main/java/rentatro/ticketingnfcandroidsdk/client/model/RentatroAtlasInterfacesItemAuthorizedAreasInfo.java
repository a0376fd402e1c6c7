/*
 * Holds the action code, the authorized-area list and the resource-action list for one item as a
 * mutable bean. Callers fill it either through chained builder-style methods that return this or
 * through plain void setters, and both write the same fields. The nested ActionEnum pairs each
 * constant with a wire string, and its Gson adapter writes and reads that string wherever the enum
 * is serialized. equals, hashCode and toString all cover the same three fields, so two instances
 * built in different call orders compare equal when their final field values match.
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

public class RentatroAtlasInterfacesItemAuthorizedAreasInfo {


    /**
     * Stays null when never assigned rather than defaulting to UNDEFINED, and equals treats null
     * and UNDEFINED as different values.
     */
    private ActionEnum action = null;

    /**
     * Starts null instead of empty: getAuthorizedAreas on a fresh object returns null until a list
     * is set or the first item is added.
     */
    private List<RentatroAtlasInterfacesAuthorizedAreas> authorizedAreas = null;

    private List<RentatroAtlasInterfacesRessourcesActions> ressourceActions = null;

    /**
     * Indents every line after the first by four spaces so a nested model's multi-line toString
     * lines up under its field label, e.g. "a\nb" becomes "a\n    b"; a null field prints as the
     * text null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
    /**
     * Gets or Sets action
     */

    public RentatroAtlasInterfacesItemAuthorizedAreasInfo action(ActionEnum action) {
        // Returns this so calls can be chained, unlike setAction which returns nothing.
        this.action = action;
        return this;
    }

    /**
     * Get action
     *
     * @return action
     */
    public ActionEnum getAction() {
        return action;
    }



    public void setAction(ActionEnum action) {
        this.action = action;
    }


    public RentatroAtlasInterfacesItemAuthorizedAreasInfo addAuthorizedAreasItem(RentatroAtlasInterfacesAuthorizedAreas authorizedAreasItem) {
        // Creates the list lazily on first use, then appends; duplicate and null items are kept
        // because nothing checks them.
        if (this.authorizedAreas == null) {
            this.authorizedAreas = new ArrayList<>();
        }
        this.authorizedAreas.add(authorizedAreasItem);
        return this;
    }

    /**
     * Stores the caller's list reference without copying it, so later addAuthorizedAreasItem calls
     * append into that same list object.
     */
    public RentatroAtlasInterfacesItemAuthorizedAreasInfo authorizedAreas(List<RentatroAtlasInterfacesAuthorizedAreas> authorizedAreas) {
        this.authorizedAreas = authorizedAreas;
        return this;
    }

    /**
     * Get authorizedAreas
     *
     * @return authorizedAreas
     */
    public List<RentatroAtlasInterfacesAuthorizedAreas> getAuthorizedAreas() {
        return authorizedAreas;
    }



    public void setAuthorizedAreas(List<RentatroAtlasInterfacesAuthorizedAreas> authorizedAreas) {
        this.authorizedAreas = authorizedAreas;
    }


    public RentatroAtlasInterfacesItemAuthorizedAreasInfo addRessourceActionsItem(RentatroAtlasInterfacesRessourcesActions ressourceActionsItem) {
        // Same lazy creation as for authorized areas: a null list is replaced by a new ArrayList
        // before the item is appended.
        if (this.ressourceActions == null) {
            this.ressourceActions = new ArrayList<>();
        }
        this.ressourceActions.add(ressourceActionsItem);
        return this;
    }

    public RentatroAtlasInterfacesItemAuthorizedAreasInfo ressourceActions(List<RentatroAtlasInterfacesRessourcesActions> ressourceActions) {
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
     * Return true if this RentatroAtlasInterfacesItemAuthorizedAreasInfo object is equal to o.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals an instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RentatroAtlasInterfacesItemAuthorizedAreasInfo rentatroAtlasInterfacesItemAuthorizedAreasInfo = (RentatroAtlasInterfacesItemAuthorizedAreasInfo) o;
        // Lists compare element by element in order, so the same areas in a different order make
        // the two objects unequal.
        return Objects.equals(this.action, rentatroAtlasInterfacesItemAuthorizedAreasInfo.action) &&
                Objects.equals(this.authorizedAreas, rentatroAtlasInterfacesItemAuthorizedAreasInfo.authorizedAreas) &&
                Objects.equals(this.ressourceActions, rentatroAtlasInterfacesItemAuthorizedAreasInfo.ressourceActions);
    }

    @Override
    public int hashCode() {
        // With all three fields null, Objects.hash yields ((1*31+0)*31+0)*31+0 = 29791, so every
        // empty instance shares that hash.
        return Objects.hash(action, authorizedAreas, ressourceActions);
    }

    @Override
    public String toString() {
        String sb = "class RentatroAtlasInterfacesItemAuthorizedAreasInfo {\n" +
                "    action: " + toIndentedString(action) + "\n" +
                "    authorizedAreas: " + toIndentedString(authorizedAreas) + "\n" +
                "    ressourceActions: " + toIndentedString(ressourceActions) + "\n" +
                "}";
        return sb;
    }


    /**
     * Gson uses the nested Adapter for this enum, so JSON carries strings such as "ToDisplay"
     * rather than the constant names.
     */
    @JsonAdapter(ActionEnum.Adapter.class)
    public enum ActionEnum {
        UNDEFINED("Undefined"),
        TODISPLAY("ToDisplay"),
        TOINPUT("ToInput"),
        TORECOVER("ToRecover"),
        TOENCODE("ToEncode");
        private String value;

        ActionEnum(String value) {
            this.value = value;
        }


        /**
         * Linear scan with an exact, case-sensitive match on the wire strings; "todisplay", an
         * unknown string or null all give null instead of an exception.
         */
        public static ActionEnum fromValue(String value) {
            for (ActionEnum b : ActionEnum.values()) {
                if (String.valueOf(b.value).equals(value)) {
                    return b;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            // Returns the wire string, so the outer toString shows action: ToDisplay rather than
            // TODISPLAY.
            return String.valueOf(value);
        }

        public static class Adapter extends TypeAdapter<ActionEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final ActionEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ActionEnum read(final JsonReader jsonReader) throws IOException {
                // An unrecognised string in the JSON becomes a null action through fromValue
                // instead of failing the read.
                Object value = jsonReader.nextString();
                return ActionEnum.fromValue(String.valueOf(value));
            }
        }
    }

}
