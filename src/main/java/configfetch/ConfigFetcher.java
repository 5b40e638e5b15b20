package configfetch;

import java.io.IOException;

/**
 * Loads the remote configuration text.
 */
public interface ConfigFetcher {
    /**
     * @param configItems where the configuration is (its URL)
     * @return the configuration, JSON text
     */
    String fetch(String configItems) throws IOException;
}
