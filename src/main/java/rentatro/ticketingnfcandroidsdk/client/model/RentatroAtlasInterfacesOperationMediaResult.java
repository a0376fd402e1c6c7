/*
 * Reports the outcome of an operation on one media: an Ok/Ko status, a unicity id, a serial number
 * and a media type, each null until set. Fields are written by plain setters or same-named
 * chainable methods and read back by getters. equals, hashCode and toString each cover all four
 * fields. The two nested enums pair each constant with a wire string, and their Gson adapters,
 * attached with @JsonAdapter, write and parse that string instead of the constant name.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

import com.google.gson.annotations.JsonAdapter;

public class RentatroAtlasInterfacesOperationMediaResult {
    private OperationMediaStatusResultEnum operationMediaStatusResult = null;
    /**
     * A Double, whereas the unicity in RentatroAtlasInterfacesMedias is an Integer. equals
     * therefore follows Double.equals: NaN equals NaN, but 0.0 and -0.0 differ.
     */
    private Double unicityId = null;
    private String serialNumber = null;
    private MediaTypeEnum mediaType = null;

    /**
     * Nine media kinds, each with a wire string; JSON "EticketOpenMedia" maps to ETICKETOPENMEDIA
     * and back.
     */
    @JsonAdapter(MediaTypeEnum.Adapter.class)
    public enum MediaTypeEnum {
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
         * Linear, case-sensitive scan of wire strings: "Csc" gives CSC, while "CSC", unknown text
         * or null give null.
         */
        public static MediaTypeEnum fromValue(String value) {
            for (MediaTypeEnum mediaTypeEnum : values()) {
                if (String.valueOf(mediaTypeEnum.value).equals(value)) {
                    return mediaTypeEnum;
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

        public static class Adapter extends TypeAdapter<MediaTypeEnum> {
            public void write(JsonWriter jsonWriter, MediaTypeEnum mediaTypeEnum) throws IOException {
                jsonWriter.value(mediaTypeEnum.getValue());
            }

            /**
             * Unknown text yields null from fromValue, leaving the field null rather than raising
             * an error.
             */
            public MediaTypeEnum read(JsonReader jsonReader) throws IOException {
                return MediaTypeEnum.fromValue(String.valueOf(jsonReader.nextString()));
            }
        }
    }

    /**
     * Only two constants and no undefined one, so JSON "Ok" becomes OK, "Ko" becomes KO, and
     * anything else is parsed as null.
     */
    @JsonAdapter(OperationMediaStatusResultEnum.Adapter.class)
    public enum OperationMediaStatusResultEnum {
        KO("Ko"),
        OK("Ok");
        
        private String value;

        private OperationMediaStatusResultEnum(String value) {
            this.value = value;
        }

        /**
         * Returns null for any string other than exactly "Ko" or "Ok".
         */
        public static OperationMediaStatusResultEnum fromValue(String value) {
            for (OperationMediaStatusResultEnum operationMediaStatusResultEnum : values()) {
                if (String.valueOf(operationMediaStatusResultEnum.value).equals(value)) {
                    return operationMediaStatusResultEnum;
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

        public static class Adapter extends TypeAdapter<OperationMediaStatusResultEnum> {
            public void write(JsonWriter jsonWriter, OperationMediaStatusResultEnum operationMediaStatusResultEnum) throws IOException {
                jsonWriter.value(operationMediaStatusResultEnum.getValue());
            }

            public OperationMediaStatusResultEnum read(JsonReader jsonReader) throws IOException {
                return OperationMediaStatusResultEnum.fromValue(String.valueOf(jsonReader.nextString()));
            }
        }
    }

    /**
     * Prints null as "null" and indents each further line of a value by four spaces to keep the
     * block layout of toString.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass comparison means a subclass instance never equals this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RentatroAtlasInterfacesOperationMediaResult rentatroAtlasInterfacesOperationMediaResult = (RentatroAtlasInterfacesOperationMediaResult) o;
        // Objects.equals lets two null fields in the same slot count as equal.
        return Objects.equals(this.operationMediaStatusResult, rentatroAtlasInterfacesOperationMediaResult.operationMediaStatusResult) && Objects.equals(this.unicityId, rentatroAtlasInterfacesOperationMediaResult.unicityId) && Objects.equals(this.serialNumber, rentatroAtlasInterfacesOperationMediaResult.serialNumber) && Objects.equals(this.mediaType, rentatroAtlasInterfacesOperationMediaResult.mediaType);
    }

    public MediaTypeEnum getMediaType() {
        return this.mediaType;
    }

    public OperationMediaStatusResultEnum getOperationMediaStatusResult() {
        return this.operationMediaStatusResult;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public Double getUnicityId() {
        return this.unicityId;
    }

    @Override
    public int hashCode() {
        // Double's hashCode agrees with its equals, so values that compare equal also hash
        // equally, keeping the hash contract for all four fields.
        return Objects.hash(this.operationMediaStatusResult, this.unicityId, this.serialNumber, this.mediaType);
    }

    public RentatroAtlasInterfacesOperationMediaResult mediaType(MediaTypeEnum mediaTypeEnum) {
        this.mediaType = mediaTypeEnum;
        return this;
    }

    public RentatroAtlasInterfacesOperationMediaResult operationMediaStatusResult(OperationMediaStatusResultEnum operationMediaStatusResultEnum) {
        this.operationMediaStatusResult = operationMediaStatusResultEnum;
        return this;
    }

    /**
     * Chainable setter writing the same field as setSerialNumber.
     */
    public RentatroAtlasInterfacesOperationMediaResult serialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

    public void setMediaType(MediaTypeEnum mediaTypeEnum) {
        this.mediaType = mediaTypeEnum;
    }

    public void setOperationMediaStatusResult(OperationMediaStatusResultEnum operationMediaStatusResultEnum) {
        this.operationMediaStatusResult = operationMediaStatusResultEnum;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setUnicityId(Double unicityId) {
        this.unicityId = unicityId;
    }

    /**
     * With status OK and unicity 12.0 the lines read "operationMediaStatusResult: Ok" and
     * "unicityId: 12.0", as enums print their wire string and Double prints its decimal form.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RentatroAtlasInterfacesOperationMediaResult {\n");
        sb.append("    operationMediaStatusResult: ");
        sb.append(toIndentedString(this.operationMediaStatusResult));
        sb.append("\n");
        sb.append("    unicityId: ");
        sb.append(toIndentedString(this.unicityId));
        sb.append("\n");
        sb.append("    serialNumber: ");
        sb.append(toIndentedString(this.serialNumber));
        sb.append("\n");
        sb.append("    mediaType: ");
        sb.append(toIndentedString(this.mediaType));
        sb.append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Chainable form of setUnicityId, storing the same Double field.
     */
    public RentatroAtlasInterfacesOperationMediaResult unicityId(Double unicityId) {
        this.unicityId = unicityId;
        return this;
    }
}
