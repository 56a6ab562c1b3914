// Stand-in for Fabric API's ItemGroupEvents: listeners that fill each creative tab.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1792;
import net.minecraft.class_2960;

/**
 * Reruns every listener into a fresh list on each call; Fabric API runs them when the game builds
 * the tab.
 */
public final class ItemGroupEvents {
    private static final Map<class_2960, Event<ModifyEntries>> EVENTS = new HashMap<>();

    public static Event<ModifyEntries> modifyEntriesEvent(class_2960 tab) {
        return EVENTS.computeIfAbsent(tab, key -> new Event<>());
    }

    // The tab's entries: what its listeners add
    public static List<class_1792> entriesOf(class_2960 tab) {
        List<class_1792> items = new ArrayList<>();
        modifyEntriesEvent(tab).listeners().forEach(listener -> listener.modifyEntries(new FabricItemGroupEntries(items)));
        return items;
    }

    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }

    public record FabricItemGroupEntries(List<class_1792> items) {
        public void method_45421(class_1792 item) {
            items.add(item);
        }
    }
}
