/* Backend stand-in: repair work orders (repair/*, ticket/*, taskyyg/createTicket). */
package backend;

public class RepairRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
    }
}
