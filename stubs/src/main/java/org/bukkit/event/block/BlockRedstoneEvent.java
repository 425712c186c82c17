// Stand-in for the Bukkit API: the power of a block has changed.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public record BlockRedstoneEvent(Block getBlock) {
}
