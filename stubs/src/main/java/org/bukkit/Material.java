// Stand-in for the Bukkit API: the materials that the plug-in names.
package org.bukkit;

public enum Material {
	AIR, REDSTONE, REDSTONE_LAMP, REDSTONE_BLOCK, RED_WOOL
}
