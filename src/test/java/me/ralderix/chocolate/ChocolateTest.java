/*
 * Tests the Chocolate plug-in end to end. Each test starts a server on a temporary plug-ins folder
 * with the worlds world and world_nether, types console and player lines at it, and compares what
 * the senders printed to standard output. Console lines hold every permission, and player lines
 * take the form name@world[:perm] /command. Typing the same toggle twice turns a setting on and
 * then off again. config.yml under Chocolate's folder is read back to check what was saved.
 */
package me.ralderix.chocolate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server on a new plug-ins folder and types lines as its main does. */
class ChocolateTest {
	/**
	 * Only the first line of the help text, so tests check that output starts with it.
	 */
	static final String HELP = "CONSOLE: [Chocolate] /chocolate (/choco) - Base command.\n";
	
	@TempDir
	File folder;
	Server server;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	
	@BeforeEach
	void start() throws Exception {
		// Senders print through System.out, so sending it into out lets type return what each
		// sender received.
		System.setOut(new PrintStream(out, true));
		// Building the server enables Chocolate, which saves its config.yml into folder/Chocolate
		// before any line is typed.
		server = new Server(folder, "world", "world_nether");
	}
	
	/** @return what the senders got for the lines */
	String type(String... lines) throws Exception {
		// Clearing first keeps output from setup lines out of the returned text.
		out.reset();
		for (String line : lines) server.handle(line);
		return out.toString();
	}
	
	String config() throws Exception {
		return Files.readString(new File(folder, "Chocolate/config.yml").toPath());
	}
	
	@Test
	void enableWritesDefaultMessages() throws Exception {
		assertTrue(config().contains("messages:\n  vanilla: No commands may be used in {world}!\n"
				+ "  command: /{cmd} is blocked in {world}!\n  plugin: The commands of {plugin} are blocked in {world}!\n"));
	}
	
	@Test
	void chocolateRefusesHelpsAndReportsUnknownWorld() throws Exception {
		// guest holds no permissions, so the refusal comes before the world is looked up.
		assertEquals("guest: [Chocolate] You do not have permission to manage Chocolate!\n", type("guest@world /chocolate world vanilla"));
		// The action is missing, so help is printed.
		assertTrue(type("choco world").startsWith(HELP));
		assertEquals("CONSOLE: [Chocolate] The world nowhere cannot be found!\n", type("choco nowhere vanilla"));
	}
	
	@Test
	void vanillaToggles() throws Exception {
		assertEquals("CONSOLE: [Chocolate] world is now Vanilla!\nCONSOLE: [Chocolate] world is no longer Vanilla!\n",
				type("choco world vanilla", "choco world vanilla"));
	}
	
	@Test
	void pluginToggles() throws Exception {
		assertEquals("CONSOLE: [Chocolate] Chocolate is now blocked in world!\nCONSOLE: [Chocolate] Chocolate is no longer blocked in world!\n",
				type("choco world plugin Chocolate", "choco world plugin Chocolate"));
	}
	
	@Test
	void commandToggles() throws Exception {
		assertEquals("CONSOLE: [Chocolate] /home is now blocked in world!\nCONSOLE: [Chocolate] /home is no longer blocked in world!\n",
				type("choco world cmd home", "choco world cmd home"));
	}
	
	@Test
	void vanillaWorldStopsPlayers() throws Exception {
		type("choco world vanilla");
		// Once world is vanilla, every player command, even Chocolate's own /choco, is stopped.
		assertEquals("guest: [Chocolate] No commands may be used in world!\n", type("guest@world /choco"));
	}
	
	@Test
	void blockedCommandIsStoppedIgnoringCase() throws Exception {
		type("choco world cmd home");
		// The typed case is echoed back. In world_nether nothing is blocked, so /home reaches
		// dispatch, where no plug-in declares it.
		assertEquals("guest: [Chocolate] /HOME is blocked in world!\nguest: Unknown command.\n", type("guest@world /HOME bed", "guest@world_nether /home"));
	}
	
	@Test
	void blockedPluginStopsItsCommands() throws Exception {
		type("choco world plugin Chocolate");
		// After the command block is added, its message wins over the plug-in message, so commands
		// are checked before plug-ins.
		assertEquals("guest: [Chocolate] The commands of Chocolate are blocked in world!\n", type("guest@world /choco"));
		type("choco world cmd chocolate");
		assertEquals("guest: [Chocolate] /choco is blocked in world!\n", type("guest@world /choco"));
	}
	
	@Test
	void settingsAreKeptAcrossRestart() throws Exception {
		type("choco world cmd home");
		assertTrue(config().contains("blockedcommands:\n    - home\n"));
		// A new server on the same folder reads the saved config.yml back.
		server = new Server(folder, "world");
		assertEquals("guest: [Chocolate] /home is blocked in world!\n", type("guest@world /home"));
	}
	
	@Test
	void adminPassesVanillaAndBlockedCommands() throws Exception {
		type("choco world vanilla", "choco world cmd home");
		// mod holds chocolate.admin, so neither rule stops /home. It only fails because no plug-in
		// declares it.
		assertEquals("mod: Unknown command.\n", type("mod@world:chocolate.admin /home"));
	}
	
	@Test
	void blockIsFoundBehindPrefixAndAlias() throws Exception {
		type("choco world cmd home", "choco world cmd chocolate");
		// The part after "essentials:" is matched, and /choco is matched through its command
		// chocolate, while the message echoes what was typed.
		assertEquals("guest: [Chocolate] /essentials:home is blocked in world!\nguest: [Chocolate] /choco is blocked in world!\n",
				type("guest@world /essentials:home", "guest@world /choco"));
	}
	
	@Test
	void toggleKeepsCasesApart() throws Exception {
		// Entries are compared by exact case, so both toggles turn a block on.
		assertEquals("CONSOLE: [Chocolate] /Spawn is now blocked in world!\nCONSOLE: [Chocolate] /spawn is now blocked in world!\n",
				type("choco world cmd Spawn", "choco world cmd spawn"));
	}
	
	@Test
	void unknownActionHelpsAfterTheWorldIsChecked() throws Exception {
		// Help is printed for an unknown action with or without further words, but only once the
		// world is found.
		assertTrue(type("choco world fly").startsWith(HELP));
		assertTrue(type("choco world fly home").startsWith(HELP));
		assertEquals("CONSOLE: [Chocolate] The world nowhere cannot be found!\n", type("choco nowhere fly"));
	}
}
