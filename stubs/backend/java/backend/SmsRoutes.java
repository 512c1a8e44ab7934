/* Backend stand-in: the SMS account, its recharges and cost records (sms/*). */
package backend;

public class SmsRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
    }
}
