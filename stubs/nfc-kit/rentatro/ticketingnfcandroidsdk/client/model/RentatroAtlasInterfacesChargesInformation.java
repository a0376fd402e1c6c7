// Stand-in for the NFC ticketing kit's model RentatroAtlasInterfacesChargesInformation (outside code, not in the tree):
// the app only passes it through, so it has no members.
package rentatro.ticketingnfcandroidsdk.client.model;

public class RentatroAtlasInterfacesChargesInformation {
}
