/*
 * Holds one command entry: an integer id, a channel action limited to the two values open and
 * close, and an ordered list of RentatroAtlasInterfacesAPDUType entries. Gson binds the id and the
 * list to the JSON keys id and CAPDU by annotation, and converts the channel through the nested
 * adapter. The list starts as null and is created on the first addCapduItem call. Equality,
 * hashing and toString all cover the same three fields.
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
import com.google.gson.annotations.SerializedName;

public class RentatroAtlasInterfacesCmdISOCommandType
{

    @SerializedName( value = "id" )
    private Integer id = null;

    /**
     * Because the annotation sits on the enum type, Gson uses Adapter for every ChannelEnum value
     * it meets, so JSON carries the lower-case strings rather than the constant names.
     */
    @JsonAdapter( ChannelEnum.Adapter.class )
    public enum ChannelEnum
    {
        OPEN("open"),

        CLOSE("close");

        private String value;

        ChannelEnum( String value )
        {
            this.value = value;
        }

        /**
         * Linear scan with an exact, case-sensitive match: fromValue("close") returns CLOSE, while
         * "CLOSE", null or any unknown string returns null instead of throwing.
         */
        public static ChannelEnum fromValue( String value )
        {
            for ( ChannelEnum b : ChannelEnum.values() )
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

        public static class Adapter extends TypeAdapter<ChannelEnum>
        {

            @Override
            public ChannelEnum read( final JsonReader jsonReader ) throws IOException
            {
                // An unrecognised string therefore yields a null channel rather than a parse
                // error.
                String value = String.valueOf( jsonReader.nextString() );
                return ChannelEnum.fromValue( value );
            }

            @Override
            public void write( final JsonWriter jsonWriter, final ChannelEnum enumeration ) throws IOException
            {
                // Writes the wire string, so OPEN is written as "open".
                jsonWriter.value( enumeration.getValue() );
            }
        }
    }

    /**
     * Has no SerializedName, so its JSON key follows the naming policy of the Gson instance in
     * use.
     */
    private ChannelEnum channel = null;

    @SerializedName( value = "CAPDU" )
    private List<RentatroAtlasInterfacesAPDUType> capdu = null;

    private String toIndentedString( Object o )
    {
        if ( o == null )
        {
            return "null";
        }
        return o.toString().replace( "\n", "\n    " );
    }

    /**
     * Lazily creates the list, so an entry can be added while the list is still null. If a list
     * was installed by capdu or setCapdu, the entry is appended to that same list object, so the
     * caller who passed it sees the change.
     */
    public RentatroAtlasInterfacesCmdISOCommandType addCapduItem( RentatroAtlasInterfacesAPDUType capduItem )
    {
        if ( this.capdu == null )
        {
            this.capdu = new ArrayList<RentatroAtlasInterfacesAPDUType>();
        }
        this.capdu.add( capduItem );
        return this;
    }

    /**
     * Stores the reference as given. Passing null clears the list, and a later addCapduItem then
     * starts a new one.
     */
    public RentatroAtlasInterfacesCmdISOCommandType capdu( List<RentatroAtlasInterfacesAPDUType> capdu )
    {
        this.capdu = capdu;
        return this;
    }

    public RentatroAtlasInterfacesCmdISOCommandType channel( ChannelEnum channel )
    {
        this.channel = channel;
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
        RentatroAtlasInterfacesCmdISOCommandType rentatroAtlasInterfacesCmdISOCommandType = (RentatroAtlasInterfacesCmdISOCommandType) o;
        // List equality is element by element in order, so the same entries in another order make
        // the objects unequal.
        return Objects.equals( this.id, rentatroAtlasInterfacesCmdISOCommandType.id )
               && Objects.equals( this.channel, rentatroAtlasInterfacesCmdISOCommandType.channel )
               && Objects.equals( this.capdu, rentatroAtlasInterfacesCmdISOCommandType.capdu );
    }

    public List<RentatroAtlasInterfacesAPDUType> getCapdu()
    {
        return capdu;
    }

    public ChannelEnum getChannel()
    {
        return channel;
    }

    public Integer getId()
    {
        return id;
    }


    @Override
    public int hashCode()
    {
        return Objects.hash( id, channel, capdu );
    }

    public RentatroAtlasInterfacesCmdISOCommandType id( Integer id )
    {
        this.id = id;
        return this;
    }

    public void setCapdu( List<RentatroAtlasInterfacesAPDUType> capdu )
    {
        this.capdu = capdu;
    }

    public void setChannel( ChannelEnum channel )
    {
        this.channel = channel;
    }

    public void setId( Integer id )
    {
        this.id = id;
    }


    @Override
    public String toString()
    {
        // The channel prints through its toString, which returns the wire string, so it shows as
        // open rather than OPEN.
        String sb = "class RentatroAtlasInterfacesCmdISOCommandType {\n" +
                    "    id: " + toIndentedString( id ) + "\n" +
                    "    channel: " + toIndentedString( channel ) + "\n" +
                    "    capdu: " + toIndentedString( capdu ) + "\n" +
                    "}";
        return sb;
    }

}
