// Stand-in for CraftBukkit 1.12 (org.bukkit.craftbukkit.v1_12_R1.CraftServer): hosts one plugin jar, driven by console lines (stdin or line()).
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.stream.Collectors;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredListener;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/** The server, its plugin manager, services manager and scheduler in one; console lines drive it. */
public class CraftServer implements Server, PluginManager, ServicesManager, BukkitScheduler {
	private static final List<String> PLAYER_LINES = Arrays.asList("perm", "click", "put", "close", "show", "give", "set", "interact");
	final PrintStream out;
	private final File pluginsFolder;
	private final Logger logger = Logger.getAnonymousLogger();
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final List<Task> tasks = new ArrayList<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public void sendMessage(String message) {
			out.println(message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean isOp() {
			return true;
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};
	private long tick;
	private int taskIds;

	private class Task implements BukkitTask {
		final int id = ++taskIds;
		final Plugin plugin;
		final Runnable run;
		final long at;
		boolean cancelled;

		Task(Plugin plugin, Runnable run, long at) {
			this.plugin = plugin;
			this.run = run;
			this.at = at;
		}

		@Override
		public int getTaskId() {
			return id;
		}

		@Override
		public void cancel() {
			cancelled = true;
		}
	}

	/** Sets Bukkit's server and enables the stand-in plugins Vault, ItemNBTAPI and PlayerPoints (but those named in without). */
	public CraftServer(File workDir, PrintStream out, String... without) {
		this.out = out;
		pluginsFolder = new File(workDir, "plugins");
		SimpleFormatter f = new SimpleFormatter();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord r) {
				out.println(f.formatMessage(r));
				if (r.getThrown() != null)
					r.getThrown().printStackTrace(out);
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Bukkit.setServer(this);
		List<String> skip = Arrays.asList(without);
		JavaPlugin[] standIns = { new Vault(), new JavaPlugin() {
		}, new PlayerPoints() };
		String[] names = { "Vault", "ItemNBTAPI", "PlayerPoints" };
		for (int i = 0; i < names.length; i++)
			if (!skip.contains(names[i]))
				load(standIns[i], names[i], getClass().getClassLoader());
	}

	/** Loads the plugin named by the loader's plugin.yml (name, main, commands with aliases) and enables it. */
	@SuppressWarnings("unchecked")
	public void enable(ClassLoader loader) {
		try (InputStream in = loader.getResource("plugin.yml").openStream()) {
			Map<String, Object> yml = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main"), true, loader).getDeclaredConstructor().newInstance();
			Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) yml.get("commands");
			if (cmds != null)
				for (Map.Entry<String, Map<String, Object>> c : cmds.entrySet()) {
					PluginCommand pc = new PluginCommand(c.getKey(), plugin);
					commands.put(c.getKey().toLowerCase(), pc);
					Object a = c.getValue() == null ? null : c.getValue().get("aliases");
					for (Object alias : a instanceof List ? (List<Object>) a : a == null ? Collections.emptyList() : Collections.singletonList(a))
						commands.putIfAbsent(alias.toString().toLowerCase(), pc);
				}
			load(plugin, String.valueOf(yml.get("name")), loader);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot load the plugin", e);
		}
	}

	private void load(JavaPlugin plugin, String name, ClassLoader loader) {
		Logger l = new Logger(null, null) {
			@Override
			public void log(LogRecord r) {
				boolean warn = r.getLevel().intValue() >= Level.WARNING.intValue();
				r.setMessage("[" + name + "] " + (warn ? r.getLevel() + ": " : "") + r.getMessage());
				super.log(r);
			}
		};
		l.setParent(logger);
		plugin.init(this, name, new File(pluginsFolder, name), loader, l);
		plugins.put(name, plugin);
		try {
			plugin.setEnabled(true);
		} catch (Throwable t) {
			t.printStackTrace(out);
		}
	}

	/** Handles one console line (a command, join, perm, "name: text", tab, click, put, close, show, give, set, interact, tick, stop), then runs one tick. */
	public void line(String line) {
		try {
			handle(line);
		} catch (Exception e) {
			e.printStackTrace(out);
		}
		// Time moves only here and in "tick n", so each console line counts as exactly one tick,
		// where a real server ticks on its own about 20 times a second.
		runTicks(1);
	}

	/** Disables the plugins, the loaded one first (no exit here). */
	public void stop() {
		List<JavaPlugin> all = new ArrayList<>(plugins.values());
		Collections.reverse(all);
		for (JavaPlugin p : all)
			disablePlugin(p);
	}

	private void handle(String line) {
		String[] w = line.split(" ");
		if (w.length == 0 || w[0].isEmpty())
			return;
		switch (w[0]) {
		case "join":
			// No PlayerJoinEvent is fired here, where a Bukkit server fires one for each joining
			// player.
			players.put(w[1].toLowerCase(), new CraftPlayer(this, w[1], w.length > 2 && w[2].equals("op")));
			out.println(w[1] + " joined the game");
			return;
		case "tab":
			tab(line.substring(4));
			return;
		case "tick":
			runTicks(Integer.parseInt(w[1]));
			return;
		case "stop":
			stop();
			return;
		}
		boolean says = w[0].endsWith(":");
		if (!says && !PLAYER_LINES.contains(w[0])) {
			dispatch(console, line);
			return;
		}
		CraftPlayer p = players.get((says ? w[0].substring(0, w[0].length() - 1) : w.length > 1 ? w[1] : "").toLowerCase());
		if (p == null) {
			out.println("No such player");
			return;
		}
		if (says) {
			String text = line.substring(line.indexOf(':') + 1);
			text = text.startsWith(" ") ? text.substring(1) : text;
			if (text.startsWith("/")) {
				dispatch(p, text.substring(1));
				return;
			}
			// The event is fired on the console thread and printed as "<name> message", where a
			// real server fires it off the main thread and prints it with the event's format.
			AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, text);
			callEvent(e);
			if (!e.isCancelled())
				out.println("<" + p.getName() + "> " + e.getMessage());
			return;
		}
		switch (w[0]) {
		case "perm":
			p.perms.add(w[2]);
			break;
		case "click":
			click(p, Integer.parseInt(w[2]), w.length > 3 && w[3].equalsIgnoreCase("right") ? ClickType.RIGHT : ClickType.LEFT, null);
			break;
		case "put":
			ItemStack s = stack(w[3], w[4]);
			if (s != null && w.length > 5) {
				ItemMeta m = s.getItemMeta();
				m.setDisplayName(ChatColor.translateAlternateColorCodes('&', String.join(" ", Arrays.copyOfRange(w, 5, w.length))));
				s.setItemMeta(m);
			}
			if (s != null)
				click(p, Integer.parseInt(w[2]), ClickType.LEFT, s);
			break;
		case "close":
			p.closeInventory();
			break;
		case "show":
			show(p);
			break;
		case "give":
			s = stack(w[2], w[3]);
			if (s != null)
				p.getInventory().addItem(s);
			break;
		case "set":
			if (w[2].equals("money")) {
				Economy e = getRegistration(Economy.class).getProvider();
				e.withdrawPlayer(p, e.getBalance(p));
				e.depositPlayer(p, Double.parseDouble(w[3]));
			} else if (w[2].equals("exp"))
				p.setTotalExperience(Integer.parseInt(w[3]));
			else
				((PlayerPoints) getPlugin("PlayerPoints")).getAPI().set(p.getUniqueId(), Integer.parseInt(w[3]));
			break;
		case "interact":
			String name = String.join(" ", Arrays.copyOfRange(w, 2, w.length));
			callEvent(new PlayerInteractEntityEvent(p, new CraftEntity(name, name, UUID.randomUUID())));
		}
	}

