// Stand-in for the NFC ticketing kit's REST client runtime: a query parameter (outside code, not in the tree).
package client;

public class Pair {
    private final String name;
    private final String value;

    public Pair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
