// Stand-in for the Bukkit API: an item's meta, of which the display name is kept.
package org.bukkit.inventory.meta;

public class ItemMeta {
	private String displayName;
	public boolean hasDisplayName() { return displayName != null; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }
}
