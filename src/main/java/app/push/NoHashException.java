/*
 * Checked exception carrying a fixed message about an invalid push registration hash.
 */
package app.push;

public class NoHashException extends Exception {
    public NoHashException() {
        super("Push was registered with an invalid SO1 Hash.");
    }
}
