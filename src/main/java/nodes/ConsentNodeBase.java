package nodes;

/**
 * A row of the privacy center's lists: a header text or a consent node or entry.
 */
public interface ConsentNodeBase {
}
