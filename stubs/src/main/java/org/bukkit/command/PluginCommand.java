// Stand-in for the Bukkit 1.12 API (org.bukkit.command.PluginCommand): only the members the plugin calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private final Plugin owner;
	private CommandExecutor executor;
	private TabCompleter completer;

	/** Public here (protected in the real API) so that the stand-in server can make it. */
	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owner = owner;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!owner.isEnabled()) {
			sender.sendMessage("Cannot execute command '" + label + "' in plugin " + owner.getName() + " - plugin is disabled.");
			return false;
		}
		return executor != null && executor.onCommand(sender, this, label, args);
	}

	/** The completer's answer; null falls back to the online players' names that start with the last argument. */
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		TabCompleter t = completer != null ? completer : executor instanceof TabCompleter ? (TabCompleter) executor : null;
		List<String> r = t == null ? null : t.onTabComplete(sender, this, alias, args);
		if (r != null)
			return r;
		String last = args[args.length - 1].toLowerCase();
		r = new ArrayList<>();
		for (Player p : Bukkit.getOnlinePlayers())
			if (p.getName().toLowerCase().startsWith(last))
				r.add(p.getName());
		r.sort(String.CASE_INSENSITIVE_ORDER);
		return r;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}
}
