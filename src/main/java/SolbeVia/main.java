/*
 * Cancels leaf decay on a Bukkit server for worlds whose names are held in the in-memory Worlds
 * list, as long as the config value Config.enabled reads "true". onEnable loads the config, fills
 * in defaults, seeds Worlds from Config.AlwaysEnabled and registers the plugin as its own event
 * listener. onCommand serves five commands: they test the plugin, reload the config, toggle debug
 * output per player, toggle a world in Worlds, and write a config value. StopThatLeafes reads
 * Worlds and the Debug players on each decay event. Both lists live only in memory, so changes
 * made by command are gone after a restart or reload.
 */
package SolbeVia;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {
	  ArrayList<String>InAnimation = new ArrayList<String>();
	  ArrayList<String>EnderJoin = new ArrayList<String>();
	  ArrayList<String>EggExplode = new ArrayList<String>();
	  ArrayList<String>Firework = new ArrayList<String>();
	  ArrayList<String>Cloud = new ArrayList<String>();
	  ArrayList<String>Firewalk = new ArrayList<String>();
	  ArrayList<String>Forcefield = new ArrayList<String>();
	  ArrayList<String>Herobrine = new ArrayList<String>();
	  ArrayList<String>Force = new ArrayList<String>();
	  ArrayList<String>WitherSkull = new ArrayList<String> ();
	  ArrayList<String>Worlds = new ArrayList<String> (); //String for the blocked worlds
	  /**
	   * Filled and emptied only by /LeafDebug; each listed player gets two chat lines for every
	   * leaf decay cancelled.
	   */
	  ArrayList<Player>Debug = new ArrayList<Player> (); //Player with Debug on
	private Inventory inv = null;   
	public void onEnable()
	{
		// The file is read first, so the defaults added below only fill keys that the file lacks
		// and never overwrite values already set.
		this.reloadConfig();
		this.getConfig().options().header("StopThatLeafes Config - by Birch042");
		// Both flags are stored as strings, and every check compares them with
		// equalsIgnoreCase("true"), so "TRUE" also counts as enabled while any other text counts
		// as off.
		this.getConfig().addDefault("Config.enabled", "true");
		this.getConfig().addDefault("Config.DebugAnKonsole", "true");
		this.getConfig().addDefault("DontChangeThisNotification:", "DebugAnKonsole=DebugToConsole");
	
		
		
		// The list is edited in place and written back below, so "Lobby" and "AsianLobby" are
		// always saved into the config as blocked worlds.
		List<String> Enabled = this.getConfig().getStringList("Config.AlwaysEnabled");
			 
			 
			if (!(Enabled.contains("Lobby"))) {
				Enabled.add("Lobby");		
		}
			if (!(Enabled.contains("AsianLobby"))) {
				Enabled.add("AsianLobby");		
		}
			 // Entries are copied in config order; a name listed twice is added twice, and
			 // ArrayList.remove in /StopTL drops only the first copy, so that world would stay
			 // blocked.
			 for (int i = 0; i < Enabled.size(); i++) {    
				 String WorldName = Enabled.get(i);
				 Worlds.add(WorldName);
			 }
			 this.getConfig().set("Config.AlwaysEnabled", Enabled);
			 
		// Without copyDefaults(true), saveConfig would not write the default keys into a file that
		// lacks them.
		this.getConfig().options().copyDefaults(true);
        this.saveConfig();
                (System.out).println(ChatColor.RED + ("Config geladen"));    
		// Needed for StopThatLeafes to receive LeavesDecayEvent; before this call, no decay is
		// cancelled.
		getServer().getPluginManager().registerEvents(this, this);

	 
       
    (System.out).println(ChatColor.RED + new StringBuilder("#########################################"));             
    (System.out).println(ChatColor.RED + new StringBuilder("#           [StopTL]Enabled             #"));
    (System.out).println(ChatColor.RED + new StringBuilder("#             by Birch042               #"));  
   (System.out).println(ChatColor.RED + new StringBuilder("#        Loaded Version BETA 5.0        #"));
   (System.out).println(ChatColor.RED + new StringBuilder("#########################################"));
    (System.out).println(ChatColor.RED + new StringBuilder("                 ###"));
    (System.out).println(ChatColor.RED + new StringBuilder("                  ###"));
    (System.out).println(ChatColor.RED + new StringBuilder("                   ###"));
    (System.out).println(ChatColor.RED + new StringBuilder("                    ###"));

	}
	 /**
	  * Only prints a banner; neither Worlds nor Debug is saved, so both start again from the
	  * config on the next enable.
	  */
	 public void onDisable() {
			
			
			
			 (System.out).println(ChatColor.RED + new StringBuilder("#########################################"));
			 (System.out).println(ChatColor.RED + new StringBuilder("#          [StopTL]Disabled             #")); 
			 (System.out).println(ChatColor.RED + new StringBuilder("#             by Birch042               #"));
			 (System.out).println(ChatColor.RED + new StringBuilder("#        Unloaded Version BETA 5.0      #"));
			 (System.out).println(ChatColor.RED + new StringBuilder("#########################################"));	   
			 (System.out).println(ChatColor.RED + new StringBuilder("                ###"));
			 (System.out).println(ChatColor.RED + new StringBuilder("                 ###"));
			 (System.out).println(ChatColor.RED + new StringBuilder("                  ###"));
			 (System.out).println(ChatColor.RED + new StringBuilder("                   ###"));
			 (System.out).println(ChatColor.RED + new StringBuilder("                    ###"));
	 }
	 @Override
	 public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	 {
		 
		 // Stays null for the console and other non-player senders; only /LeafDebug needs a
		 // Player.
		 Player p = null;
	if(sender instanceof Player) {
		p = (Player) sender;
	} 
	 // Read once per call and shared by all commands. While it is anything but "true", every
	 // command given valid arguments answers only with the not-enabled message, including
	 // /LeafReload and /LeafConfig.
	 String enabled = this.getConfig().getString("Config.enabled");
	cmd.setPermissionMessage("§a[StopTL]Keine Rechte | No Permissions");
		//LeavesTest
		 if (cmd.getName().equalsIgnoreCase("LeafTest")) {
			 // The enabled check runs before the permission check, so a sender without permission
			 // on a disabled plugin sees the not-enabled message.
			 if (enabled.equalsIgnoreCase("true")) {
				if (sender.hasPermission("Leafes.Test")) {
			sender.sendMessage("§a[StopTL]Das Plugin Funktioniert");
			sender.sendMessage("§a[StopTL]The Plugin works");	
			return true;
		}		else {
		sender.sendMessage("§a[StopTL]Keine Rechte | No Permissions");
		return true;		
		}

		 }	 else {
	sender.sendMessage("§a[StopTL]Plugin nicht eingeschaltet! - Checke die Config!");
	sender.sendMessage("§a[StopTL]Plugin not enabled! - Check the Config!");
	return true;

		 }
		 }
//ENDE LeafesTest
//LeafReload
		 if (cmd.getName().equalsIgnoreCase("LeafReload")) {
			 if (enabled.equalsIgnoreCase("true")) {
				if (sender.hasPermission("Leafes.Reload")) {
				// Reloads and saves the file but does not rebuild Worlds, so changes to
				// Config.AlwaysEnabled take effect only on the next enable.
				this.reloadConfig();
				this.getConfig().options().header("StopThatLeafes Config - by Birch042");
				this.getConfig().addDefault("Config.enabled", "true");
				this.getConfig().addDefault("Config.DebugAnKonsole", "true");
				
				this.getConfig().addDefault("DontChangeThisNotification:", "DebugAnKonsole=DebugToConsole");

	
				
				this.getConfig().options().copyDefaults(true);
		        this.saveConfig();
		        (System.out).println(ChatColor.RED + ("Config geladen / Config reloaded"));    

				
		        sender.sendMessage("§a[StopTL]Config reloaded");
				return true;
		}	else {
			sender.sendMessage("§a§a[StopTL]Keine Rechte | No Permissions");
			return true;
			
		}
			 } else {
			sender.sendMessage ("[StopTL]Plugin nicht eingeschaltet! - Checke die Config");
			sender.sendMessage("§a[StopTL]Plugin not enabled! - Check the Config!");
			return true;
		}
			 }
//ENDE LeafesReload
//LeafesDebug
	if (cmd.getName().equalsIgnoreCase("LeafDebug")) {
		 if (enabled.equalsIgnoreCase("true")) {
			// A console sender fails here because p is null and gets the no-permission message.
			if (p != null && p.hasPermission("Leafes.Debug")) {
				// Acts as a toggle: the first /LeafDebug adds the player and the second removes
				// them.
				if (!Debug.contains(p)) {
				sender.sendMessage("§a[StopTL]Du bekommst nun Debug-Messages von StopThatLeafes");
				sender.sendMessage("§a[StopTL]Debug-Messages : ON");
			Debug.add(p);
			return true;
		}
		else {
			sender.sendMessage("§a[StopTL]Du bekommst nun keine Debug-Messages von StopThaLeafes mehr");
			sender.sendMessage("§a[StopTL]Debug-Messages : OFF");
			Debug.remove(p);
			return true;
	}} else {
			sender.sendMessage("§a§a[StopTL]Keine Rechte | No Permissions");
			return true;
			
		}
		 } else {
		sender.sendMessage ("[StopTL]Plugin nicht eingeschaltet! - Checke die Config");
		sender.sendMessage("§a[StopTL]Plugin not enabled! - Check the Config!");
		return true;
	}
}
	//Ende LeafesDebug
	if (cmd.getName().equalsIgnoreCase("StopTL")) {
		 // Any argument count other than exactly one only prints the usage line.
		 if (args.length == 0) {
		 sender.sendMessage("§a[StopTL]/StopTL <world>");
		return true;
	}
		 if (args.length > 1) {
			 sender.sendMessage("§a[StopTL]/StopTL <world>");
				return true;	 
		 }
		 if (args.length == 1) {
		 String worldName = args[0];
		 // Any name, even one with no loaded world, can be added to or removed from Worlds.
		 if (enabled.equalsIgnoreCase("true")) {
				if (sender.hasPermission("Leafes.Stop")) {
			 
			 // Toggles the name: "/StopTL world" stops decay there, and running it again removes
			 // the name so decay resumes. Matching is case-sensitive. Removing a name from
			 // Config.AlwaysEnabled holds only until the next enable, which adds it again.
			 if (!Worlds.contains(worldName)) {	
			 Worlds.add(worldName);
			 sender.sendMessage("§a[StopTL]Leafdecay in " + worldName + " gestoppt [Hält bis zum server reload oder neustart an");
			 sender.sendMessage("§a[StopTL]Leafdecay in " + worldName + " OFF [Restart and Reload resets that]");
			 return true;
		}else {
			Worlds.remove(worldName);
			sender.sendMessage("§a[StopTL]Leafdecay in " + worldName + " fortgesetzt");
			 sender.sendMessage("§a[StopTL]Leafdecay in " + worldName + " ON");
			return true; 
			
		}
		
	}	else {
	sender.sendMessage("§a§a[StopTL]Keine Rechte | No Permissions");
	return true;
	
}
		} else {
	sender.sendMessage ("[StopTL]Plugin nicht eingeschaltet! - Checke die Config");
	sender.sendMessage("§a[StopTL]Plugin not enabled! - Check the Config!");
	return true;
}
		 }
		 }	
	// With exactly two arguments the value is set at the path as given and the config is saved.
	if (cmd.getName().equalsIgnoreCase("LeafConfig")) { 
		 // Zero, one or more than two arguments all print the same usage text and change nothing.
		 if (args.length == 0) { 
		 sender.sendMessage("§a[StopTL]/LeafConfig <Path> <true/false>"); 
		 sender.sendMessage("§a[StopTL]Paths:"); 
		 sender.sendMessage("§aConfig.enabled"); 
		 sender.sendMessage("§aConfig.DebugAnKonsole"); 
		return true; 
		 }
		if (args.length == 1) {
			sender.sendMessage("§a[StopTL]/LeafConfig <Path> <true/false>"); 
			 sender.sendMessage("§a[StopTL]Paths:"); 
			 sender.sendMessage("§aConfig.enabled"); 
			 sender.sendMessage("§aConfig.DebugAnKonsole"); 
		 return true; 
		}
		 if (args.length > 2) {
			 sender.sendMessage("§a[StopTL]/LeafConfig <Path> <true/false>"); 
			 sender.sendMessage("§a[StopTL]Paths:"); 
			 sender.sendMessage("§aConfig.enabled"); 
			 sender.sendMessage("§aConfig.DebugAnKonsole"); 
			return true;	 
		 }
		 if (args.length == 2) {				 
		 if (enabled.equalsIgnoreCase("true")) {
			if (sender.hasPermission("Leafes.Config")) {			 	 
	    String path =args[0];
	    String tf = args[1];
	
	    // Any path is accepted, not only the two listed, and the value is always stored as a
	    // string. For example, "/LeafConfig Config.enabled false" stores "false", and the next
	    // command or decay event sees it, since both read getConfig each time.
	    this.getConfig().set(path, tf);
	    this.saveConfig();
			sender.sendMessage("§a[StopTL]" + path + " ist nun " + tf);
			sender.sendMessage("§a[StopTL]" + path + " is now " + tf);
	 return true;
}	else {
	sender.sendMessage("§a[StopTL]Keine Rechte | No Permissions");
	return true;
	
}
		} else {	 
	sender.sendMessage ("[StopTL]Plugin nicht eingeschaltet! - Checke die Config");
	sender.sendMessage("§a[StopTL]Plugin not enabled! - Check the Config!");
	return true;
}			
		

	}	
		 }
		// Returning false makes the server show the command's usage text; only names not handled
		// above reach this.
		return false;
	}
	 

	 /**
	  * While Config.enabled is true, cancels leaf decay in any world whose name is in Worlds; the
	  * match is exact and case-sensitive against World.getName().
	  */
	 @EventHandler
public void StopThatLeafes(LeavesDecayEvent e) {
	// World.getName() is compared exactly with the entries in Worlds.
	String EventWorldName = e.getBlock().getWorld().getName();
	 // Both conditions are checked on every event, so a /StopTL toggle or a /LeafConfig change
	 // applies to the next decay with no reload.
	 if (Worlds.contains(EventWorldName) && this.getConfig().getString("Config.enabled").equalsIgnoreCase("true")) {
	// Runs once per cancelled leaf, so a large tree can send many lines to each debug player.
	for ( int i = 0; i < Debug.size(); i++) {
		Player DebugPlayer = Debug.get(i);
		DebugPlayer.sendMessage("§a[StopTL]§4(Debug)§aBlatt in Welt " + EventWorldName + " bei " + e.getBlock().getLocation() + " aufgehalten");			
		DebugPlayer.sendMessage("§a[StopTL]§4(Debug)§aLeaf in World " + EventWorldName + " at " + e.getBlock().getLocation() + " cancelled");
			}	
	 String KonsoleDebug = this.getConfig().getString("Config.DebugAnKonsole");
     // Console output is a second, separate switch; players in Debug still get their messages when
     // it is off.
     if (KonsoleDebug.equalsIgnoreCase("true")) {
	 
	 (System.out).println(ChatColor.GREEN + "[StopTL]§4(Debug)§aBlatt in Welt " + EventWorldName + " bei " + e.getBlock().getLocation() + " aufgehalten - " + ChatColor.RED + "Wenn das zu viel spamt stelle es in der Config aus!");
		  }	
	 // Cancelled only after the messages; in worlds that are not listed, or while the plugin is
	 // disabled, the event is left untouched and the leaves decay.
	 e.setCancelled(true);	
	 }
	}	

}
