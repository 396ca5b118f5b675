// Stand-in for the game's SynchedEntityData.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SynchedEntityData {
    private final Map<Object, Object> values = new HashMap<>();

    public void m_135381_(Object key, Object value) { values.put(key, value); }
    /**
     * An unset key gives null here; the game throws.
     */
    public Object m_135370_(Object key) { return values.get(key); }
    public List<Object> m_252804_() { return List.copyOf(values.values()); }
}
