// Stand-in for the Minecraft server: loads the plug-in, delivers events, runs ticks and reads player actions.
package org.bukkit;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final World world = new World();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private final PrintStream out;
	private final Player player;
	private long ticks;
	
	/** Starts the server and enables the plug-in, with the data folder plugins/<its name>/. */
	public Server(PrintStream out) throws Exception {
		Bukkit.server = this;
		this.out = out;
		player = new Player(out);
		Properties yml = new Properties();
		yml.load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		// plugin.yml is read with Properties, so only flat key: value lines count, unlike Bukkit's
		// YAML loader.
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getConstructor().newInstance();
		plugin.init(new File("plugins", yml.getProperty("name")));
		plugin.onEnable();
		out.println("Enabled " + yml.getProperty("name") + " " + yml.getProperty("version"));
	}
	
	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(System.out, true, StandardCharsets.UTF_8));
		Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
		while (in.hasNextLine()) server.act(in.nextLine());
	}
	
	public PluginManager getPluginManager() { return pluginManager; }
	public List<Player> getOnlinePlayers() { return List.of(player); }
	/**
	 * Bukkit schedules through getScheduler(); here tasks wait in this map and run only on a tick
	 * action, in the order they were added.
	 */
	public void runTaskLater(Runnable task, long ticksLater) { tasks.put(task, ticks + ticksLater); }
	
	/** Carries out one player action of the README's list. */
	public void act(String line) throws Exception {
		String[] a = line.trim().split("\\s+");
		switch (a[0]) {
			case "set" -> block(a).setType(Material.valueOf(a[4]));
			case "frame" -> world.entities.add(new ItemFrame(block(a).getLocation(), BlockFace.valueOf(a[4])));
			case "hold" -> player.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(a[1])));
			case "click" -> click(frameIn(a));
			case "take" -> frameIn(a).setItem(new ItemStack(Material.AIR));
			case "power" -> {
				block(a).setPowered(a[4].equals("on"));
				pluginManager.callEvent(new BlockRedstoneEvent(block(a)));
			}
			case "tick" -> {
				ticks++;
				for (Runnable task : new ArrayList<>(tasks.keySet())) {
					if (tasks.get(task) <= ticks) {
						tasks.remove(task);
						task.run();
					}
				}
			}
			case "show" -> {
				ItemFrame frame = frameIn(a);
				ItemStack item = frame == null ? null : frame.getItem();
				out.println(a[1] + " " + a[2] + " " + a[3] + ": " + block(a).getType() + (item == null ? "" : ", frame: "
						+ item.getType() + (item.hasItemMeta() ? " named " + item.getItemMeta().getDisplayName() : "")));
			}
			default -> { }
		}
	}
	
	private Block block(String[] a) {
		return world.getBlockAt(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
	}
	
	private ItemFrame frameIn(String[] a) {
		return (ItemFrame) world.entities.stream().filter(e -> e.getLocation().getBlock() == block(a)).findFirst().orElse(null);
	}
	
	/** As in the game, one of the held item goes into the frame if it is still empty after the event. */
	private void click(ItemFrame frame) throws Exception {
		pluginManager.callEvent(new PlayerInteractEntityEvent(player, frame));
		Material held = player.getInventory().getItemInMainHand().getType();
		if (frame.getItem().getType() == Material.AIR && held != Material.AIR) frame.setItem(new ItemStack(held));
	}
}
