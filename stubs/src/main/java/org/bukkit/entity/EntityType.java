// Stand-in for the Bukkit API: the kinds of entity that the plug-in names.
package org.bukkit.entity;

public enum EntityType {
	ITEM_FRAME
}
