// Stand-in for the Bukkit API: one block of a world, its type and whether it is powered.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private boolean powered;
	
	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public boolean isBlockPowered() { return powered; }
	public void setPowered(boolean powered) { this.powered = powered; }
	public World getWorld() { return world; }
	public Location getLocation() { return new Location(world, x, y, z); }
	public Block getRelative(BlockFace face) { return world.getBlockAt(x + face.x, y + face.y, z + face.z); }
}
