package backend;

/**
 * Stand-in back end (part of StubBackend): not served yet.
 */
final class CardRoutes {
    private final DataSet data;

    CardRoutes(DataSet data) {
        this.data = data;
    }

    boolean serve(Call c) {
        return false;
    }
}
