/*
 * Holds a block and an item frame together as one pair, set by the constructor and read back
 * through the public fields or the getters.
 */
package gq.sirbatiste.wirelessRedstone;

import org.bukkit.block.Block;
import org.bukkit.entity.ItemFrame;

public class Wireler {
	
	// ---------- Variables ----------
	
	public Block block;
	public ItemFrame frame;
	
	// ---------- Constructor ----------
	
	public Wireler(Block b, ItemFrame i) {
		this.block = b;
		this.frame = i;
	}
	
	// ---------- Getters ----------
	
	public Block getBlock() {
		return block;
	}
	
	public ItemFrame getFrame() {
		return frame;
	}
	
}
