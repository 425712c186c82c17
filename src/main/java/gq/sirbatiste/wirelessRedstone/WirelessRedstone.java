package gq.sirbatiste.wirelessRedstone;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class WirelessRedstone extends JavaPlugin implements Listener {

	// ---------- Enabler ----------
	
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		
		FileConfiguration config = getConfig();
		
		// getBoolean gives false when the key is missing, so on first run the defaults are written
		// and saved.
		if (config.getBoolean("keepMeOnTrue") != true) {
			config.addDefault("keepMeOnTrue", true);
			config.addDefault("textTransmitterCreated", "§aSelected transmitter, waiting for receiver.");
			config.addDefault("textReceiverCreated", "§aSelected receiver, bidirectional link created.");
			config.addDefault("textTransmitterNotFound", "§cTransmitter does not exist, link aborted.");
			config.options().copyDefaults(true);
			saveConfig();
		}
		
		textTransmitterCreated = config.getString("textTransmitterCreated");
		textReceiverCreated = config.getString("textReceiverCreated");
		textTransmitterNotFound = config.getString("textTransmitterNotFound");
		
	}

	// ---------- Variables ----------
	
	private String textTransmitterCreated = "";
	private String textReceiverCreated = "";
	private String textTransmitterNotFound = "";
	
	/**
	 * Holds at most one pending transmitter per player; the player's next valid click links to it
	 * and clears the entry.
	 */
	Map <Player, Wireler> wirelersOnCourse = new HashMap<>();
	
	// ---------- BlockRedstoneEvent -> This code for send signal ----------
	
	// When the Lamps ignites
	@EventHandler
	  public void BlockRedstoneEvent(BlockRedstoneEvent event) {
		
		// Get the Block of the Redstone Lamp
		final Block block = event.getBlock();
		
		// Get the ItemFrame of this Block
		final ItemFrame wirelerFrame = getWirelerFrame(block);
		if ( wirelerFrame == null ) return;
		
		// Get the real Block of the twin Redstone Lamp
		final Block wirelerTwin = getWirelerTwin(wirelerFrame);
		
		// Only send the signal if the twin is a valid wireler
		if (wirelerTwin == null || getWirelerFrame(wirelerTwin) == null) return;
		
		// A powered lamp turns its twin into a redstone block. getWirelerFrame also accepts
		// REDSTONE_BLOCK, so the twin stays recognised while it is powered.
		if ((event.getBlock().isBlockPowered()) && (event.getBlock().getType() != Material.REDSTONE_BLOCK)) {
			wirelerTwin.setType(Material.REDSTONE_BLOCK);
		} else {
			// Swap through another block and restore the lamp on the next tick
			wirelerTwin.setType(Material.RED_WOOL);
			// During this tick the twin is wool, which getWirelerFrame rejects, so it is not
			// treated as a wireler until the lamp returns.
			new BukkitRunnable()  {
			 @Override
			 public void run() { 
				 wirelerTwin.setType(Material.REDSTONE_LAMP);
			 }
			}.runTaskLater(this, 1L);
		}
		
	}
	
	// ---------- Get the twin Block for send the signal of the Lamp builded ----------

	@SuppressWarnings("deprecation")
	private Block getWirelerTwin(ItemFrame frame) {
		
		// Get the ItemFrame name of the Lamp
		ItemStack item = frame.getItem();
		if (item == null || !item.hasItemMeta()) return null;
		ItemMeta meta = item.getItemMeta();
		if (meta == null || !meta.hasDisplayName()) return null;
		String wirelerName = meta.getDisplayName();
		
		// Split the String to get each value, in my case LocationX LocationY LocationZ
		String [] parts = wirelerName.split(" ");
		// The display name must be exactly three space-separated integers, as renameWireler writes
		// them, e.g. "10 64 -3".
		if (parts.length != 3) return null;
		
		// Get each value with a parts number
		int targetX;
		int targetY;
		int targetZ;
		try {
			targetX = Integer.parseInt(parts[0]);
			targetY = Integer.parseInt(parts[1]);
			targetZ = Integer.parseInt(parts[2]);
		} catch (NumberFormatException e) {
			return null;
		}
		
		// Get the real Block of the Pared Lamp
		return frame.getWorld().getBlockAt(targetX, targetY, targetZ);
		
	}
	
	// ---------- Finder of frames ----------
	
	private ItemFrame getWirelerFrame(Block block) {
		
		if (block.getType() != Material.REDSTONE_LAMP && block.getType() != Material.REDSTONE_BLOCK) {
			return null;
		}
		
		// Get the center of the Block
		double x = block.getLocation().getX()+0.5, y = block.getLocation().getY()+0.5, z = block.getLocation().getZ()+0.5;
		
		// Get the world of the Block
		World world = block.getWorld();
		
		// Search around of the block
		Location location = new Location(world, x, y, z);
		// From the block's center this box reaches 0.2 past each face, so frames hanging on the
		// block's faces are found.
		double radius = 0.7;
		Collection<Entity> entities = world.getNearbyEntities(location, radius, radius, radius);
		
		ItemFrame theFrame = null;
		int frameCounter = 0;
		int frameRedstoneCounter = 0;
		for (Entity entity : entities) {
			if (entity.getType().equals(EntityType.ITEM_FRAME)) {
				ItemFrame frame = (ItemFrame) entity;
				theFrame = frame;
				frameCounter++;
				if (frame.getItem().getType() == Material.REDSTONE) {
					frameRedstoneCounter++;
				}
			}
		}
		
		// You need have just one frame, holding Redstone
		if (frameCounter == 1 && frameRedstoneCounter == 1) {
			return theFrame;
		} else {
			if (frameCounter > 1) {
				sheduleExplosion(block);
			}
			return null;
		}
	}
	
	/**
	 * Runs one tick later rather than inside the event that found the frames.
	 */
	private void sheduleExplosion(final Block block) {
		new BukkitRunnable() {
			 @Override
			 public void run() { 		 
				 block.getWorld().createExplosion(block.getLocation(), 1F);
			 }
		}.runTaskLater(this, 1L);
	 }
	 
	// ---------- Listener PlayerInteractEntity -> Run when a player click into an ItemFrame, this code is for builded ----------
	
	@EventHandler
	public void PlayerInteractEntityEvent(PlayerInteractEntityEvent event) {
		
		// Get the clicked Entity
		Entity entity = event.getRightClicked();
		
		// If this Entity is Item Frame we continue
		if(!(entity instanceof ItemFrame)) {
            return;
        }
		
		// Get the Item Frame
		ItemFrame frame = (ItemFrame) entity;
		
		// Confirm this Item Frame have AIR type, it hasn't items inside
		if(frame.getItem().getType() != Material.AIR) {
			return;
		}
		
		// Get the Player
		Player player = event.getPlayer();
		
		// Check if the Player have a Redstone in Hand
		PlayerInventory itemPlayer = player.getInventory();
		Material itemInHand = itemPlayer.getItemInMainHand().getType();
		if (itemInHand != Material.REDSTONE) {
			return;
		}
				
		// Check if this Item Frame have attached a Redstone Lamp
		Block frameAttachedTo = frame.getLocation().getBlock().getRelative(frame.getAttachedFace());
		if (frameAttachedTo.getType() != Material.REDSTONE_LAMP) {
			return;
		}
		
		// All is right
		Wireler wireler = new Wireler(frameAttachedTo, frame);
		
		// Register it as transmitter or link it as receiver
		wirelerBuilded(player, wireler);
		
	}
	
	// ---------- Link a transmitter and a receiver ----------
	
	private void wirelerBuilded(Player player, Wireler wirelerActual) {
		
		Wireler wirelerWaiting = wirelersOnCourse.get(player);
		
		if (wirelerWaiting == null) {
			wirelersOnCourse.put(player, wirelerActual);
			player.sendMessage(textTransmitterCreated);
		} else {
			
			// If the transmitter's frame no longer holds redstone, the pending link is dropped and
			// nothing is renamed.
			ItemStack itemOnFrame = wirelerWaiting.getFrame().getItem();
			
			if (itemOnFrame.getType() != Material.REDSTONE) {
				wirelersOnCourse.remove(player);
				player.sendMessage(textTransmitterNotFound);
			} else {
				
				// Waits a tick because the clicked frame is still empty during this event. The
				// redstone must be in it before it can be renamed; if it is not, the transmitter waits on.
				new BukkitRunnable()  {
					 @Override
					 public void run() {
						 
						 if (wirelerActual.getFrame().getItem().getType() != Material.REDSTONE) return;
							// Rename both Redstones Dust
							renameWireler(wirelerWaiting, wirelerActual);
							// Each frame is renamed with the other's lamp coordinates, so the link
							// works in both directions.
							renameWireler(wirelerActual, wirelerWaiting);
							wirelersOnCourse.remove(player);
							
							player.sendMessage(textReceiverCreated);	
					 }
				}.runTaskLater(this, 1L);
				
				}
			}
				
	}
	
	// ---------- Rename the Redstone Item with Coordinates ----------

	@SuppressWarnings("deprecation")
	private void renameWireler(Wireler wireler, Wireler wirelerGemelo) {
		
		// Get the Redstone Item 
		ItemStack redstone = wireler.getFrame().getItem();
		ItemMeta imeta = redstone.getItemMeta();
		
		// Name the item with the coordinates of the twin Lamp
		int posX = wirelerGemelo.getBlock().getLocation().getBlockX();
		int posY = wirelerGemelo.getBlock().getLocation().getBlockY();
		int posZ = wirelerGemelo.getBlock().getLocation().getBlockZ();
		
		// For example, a twin lamp at (10, 64, -3) gives "10 64 -3", which getWirelerTwin parses
		// back.
		String name = posX + " " + posY + " " + posZ;
		imeta.setDisplayName(name);
		
		redstone.setItemMeta(imeta);
		
		wireler.getFrame().setItem(redstone);
		
	}
	
	// ---------- Operator Messages ----------
	
	private void opMessage(Object obj) {
		for (Player all : Bukkit.getServer().getOnlinePlayers()) {
			if (all.isOp()) {
				all.sendMessage(String.valueOf(obj));
			}
		}
	}
	
}
