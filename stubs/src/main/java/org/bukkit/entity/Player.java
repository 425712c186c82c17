// Stand-in for the Bukkit API: the one player online; what it is told is printed.
package org.bukkit.entity;

import java.io.PrintStream;
import org.bukkit.inventory.PlayerInventory;

public class Player {
	private final PlayerInventory inventory = new PlayerInventory();
	private final PrintStream out;
	private boolean op;
	
	public Player(PrintStream out) { this.out = out; }
	public PlayerInventory getInventory() { return inventory; }
	public boolean isOp() { return op; }
	public void sendMessage(String message) { out.println("[player] " + message); }
}
