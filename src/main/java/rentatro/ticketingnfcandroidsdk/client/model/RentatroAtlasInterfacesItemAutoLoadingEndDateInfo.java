/*
 * Holds one item's auto-loading end date with its allowed bounds, an action code and the
 * resource-action list, as a mutable bean set through chained methods or void setters. The three
 * dates are plain strings: nothing here parses them, checks their format or checks that date lies
 * between minDate and maxDate. The nested ActionEnum maps constants to wire strings, and its Gson
 * adapter writes and reads those strings. equals, hashCode and toString cover all five fields.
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

public class RentatroAtlasInterfacesItemAutoLoadingEndDateInfo {


    /**
     * Null until assigned; null is kept apart from UNDEFINED in equals and in toString output.
     */
    private ActionEnum action = null;

    /**
     * Raw text with no parsing, so two strings for the same moment in different formats compare
     * unequal.
     */
    private String date = null;

    /**
     * Stored as given; ordering against minDate or date is not enforced anywhere in this class.
     */
    private String maxDate = null;

    /**
     * No validation: an empty or malformed string is accepted and kept as is.
     */
    private String minDate = null;

    /**
     * Null until set or until addRessourceActionsItem first creates it, so getters can return
     * null.
     */
    private List<RentatroAtlasInterfacesRessourcesActions> ressourceActions = null;

    /**
     * Indents each line after the first by four spaces so nested output sits under its field name,
     * e.g. "p\nq" becomes "p\n    q"; null yields the text null.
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

    public RentatroAtlasInterfacesItemAutoLoadingEndDateInfo action(ActionEnum action) {
        // Chained form of setAction: assigns and returns this.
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


    public RentatroAtlasInterfacesItemAutoLoadingEndDateInfo date(String date) {
        // Passing null clears the date; no other checks are made.
        this.date = date;
        return this;
    }

    /**
     * Get date
     *
     * @return date
     */
    public String getDate() {
        return date;
    }



    public void setDate(String date) {
        this.date = date;
    }


    public RentatroAtlasInterfacesItemAutoLoadingEndDateInfo maxDate(String maxDate) {
        this.maxDate = maxDate;
        return this;
    }

    /**
     * Get maxDate
     *
     * @return maxDate
     */
    public String getMaxDate() {
        return maxDate;
    }



    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }


    public RentatroAtlasInterfacesItemAutoLoadingEndDateInfo minDate(String minDate) {
        this.minDate = minDate;
        return this;
    }

    /**
     * Get minDate
     *
     * @return minDate
     */
    public String getMinDate() {
        return minDate;
    }



    public void setMinDate(String minDate) {
        this.minDate = minDate;
    }


    public RentatroAtlasInterfacesItemAutoLoadingEndDateInfo addRessourceActionsItem(RentatroAtlasInterfacesRessourcesActions ressourceActionsItem) {
        // Creates the list on the first call when it is null; later calls append, keeping
        // duplicates and null items.
        if (this.ressourceActions == null) {
            this.ressourceActions = new ArrayList<>();
        }
        this.ressourceActions.add(ressourceActionsItem);
        return this;
    }

    public RentatroAtlasInterfacesItemAutoLoadingEndDateInfo ressourceActions(List<RentatroAtlasInterfacesRessourcesActions> ressourceActions) {
        // Keeps the caller's list reference rather than a copy, so later adds change that list.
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
     * Return true if this RentatroAtlasInterfacesItemAutoLoadingEndDateInfo object is equal to o.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass comparison means an instance of a subclass is never equal to an instance of
        // this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RentatroAtlasInterfacesItemAutoLoadingEndDateInfo rentatroAtlasInterfacesItemAutoLoadingEndDateInfo = (RentatroAtlasInterfacesItemAutoLoadingEndDateInfo) o;
        // The dates compare as exact strings, so an extra space or a different offset notation
        // makes the objects unequal.
        return Objects.equals(this.action, rentatroAtlasInterfacesItemAutoLoadingEndDateInfo.action) &&
                Objects.equals(this.date, rentatroAtlasInterfacesItemAutoLoadingEndDateInfo.date) &&
                Objects.equals(this.maxDate, rentatroAtlasInterfacesItemAutoLoadingEndDateInfo.maxDate) &&
                Objects.equals(this.minDate, rentatroAtlasInterfacesItemAutoLoadingEndDateInfo.minDate) &&
                Objects.equals(this.ressourceActions, rentatroAtlasInterfacesItemAutoLoadingEndDateInfo.ressourceActions);
    }

    @Override
    public int hashCode() {
        // All five fields null gives 1, then 31, 961, 29791, 923521 and finally 28629151, the hash
        // of any fresh instance.
        return Objects.hash(action, date, maxDate, minDate, ressourceActions);
    }

    @Override
    public String toString() {
        String sb = "class RentatroAtlasInterfacesItemAutoLoadingEndDateInfo {\n" +
                "    action: " + toIndentedString(action) + "\n" +
                "    date: " + toIndentedString(date) + "\n" +
                "    maxDate: " + toIndentedString(maxDate) + "\n" +
                "    minDate: " + toIndentedString(minDate) + "\n" +
                "    ressourceActions: " + toIndentedString(ressourceActions) + "\n" +
                "}";
        return sb;
    }


    /**
     * Gson uses the nested Adapter here, so JSON carries strings such as "ToRecover", not the
     * constant names.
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
         * Exact, case-sensitive scan of all constants; "torecover", unknown text or null return
         * null rather than throwing.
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
            // Returns the wire string, which is what the outer toString prints for action.
            return String.valueOf(value);
        }

        public static class Adapter extends TypeAdapter<ActionEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final ActionEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ActionEnum read(final JsonReader jsonReader) throws IOException {
                // A string matching no wire value becomes null through fromValue instead of
                // raising an error.
                Object value = jsonReader.nextString();
                return ActionEnum.fromValue(String.valueOf(value));
            }
        }
    }

}
