/* Backend stand-in: decoration applications (dcr/*). */
package backend;

public class DecorateRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
    }
}
