package backend;

/**
 * Stand-in back end (part of StubBackend): not served yet.
 */
final class JourneyPlanner {
    private final DataSet data;

    JourneyPlanner(DataSet data) {
        this.data = data;
    }

    boolean serve(Call c) {
        return false;
    }
}
