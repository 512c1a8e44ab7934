/* Backend stand-in: business opportunities (business-manage/*). */
package backend;

public class OpportunityRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
    }
}
