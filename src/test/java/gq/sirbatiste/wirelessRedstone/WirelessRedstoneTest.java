package gq.sirbatiste.wirelessRedstone;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;

import org.bukkit.Server;
import org.bukkit.entity.ItemFrame;
import org.junit.jupiter.api.*;

/** The plug-in as the stand-in server loads it from plugin.yml, through what the server prints. */
class WirelessRedstoneTest {
	
	static final Path CONFIG = Path.of("plugins/WirelessRedstone/config.yml");
	/**
	 * A frame is placed 15/32 off the centre of its given space, e.g. 0 0 1 NORTH lands at z
	 * 1.03125, so it still floors into block 0 0 1, where frameIn finds it.
	 */
	static final String LAMPS = "set 0 0 0 REDSTONE_LAMP; frame 0 0 1 NORTH; set -5 3 -7 REDSTONE_LAMP; frame -5 4 -7 DOWN";
	static final String LINKED = LAMPS + "; click 0 0 1; click -5 4 -7; tick";
	static final String TRANSMITTER = "[player] §aSelected transmitter, waiting for receiver.\n";
	
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	
	@BeforeEach
	void start() throws Exception {
		Files.deleteIfExists(CONFIG);
		server = new Server(new PrintStream(out, true, StandardCharsets.UTF_8));
	}
	
	/** What the actions, separated by "; ", print. */
	String run(String actions) throws Exception {
		out.reset();
		for (String action : actions.split("; ")) server.act(action);
		return out.toString(StandardCharsets.UTF_8);
	}
	
	@Test
	void theMessagesAreWrittenOnTheFirstStartAndReadOnTheNext() throws Exception {
		assertEquals("keepMeOnTrue: true\ntextTransmitterCreated: §aSelected transmitter, waiting for receiver.\n"
				+ "textReceiverCreated: §aSelected receiver, bidirectional link created.\n"
				+ "textTransmitterNotFound: §cTransmitter does not exist, link aborted.\n", Files.readString(CONFIG));
		Files.writeString(CONFIG, Files.readString(CONFIG).replace("§aSelected transmitter", "§eChosen"));
		server = new Server(new PrintStream(out, true, StandardCharsets.UTF_8));
		assertEquals("[player] §eChosen, waiting for receiver.\n", run(LAMPS + "; click 0 0 1"));
	}
	
	@Test
	void clickingTwoFramesLinksTheirLamps() throws Exception {
		// Before the tick both frames hold redstone but no name; the tick finishes the link and
		// names each frame after its twin lamp.
		assertEquals(TRANSMITTER + "0 0 1: AIR, frame: REDSTONE\n", run(LAMPS + "; click 0 0 1; click -5 4 -7; show 0 0 1"));
		assertEquals("[player] §aSelected receiver, bidirectional link created.\n0 0 1: AIR, frame: REDSTONE named -5 3 -7\n"
				+ "-5 4 -7: AIR, frame: REDSTONE named 0 0 0\n", run("tick; show 0 0 1; show -5 4 -7"));
	}
	
	@Test
	void aTransmitterWithoutRedstoneAbortsTheLink() throws Exception {
		run(LAMPS + "; click 0 0 1; take 0 0 1");
		assertEquals("[player] §cTransmitter does not exist, link aborted.\n-5 4 -7: AIR, frame: REDSTONE\n",
				run("click -5 4 -7; tick; show -5 4 -7"));
		assertEquals(TRANSMITTER, run("click 0 0 1"));
		assertEquals("[player] §aSelected receiver, bidirectional link created.\n",
				run("take -5 4 -7; click -5 4 -7; take -5 4 -7; tick; click -5 4 -7; tick"));
	}
	
	@Test
	void clicksOnAFullFrameWithoutRedstoneOrOffALampDoNothing() throws Exception {
		// No output for a frame with no lamp, which still takes the held redstone; for a RED_WOOL
		// click, which fills 0 0 1 with wool; or for a redstone click on that now full frame.
		assertEquals("", run(LAMPS + "; frame 9 9 9 UP; click 9 9 9; hold RED_WOOL; click 0 0 1; hold REDSTONE; click 0 0 1"));
		assertEquals(TRANSMITTER, run("click -5 4 -7"));
	}
	
	@Test
	void poweringALinkedLampPowersItsTwin() throws Exception {
		run(LINKED);
		// The twin turns to REDSTONE_BLOCK when powered and RED_WOOL when unpowered, becomes a
		// lamp again only after a tick, and the link relays both ways.
		assertEquals("-5 3 -7: REDSTONE_BLOCK\n-5 3 -7: RED_WOOL\n-5 3 -7: REDSTONE_LAMP\n0 0 0: REDSTONE_BLOCK\n", run("power 0 0 0 on; "
				+ "show -5 3 -7; power 0 0 0 off; show -5 3 -7; tick; show -5 3 -7; power -5 3 -7 on; show 0 0 0"));
	}
	
	@Test
	void lampsWithoutAFrameOrATwinsNameRelayNothing() throws Exception {
		run(LINKED + "; set 3 3 3 REDSTONE_LAMP; power 3 3 3 on");
		for (String name : new String[] {"3 3", "3 3 x", "3 3 3"}) {
			((ItemFrame) server.world.entities.get(0)).getItem().getItemMeta().setDisplayName(name);
			assertEquals("3 3 3: REDSTONE_LAMP\n-5 3 -7: REDSTONE_LAMP\n", run("power 0 0 0 on; show 3 3 3; show -5 3 -7"));
		}
	}
	
	@Test
	void aLampWithTwoFramesExplodes() throws Exception {
		// The extra frame at 1 0 0 WEST sits at x 1.03125 beside the lamp, which survives the
		// power change and is AIR after the next tick.
		assertEquals("0 0 0: REDSTONE_LAMP\n0 0 0: AIR\n", run(LAMPS + "; frame 1 0 0 WEST; power 0 0 0 on; show 0 0 0; tick; show 0 0 0"));
	}
	
}
