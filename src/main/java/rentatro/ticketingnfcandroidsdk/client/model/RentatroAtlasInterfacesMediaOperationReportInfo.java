/*
 * Describes one media operation by pairing its parameters object with a direction that is either
 * read or write. The direction is a string-backed enum whose nested Gson adapter maps between the
 * JSON text "Read" or "Write" and the constants. Both fields are null until set through fluent
 * methods or setters. equals, hashCode and toString cover exactly these two fields, comparing the
 * parameters through that object's own equals.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

public class RentatroAtlasInterfacesMediaOperationReportInfo {
    /**
     * Held by reference, so changes made later through the parameters object's setters are visible
     * here.
     */
    private RentatroAtlasInterfacesMediaOperationParameters parameters = null;

    /**
     * Gson uses the nested Adapter for this enum, so the direction travels as "Read" or "Write"
     * rather than as the constant names READ and WRITE.
     */
    @JsonAdapter(OperationMediaTypeEnum.Adapter.class)
    public enum OperationMediaTypeEnum {
        READ("Read"),
        WRITE("Write");

        private String value;

        OperationMediaTypeEnum(String value) {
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
         * "Write" gives WRITE; "write" or any other text gives null, so a read with unexpected
         * text leaves operationMediaType null instead of raising an error.
         */
        public static OperationMediaTypeEnum fromValue(String text) {
            for (OperationMediaTypeEnum b : OperationMediaTypeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }
        public static class Adapter extends TypeAdapter<OperationMediaTypeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final OperationMediaTypeEnum enumeration) throws IOException {
                // Writes the constant's text, which fromValue maps back to the same constant on
                // reading.
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public OperationMediaTypeEnum read(final JsonReader jsonReader) throws IOException {
                String value =  jsonReader.nextString();
                // A string that matches neither constant yields null here, so after parsing, a
                // null direction may mean either absent or unrecognised.
                return OperationMediaTypeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    private OperationMediaTypeEnum operationMediaType = null;

    /**
     * Fluent twin of setParameters, returning this for chaining together with
     * operationMediaType(...).
     */
    public RentatroAtlasInterfacesMediaOperationReportInfo parameters(RentatroAtlasInterfacesMediaOperationParameters parameters) {
        this.parameters = parameters;
        return this;
    }

     /**
     * Get parameters
     * @return parameters
    **/
        public RentatroAtlasInterfacesMediaOperationParameters getParameters() {
        return parameters;
    }

    public void setParameters(RentatroAtlasInterfacesMediaOperationParameters parameters) {
        this.parameters = parameters;
    }

    public RentatroAtlasInterfacesMediaOperationReportInfo operationMediaType(OperationMediaTypeEnum operationMediaType) {
        this.operationMediaType = operationMediaType;
        return this;
    }

     /**
     * Get operationMediaType
     * @return operationMediaType
    **/
        public OperationMediaTypeEnum getOperationMediaType() {
        return operationMediaType;
    }

    public void setOperationMediaType(OperationMediaTypeEnum operationMediaType) {
        this.operationMediaType = operationMediaType;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RentatroAtlasInterfacesMediaOperationReportInfo rentatroAtlasInterfacesMediaOperationReportInfo = (RentatroAtlasInterfacesMediaOperationReportInfo) o;
        // Compares the parameters object through its own four-field equals, and the enums by
        // identity, because Objects.equals on enum constants reduces to ==.
        return Objects.equals(this.parameters, rentatroAtlasInterfacesMediaOperationReportInfo.parameters) &&
            Objects.equals(this.operationMediaType, rentatroAtlasInterfacesMediaOperationReportInfo.operationMediaType);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares; the parameters object contributes its
        // own hash of its four strings.
        return Objects.hash(parameters, operationMediaType);
    }


    @Override
    public String toString() {

        String sb = "class RentatroAtlasInterfacesMediaOperationReportInfo {\n" +
            "    parameters: " + toIndentedString(parameters) + "\n" +
            "    operationMediaType: " + toIndentedString(operationMediaType) + "\n" +
            "}";
        return sb;
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // Because the parameters object prints on several lines, this indentation keeps its fields
        // nested under the parameters label.
        return o.toString().replace("\n", "\n    ");
    }

}
