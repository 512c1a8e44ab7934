/* Backend stand-in: the account: password reset and change, activation, logout and the app update (auth/*, version/versionUpdate). */
package backend;

public class AccountRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
    }
}
