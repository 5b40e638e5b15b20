package connection;

/**
 * Sub-graph of the application graph for the Network screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface NetworkComponent {
}
