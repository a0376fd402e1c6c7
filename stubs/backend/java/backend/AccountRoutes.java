package backend;

/**
 * Stand-in back end (part of StubBackend): not served yet.
 */
final class AccountRoutes {
    private final DataSet data;

    AccountRoutes(DataSet data) {
        this.data = data;
    }

    boolean serve(Call c) {
        return false;
    }
}
