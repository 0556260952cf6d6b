/*
 * Drives the plugin named in plugin.yml end to end by feeding scripted lines to the Server in
 * stubs and checking what it prints. Each test may call run several times against one temporary
 * plugins folder, so a lobby saved to config.yml by one run is read back by the next, as after a
 * restart. Output is caught by swapping System.out, so assertions match exact message text,
 * including § color codes.
 */
package Lobby;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	/**
	 * Alice, an operator, saves her own spot in world as the lobby; Bob joins in another world,
	 * and AT is the line printed when Bob lands on that spot.
	 */
	static final String SET = "join Alice world 10 64 -20 90 0 op\nAlice /setlobby", BOB = "join Bob world_nether 1 2 3 0 0",
			AT = "Bob teleported to world 10.0 64.0 -20.0 90.0 0.0\n";

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	/**
	 * System.out is put back only after the server loop ends, and the buffer is read as UTF-8 so
	 * the § sign survives.
	 */
	String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		new Server().run(plugins.getRoot(), new BufferedReader(new StringReader(String.join("\n", lines))));
		System.setOut(out);
		return buffer.toString("UTF-8");
	}

	@Test
	public void lobbyIsKeptAfterRestart() throws Exception {
		// The second run sets no lobby, so Bob can only reach it through config.yml written by the
		// first; /LOBBY still works because the server lowercases command names.
		assertTrue(run(SET, BOB, "Bob /lobby").endsWith("config.yml\n" + AT));
		assertEquals(AT, run(BOB, "Bob /LOBBY"));
	}

	@Test
	public void namedLobby() throws Exception {
		assertTrue(run(SET + " a", BOB, "Bob /lobby a").endsWith("a set at 10.0, 64.0, -20.0\n" + AT));
	}

	@Test
	public void refusals() throws Exception {
		String none = "[Bob] §cLobby not found. Use /setlobby to set it.\n";
		// Bob is not an operator, so /setlobby is refused; the bare /lobby comes from the console,
		// which prints without a name prefix.
		assertEquals(none + none + "[Bob] §cNo permissions\nYou must be a player!\n", run(BOB, "Bob /lobby", "Bob /lobby a", "Bob /setlobby", "/lobby"));
	}

	@Test
	public void teleportOnJoin() throws Exception {
		Files.write(plugins.newFolder("Lobby").toPath().resolve("config.yml"), "TeleportOnJoin: true".getBytes());
		assertEquals("[Bob] §cLobby not found.\n", run(BOB));
		assertTrue(run(SET, BOB).endsWith("0\n" + AT));
	}

	@Test
	public void signs() throws Exception {
		assertTrue(run(BOB, "click Bob SIGN RIGHT [Lobby]").endsWith("Lobby not installed. Use \"/setlobby\" to install.\n"));
		// Only the first two clicks teleport: right clicks on SIGN or WALL_SIGN reading [Lobby],
		// here also with §b and lower case; the left click, the stone and the other text do
		// nothing.
		assertTrue(run(SET, BOB, "click Bob SIGN RIGHT [Lobby]", "click Bob WALL_SIGN RIGHT §b[lobby]", "click Bob SIGN LEFT [Lobby]",
				"click Bob STONE RIGHT [Lobby]", "click Bob SIGN_POST RIGHT Shop").endsWith("l\n" + AT + AT));
	}
}
