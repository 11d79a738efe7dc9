package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Search words entered in this process, in the order first entered; kept in memory only.
 */
public class Sequencer {

    public static List<String> searchHistory = new ArrayList<>();
}
