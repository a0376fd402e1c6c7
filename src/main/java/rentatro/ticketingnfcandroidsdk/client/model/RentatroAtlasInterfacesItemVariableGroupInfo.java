/*
 * Holds one group's settings as a mutable model that Gson reads and writes as JSON: an action from
 * a fixed set of wire strings, three nullable user counts and a list of resource actions. Each
 * property has a getter, a void setter and a same-named method that assigns the value and returns
 * this, so calls can be chained. None of them check values or the relation between the counts.
 * equals, hashCode and toString all cover the same five fields, and the nested enum carries its
 * own Gson adapter so the action travels as its text form.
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

public class RentatroAtlasInterfacesItemVariableGroupInfo {
    /**
     * Every field starts null, meaning unset, and nothing fills in defaults, so each getter can
     * return null.
     */
    private RentatroAtlasInterfacesItemVariableGroupInfo.ActionEnum action = null;
    private Integer userNumber = null;
    private Integer maxUserNumber = null;
    private Integer minUserNumber = null;
    /**
     * Stays null until a list is assigned or the first item is added, so an instance with no
     * actions and one holding an empty list are not equal.
     */
    private List<RentatroAtlasInterfacesRessourcesActions> ressourceActions = null;

    /**
     * Indents every line after the first by four spaces so a nested object's multi-line toString
     * lines up under its field label; for example "a\nb" becomes "a\n    b", and a null value
     * prints as the text null.
     */
    private String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    public RentatroAtlasInterfacesItemVariableGroupInfo action(RentatroAtlasInterfacesItemVariableGroupInfo.ActionEnum action) {
        this.action = action;
        return this;
    }

    /**
     * Creates the list on first use, then appends; if a list was passed in earlier through
     * ressourceActions or setRessourceActions, the item goes into that same list object, since the
     * field holds the caller's reference.
     */
    public RentatroAtlasInterfacesItemVariableGroupInfo addRessourceActionsItem(RentatroAtlasInterfacesRessourcesActions ressourceActionsItem) {
        if(this.ressourceActions == null) {
            this.ressourceActions = new ArrayList();
        }

        this.ressourceActions.add(ressourceActionsItem);
        return this;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            RentatroAtlasInterfacesItemVariableGroupInfo rentatroAtlasInterfacesItemVariableGroupInfo = (RentatroAtlasInterfacesItemVariableGroupInfo)o;
            return Objects.equals(this.action, rentatroAtlasInterfacesItemVariableGroupInfo.action) && Objects.equals(this.userNumber, rentatroAtlasInterfacesItemVariableGroupInfo.userNumber) && Objects.equals(this.maxUserNumber, rentatroAtlasInterfacesItemVariableGroupInfo.maxUserNumber) && Objects.equals(this.minUserNumber, rentatroAtlasInterfacesItemVariableGroupInfo.minUserNumber) && Objects.equals(this.ressourceActions, rentatroAtlasInterfacesItemVariableGroupInfo.ressourceActions);
        } else {
            return false;
        }
    }

    public RentatroAtlasInterfacesItemVariableGroupInfo.ActionEnum getAction() {
        return this.action;
    }

    public Integer getMaxUserNumber() {
        return this.maxUserNumber;
    }

    public Integer getMinUserNumber() {
        return this.minUserNumber;
    }

    public List<RentatroAtlasInterfacesRessourcesActions> getRessourceActions() {
        return this.ressourceActions;
    }

    public Integer getUserNumber() {
        return this.userNumber;
    }

    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal instances give equal hashes;
        // changing a field after the object is put in a hash set or map changes its hash.
        return Objects.hash(new Object[]{this.action, this.userNumber, this.maxUserNumber, this.minUserNumber, this.ressourceActions});
    }

    public RentatroAtlasInterfacesItemVariableGroupInfo maxUserNumber(Integer maxUserNumber) {
        this.maxUserNumber = maxUserNumber;
        return this;
    }

    public RentatroAtlasInterfacesItemVariableGroupInfo minUserNumber(Integer minUserNumber) {
        this.minUserNumber = minUserNumber;
        return this;
    }

    /**
     * Stores the given list itself, not a copy, so later changes made through either reference are
     * seen by both.
     */
    public RentatroAtlasInterfacesItemVariableGroupInfo ressourceActions(List<RentatroAtlasInterfacesRessourcesActions> ressourceActions) {
        this.ressourceActions = ressourceActions;
        return this;
    }

    public void setAction(RentatroAtlasInterfacesItemVariableGroupInfo.ActionEnum action) {
        this.action = action;
    }

    public void setMaxUserNumber(Integer maxUserNumber) {
        this.maxUserNumber = maxUserNumber;
    }

    public void setMinUserNumber(Integer minUserNumber) {
        this.minUserNumber = minUserNumber;
    }

    public void setRessourceActions(List<RentatroAtlasInterfacesRessourcesActions> ressourceActions) {
        this.ressourceActions = ressourceActions;
    }

    public void setUserNumber(Integer userNumber) {
        this.userNumber = userNumber;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RentatroAtlasInterfacesItemVariableGroupInfo {\n");
        sb.append("    action: ").append(this.toIndentedString(this.action)).append("\n");
        sb.append("    userNumber: ").append(this.toIndentedString(this.userNumber)).append("\n");
        sb.append("    maxUserNumber: ").append(this.toIndentedString(this.maxUserNumber)).append("\n");
        sb.append("    minUserNumber: ").append(this.toIndentedString(this.minUserNumber)).append("\n");
        sb.append("    ressourceActions: ").append(this.toIndentedString(this.ressourceActions)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public RentatroAtlasInterfacesItemVariableGroupInfo userNumber(Integer userNumber) {
        this.userNumber = userNumber;
        return this;
    }

    /**
     * The annotation makes Gson use the nested Adapter, so JSON carries the text in parentheses,
     * such as "ToDisplay", not the constant name.
     */
    @JsonAdapter(ActionEnum.Adapter.class)
    public static enum ActionEnum {
        UNDEFINED("Undefined"),
        TODISPLAY("ToDisplay"),
        TOINPUT("ToInput"),
        TORECOVER("ToRecover"),
        TOENCODE("ToEncode");

        private String value;

        private ActionEnum(String value) {
            this.value = value;
        }

        /**
         * Linear, case-sensitive scan comparing wire text; "ToInput" yields TOINPUT, while
         * "toinput", "TOINPUT" or null yield null instead of an exception.
         */
        public static RentatroAtlasInterfacesItemVariableGroupInfo.ActionEnum fromValue(String text) {
            RentatroAtlasInterfacesItemVariableGroupInfo.ActionEnum[] all = values();
            int count = all.length;

            for(int i = 0; i < count; ++i) {
                RentatroAtlasInterfacesItemVariableGroupInfo.ActionEnum candidate = all[i];
                if(String.valueOf(candidate.value).equals(text)) {
                    return candidate;
                }
            }

            return null;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Returns the wire text, so the model's toString prints "ToRecover" rather than TORECOVER.
         */
        public String toString() {
            return String.valueOf(this.value);
        }

        public static class Adapter extends TypeAdapter<RentatroAtlasInterfacesItemVariableGroupInfo.ActionEnum> {
            public void write(JsonWriter jsonWriter, RentatroAtlasInterfacesItemVariableGroupInfo.ActionEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            public RentatroAtlasInterfacesItemVariableGroupInfo.ActionEnum read(JsonReader jsonReader) throws IOException {
                // A string matching no constant becomes a null action through fromValue rather
                // than a parse error.
                String value = jsonReader.nextString();
                return RentatroAtlasInterfacesItemVariableGroupInfo.ActionEnum.fromValue(String.valueOf(value));
            }
        }
    }
}
