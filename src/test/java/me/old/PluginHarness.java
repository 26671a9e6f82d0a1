package me.old;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plugin enabled on the stand-in server, in-process, on a temporary folder, driven by console
 * lines as a user drives it.
 */
public abstract class PluginHarness {
	@TempDir
	protected File dir;
	protected CraftServer server;
	private ByteArrayOutputStream out;

	@BeforeEach
	void start() throws UnsupportedEncodingException {
		start(new String[0]);
	}

	protected void start(String... without) throws UnsupportedEncodingException {
		out = new ByteArrayOutputStream();
		server = new CraftServer(dir, new PrintStream(out, true, "UTF-8"), without);
		server.enable(getClass().getClassLoader());
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	/**
	 * Stops the server and starts a new one on the same folder.
	 */
	protected void restart(String... without) throws UnsupportedEncodingException {
		server.stop();
		start(without);
	}

	/**
	 * Runs the console lines and returns what they printed.
	 */
	protected String run(String... lines) {
		int from = out.size();
		for (String line : lines)
			server.line(line);
		return new String(out.toByteArray(), from, out.size() - from, StandardCharsets.UTF_8);
	}

	protected Player player(String name) {
		return Bukkit.getPlayerExact(name);
	}

	protected File file(String path) {
		return new File(dir, "plugins/RPGShop/" + path);
	}
}
