/*
 * Carries four text values for one media operation: an operation identifier, a service URL, and a
 * server hostname and port. Each is a String set through a fluent method that returns this or
 * through a setter, and each is stored exactly as given, with no parsing or checks. A port such as
 * "8443" therefore stays text and must be converted by whoever reads it. equals, hashCode and
 * toString cover exactly these four fields.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.Objects;

public class RentatroAtlasInterfacesMediaOperationParameters {
    private String operationId = null;

    /**
     * Stored as plain text; nothing in this class checks that it is a well-formed URL, so any
     * string, including an empty one, is accepted.
     */
    private String servicesStlbURL = null;

    private String serverStlbHostname = null;

    /**
     * The port is a String, so "443" and " 443" are different values to equals even though both
     * name the same port number.
     */
    private String serverStlbPort = null;

    public RentatroAtlasInterfacesMediaOperationParameters operationId(String operationId) {
        this.operationId = operationId;
        return this;
    }

     /**
     * Get operationId
     * @return operationId
    **/
        public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public RentatroAtlasInterfacesMediaOperationParameters servicesStlbURL(String servicesStlbURL) {
        this.servicesStlbURL = servicesStlbURL;
        return this;
    }

     /**
     * Get servicesStlbURL
     * @return servicesStlbURL
    **/
        public String getServicesStlbURL() {
        return servicesStlbURL;
    }

    public void setServicesStlbURL(String servicesStlbURL) {
        this.servicesStlbURL = servicesStlbURL;
    }

    public RentatroAtlasInterfacesMediaOperationParameters serverStlbHostname(String serverStlbHostname) {
        this.serverStlbHostname = serverStlbHostname;
        return this;
    }

     /**
     * Get serverStlbHostname
     * @return serverStlbHostname
    **/
        public String getServerStlbHostname() {
        return serverStlbHostname;
    }

    public void setServerStlbHostname(String serverStlbHostname) {
        this.serverStlbHostname = serverStlbHostname;
    }

    public RentatroAtlasInterfacesMediaOperationParameters serverStlbPort(String serverStlbPort) {
        this.serverStlbPort = serverStlbPort;
        return this;
    }

     /**
     * Get serverStlbPort
     * @return serverStlbPort
    **/
        public String getServerStlbPort() {
        return serverStlbPort;
    }

    public void setServerStlbPort(String serverStlbPort) {
        this.serverStlbPort = serverStlbPort;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RentatroAtlasInterfacesMediaOperationParameters rentatroAtlasInterfacesMediaOperationParameters = (RentatroAtlasInterfacesMediaOperationParameters) o;
        // Compares all four strings exactly and case-sensitively, so two objects whose hostnames
        // differ only in letter case are unequal.
        return Objects.equals(this.operationId, rentatroAtlasInterfacesMediaOperationParameters.operationId) &&
            Objects.equals(this.servicesStlbURL, rentatroAtlasInterfacesMediaOperationParameters.servicesStlbURL) &&
            Objects.equals(this.serverStlbHostname, rentatroAtlasInterfacesMediaOperationParameters.serverStlbHostname) &&
            Objects.equals(this.serverStlbPort, rentatroAtlasInterfacesMediaOperationParameters.serverStlbPort);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, keeping equal objects hashing alike.
        return Objects.hash(operationId, servicesStlbURL, serverStlbHostname, serverStlbPort);
    }


    @Override
    public String toString() {

        // Builds one line per field; since every field is a String, none of them spans several
        // lines unless the text itself contains a newline.
        String sb = "class RentatroAtlasInterfacesMediaOperationParameters {\n" +
            "    operationId: " + toIndentedString(operationId) + "\n" +
            "    servicesStlbURL: " + toIndentedString(servicesStlbURL) + "\n" +
            "    serverStlbHostname: " + toIndentedString(serverStlbHostname) + "\n" +
            "    serverStlbPort: " + toIndentedString(serverStlbPort) + "\n" +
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
        // A newline inside a stored value, for example in the URL text, is followed by 4 extra
        // spaces so the dump keeps its layout.
        return o.toString().replace("\n", "\n    ");
    }

}
