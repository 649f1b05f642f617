// Stand-in for Remote Config's value cache (shrunken name wa.b_2): parameter values by key.
package wa;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    public final Map<String, String> values = new HashMap<>();
}