	/** A stack from "material[:data]" (a name or a legacy id) and an amount; null, said, when unknown. */
	private ItemStack stack(String type, String amount) {
		String[] t = type.split(":");
		Material m = t[0].matches("\\d+") ? Material.getMaterial(Integer.parseInt(t[0])) : Material.getMaterial(t[0].toUpperCase());
		if (m == null)
			out.println("Unknown material " + t[0]);
		return m == null ? null : new ItemStack(m, Integer.parseInt(amount), t.length > 1 ? Short.parseShort(t[1]) : 0);
	}

	/** A click in the open view; with put, a left click with that stack on the cursor, which lands in the slot. */
	private void click(CraftPlayer p, int raw, ClickType click, ItemStack put) {
		InventoryView v = p.getOpenInventory();
		if (v == null) {
			out.println("No open inventory");
			return;
		}
		int top = v.getTopInventory().getSize();
		boolean in = raw >= 0 && raw < top + 36;
		InventoryClickEvent e = new InventoryClickEvent(v, in ? SlotType.CONTAINER : SlotType.OUTSIDE, raw, click);
		callEvent(e);
		if (e.isCancelled() || !in)
			return;
		// Unlike the game, nothing goes onto a cursor: a put stack lands in the slot at once, and
		// a taken or replaced stack is added straight to the player's inventory.
		ItemStack cur = v.getItem(raw);
		if (put != null)
			v.setItem(raw, put);
		else if (raw < top)
			v.setItem(raw, null);
		if (cur != null && (put != null || raw < top))
			p.getInventory().addItem(cur);
	}

