package me.old.Version;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;

public class Version {

	/**
	 * The server versions that Hooker has an NMSName for.
	 */
	private static final List<String> SUPPORTED = Arrays.asList("v1_10_R1", "v1_11_R1", "v1_12_R1", "v1_13_R1", "v1_13_R2");

	public static boolean check() {
		String pkg = Bukkit.getServer().getClass().getPackage().getName();
		return SUPPORTED.contains(pkg.substring(pkg.lastIndexOf('.') + 1));
	}
}
