/* Backend stand-in: chart reports and their filters (rep-app/*). */
package backend;

public class ReportRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
    }
}
