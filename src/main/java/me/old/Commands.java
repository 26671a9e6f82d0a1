/*
 * Handles the /rpgshop command and its tab completion, with separate paths for console and
 * players. onCommand first checks the sender type. The console path offers turn, list, replace,
 * remove, reload and gui windows. The player path adds create, edit, trade and test, and checks a
 * Vault permission for each subcommand through hasPer. Both paths work on the shared Global.shops
 * map and Global.config, and reload reruns the Util yml loaders. Each call stores its sender in
 * the field p or sender before the help and permission helpers read it.
 */
package me.old;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.old.BuiltinGuis.Config.ConfigFileGui;
import me.old.BuiltinGuis.TransShopFileGui;
import me.old.GUIs.CreateShopPage;
import me.old.GUIs.EditSellsPage;
import me.old.GUIs.TradePage;
import me.old.Shops.Shop;
import me.old.Utils.Util;
import me.old.Utils.Vaults;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor, TabCompleter {
	
	/**
	 * Set on each player call before sendDescription or hasPer reads it, so it only holds the
	 * right player during that call.
	 */
	private Player p;
	/**
	 * Set only on the console path, where sendConsoleDescription reads it.
	 */
	private CommandSender sender;
	/**
	 * The plugin instance, used to write and save trade_use to its config file.
	 */
	private RS main;
	
	public Commands(RS rs) {
		this.main = rs;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Any sender that is not a Player, such as the console or a command block, takes this path
		// and gets no permission checks.
		if (!(sender instanceof Player)) {
			this.sender = sender;
			
			if (args.length == 0) {
				sendConsoleDescription();
				return true;
			}
			

			// turn | 轉變交易功能
			if (args[0].equalsIgnoreCase("turn")) {
				if (args.length == 2) {
					String tf = args[1];
					// Boolean.valueOf turns any text other than "true" into false, so the text is
					// checked first. Without the check, "yes" would quietly switch trading off.
					if (tf.equalsIgnoreCase("true") || tf.equalsIgnoreCase("false")) {
						boolean turn = Boolean.valueOf(tf);	
						// The running value in Global.config is changed, and the same value is
						// also written to the plugin config and saved so it is still there after
						// the config is read again.
						Global.config.replace("trade_use", turn);
						
						main.getConfig().set("trade_use", turn);
						main.saveConfig();
						sender.sendMessage("§a已將交易功能§l" + (turn ? " 開啟" : " §c關閉"));
					} else {
						sender.sendMessage("§c/rpgshop turn §l<true | false>");
					}
				} else {
					sender.sendMessage("§c/rpgshop turn <true | false>");
				}
			// list 商店清單
			} else if (args[0].equalsIgnoreCase("list")) {
				// An empty map ends here; otherwise one line per shop is printed as id, tab,
				// title.
				if (Global.shops.keySet().size() == 0) {
					sender.sendMessage("§c你的伺服器沒有任何商店，趕快新增一個吧！");
					return true;
				}else {
					sender.sendMessage("§n編號§r\t§n名稱");
					for (String key : Global.shops.keySet()) {
						sender.sendMessage(key + "\t" + Global.shops.get(key).getTitle());
					}
				}			
			// replace 替換商店
			} else if (args[0].equalsIgnoreCase("replace")) {
				if (args.length != 3) {
					sender.sendMessage("§c/rpgshop replace <商店編號1> <商店編號2>");
					return true;
				}
				
				String shop1 = args[1];
				String shop2 = args[2];
				
				if (!Global.shops.containsKey(shop1) || !Global.shops.containsKey(shop2)) {
					sender.sendMessage("§c商店編號1或商店編號2不存在");
					return true;
				}
				
				// Ids are case-sensitive, so only the same id is refused.
				if (shop1.equals(shop2)) {
					sender.sendMessage("§c將自己覆蓋自己是甚麼概念...，沒這種操作！");
					return true;
				}
				
				Shop s1 = Global.shops.get(shop1), s2 = Global.shops.get(shop2);
				
				// The first id is overwritten with the second shop's content, which matches the
				// help text "overwrite shop 2 onto shop 1".
				s1.cloneFrom(s2);
				
				sender.sendMessage(String.format("§a已將§7%s§a覆蓋至§7%s", 
						s2.getTitle() + "§7(" + s2.getShopId() +")", 
						s1.getTitle() + "§7(" + s1.getShopId() +")"));
			// remove 移除商店
			} else if (args[0].equalsIgnoreCase("remove")) {
				
				if (args.length != 2) {
					sender.sendMessage("§c/rpgshop remove <商店編號>");
					return true;
				}
				
				String shop = args[1];
				
				if (!Global.shops.containsKey(shop)) {
					sender.sendMessage("§c該商店編號不存在");
					return true;
				}
				
				Shop s = Global.shops.get(shop);
				
				// The title comes from s, which is fetched before the entry is removed from the
				// map.
				sender.sendMessage(String.format("§a已將商店§7%s§a移除", s.getTitle() + "§7(" + shop +")"));
				
				Global.shops.remove(shop);
			
			// reload 重新讀取
			} else if (args[0].equalsIgnoreCase("reload")) {
				// With no file name, all three yml files are read again.
				if (args.length == 1) {
					Util.loadConfigYml();
					Util.loadLangYml();
					Util.loadMessageYml();
					
					sender.sendMessage("§a已重新讀取所有檔案");
					return true;
				}
				
				String fName = args[1];
				
				if (fName.equalsIgnoreCase("config")) {
					Util.loadConfigYml();
					sender.sendMessage(String.format("§a已重新讀取§f§l%s§a!", "config.yml"));
				} else if (fName.equalsIgnoreCase("lang")) {
					Util.loadLangYml();
					sender.sendMessage(String.format("§a已重新讀取§f§l%s§a!", "lang.yml"));
				} else if (fName.equalsIgnoreCase("message")) {
					Util.loadMessageYml();
					sender.sendMessage(String.format("§a已重新讀取§f§l%s§a!", "message.yml"));
				} else {
					sender.sendMessage("§c/rpgshop reload §l[config ｜ message | lang]");
				}
			} else if (args[0].equalsIgnoreCase("trans")) {
				// "trans" opens the same window as "gui trans".
				TransShopFileGui frame = new TransShopFileGui();
				frame.setVisible(true);
			} else if (args[0].equalsIgnoreCase("gui")) {
				if (args.length != 2) {
					sender.sendMessage("§c/rpgshop gui <config ｜ trans>");
					return true;
				}
				
				if (args[1].equalsIgnoreCase("trans")) {
					TransShopFileGui frame = new TransShopFileGui();
					frame.setVisible(true);
				} else if (args[1].equalsIgnoreCase("config")) {
					ConfigFileGui cfg = new ConfigFileGui();
					cfg.setVisible(true);
				} else {
					sender.sendMessage("§c/rpgshop gui <config ｜ trans>");
				}
				
			} else {
				sendConsoleDescription();
			}
			
			return true;
		}
		
		// Stored for sendDescription and hasPer, which read the field rather than take a
		// parameter.
		p = (Player) sender;
		
		// empty
		if (args.length == 0) {
			sendDescription();
			return true;
		}
		
		// turn | 轉變交易功能
		if (args[0].equalsIgnoreCase("turn")) {
			
			// hasPer already sends the denial message, so each subcommand only has to return.
			if (!hasPer("rpgshop.commands.turn")) { return true; }
			
			if (args.length == 2) {
				String tf = args[1];
				if (tf.equalsIgnoreCase("true") || tf.equalsIgnoreCase("false")) {
					boolean turn = Boolean.valueOf(tf);	
					Global.config.replace("trade_use", turn);
					
					main.getConfig().set("trade_use", turn);
					main.saveConfig();
					Util.sendMsg(p, "§a已將交易功能§l" + (turn ? " 開啟" : " §c關閉"));
				} else {
					Util.sendMsg(p, "§c/rpgshop turn §l<true | false>");
				}
			} else {
				Util.sendMsg(p, "§c/rpgshop turn <true | false>");
			}
		// list 商店清單
		} else if (args[0].equalsIgnoreCase("list")) {
			
			if (!hasPer("rpgshop.commands.list")) { return true; }
			
			if (Global.shops.keySet().size() == 0) {
				Util.sendMsg(p, "§c你的伺服器沒有任何商店，趕快新增一個吧！");
				return true;
			}else {
				// Builds one line of "Title(id) , " entries; §r after each title resets colours so
				// one title's colour does not run into the next entry.
				String str = "";
				
				for (String key : Global.shops.keySet()) {
					str += String.format("%s§r§7(%s)", Global.shops.get(key).getTitle(), key) + " , " + "§r";		
				}
				
				Util.sendMsg(p, str);
			}
							
		// create 建立商店
		} else if (args[0].equalsIgnoreCase("create")) {
						
			if (!hasPer("rpgshop.commands.create")) { return true; }
			
			String shopId;
			String shopName;
			int shopSize;
			
			// With only an id, the creation GUI opens. Otherwise the words between the id and the
			// last argument form the name: "create a My Shop 27" gives name "My Shop" and size 27,
			// and index ends at the last argument.
			if (args.length < 2 || args.length == 3) {
				Util.sendMsg(p, "§c/rpgshop create <商店編號> [<商店名字> <商店大小>]");
				return true;
			}
			
			shopId = args[1];
			
			// Checked before both creation paths, so the creation GUI never opens for an id that
			// is taken.
			if (Global.shops.containsKey(shopId)) {
				Util.sendMsg(p, "§c該商店編號已存在");
				return true;
			}
			
			if (args.length == 2) {
				CreateShopPage csp = new CreateShopPage(p, shopId);
				csp.openGui();
				return true;
			}
			
			int index = 2;
			String str = "";
			
			while (index < args.length - 1) {
				str += args[index] + " ";
				index++;
			}
			
			// The loop leaves a trailing space after the last word, which trim drops.
			str = str.trim();
			shopName = ChatColor.translateAlternateColorCodes('&', str);
			
			// size
			
			try {
				// A non-numeric last argument makes Integer.valueOf throw NumberFormatException,
				// which is caught here.
				shopSize = Integer.valueOf(args[index]);
			}catch (Exception e) {
				Util.sendMsg(p, "§c您輸入的商店大小非整數");
				return true;
			}
			
			// Only 9, 18, 27, 36, 45 and 54 pass, that is one to six rows of nine slots.
			if (shopSize % 9 == 0 && shopSize >= 9 && shopSize <= 54) {
				Shop shop = new Shop(shopId, shopName, shopSize);
				Global.shops.put(shopId, shop);
				
				// The editor is opened on the shop just stored, so item setup starts right after
				// creation.
				EditSellsPage esp = new EditSellsPage(p, Global.shops.get(shopId));
				esp.openGui();
				
				Util.sendMsg(p, "§a商店創建成功!");
			} else {
				Util.sendMsg(p, "§c您輸入的商店大小不符合規則（９的倍數，最小９最大５４）");
				return true;
			}
		// edit 編輯商店
		} else if (args[0].equalsIgnoreCase("edit")) {
			if (!hasPer("rpgshop.commands.edit")) { return true; }
			
			if (args.length < 2) {
				Util.sendMsg(p, "§c/rpgshop edit <商店編號> [title:商店名稱 ｜ size:商店大小]");
				return true;
			}
			
			String shopId = args[1];
			
			if (!Global.shops.containsKey(shopId)) {
				Util.sendMsg(p, "§c該商店編號不存在");
				return true;
			}
			
			Shop s = Global.shops.get(shopId);
			
			// Arguments are applied left to right, so a later title: or size: overrides an earlier
			// one. Arguments with neither prefix are ignored.
			for (int i=2;i<args.length;i++) {
				// Only the prefix is lowercased, so "title:" and "size:" match in any case and the
				// title keeps its case.
				String set = args[i];
				if (set.toLowerCase().startsWith("title:")) {
					// Only the prefix is cut off.
					String newShopTitle = set.substring("title:".length());
					
					// Arguments are split on spaces, so underscores stand for spaces in a new
					// title. For example, "title:&aMy_Shop" becomes "&aMy Shop" before colour
					// translation.
					newShopTitle = newShopTitle.replaceAll("_", " ");
					
					s.setTitle(ChatColor.translateAlternateColorCodes('&', newShopTitle));
				}
				if (set.toLowerCase().startsWith("size:")) {
					String newShopSize = set.substring("size:".length());
					int newSize;
					try {
						// A non-integer size ends the whole command. With "edit a title:X
						// size:abc" the title is already set, and then the editor is not opened.
						newSize = Integer.valueOf(newShopSize);
					}catch (Exception e) {
						Util.sendMsg(p, "§c您輸入的商店大小非整數");
						return true;
					}
					// A size outside the allowed set is skipped with no message, and the editor
					// still opens.
					if (newSize >= 9 && newSize <= 54 && newSize % 9 == 0) {
						s.setSize(newSize);
					}
				}
			
			}
			
			// The editor opens even when no title: or size: was given, so "edit <id>" alone just
			// opens it.
			EditSellsPage esp = new EditSellsPage(p, s);
			esp.openGui();
			// replace 替換商店
		} else if (args[0].equalsIgnoreCase("replace")) {
			if (!hasPer("rpgshop.commands.replace")) { return true; }
			
			if (args.length != 3) {
				Util.sendMsg(p, "§c/rpgshop replace <商店編號1> <商店編號2>");
				return true;
			}
			
			String shop1 = args[1];
			String shop2 = args[2];
			
			if (!Global.shops.containsKey(shop1) || !Global.shops.containsKey(shop2)) {
				Util.sendMsg(p, "§c商店編號1或商店編號2不存在");
				return true;
			}
			
			// Ids are compared case-sensitively here as well, so only the exact same id is
			// refused.
			if (shop1.equals(shop2)) {
				Util.sendMsg(p, "§c將自己覆蓋自己是甚麼概念...，沒這種操作！");
				return true;
			}
			
			Shop s1 = Global.shops.get(shop1), s2 = Global.shops.get(shop2);
			
			s1.cloneFrom(s2);
			
			Util.sendMsg(p, String.format("§a已將§7%s§a覆蓋至§7%s", 
					s2.getTitle() + "§7(" + s2.getShopId() +")", 
					s1.getTitle() + "§7(" + s1.getShopId() +")"));
		// remove 移除商店
		} else if (args[0].equalsIgnoreCase("remove")) {
			if (!hasPer("rpgshop.commands.remove")) {return true;}
			
			if (args.length != 2) {
				Util.sendMsg(p, "§c/rpgshop remove <商店編號>");
				return true;
			}
			
			String shop = args[1];
			
			if (!Global.shops.containsKey(shop)) {
				Util.sendMsg(p, "§c該商店編號不存在");
				return true;
			}
			
			Shop s = Global.shops.get(shop);
			
			Util.sendMsg(p,String.format("§a已將商店§7%s§a移除", s.getTitle() + "§7(" + shop +")"));
			
			Global.shops.remove(shop);
		
		// trade 開啟交易頁面
		} else if (args[0].equalsIgnoreCase("trade")) {
			
			// Operators skip the check. hasPer only runs, and only sends its denial message, for
			// non-operators.
			if (!p.isOp() && !hasPer("rpgshop.commands.trade")) {
				return true;
			}
			
			if (args.length < 2) {
				Util.sendMsg(p, "§c/rpgshop trade <商店編號>");
				return true;
			}
			
			String shopId = args[1];
			
			if (!Global.shops.containsKey(shopId)) {
				// The text is looked up in Global.msg under the key shop_not_exsits.
				Util.sendMsg(p, Global.msg.get("shop_not_exsits"));
				return true;
			}
			
			TradePage tp = new TradePage(p, Global.shops.get(shopId));
			tp.openGui();
		} else if (args[0].equalsIgnoreCase("reload")) {
			
			if (!hasPer("rpgshop.commands.reload")) { return true; }
			
			if (args.length == 1) {
				Util.loadConfigYml();
				Util.loadLangYml();
				Util.loadMessageYml();
				
				Util.sendMsg(p, "§a已重新讀取所有檔案");
				return true;
			}
			
			String fName = args[1];
			
			if (fName.equalsIgnoreCase("config")) {
				Util.loadConfigYml();
				Util.sendMsg(p, String.format("§a已重新讀取§f§l%s§a!", "config.yml"));
			} else if (fName.equalsIgnoreCase("lang")) {
				Util.loadLangYml();
				Util.sendMsg(p, String.format("§a已重新讀取§f§l%s§a!", "lang.yml"));
			} else if (fName.equalsIgnoreCase("message")) {
				Util.loadMessageYml();
				Util.sendMsg(p, String.format("§a已重新讀取§f§l%s§a!", "message.yml"));
			} else {
				Util.sendMsg(p, "§c/rpgshop reload §l[config ｜ message | lang]");
			}
			
		} else if (args[0].equalsIgnoreCase("test")) {
			if (args.length < 2) {
				Util.sendMsg(p, "§c/rpgshop test <玩家名稱>");
				return true;
			}
			
			// Bukkit.getPlayer looks up an online player by name and returns null if none matches.
			// Only whether a player was found is reported.
			Player player = Bukkit.getPlayer(args[1]);
			
			if (player == null) {
				p.sendMessage("not exists");
			} else {
				p.sendMessage("exists");
			}
			
		} else {
			sendDescription();
		}
		
		return true;
	}
	
	/**
	 * Prints the console help from the sender field, so it needs the console path to have set that
	 * field first.
	 */
	private void sendConsoleDescription() {
		sender.sendMessage("§a=======================§7[§6§lRPGShop§r§7]§a=======================");
		sender.sendMessage("§7/rpgshop turn <true ｜ false> -§3開啟／關閉交易功能");
		sender.sendMessage("§7/rpgshop list -§3顯示所有的商店及編號");
		sender.sendMessage("§7/rpgshop replace <商店編號1> <商店編號2> - §3將商店2覆蓋至商店1");
		sender.sendMessage("§7/rpgshop remove <商店編號> -§3移除指定商店");
		sender.sendMessage("§7/rpgshop gui <trans> -§3開啟RPGShop內建程式");
		sender.sendMessage("§7/rpgshop reload [config ｜ message ｜ lang] -§3重新讀取檔案");
	}
	
	/**
	 * Each help line is shown only if the player holds its permission. The trade line is always
	 * shown, because operators can trade without the permission.
	 */
	private void sendDescription() {
		p.sendMessage("§a=====================§7[§6§lRPGShop§r§7]§a=====================");
		p.sendMessage("§2*可使用§l/rs§r§2來進行操作");
		if (Vaults.getPermissions().has(p, "rpgshop.commands.turn"))
			p.sendMessage("§7/rpgshop turn <true ｜ false> -§3開啟／關閉交易功能");
		if (Vaults.getPermissions().has(p, "rpgshop.commands.list"))
			p.sendMessage("§7/rpgshop list -§3顯示所有的商店及編號");
		if (Vaults.getPermissions().has(p, "rpgshop.commands.create"))
			p.sendMessage("§7/rpgshop create <商店編號> [<商店名字> <商店大小>] -§3創建一個商店");
		if (Vaults.getPermissions().has(p, "rpgshop.commands.edit"))
			p.sendMessage("§7/rpgshop edit <商店編號> [title:商店名稱 ｜ size:商店大小] -§3編輯商店");
		if (Vaults.getPermissions().has(p, "rpgshop.commands.replace"))
			p.sendMessage("§7/rpgshop replace <商店編號1> <商店編號2> - §3將商店2覆蓋至商店1");
		if (Vaults.getPermissions().has(p, "rpgshop.commands.remove"))
			p.sendMessage("§7/rpgshop remove <商店編號> -§3移除指定商店");
		p.sendMessage("§7/rpgshop trade <商店編號> -§3與指定商店交易");
		if (Vaults.getPermissions().has(p, "rpgshop.commands.reload"))
			p.sendMessage("§7/rpgshop reload [config ｜ message ｜ lang] -§3重新讀取檔案");
	}
	
	/**
	 * Sends the command_permission message as a side effect when the check fails, so callers only
	 * return.
	 */
	private boolean hasPer(String per) {
		boolean b = Vaults.getPermissions().has(p, per);
		
		if (!b) Util.sendMsg(p, Global.msg.get("command_permission"));
		
		return b;
	}
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			// Non-operator players get null, which leaves completion to the server's default.
			if (!((Player)sender).isOp()) return null;
			
			if (args.length == 1) {
				List<String> strs = new ArrayList<String>();
				String[] list = new String[] {"turn" , "list" , "create" , "edit" , "replace" , "remove" , "trade" , "reload"};
				
				// startsWith("") is true for every entry, so the empty-argument branch gives the
				// same list. The typed text is lowercased, so "TU" still matches "turn".
				if (!args[0].equalsIgnoreCase("")) {
					for (String s : list) {
						if (s.startsWith(args[0].toLowerCase())) {
							strs.add(s);
						}
					}
				} else {
					for (String s : list) {
							strs.add(s);
					}
				}
				
				Collections.sort(strs);
				
				return strs;
			} else {					
				if (args[0].equalsIgnoreCase("turn")) {
					List<String> strs = new ArrayList<String>();
					
					// Only the second argument is completed; any later position gets an empty
					// list.
					if (args.length != 2) return strs;
					
					String[] list = new String[] {"true", "false"};
					
					if (!args[1].equalsIgnoreCase("")) {
						for (String s : list) {
							if (s.startsWith(args[1].toLowerCase())) {
								strs.add(s);
							}
						}
					} else {
						for (String s : list) {
								strs.add(s);
						}
					}
					
					Collections.sort(strs);
					
					return strs;
					
				} else if (args[0].equalsIgnoreCase("reload")) {
					List<String> strs = new ArrayList<String>();
					
					if (args.length != 2) return strs;
					
					String[] list = new String[] {"config" , "lang" , "message"};
					
					if (!args[1].equalsIgnoreCase("")) {
						for (String s : list) {
							if (s.startsWith(args[1].toLowerCase())) {
								strs.add(s);
							}
						}
					} else {
						for (String s : list) {
								strs.add(s);
						}
					}
					
					Collections.sort(strs);
					
					return strs;
					
				} else if (args[0].equalsIgnoreCase("edit")) {
					// This branch is only reached when args has two or more entries, so args[1]
					// exists.
					return getShopList(args[1]);
				} else if (args[0].equalsIgnoreCase("replace")) {
					// Both shop ids of replace are completed, each from its own argument. A fourth
					// argument gets null.
					if (args.length == 2) {
						return getShopList(args[1]);
					} else if (args.length == 3) {
						return getShopList(args[2]);
					}
					
					return null;
				} else if (args[0].equalsIgnoreCase("trade")) {
					return getShopList(args[1]);
				}else if (args[0].equalsIgnoreCase("remove")) {
					return getShopList(args[1]);
				}
				
				return null;
			}
		} else {
			// Console completion offers gui instead of create, edit and trade, which matches the
			// console subcommands.
			if (args.length == 1) {
				List<String> strs = new ArrayList<String>();
				String[] list = new String[] {"turn" , "list" , "replace" , "gui" , "remove" , "reload"};
				
				if (!args[0].equalsIgnoreCase("")) {
					for (String s : list) {
						if (s.startsWith(args[0].toLowerCase())) {
							strs.add(s);
						}
					}
				} else {
					for (String s : list) {
							strs.add(s);
					}
				}
				
				Collections.sort(strs);
				
				return strs;
			} else {					
				if (args[0].equalsIgnoreCase("turn")) {
					List<String> strs = new ArrayList<String>();
					
					// Same filtering as on the player path: only the second argument gets true or
					// false.
					if (args.length != 2) return strs;
					
					String[] list = new String[] {"true", "false"};
					
					if (!args[1].equalsIgnoreCase("")) {
						for (String s : list) {
							if (s.startsWith(args[1].toLowerCase())) {
								strs.add(s);
							}
						}
					} else {
						for (String s : list) {
								strs.add(s);
						}
					}
					
					Collections.sort(strs);
					
					return strs;
					
				} else if (args[0].equalsIgnoreCase("reload")) {
					List<String> strs = new ArrayList<String>();
					
					if (args.length != 2) return strs;
					
					String[] list = new String[] {"config" , "lang" , "message"};
					
					if (!args[1].equalsIgnoreCase("")) {
						for (String s : list) {
							if (s.startsWith(args[1].toLowerCase())) {
								strs.add(s);
							}
						}
					} else {
						for (String s : list) {
								strs.add(s);
						}
					}
					
					Collections.sort(strs);
					
					return strs;
				} else if (args[0].equalsIgnoreCase("replace")) {
					if (args.length == 2) {
						return getShopList(args[1]);
					} else if (args.length == 3) {
						return getShopList(args[2]);
					}
					
					return null;
				} else if (args[0].equalsIgnoreCase("remove")) {
					// Completes the shop id from the second argument, as on the player path.
					return getShopList(args[1]);
					
				} else if (args[0].equalsIgnoreCase("gui")) {
					List<String> strs = new ArrayList<String>();
					
					// gui takes one argument, so any later position gets an empty list.
					if (args.length != 2) return strs;
					
					String[] list = new String[] {"config", "trans"};
					
					if (!args[1].equalsIgnoreCase("")) {
						for (String s : list) {
							if (s.startsWith(args[1].toLowerCase())) {
								strs.add(s);
							}
						}
					} else {
						for (String s : list) {
								strs.add(s);
						}
					}
					
					Collections.sort(strs);
					
					return strs;
				}
				
				return null;
			}
		}	
	}
	
	/**
	 * Collects shop ids that start with arg and sorts them. Unlike the subcommand lists, arg is
	 * not lowercased, so "sh" matches "shop1" but not "Shop2".
	 */
	private List<String> getShopList(String arg) {
		List<String> list = new ArrayList<String>();
		
		// An empty arg takes the second loop and lists every id, which gives the same result as
		// the prefix loop.
		if (!arg.equalsIgnoreCase("")) {
			for (String s : Global.shops.keySet()) {
				if (s.startsWith(arg)) {
					list.add(s);
				}
			}
		} else {
			for (String s : Global.shops.keySet()) {
				list.add(s);
			}
		}
		
		Collections.sort(list);
		
		return list;
	}
}