	private void show(CraftPlayer p) {
		InventoryView v = p.getOpenInventory();
		out.println(v == null ? "no view" : "title=" + v.getTitle());
		if (v != null)
			slots(v.getTopInventory());
		out.println("inventory:");
		slots(p.getInventory());
		RegisteredServiceProvider<Economy> e = getRegistration(Economy.class);
		PlayerPoints pp = (PlayerPoints) getPlugin("PlayerPoints");
		out.println("money=" + (e == null ? 0.0 : e.getProvider().getBalance(p)) + " exp=" + p.getTotalExperience() + " points=" + (pp == null ? 0 : pp.getAPI().look(p.getUniqueId())));
	}

	private void slots(Inventory inv) {
		for (int i = 0; i < inv.getSize(); i++) {
			ItemStack s = inv.getItem(i);
			if (s == null || s.getType() == Material.AIR)
				continue;
			StringBuilder b = new StringBuilder(i + ": " + s.getType().name() + ":" + s.getDurability() + " x" + s.getAmount());
			if (s.hasItemMeta()) {
				ItemMeta m = s.getItemMeta();
				if (m.hasDisplayName())
					b.append(" name=").append(m.getDisplayName());
				if (m.hasLore())
					b.append(" lore=").append(m.getLore());
			}
			if (!s.getTags().isEmpty())
				b.append(" tags=").append(new TreeMap<>(s.getTags()));
			out.println(b);
		}
	}

	private void dispatch(CommandSender sender, String commandLine) {
		String[] a = commandLine.split(" ");
		PluginCommand c = commands.get(a[0].toLowerCase());
		if (c == null)
			sender.sendMessage("Unknown command");
		else
			c.execute(sender, a[0], Arrays.copyOfRange(a, 1, a.length));
	}

	/** "[player] partial line": the command's completions (labels for a first word alone). */
	private void tab(String rest) {
		CommandSender sender = console;
		int sp = rest.indexOf(' ');
		if (sp > 0 && players.containsKey(rest.substring(0, sp).toLowerCase())) {
			sender = players.get(rest.substring(0, sp).toLowerCase());
			rest = rest.substring(sp + 1);
		}
		String[] a = (rest.startsWith("/") ? rest.substring(1) : rest).split(" ", -1);
		PluginCommand c = commands.get(a[0].toLowerCase());
		if (a.length == 1)
			out.println(commands.keySet().stream().filter(k -> k.startsWith(a[0].toLowerCase())).sorted().collect(Collectors.toList()));
		else
			out.println(c == null ? Collections.emptyList() : c.tabComplete(sender, a[0], Arrays.copyOfRange(a, 1, a.length)));
	}

