package GalviMex;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The ShipTime Bukkit plugin listens for the /shiptime command, uses parameters
 * to calculate the amount of time it would take for a ship to travel that many
 * light years with an acceleration of 1g, and immediately deceleration of 1g
 * upon reaching the halfway point, in real-world metric units.  It reports the 
 * shiptime to both the server's log and to the player who entered the /SHIPTIME 
 * command on his/her chat client.  This is a standalone plugin.
 *  
 */
public class MyPlugin extends JavaPlugin implements Listener, CommandExecutor {
	
	/**
	 * Both fields stay null until onEnable runs.
	 */
	private static Logger logger = null;
	private static PluginDescriptionFile pdfFile = null;

	public void onEnable() {
		pdfFile = this.getDescription();
		getServer().getPluginManager().registerEvents(this, this);
		
		logger = Logger.getLogger("Minecraft");

		return;
	}
	
	
	//
	// Commands
	//
	
	public boolean onCommand(CommandSender sender, Command command,	String label, String[] args) {
	    long total_distance_ly  = 0;          // distance to destination in light years
	    double total_distance_km = 0.0;       // distance to destination in kilometers
	    double total_distance_m  = 0.0;       // distance to destination in meters
	    double midway_distance_m = 0.0;       // distance to mid-point in meters
	    double midway_time_s   = 0.0;         // seconds to mid-point
	    double midway_time_m   = 0.0;         // minutes to mid-point
	    double midway_time_h   = 0.0;         // hours to mid-point
	    double midway_time_d   = 0.0;         // days to mid-point
	    double total_time_d   = 0;            // days to destination
	    double total_time_y   = 0;            // years to destination
        
		// The label is the alias as typed, compared without regard to case.
		if (label.equalsIgnoreCase("SHIPTIME")) {
	        if (args.length > 0) {
	            if (isNumeric(args[0]) == true) {
	                //
	                // log the shiptime request to the server as info
	                //
	        	    total_distance_ly = toLong(args[0]);
	                // Console senders get only the log lines and no chat reply.
	                if (sender instanceof Player) {
						Player player = (Player) sender;
						logger.info("[ShipTime] Player '" + player.getName() + "' invoked /SHIPTIME . ");
	                }
	                logger.info("[ShipTime] " + total_distance_ly + " light years to destination. ");
	                // Cast to double before multiplying, because a long product overflows above
	                // about 975,000 light years.
	                total_distance_km = ((double) total_distance_ly * 9460000000000L);  // 9.46 trillion km per ly
	                logger.info("[ShipTime] " + total_distance_km + " kilometers to destination. ");
	                total_distance_m = (total_distance_km * 1000);
	                logger.info("[ShipTime] " + total_distance_m + " meters to destination. ");
	                midway_distance_m = (total_distance_m / 2);
	                logger.info("[ShipTime] " + midway_distance_m + " meters to mid-point. ");
	                // From d = ½at², t = sqrt(2d/a), with no relativistic correction. For 1 ly:
	                // 4.73e15 m to mid-point gives about 3.1e7 s, or about 359 days. A negative
	                // distance gives NaN here.
	                midway_time_s = (Math.sqrt(2*midway_distance_m / 9.80665));            // accelerate to mid-point at 1 g
	                logger.info("[ShipTime] " + midway_time_s + " seconds to mid-point. ");
	                midway_time_m = (midway_time_s / 60);
	                logger.info("[ShipTime] " + midway_time_m + " minutes to mid-point. ");
	                midway_time_h = (midway_time_m / 60);
	                logger.info("[ShipTime] " + midway_time_h + " hours to mid-point. ");
	                midway_time_d = (midway_time_h / 24);
	                logger.info("[ShipTime] " + midway_time_d + " days to mid-point. ");
	                // Deceleration mirrors acceleration, so the trip takes twice the mid-point
	                // time. For 1 ly that is about 719 days.
	                total_time_d = (midway_time_d * 2);                          // decelerate at 1 g to destination
	                logger.info("[ShipTime] " + total_time_d + " days to destination. ");
	                // Uses a 365-day year, ignoring leap days.
	                total_time_y = (total_time_d / 365);
	                logger.info("[ShipTime] " + total_time_y + " years to destination. ");
	                //
                    // report the result of the shiptime command to the player via chat
	                //
	                if (sender instanceof Player) {
						Player player = (Player) sender;
						// Splits years into whole years plus leftover days, truncating both. 1.97
						// years becomes 1 year and about 354 days. A NaN result becomes 0.
						int int_y = (int) total_time_y;
						double double_d = (total_time_y - int_y);
						double_d = (double_d * 365);
						int int_d = (int) double_d;
						player.sendMessage("<ShipTime> It will take your ship "  +
				                   int_y + " years and " + int_d + " days to travel " +
								   total_distance_ly + " light years" +
								   ", assuming you accelerate at 1g (9.8 m/sec^2) to the halfway point" +
								   ", flip your ship over" +
								   ", and decelerate at 1g to the desination.  Thank you for using Quillmoor's ShipTime plugin! ");
	                }
	            }
	        }
			// Returns true even when the argument is missing or not numeric. A false return would
			// make Bukkit print the command's usage text.
			return true;
		}
		else {
			return false; 
		}
	}
	
	
	//
	// Utilities
	//

    public boolean isNumeric(final String string) {
        // Accepts anything Double.parseDouble accepts, such as "2.5", "1e3" or "NaN".
        try {
          Double.parseDouble(string);
        }
        catch (NumberFormatException oops) {
          return false;
        }
        
        return true;
      }
      
    private long toLong(final String string) {
  	  long number = 0;
  	  
  	  try {
           number = Long.parseLong(string.trim());
  	  }
  	  catch(NumberFormatException oops) {
          System.out.println("[" + pdfFile.getName() + "] We tried to convert '" + string + "' to a long number; it didn't end well.  ");
          System.out.println(oops.getMessage());
          oops.printStackTrace(System.err);
          // Unparsable input yields 0, so the command still runs and reports 0 years and 0 days.
          number = 0;
  	  }
  	  
      return number;
  }
        
}
