/* Backend stand-in: approvals and their dynamic forms (process/*, approve/*). */
package backend;

public class ApprovalRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
    }
}