	private void runTicks(int n) {
		for (int i = 0; i < n; i++) {
			tick++;
			List<Task> due = new ArrayList<>();
			tasks.removeIf(t -> t.at <= tick && due.add(t));
			for (Task t : due)
				if (!t.cancelled)
					try {
						t.run.run();
					} catch (Throwable e) {
						e.printStackTrace(out);
					}
		}
	}

	/** Runs in the next tick. */
	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return runTaskLater(plugin, task, 0);
	}

	/** Runs in tick now + delay (delay 0 or 1: the next tick). */
	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		Task t = new Task(plugin, task, tick + Math.max(1, delay));
		tasks.add(t);
		return t;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only the methods declared on the listener's own class are scanned, where Bukkit also
		// takes public handler methods inherited from superclasses.
		for (Method m : listener.getClass().getDeclaredMethods())
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				try {
					m.setAccessible(true);
					((HandlerList) m.getParameterTypes()[0].getMethod("getHandlerList").invoke(null)).register(new RegisteredListener(listener, m, plugin));
				} catch (ReflectiveOperationException e) {
					e.printStackTrace(out);
				}
	}

	/** Runs a copy of the event's registrations; a handler's exception is printed. */
	@Override
	public void callEvent(Event event) {
		for (RegisteredListener r : event.getHandlers().getRegisteredListeners())
			try {
				r.callEvent(event);
			} catch (Throwable e) {
				(e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace(out);
			}
	}

	@Override
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	@Override
	public boolean isPluginEnabled(String name) {
		Plugin p = plugins.get(name);
		return p != null && p.isEnabled();
	}

	/** Calls onDisable, then drops the plugin's listeners, tasks and services. */
	@Override
	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled())
			return;
		try {
			((JavaPlugin) plugin).setEnabled(false);
		} catch (Throwable t) {
			t.printStackTrace(out);
		}
		HandlerList.unregisterAll(plugin);
		tasks.removeIf(t -> t.plugin == plugin);
		services.values().removeIf(r -> r.getPlugin() == plugin);
	}

	@Override
	public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
		// Keeps one provider per service, the last one registered, and ignores the priority, where
		// Bukkit keeps them all and getRegistration returns the one with the highest priority.
		services.put(service, new RegisteredServiceProvider<>(provider, plugin));
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) services.get(service);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public ServicesManager getServicesManager() {
		return this;
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is dropped and the size is not checked, where CraftBukkit requires a multiple
		// of 9 and keeps the owner as the holder.
		return new CraftInventory(size, title);
	}

	/** As Bukkit: the exact name (any case), else the online player with the shortest name that starts with it. */
	@Override
	public Player getPlayer(String name) {
		Player p = getPlayerExact(name);
		if (p != null)
			return p;
		for (CraftPlayer c : players.values())
			if (c.getName().toLowerCase().startsWith(name.toLowerCase()) && (p == null || c.getName().length() < p.getName().length()))
				p = c;
		return p;
	}

	@Override
	public Player getPlayerExact(String name) {
		return players.get(name.toLowerCase());
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		// A new snapshot list, where CraftBukkit returns an unmodifiable live view of the online
		// players.
		return new ArrayList<>(players.values());
	}

	@Override
	public String getVersion() {
		// Fixed text, as in getBukkitVersion, where a real server reports its own build.
		return "git-Stand-in (MC: 1.12.2)";
	}

	@Override
	public String getBukkitVersion() {
		return "1.12.2-R0.1-SNAPSHOT";
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** java -jar stubs.jar [--without Vault|ItemNBTAPI|PlayerPoints]... plugin.jar: console lines from stdin. */
	public static void main(String[] args) throws Exception {
		List<String> without = new ArrayList<>();
		String jar = null;
		for (int i = 0; i < args.length; i++)
			if (args[i].equals("--without"))
				without.add(args[++i]);
			else
				jar = args[i];
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		System.setOut(out);
		CraftServer server = new CraftServer(new File("."), out, without.toArray(new String[0]));
		server.enable(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, CraftServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String l; (l = in.readLine()) != null && !l.trim().equals("stop");)
			server.line(l);
		server.stop();
		System.exit(0);
	}
}
