// Stand-in for the Bukkit API: an item frame, hanging on the block at its attached face.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.block.BlockFace;
import org.bukkit.inventory.ItemStack;

public class ItemFrame implements Entity {
	private final Location location;
	private final BlockFace attachedFace;
	private ItemStack item = new ItemStack(Material.AIR);
	
	/** An empty frame in the space at s, 1/32 of a block from its face. */
	public ItemFrame(Location s, BlockFace face) {
		double d = 15 / 32.0;
		location = new Location(s.getWorld(), s.getX() + .5 + face.x * d, s.getY() + .5 + face.y * d, s.getZ() + .5 + face.z * d);
		attachedFace = face;
	}
	
	public EntityType getType() { return EntityType.ITEM_FRAME; }
	public Location getLocation() { return location; }
	public BlockFace getAttachedFace() { return attachedFace; }
	public ItemStack getItem() { return item; }
	public void setItem(ItemStack item) { this.item = item; }
}
