/*
 * Holds the descriptive values of one piece of equipment: id, reference, network name, location,
 * communication URL and a notifyUpdate integer. Each value can be set by a setter or by a
 * same-named method that returns the object, so assignments can be chained. equals, hashCode and
 * toString all read the same six fields, so instances that agree on every field compare equal,
 * hash alike and print alike.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.Objects;

public class EquipmentConfigurationEquipment {
 

  /**
   * Every field starts as null, so an unset value stays distinct from an empty string or zero; the
   * boxed Integer for notifyUpdate keeps that distinction too.
   */
  private String id = null;

  private String reference = null;

  private String networkName = null;

  private String location = null;

  private String communicationUrl = null;

  private Integer notifyUpdate = null;

  /**
   * Fluent form of setCommunicationUrl: it assigns the value and returns this instance, so further
   * calls can be chained on the same object.
   */
  public EquipmentConfigurationEquipment communicationUrl(String communicationUrl) {
    this.communicationUrl = communicationUrl;
    return this;
  }

  public String getCommunicationUrl() {
    return communicationUrl;
  }

  public void setCommunicationUrl(String communicationUrl) {
    this.communicationUrl = communicationUrl;
  }

  public EquipmentConfigurationEquipment id(String id) {
    this.id = id;
    return this;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public EquipmentConfigurationEquipment location(String location) {
    this.location = location;
    return this;
  }

  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public EquipmentConfigurationEquipment networkName(String networkName) {
    this.networkName = networkName;
    return this;
  }

  public String getNetworkName() {
    return networkName;
  }

  public void setNetworkName(String networkName) {
    this.networkName = networkName;
  }

  public EquipmentConfigurationEquipment notifyUpdate(Integer notifyUpdate) {
    this.notifyUpdate = notifyUpdate;
    return this;
  }

  public Integer getNotifyUpdate() {
    return notifyUpdate;
  }

  public void setNotifyUpdate(Integer notifyUpdate) {
    this.notifyUpdate = notifyUpdate;
  }

  public EquipmentConfigurationEquipment reference(String reference) {
    this.reference = reference;
    return this;
  }

  public String getReference() {
    return reference;
  }

  public void setReference(String reference) {
    this.reference = reference;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass instead of using instanceof means a subclass instance never equals an
    // instance of this class, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EquipmentConfigurationEquipment equipment = (EquipmentConfigurationEquipment) o;
    // Objects.equals treats two nulls as equal, so two fresh instances with nothing set compare
    // equal.
    return Objects.equals(this.id, equipment.id) &&
        Objects.equals(this.reference, equipment.reference) &&
        Objects.equals(this.networkName, equipment.networkName) &&
        Objects.equals(this.location, equipment.location) &&
        Objects.equals(this.communicationUrl, equipment.communicationUrl) &&
        Objects.equals(this.notifyUpdate, equipment.notifyUpdate);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal objects always get equal hash codes
    // in hash-based collections.
    return Objects.hash(id, reference, networkName, location, communicationUrl, notifyUpdate);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class EquipmentConfigurationEquipment {\n");

    // A null field prints as null, and a location of A and B on two lines prints its second line
    // indented four extra spaces.
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    reference: ").append(toIndentedString(reference)).append("\n");
    sb.append("    networkName: ").append(toIndentedString(networkName)).append("\n");
    sb.append("    location: ").append(toIndentedString(location)).append("\n");
    sb.append("    communicationUrl: ").append(toIndentedString(communicationUrl)).append("\n");
    sb.append("    notifyUpdate: ").append(toIndentedString(notifyUpdate)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
