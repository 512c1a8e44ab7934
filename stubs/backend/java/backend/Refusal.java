/* Backend stand-in: a refused request, answered with its code (not "0") and msg. */
package backend;

public class Refusal extends RuntimeException {
    final String code;

    public Refusal(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
