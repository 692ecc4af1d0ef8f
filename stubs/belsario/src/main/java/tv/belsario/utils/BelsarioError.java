// Stand-in for the Belsario casting SDK's error, written for this project (stubs/belsario).
package tv.belsario.utils;

public class BelsarioError extends Exception {
    private BelsarioError(String message) {
        super(message);
    }

    public static BelsarioError newError(String message) {
        return new BelsarioError(message);
    }
}
