/*
 * Describes a time slice by a start and an end, each held twice: once as a string and once as a
 * Long tick count. The four values are set independently through setters or chaining methods, and
 * nothing keeps a string in step with its tick count. equals, hashCode and toString all cover all
 * four values.
 */
package rentatro.ticketingnfcandroidsdk.client.model;

import java.util.Objects;

public class RentatroAtlasInterfacesTimeSlice {
  /**
   * The string form and the tick form of each bound are separate fields; setting one never updates
   * the other.
   */
  private String start = null;

  private Long startTicks = null;

  private String end = null;

  private Long endTicks = null;


  /**
   * Returns this so calls can be chained, e.g. new
   * RentatroAtlasInterfacesTimeSlice().start(a).end(b).
   */
  public RentatroAtlasInterfacesTimeSlice end(String end) {
    this.end = end;
    return this;
  }

  public String getEnd() {
    return end;
  }

  public void setEnd(String end) {
    this.end = end;
  }

  /**
   * Chaining setter for endTicks; it stores the value and returns this so that start, startTicks,
   * end and endTicks can be set in one expression.
   */
  public RentatroAtlasInterfacesTimeSlice endTicks(Long endTicks) {
    this.endTicks = endTicks;
    return this;
  }

  public Long getEndTicks() {
    return endTicks;
  }

  public void setEndTicks(Long endTicks) {
    this.endTicks = endTicks;
  }

  public RentatroAtlasInterfacesTimeSlice start(String start) {
    this.start = start;
    return this;
  }

  public String getStart() {
    return start;
  }

  public void setStart(String start) {
    this.start = start;
  }

  public RentatroAtlasInterfacesTimeSlice startTicks(Long startTicks) {
    this.startTicks = startTicks;
    return this;
  }

  public Long getStartTicks() {
    return startTicks;
  }

  public void setStartTicks(Long startTicks) {
    this.startTicks = startTicks;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RentatroAtlasInterfacesTimeSlice timeSlice = (RentatroAtlasInterfacesTimeSlice) o;
    // Two slices with the same start and end strings but different tick counts, for example
    // startTicks 10 against 11, are not equal, because all four fields are compared.
    return Objects.equals(this.start, timeSlice.start) &&
        Objects.equals(this.startTicks, timeSlice.startTicks) &&
        Objects.equals(this.end, timeSlice.end) &&
        Objects.equals(this.endTicks, timeSlice.endTicks);
  }

  @Override
  public int hashCode() {
    // Built from the same four fields as equals, keeping hash codes consistent with equality.
    return Objects.hash(start, startTicks, end, endTicks);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class RentatroAtlasInterfacesTimeSlice {\n");

    // Fields print in declaration order, each through toIndentedString, so unset values show as
    // null.
    sb.append("    start: ").append(toIndentedString(start)).append("\n");
    sb.append("    startTicks: ").append(toIndentedString(startTicks)).append("\n");
    sb.append("    end: ").append(toIndentedString(end)).append("\n");
    sb.append("    endTicks: ").append(toIndentedString(endTicks)).append("\n");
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
