/* Backend stand-in: the message list, reading a message and its order type (ticket/msgList, ticket/setReady, ticket/getMessage, dcr/verifyType). */
package backend;

public class MessageRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
    }
}
