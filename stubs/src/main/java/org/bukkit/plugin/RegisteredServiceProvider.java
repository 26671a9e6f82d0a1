// Stand-in for the Bukkit 1.12 API (org.bukkit.plugin.RegisteredServiceProvider): only the members the plugin calls.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
	private final T provider;
	private final Plugin plugin;

	public RegisteredServiceProvider(T provider, Plugin plugin) {
		this.provider = provider;
		this.plugin = plugin;
	}

	public T getProvider() {
		return provider;
	}

	public Plugin getPlugin() {
		return plugin;
	}
}
