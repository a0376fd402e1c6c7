/*
 * Holds a description record of seven nullable values: a language chosen from four fixed codes, a
 * Boolean flag beside it, an integer id bound to the JSON key id, and four free strings for a
 * device name, atr, an operating system and a software version. Each value has a getter, a void
 * setter and a chaining method that returns this, so an instance can be built in one expression
 * and then handed to Gson. The language travels through the nested LanguageEnum adapter as its
 * three-letter lower-case code. Equality, hashing and toString all cover the same seven fields in
 * the same order.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class RentatroAtlasInterfacesCmdPODescriptionType
{

    /**
     * Because the annotation sits on the type, Gson uses Adapter for every LanguageEnum value, so
     * JSON holds codes such as "eng" rather than ENG.
     */
    @JsonAdapter( LanguageEnum.Adapter.class )
    public enum LanguageEnum
    {
        DUT("dut"),

        ENG("eng"),

        FRE("fre"),

        GER("ger");

        private String value;

        LanguageEnum( String value )
        {
            this.value = value;
        }

        /**
         * Exact match on the code: fromValue("ger") gives GER, while "GER", "de" or null gives
         * null.
         */
        public static LanguageEnum fromValue( String value )
        {
            for ( LanguageEnum b : LanguageEnum.values() )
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

        public static class Adapter extends TypeAdapter< LanguageEnum >
        {

            @Override
            public LanguageEnum read( final JsonReader jsonReader ) throws IOException
            {
                // An unknown code becomes a null language instead of an error.
                String value = String.valueOf( jsonReader.nextString() );
                return LanguageEnum.fromValue( value );
            }

            @Override
            public void write( final JsonWriter jsonWriter, final LanguageEnum enumeration ) throws IOException
            {
                // Writes the code, so FRE goes out as "fre".
                jsonWriter.value( enumeration.getValue() );
            }
        }
    }

    private LanguageEnum language = null;

    /**
     * Takes three states: null, true or false. Nothing in this class links it to language, so
     * setting one leaves the other untouched.
     */
    private Boolean languageSpecified = null;

    @SerializedName( value = "id" )
    private Integer id = null;

    private String clientDeviceName = null;

    /**
     * Kept as an opaque string; the class does not check its format or length.
     */
    private String atr = null;

    private String clientOS = null;

    private String clientSWVersion = null;

    private String toIndentedString( Object o )
    {
        if ( o == null )
        {
            return "null";
        }
        return o.toString().replace( "\n", "\n    " );
    }

    public RentatroAtlasInterfacesCmdPODescriptionType atr( String atr )
    {
        this.atr = atr;
        return this;
    }

    public RentatroAtlasInterfacesCmdPODescriptionType clientDeviceName( String clientDeviceName )
    {
        this.clientDeviceName = clientDeviceName;
        return this;
    }

    public RentatroAtlasInterfacesCmdPODescriptionType clientOS( String clientOS )
    {
        this.clientOS = clientOS;
        return this;
    }

    public RentatroAtlasInterfacesCmdPODescriptionType clientSWVersion( String clientSWVersion )
    {
        this.clientSWVersion = clientSWVersion;
        return this;
    }


    @Override
    public boolean equals( java.lang.Object o )
    {
        if ( this == o )
        {
            return true;
        }
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        RentatroAtlasInterfacesCmdPODescriptionType rentatroAtlasInterfacesCmdPODescriptionType = (RentatroAtlasInterfacesCmdPODescriptionType) o;
        // Fields are compared in declaration order, and the chain stops at the first mismatch.
        // Nulls on both sides count as equal.
        return Objects.equals( this.language, rentatroAtlasInterfacesCmdPODescriptionType.language )
               && Objects.equals( this.languageSpecified,
                                  rentatroAtlasInterfacesCmdPODescriptionType.languageSpecified )
               && Objects.equals( this.id, rentatroAtlasInterfacesCmdPODescriptionType.id )
               && Objects.equals( this.clientDeviceName,
                                  rentatroAtlasInterfacesCmdPODescriptionType.clientDeviceName )
               && Objects.equals( this.atr, rentatroAtlasInterfacesCmdPODescriptionType.atr )
               && Objects.equals( this.clientOS, rentatroAtlasInterfacesCmdPODescriptionType.clientOS )
               && Objects.equals( this.clientSWVersion,
                                  rentatroAtlasInterfacesCmdPODescriptionType.clientSWVersion );
    }

    public String getAtr()
    {
        return atr;
    }

    public String getClientDeviceName()
    {
        return clientDeviceName;
    }

    public String getClientOS()
    {
        return clientOS;
    }

    public String getClientSWVersion()
    {
        return clientSWVersion;
    }

    public Integer getId()
    {
        return id;
    }

    public LanguageEnum getLanguage()
    {
        return language;
    }


    @Override
    public int hashCode()
    {
        // Hashes the same seven fields that equals compares, so equal instances always produce the
        // same hash.
        return Objects.hash( language, languageSpecified, id, clientDeviceName, atr, clientOS, clientSWVersion );
    }

    public RentatroAtlasInterfacesCmdPODescriptionType id( Integer id )
    {
        this.id = id;
        return this;
    }

    /**
     * Returns the Boolean object, so a caller that unboxes it to boolean gets a
     * NullPointerException while it is still null.
     */
    public Boolean isLanguageSpecified()
    {
        return languageSpecified;
    }

    /**
     * Chaining form of setLanguage. Passing null clears the language without touching
     * languageSpecified.
     */
    public RentatroAtlasInterfacesCmdPODescriptionType language( LanguageEnum language )
    {
        this.language = language;
        return this;
    }

    public RentatroAtlasInterfacesCmdPODescriptionType languageSpecified( Boolean languageSpecified )
    {
        this.languageSpecified = languageSpecified;
        return this;
    }

    public void setAtr( String atr )
    {
        this.atr = atr;
    }

    public void setClientDeviceName( String clientDeviceName )
    {
        this.clientDeviceName = clientDeviceName;
    }

    public void setClientOS( String clientOS )
    {
        this.clientOS = clientOS;
    }

    public void setClientSWVersion( String clientSWVersion )
    {
        this.clientSWVersion = clientSWVersion;
    }

    public void setId( Integer id )
    {
        this.id = id;
    }

    public void setLanguage( LanguageEnum language )
    {
        this.language = language;
    }

    public void setLanguageSpecified( Boolean languageSpecified )
    {
        this.languageSpecified = languageSpecified;
    }


    @Override
    public String toString()
    {
        String sb = "class RentatroAtlasInterfacesCmdPODescriptionType {\n" +
                    "    language: " + toIndentedString( language ) + "\n" +
                    "    languageSpecified: " + toIndentedString( languageSpecified ) + "\n" +
                    "    id: " + toIndentedString( id ) + "\n" +
                    "    clientDeviceName: " + toIndentedString( clientDeviceName ) + "\n" +
                    "    atr: " + toIndentedString( atr ) + "\n" +
                    "    clientOS: " + toIndentedString( clientOS ) + "\n" +
                    "    clientSWVersion: " + toIndentedString( clientSWVersion ) + "\n" +
                    "}";
        return sb;
    }

}
