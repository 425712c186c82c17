// Stand-in for the Bukkit API: a world in which every block is AIR until it is set.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();
	
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z));
	}
	
	public Collection<Entity> getNearbyEntities(Location l, double dx, double dy, double dz) {
		return entities.stream().filter(e -> Math.abs(e.getLocation().getX() - l.getX()) <= dx
				&& Math.abs(e.getLocation().getY() - l.getY()) <= dy && Math.abs(e.getLocation().getZ() - l.getZ()) <= dz).toList();
	}
	
	public void createExplosion(Location l, float power) {
		for (Block block : blocks.values()) {
			Location at = block.getLocation();
			// Unlike the game, this clears each stored block within distance power and leaves
			// entities untouched.
			if (Math.hypot(Math.hypot(at.getX() - l.getX(), at.getY() - l.getY()), at.getZ() - l.getZ()) <= power) block.setType(Material.AIR);
		}
	}
}
