// Stand-in for the Bukkit API: a player has right-clicked an entity.
package org.bukkit.event.player;

import org.bukkit.entity.*;

public record PlayerInteractEntityEvent(Player getPlayer, Entity getRightClicked) {
}
