/*
 * Holds one item's line authorization data: an action code, a line count, a selected-line choice,
 * the authorized-line list and the resource-action list, as a mutable bean. Each field can be set
 * through a chained method that returns this or through a void setter, and the two list fields
 * also grow one element at a time through add methods that create the list on demand. Two nested
 * enums, ActionEnum and SelectedLineEnum, map constants to wire strings, and their Gson adapters
 * write and read those strings. equals, hashCode and toString cover all five fields.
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

public class RentatroAtlasInterfacesItemAuthorizedLinesInfo {


    /**
     * Null until assigned; no default to UNDEFINED is applied, so null and UNDEFINED are distinct
     * in equals.
     */
    private ActionEnum action = null;

    /**
     * Boxed Integer so that "not provided" stays null; no range is checked, so zero or negative
     * counts are stored as given.
     */
    private Integer actionLinesNumber = null;

    /**
     * Null until assigned, separate from the UNDEFINED constant, which is a real value that
     * serializes as "Undefined".
     */
    private SelectedLineEnum selectedLine = null;

    /**
     * Null until a list is set or the first line is added, so getAuthorizedLines can return null
     * on a fresh object.
     */
    private List<RentatroAtlasInterfacesAuthorizedLines> authorizedLines = null;

    private List<RentatroAtlasInterfacesRessourcesActions> ressourceActions = null;

    /**
     * Pushes every continuation line four spaces right so nested objects indent under their label,
     * e.g. "x\ny" becomes "x\n    y"; null prints as null.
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

    public RentatroAtlasInterfacesItemAuthorizedLinesInfo action(ActionEnum action) {
        // Chaining variant of setAction: same assignment, but returns this.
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


    public RentatroAtlasInterfacesItemAuthorizedLinesInfo actionLinesNumber(Integer actionLinesNumber) {
        // No check on the value; a null argument clears the field back to its unset state.
        this.actionLinesNumber = actionLinesNumber;
        return this;
    }

    /**
     * Get actionLinesNumber
     *
     * @return actionLinesNumber
     */
    public Integer getActionLinesNumber() {
        return actionLinesNumber;
    }



    public void setActionLinesNumber(Integer actionLinesNumber) {
        this.actionLinesNumber = actionLinesNumber;
    }


    /**
     * Gets or Sets selectedLine
     */

    public RentatroAtlasInterfacesItemAuthorizedLinesInfo selectedLine(SelectedLineEnum selectedLine) {
        this.selectedLine = selectedLine;
        return this;
    }

    /**
     * Get selectedLine
     *
     * @return selectedLine
     */
    public SelectedLineEnum getSelectedLine() {
        return selectedLine;
    }





    public void setSelectedLine(SelectedLineEnum selectedLine) {
        this.selectedLine = selectedLine;
    }


    public RentatroAtlasInterfacesItemAuthorizedLinesInfo addAuthorizedLinesItem(RentatroAtlasInterfacesAuthorizedLines authorizedLinesItem) {
        // Lazy creation: the first call turns a null list into a new ArrayList, and each call then
        // appends, keeping duplicates and nulls.
        if (this.authorizedLines == null) {
            this.authorizedLines = new ArrayList<>();
        }
        this.authorizedLines.add(authorizedLinesItem);
        return this;
    }

    public RentatroAtlasInterfacesItemAuthorizedLinesInfo authorizedLines(List<RentatroAtlasInterfacesAuthorizedLines> authorizedLines) {
        // Keeps the caller's list by reference, so changes the caller makes afterwards, and later
        // addAuthorizedLinesItem calls, act on the same list.
        this.authorizedLines = authorizedLines;
        return this;
    }

    /**
     * Get authorizedLines
     *
     * @return authorizedLines
     */
    public List<RentatroAtlasInterfacesAuthorizedLines> getAuthorizedLines() {
        return authorizedLines;
    }



    public void setAuthorizedLines(List<RentatroAtlasInterfacesAuthorizedLines> authorizedLines) {
        this.authorizedLines = authorizedLines;
    }


    public RentatroAtlasInterfacesItemAuthorizedLinesInfo addRessourceActionsItem(RentatroAtlasInterfacesRessourcesActions ressourceActionsItem) {
        // A null list is first replaced with a new ArrayList, so adding to a fresh object works
        // without setting a list beforehand.
        if (this.ressourceActions == null) {
            this.ressourceActions = new ArrayList<>();
        }
        this.ressourceActions.add(ressourceActionsItem);
        return this;
    }

    public RentatroAtlasInterfacesItemAuthorizedLinesInfo ressourceActions(List<RentatroAtlasInterfacesRessourcesActions> ressourceActions) {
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
     * Return true if this RentatroAtlasInterfacesItemAuthorizedLinesInfo object is equal to o.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass equality keeps subclasses unequal to this class even when every field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RentatroAtlasInterfacesItemAuthorizedLinesInfo rentatroAtlasInterfacesItemAuthorizedLinesInfo = (RentatroAtlasInterfacesItemAuthorizedLinesInfo) o;
        // Each field goes through Objects.equals, so two nulls match, and lists must hold equal
        // elements in the same order.
        return Objects.equals(this.action, rentatroAtlasInterfacesItemAuthorizedLinesInfo.action) &&
                Objects.equals(this.actionLinesNumber, rentatroAtlasInterfacesItemAuthorizedLinesInfo.actionLinesNumber) &&
                Objects.equals(this.selectedLine, rentatroAtlasInterfacesItemAuthorizedLinesInfo.selectedLine) &&
                Objects.equals(this.authorizedLines, rentatroAtlasInterfacesItemAuthorizedLinesInfo.authorizedLines) &&
                Objects.equals(this.ressourceActions, rentatroAtlasInterfacesItemAuthorizedLinesInfo.ressourceActions);
    }

    @Override
    public int hashCode() {
        // For a fresh object all five fields are null and Objects.hash gives 1, 31, 961, 29791,
        // 923521, then 28629151 after the last multiply.
        return Objects.hash(action, actionLinesNumber, selectedLine, authorizedLines, ressourceActions);
    }

    @Override
    public String toString() {
        String sb = "class RentatroAtlasInterfacesItemAuthorizedLinesInfo {\n" +
                "    action: " + toIndentedString(action) + "\n" +
                "    actionLinesNumber: " + toIndentedString(actionLinesNumber) + "\n" +
                "    selectedLine: " + toIndentedString(selectedLine) + "\n" +
                "    authorizedLines: " + toIndentedString(authorizedLines) + "\n" +
                "    ressourceActions: " + toIndentedString(ressourceActions) + "\n" +
                "}";
        return sb;
    }


    /**
     * Gson uses the nested Adapter whenever it meets this enum, so JSON carries values such as
     * "ToInput".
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
         * Case-sensitive exact match over all constants; any string that is not one of the five
         * wire values, or null, returns null.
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
            // Returns the wire string rather than the constant name, which is what the outer
            // toString prints.
            return String.valueOf(value);
        }

        public static class Adapter extends TypeAdapter<ActionEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final ActionEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ActionEnum read(final JsonReader jsonReader) throws IOException {
                // A string that matches no wire value yields null from fromValue instead of an
                // error.
                Object value = jsonReader.nextString();
                return ActionEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Same wire-string scheme as ActionEnum: Gson writes "Line1" rather than LINE1 and reads it
     * back through fromValue.
     */
    @JsonAdapter(SelectedLineEnum.Adapter.class)
    public enum SelectedLineEnum {
        UNDEFINED("Undefined"),
        LINE1("Line1"),
        LINE2("Line2");
        private String value;

        SelectedLineEnum(String value) {
            this.value = value;
        }


        /**
         * "line1" or "Line3" find no match and give null, so callers must handle a null selected
         * line after parsing.
         */
        public static SelectedLineEnum fromValue(String value) {
            for (SelectedLineEnum b : SelectedLineEnum.values()) {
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
            return String.valueOf(value);
        }

        public static class Adapter extends TypeAdapter<SelectedLineEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final SelectedLineEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public SelectedLineEnum read(final JsonReader jsonReader) throws IOException {
                // The JSON string goes through fromValue, so an unknown value becomes a null field
                // rather than a failed read.
                Object value = jsonReader.nextString();
                return SelectedLineEnum.fromValue(String.valueOf(value));
            }
        }
    }

}
