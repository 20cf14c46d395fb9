// Stand-in for the app's API server (which can't be had here): competition paths.
package apistub;

final class CompetitionRoutes {
    private CompetitionRoutes() {
    }

    /**
     * The competition paths come next (another helper). Items that can be praised (e.g. competition
     * works) join common/statistics and maker/praise/* through api.busType(table, null, ...).
     */
    static void register(ApiStandIn api) {
    }
}
