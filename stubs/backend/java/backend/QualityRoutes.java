/* Backend stand-in: quality, patrol and equipment tasks with rectification (taskyyg/*, zoneyyg/*, task/*). */
package backend;

public class QualityRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
    }
}
