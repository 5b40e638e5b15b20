/*
 * Holds a fixed type code and text, both final, so a header never changes after construction. The
 * one-argument constructor uses type 0, the plain text style.
 */
package nodes;

/**
 * A text row of the privacy center's lists. Type 1 is shown bold, type 2 with its web addresses as
 * links, type 0 as plain text.
 */
public class ConsentHeader implements ConsentNodeBase {
    private final int type;
    private final String text;

    public ConsentHeader(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public ConsentHeader(String text) {
        this(0, text);
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
