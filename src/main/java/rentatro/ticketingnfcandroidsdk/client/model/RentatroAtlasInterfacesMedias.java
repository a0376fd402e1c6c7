/*
 * Holds a media's serial number and unicity as a mutable value object whose fields start null and
 * are set through either plain setters or chainable methods returning the same instance; equality,
 * hashing and the multi-line text form are all built from those two fields.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.Objects;

public class RentatroAtlasInterfacesMedias {
    private String mediaSerialNumber = null;
    private Integer mediaUnicity = null;

    /**
     * Maps null to the text "null" and shifts every line after the first four spaces right, so a
     * multi-line value stays indented inside the block toString builds.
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
        // Comparing getClass instead of using instanceof means a subclass instance never equals an
        // instance of this class, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RentatroAtlasInterfacesMedias rentatroAtlasInterfacesMedias = (RentatroAtlasInterfacesMedias) o;
        return Objects.equals(this.mediaSerialNumber, rentatroAtlasInterfacesMedias.mediaSerialNumber) && Objects.equals(this.mediaUnicity, rentatroAtlasInterfacesMedias.mediaUnicity);
    }

    public String getMediaSerialNumber() {
        return this.mediaSerialNumber;
    }

    public Integer getMediaUnicity() {
        return this.mediaUnicity;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects hash alike; changing a field
        // while the object is a HashMap key or HashSet member changes its hash.
        return Objects.hash(this.mediaSerialNumber, this.mediaUnicity);
    }

    public RentatroAtlasInterfacesMedias mediaSerialNumber(String mediaSerialNumber) {
        this.mediaSerialNumber = mediaSerialNumber;
        return this;
    }

    public RentatroAtlasInterfacesMedias mediaUnicity(Integer mediaUnicity) {
        this.mediaUnicity = mediaUnicity;
        return this;
    }

    public void setMediaSerialNumber(String mediaSerialNumber) {
        this.mediaSerialNumber = mediaSerialNumber;
    }

    public void setMediaUnicity(Integer mediaUnicity) {
        this.mediaUnicity = mediaUnicity;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RentatroAtlasInterfacesMedias {\n");
        sb.append("    mediaSerialNumber: ");
        sb.append(toIndentedString(this.mediaSerialNumber));
        sb.append("\n");
        sb.append("    mediaUnicity: ");
        sb.append(toIndentedString(this.mediaUnicity));
        sb.append("\n");
        sb.append("}");
        return sb.toString();
    }
}
