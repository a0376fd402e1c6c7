/*
 * Holds a reply entry: an integer id bound to the JSON key id, and an ordered, initially null list
 * of RentatroAtlasInterfacesAPDUType entries. The list is set whole through rapdu or setRapdu, or
 * built one entry at a time through addRapduItem. Equality, hashing and toString cover both
 * fields.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class RentatroAtlasInterfacesCmdISOResponseType
{

    /**
     * Carries no SerializedName, so its JSON key depends on the Gson naming policy in use.
     */
    private List<RentatroAtlasInterfacesAPDUType> rapdu = null;

    @SerializedName( value = "id" )
    private Integer id = null;

    private String toIndentedString( Object o )
    {
        if ( o == null )
        {
            return "null";
        }
        return o.toString().replace( "\n", "\n    " );
    }

    /**
     * Creates the list on first use. After rapdu(list), it appends into the caller's list object
     * itself rather than into a copy.
     */
    public RentatroAtlasInterfacesCmdISOResponseType addRapduItem( RentatroAtlasInterfacesAPDUType rapduItem )
    {
        if ( this.rapdu == null )
        {
            this.rapdu = new ArrayList<RentatroAtlasInterfacesAPDUType>();
        }
        this.rapdu.add( rapduItem );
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
        RentatroAtlasInterfacesCmdISOResponseType rentatroAtlasInterfacesCmdISOResponseType = (RentatroAtlasInterfacesCmdISOResponseType) o;
        // Two instances with null lists are equal, but a null list and an empty list are not.
        return Objects.equals( this.rapdu, rentatroAtlasInterfacesCmdISOResponseType.rapdu )
               && Objects.equals( this.id, rentatroAtlasInterfacesCmdISOResponseType.id );
    }

    public Integer getId()
    {
        return id;
    }

    public List<RentatroAtlasInterfacesAPDUType> getRapdu()
    {
        return rapdu;
    }


    @Override
    public int hashCode()
    {
        return Objects.hash( rapdu, id );
    }

    public RentatroAtlasInterfacesCmdISOResponseType id( Integer id )
    {
        this.id = id;
        return this;
    }

    public RentatroAtlasInterfacesCmdISOResponseType rapdu( List<RentatroAtlasInterfacesAPDUType> rapdu )
    {
        this.rapdu = rapdu;
        return this;
    }

    public void setId( Integer id )
    {
        this.id = id;
    }

    public void setRapdu( List<RentatroAtlasInterfacesAPDUType> rapdu )
    {
        this.rapdu = rapdu;
    }


    @Override
    public String toString()
    {
        String sb = "class RentatroAtlasInterfacesCmdISOResponseType {\n" +
                    "    rapdu: " + toIndentedString( rapdu ) + "\n" +
                    "    id: " + toIndentedString( id ) + "\n" +
                    "}";
        return sb;
    }

}
