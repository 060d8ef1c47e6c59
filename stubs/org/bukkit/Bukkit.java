// Stand-in for the Paper server.
package org.bukkit;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
    private static final BukkitScheduler SCHEDULER = new BukkitScheduler();
    private static final PluginManager PLUGINS = new PluginManager();
    public static BukkitScheduler getScheduler() { return SCHEDULER; }
    public static PluginManager getPluginManager() { return PLUGINS; }

    public static final class BukkitScheduler {
        private final Map<Long, List<Runnable>> tasks = new HashMap<>();
        private long tick;
        public void runTask(JavaPlugin plugin, Runnable task) { runTaskLater(plugin, task, 1); }
        /**
         * A delay under one lands on a tick already passed and never runs, unlike Bukkit, which
         * runs it on the next tick.
         */
        public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
            tasks.computeIfAbsent(tick + delay, due -> new ArrayList<>()).add(task);
        }
        public void advance(long ticks) {
            for (long end = tick + ticks; tick < end; ) tasks.getOrDefault(++tick, List.of()).forEach(Runnable::run);
        }
    }

    // The names of the enabled plug-ins.
    public static final class PluginManager extends HashSet<String> {
        public boolean isPluginEnabled(String name) { return contains(name); }
    }
}
