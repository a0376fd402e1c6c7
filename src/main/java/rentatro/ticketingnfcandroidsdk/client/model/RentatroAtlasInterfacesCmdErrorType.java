/*
 * Holds three nullable values: an integer error code, a text and an integer command id. Each can
 * be set by a chaining method that returns the same instance or by a void setter. Equality,
 * hashing and the text form all cover the same three fields, so two instances with equal fields
 * behave as the same key in a map or set.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.Objects;

public class RentatroAtlasInterfacesCmdErrorType
{

    private Integer errorCode = null;

    private String text = null;

    private Integer cmdId = null;

    /**
     * Renders null as the word null. Otherwise it indents every line after the first by four
     * spaces, so a multi-line value nests under its field label in toString.
     */
    private String toIndentedString( Object o )
    {
        if ( o == null )
        {
            return "null";
        }
        return o.toString().replace( "\n", "\n    " );
    }

    /**
     * Chaining form of setCmdId: it mutates this instance and returns it, so calls such as
     * errorCode(1).text(t).cmdId(2) fill one object.
     */
    public RentatroAtlasInterfacesCmdErrorType cmdId( Integer cmdId )
    {
        this.cmdId = cmdId;
        return this;
    }


    @Override
    public boolean equals( java.lang.Object o )
    {
        if ( this == o )
        {
            return true;
        }
        // Comparing classes exactly, rather than using instanceof, means an instance never equals
        // an instance of a subclass, even with identical fields.
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        RentatroAtlasInterfacesCmdErrorType rentatroAtlasInterfacesCmdErrorType = (RentatroAtlasInterfacesCmdErrorType) o;
        // Objects.equals treats two nulls as equal, so two freshly created instances compare
        // equal.
        return Objects.equals( this.errorCode, rentatroAtlasInterfacesCmdErrorType.errorCode )
               && Objects.equals( this.text, rentatroAtlasInterfacesCmdErrorType.text )
               && Objects.equals( this.cmdId, rentatroAtlasInterfacesCmdErrorType.cmdId );
    }

    public RentatroAtlasInterfacesCmdErrorType errorCode( Integer errorCode )
    {
        this.errorCode = errorCode;
        return this;
    }

    public Integer getCmdId()
    {
        return cmdId;
    }

    public Integer getErrorCode()
    {
        return errorCode;
    }

    public String getText()
    {
        return text;
    }


    @Override
    public int hashCode()
    {
        return Objects.hash( errorCode, text, cmdId );
    }

    public void setCmdId( Integer cmdId )
    {
        this.cmdId = cmdId;
    }

    public void setErrorCode( Integer errorCode )
    {
        this.errorCode = errorCode;
    }

    public void setText( String text )
    {
        this.text = text;
    }

    public RentatroAtlasInterfacesCmdErrorType text( String text )
    {
        this.text = text;
        return this;
    }


    @Override
    public String toString()
    {
        String sb = "class RentatroAtlasInterfacesCmdErrorType {\n" +
                    "    errorCode: " + toIndentedString( errorCode ) + "\n" +
                    "    text: " + toIndentedString( text ) + "\n" +
                    "    cmdId: " + toIndentedString( cmdId ) + "\n" +
                    "}";
        return sb;
    }

}
