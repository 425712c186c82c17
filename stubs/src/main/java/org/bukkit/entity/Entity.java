// Stand-in for the Bukkit API: something that stands at a location in a world.
package org.bukkit.entity;

import org.bukkit.*;

public interface Entity {
	EntityType getType();
	Location getLocation();
	default World getWorld() { return getLocation().getWorld(); }
}
