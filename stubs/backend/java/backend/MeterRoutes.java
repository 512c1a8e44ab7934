/* Backend stand-in: meter reading tasks (meterTask/*). */
package backend;

public class MeterRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
    }
}
