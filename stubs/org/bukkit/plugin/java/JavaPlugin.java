// Stand-in for the class a Bukkit plug-in extends.
package org.bukkit.plugin.java;

/**
 * Any subclass can be made here; Bukkit's constructor throws unless a plug-in class loader loaded
 * it.
 */
public abstract class JavaPlugin {}
