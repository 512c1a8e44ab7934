/* Backend stand-in: dispatch-center work orders (wrr/*). */
package backend;

public class DispatchRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
    }
}
