/*
 * Holds a request context of six nullable values: an access type, a culture name, a session id, an
 * access mode, a sales mode and an equipment reference. Three of them are limited to nested enums,
 * each with a case-sensitive wire string and its own Gson adapter, while the other three are free
 * strings. Values are set by chaining methods that return this or by void setters, and read by
 * getters. No field has a SerializedName, so all JSON keys follow the naming policy of the Gson
 * instance. Equality, hashing and toString cover all six fields.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

import com.google.gson.annotations.JsonAdapter;

public class RentatroAtlasInterfacesContextWebApi
{

    /**
     * Wire strings are mixed case and differ from the constant names, for example WEBSITE is
     * "WebSite" and TPV is "Tpv", so the adapter is what maps between them.
     */
    @JsonAdapter( AccessTypeEnum.Adapter.class )
    public enum AccessTypeEnum
    {
        WEBSITE("WebSite"),

        BATCH("Batch"),

        MOBILE("Mobile"),

        TPV("Tpv"),

        ACTIVITY("Activity");

        private String value;

        AccessTypeEnum( String value )
        {
            this.value = value;
        }

        /**
         * Exact, case-sensitive scan over the five constants: fromValue("Mobile") gives MOBILE,
         * but "MOBILE" or "mobile" gives null.
         */
        public static AccessTypeEnum fromValue( String value )
        {
            for ( AccessTypeEnum b : AccessTypeEnum.values() )
            {
                if ( String.valueOf( b.value ).equals( value ) )
                {
                    return b;
                }
            }
            return null;
        }

        public String getValue()
        {
            return this.value;
        }

        @Override
        public String toString()
        {
            return String.valueOf( value );
        }

        public static class Adapter extends TypeAdapter< AccessTypeEnum >
        {

            @Override
            public AccessTypeEnum read( final JsonReader jsonReader ) throws IOException
            {
                // Because fromValue returns null when nothing matches, an unlisted access type
                // string deserialises to a null field instead of failing the whole object.
                String value = String.valueOf( jsonReader.nextString() );
                return AccessTypeEnum.fromValue( value );
            }

            @Override
            public void write( final JsonWriter jsonWriter, final AccessTypeEnum enumeration ) throws IOException
            {
                // Emits getValue rather than the constant name, so BATCH goes out as "Batch".
                jsonWriter.value( enumeration.getValue() );
            }
        }
    }

    private AccessTypeEnum accessType = null;

    /**
     * Plain string; the class does not validate it against any list of culture names.
     */
    private String cultureName = null;

    private String sessionId = null;

    /**
     * Follows the same pattern as AccessTypeEnum, so the adapter writes CONNECTEDUSER as
     * "ConnectedUser".
     */
    @JsonAdapter( AccessModeEnum.Adapter.class )
    public enum AccessModeEnum
    {
        ANONYMOUS("Anonymous"),

        CONNECTEDUSER("ConnectedUser"),

        CONNECTEDMEDIA("ConnectedMedia");

        private String value;

        AccessModeEnum( String value )
        {
            this.value = value;
        }

        /**
         * fromValue("ConnectedMedia") gives CONNECTEDMEDIA, while "Connected Media" with a space
         * gives null.
         */
        public static AccessModeEnum fromValue( String value )
        {
            for ( AccessModeEnum b : AccessModeEnum.values() )
            {
                if ( String.valueOf( b.value ).equals( value ) )
                {
                    return b;
                }
            }
            return null;
        }

        public String getValue()
        {
            return this.value;
        }

        @Override
        public String toString()
        {
            return String.valueOf( value );
        }

        public static class Adapter extends TypeAdapter< AccessModeEnum >
        {

            @Override
            public AccessModeEnum read( final JsonReader jsonReader ) throws IOException
            {
                String value = String.valueOf( jsonReader.nextString() );
                // Unknown access mode strings yield a null field.
                return AccessModeEnum.fromValue( value );
            }

            @Override
            public void write( final JsonWriter jsonWriter, final AccessModeEnum enumeration ) throws IOException
            {
                jsonWriter.value( enumeration.getValue() );
            }
        }
    }

    private AccessModeEnum accessMode = null;

    /**
     * Here the wire strings equal the constant names, so "VAD" maps to VAD and "vad" maps to null;
     * the adapter still governs reading and writing.
     */
    @JsonAdapter( SalesModeEnum.Adapter.class )
    public enum SalesModeEnum
    {
        VAD("VAD"),

        CAD("CAD");

        private String value;

        SalesModeEnum( String value )
        {
            this.value = value;
        }

        public static SalesModeEnum fromValue( String value )
        {
            for ( SalesModeEnum b : SalesModeEnum.values() )
            {
                if ( String.valueOf( b.value ).equals( value ) )
                {
                    return b;
                }
            }
            return null;
        }

        public String getValue()
        {
            return this.value;
        }

        @Override
        public String toString()
        {
            return String.valueOf( value );
        }

        public static class Adapter extends TypeAdapter< SalesModeEnum >
        {

            @Override
            public SalesModeEnum read( final JsonReader jsonReader ) throws IOException
            {
                String value = String.valueOf( jsonReader.nextString() );
                // An unrecognised sales mode becomes null rather than an error.
                return SalesModeEnum.fromValue( value );
            }

            @Override
            public void write( final JsonWriter jsonWriter, final SalesModeEnum enumeration ) throws IOException
            {
                jsonWriter.value( enumeration.getValue() );
            }
        }
    }

    private SalesModeEnum salesMode = null;

    private String equipmentReference = null;

    private String toIndentedString( Object o )
    {
        if ( o == null )
        {
            return "null";
        }
        return o.toString().replace( "\n", "\n    " );
    }

    /**
     * Chaining setters mutate this same instance and return it, so a context can be built in one
     * expression, for example accessType(AccessTypeEnum.MOBILE).cultureName(name).
     */
    public RentatroAtlasInterfacesContextWebApi accessMode( AccessModeEnum accessMode )
    {
        this.accessMode = accessMode;
        return this;
    }

    public RentatroAtlasInterfacesContextWebApi accessType( AccessTypeEnum accessType )
    {
        this.accessType = accessType;
        return this;
    }

    public RentatroAtlasInterfacesContextWebApi cultureName( String cultureName )
    {
        this.cultureName = cultureName;
        return this;
    }


    @Override
    public boolean equals( java.lang.Object o )
    {
        if ( this == o )
        {
            return true;
        }
        // Exact class comparison means an instance of a subclass is never equal to an instance of
        // this class.
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        RentatroAtlasInterfacesContextWebApi rentatroAtlasInterfacesContextWebApi = (RentatroAtlasInterfacesContextWebApi) o;
        return Objects.equals( this.accessType, rentatroAtlasInterfacesContextWebApi.accessType )
               && Objects.equals( this.cultureName, rentatroAtlasInterfacesContextWebApi.cultureName )
               && Objects.equals( this.sessionId, rentatroAtlasInterfacesContextWebApi.sessionId )
               && Objects.equals( this.accessMode, rentatroAtlasInterfacesContextWebApi.accessMode )
               && Objects.equals( this.salesMode, rentatroAtlasInterfacesContextWebApi.salesMode )
               && Objects.equals( this.equipmentReference,
                                  rentatroAtlasInterfacesContextWebApi.equipmentReference );
    }

    public RentatroAtlasInterfacesContextWebApi equipmentReference( String equipmentReference )
    {
        this.equipmentReference = equipmentReference;
        return this;
    }

    public AccessModeEnum getAccessMode()
    {
        return accessMode;
    }

    public AccessTypeEnum getAccessType()
    {
        return accessType;
    }

    public String getCultureName()
    {
        return cultureName;
    }

    public String getEquipmentReference()
    {
        return equipmentReference;
    }

    public SalesModeEnum getSalesMode()
    {
        return salesMode;
    }

    public String getSessionId()
    {
        return sessionId;
    }


    @Override
    public int hashCode()
    {
        // Uses the same six fields as equals, so equal contexts hash alike and can serve as set
        // members or map keys.
        return Objects.hash( accessType, cultureName, sessionId, accessMode, salesMode, equipmentReference );
    }

    public RentatroAtlasInterfacesContextWebApi salesMode( SalesModeEnum salesMode )
    {
        this.salesMode = salesMode;
        return this;
    }

    public RentatroAtlasInterfacesContextWebApi sessionId( String sessionId )
    {
        this.sessionId = sessionId;
        return this;
    }

    public void setAccessMode( AccessModeEnum accessMode )
    {
        this.accessMode = accessMode;
    }

    public void setAccessType( AccessTypeEnum accessType )
    {
        this.accessType = accessType;
    }

    public void setCultureName( String cultureName )
    {
        this.cultureName = cultureName;
    }

    public void setEquipmentReference( String equipmentReference )
    {
        this.equipmentReference = equipmentReference;
    }

    public void setSalesMode( SalesModeEnum salesMode )
    {
        this.salesMode = salesMode;
    }

    public void setSessionId( String sessionId )
    {
        this.sessionId = sessionId;
    }


    @Override
    public String toString()
    {
        // Enum fields print through their toString, which returns the wire string, so accessType
        // shows as WebSite rather than WEBSITE.
        String sb = "class RentatroAtlasInterfacesContextWebApi {\n" +
                    "    accessType: " + toIndentedString( accessType ) + "\n" +
                    "    cultureName: " + toIndentedString( cultureName ) + "\n" +
                    "    sessionId: " + toIndentedString( sessionId ) + "\n" +
                    "    accessMode: " + toIndentedString( accessMode ) + "\n" +
                    "    salesMode: " + toIndentedString( salesMode ) + "\n" +
                    "    equipmentReference: " + toIndentedString( equipmentReference ) + "\n" +
                    "}";
        return sb;
    }

}
