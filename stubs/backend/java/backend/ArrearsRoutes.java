/* Backend stand-in: arrears reminders (remindPay/*). */
package backend;

public class ArrearsRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
    }
}
