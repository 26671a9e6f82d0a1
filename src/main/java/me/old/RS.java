/*
 * Plugin entry point. On enable it runs three dependency checks and stops at the first failure. It
 * then hooks integrations, registers listeners and the command, and creates the data folders. It
 * writes out the config, message, language and shop files before loading their contents into
 * Global. Shops load last and set a flag, and on disable the shops are saved only when that flag
 * is set. Because of this, a start cut short by a failed check, or by an exception before the load
 * finishes, never overwrites the shop file.
 */
package me.old;

import java.io.File;

import me.old.Files.LangFile;
import me.old.Files.MessageFile;
import me.old.Files.ShopFile;
import me.old.Hooks.Hooker;
import me.old.Listeners.NPCs;
import me.old.Listeners.Trading;
import me.old.Utils.Util;
import me.old.Utils.Vaults;
import me.old.Version.Version;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class RS extends JavaPlugin {

	public static String pluginPrefix;
	public static RS instance;
	// Set when this start has loaded the shops; a start refused by a check has none to save.
	private boolean shopsLoaded;
	
	 public void onEnable()
	  {
		 // The instance is set before the checks, so other classes can reach the plugin even on a
		 // start that is refused.
		 instance = this;
	    // Every failed check disables the plugin and returns before anything is registered or
	    // loaded.
	    if (!Version.check()) {
	      getLogger().severe("\033[33m您的伺服器版本與此插件不兼容（過低或尚未支援），插件未開啟。\033[m");
	      getServer().getPluginManager().disablePlugin(this);
	      return;
	    }
	    if (!Vaults.setupEconomy())
	    {
	      getLogger().severe("\033[33m您的伺服器未安裝Vault或經濟插件，插件未開啟。\033[m");
	      getServer().getPluginManager().disablePlugin(this);
	      return;
	    }
	    if(getServer().getPluginManager().getPlugin("ItemNBTAPI") == null){
	    	getLogger().severe("\033[33m您的伺服器未安裝NbtApi插件，插件未開啟。\033[m");
	    	getServer().getPluginManager().disablePlugin(this);
	    	return;
	    }
	    Hooker.hookNMS();
	    Hooker.hookPlayerPoints();
	    Vaults.setupPermissions();
	    
	    Bukkit.getPluginManager().registerEvents(new NPCs(), this);
	    Bukkit.getPluginManager().registerEvents(new Trading(), this);
	    
	    this.getCommand("rpgshop").setExecutor(new Commands(this));
	    
	    // mkdir creates only one level, so the data folder must be made before its files
	    // subfolder.
	    File folder = new File(getDataFolder().getPath());
	    folder.mkdir();
	    folder = new File(getDataFolder().getPath()+"/files/");
	    folder.mkdir();
	    
	    // copyDefaults(true) fills in missing keys from the defaults before saving. The language
	    // and shop files are saved with false, so their defaults are not copied in.
	    getConfig().options().copyDefaults(true);
	    saveConfig();
	    MessageFile.getConfig().options().copyDefaults(true);
	    MessageFile.saveConfig();
	    LangFile.getConfig().options().copyDefaults(false);
	    LangFile.saveConfig();
	    ShopFile.getConfig().options().copyDefaults(false);
	    ShopFile.saveConfig();
	    // These loaders run only after the files above have been saved, so they read the files as
	    // just written.
	    Util.loadConfigYml();
	    Util.loadMessageYml();
	    Util.loadLangYml();
	    Global.shops = Util.loadShops(ShopFile.getConfig());
	    // The flag is set only after loadShops returns. If loading throws, the flag stays false
	    // and onDisable skips the save.
	    shopsLoaded = true;
	  }
	 
	  public void onDisable()
	  {
		  // Shops are written back on shutdown, only if this start loaded them, so that a refused
		  // start leaves the shop file as it was.
		  if (shopsLoaded)
			  Util.saveShops();
	  }
}
