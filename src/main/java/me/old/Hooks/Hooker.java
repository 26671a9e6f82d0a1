/*
 * Connects optional parts at startup: the version-specific NMS class that goes in Global.nmsName,
 * and the PlayerPoints plugin that goes in Global.pp.
 */
package me.old.Hooks;

import me.old.Global;
import me.old.Version.v1_10_R1;
import me.old.Version.v1_11_R1;
import me.old.Version.v1_12_R1;
import me.old.Version.v1_13_R1;
import me.old.Version.v1_13_R2;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class Hooker {

	public static boolean hookNMS() {
		String version = "";
		try {
			// For a package such as org.bukkit.craftbukkit.v1_12_R1, the fourth segment is
			// v1_12_R1; a shorter name throws and returns false.
			version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
		} catch (Exception e) {
			return false;
		}
		
		switch(version) {
		case("v1_10_R1"):
			Global.nmsName = new v1_10_R1();
			break;
		case("v1_11_R1"):
			Global.nmsName = new v1_11_R1();
			break;
		case("v1_12_R1"):
			Global.nmsName = new v1_12_R1();
			break;
		case("v1_13_R1"):
			Global.nmsName = new v1_13_R1();
			break;
		case("v1_13_R2"):
			Global.nmsName = new v1_13_R2();
			break;
		}
		
		// An unlisted version leaves nmsName unchanged, so this also returns true if it was set
		// before the call.
		if(Global.nmsName != null)
			return true;
		return false;
	}
	
	public static void hookPlayerPoints() {
		Plugin plugin = Bukkit.getPluginManager().getPlugin("PlayerPoints");
		if (plugin == null) {
			// Null marks PlayerPoints as absent for the code that reads Global.pp.
			Global.pp = null;
			return;
		}
		Global.pp = (PlayerPoints) plugin;
	}
	
}
