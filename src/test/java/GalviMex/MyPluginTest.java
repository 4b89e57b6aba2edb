/*
 * Checks MyPlugin two ways: directly, by calling onCommand and isNumeric on a new instance, and
 * end to end, by having run feed lines to Server.main over standard input. run gathers messages
 * logged to "Minecraft" into log and standard output into printed, and the tests match substrings
 * of those. End-to-end tests need plugin.yml on the classpath to name MyPlugin and list shiptime.
 */
package GalviMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.Test;

public class MyPluginTest {
	/**
	 * Appends across every run call in one test; JUnit 4 builds a new test object per test method,
	 * so each test starts empty.
	 */
	private final StringBuilder log = new StringBuilder();
	private String printed;

	// Types the lines into the stand-in server, keeping what it printed and what was logged to "Minecraft".
	private void run(String lines) throws Exception {
		Logger minecraft = Logger.getLogger("Minecraft");
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				log.append(record.getMessage()).append('\n');
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// Attached before Server.main runs, so messages logged from onEnable are caught too.
		minecraft.addHandler(handler);
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// System.in is not restored; main returns once these bytes are read to the end.
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(out, true));
		try {
			Server.main(new String[0]);
		} finally {
			System.setOut(console);
			minecraft.removeHandler(handler);
		}
		printed = out.toString();
	}

	@Test
	public void serverEnablesPluginFromPluginYmlAndRoutesShiptime() throws Exception {
		run("/shiptime 1\n");
		assertTrue(log.toString().contains("[ShipTime] 1 light years to destination. "));
	}

	@Test
	public void playerIsLoggedAndToldTheTripTime() throws Exception {
		run("Steve: /shiptime 1\n");
		// startsWith makes this the first message logged in the run.
		assertTrue(log.toString().startsWith("[ShipTime] Player 'Steve' invoked /SHIPTIME . \n"));
		assertTrue(log.toString().contains("[ShipTime] 1.969738706547729 years to destination. "));
		// 353 is the whole part of 0.969738706547729 × 365, about 353.95.
		assertTrue(printed.startsWith("[to Steve] <ShipTime> It will take your ship 1 years and 353 days to travel 1 light years, "));
	}

	@Test
	public void consoleGetsTheLogLinesAndNoChat() throws Exception {
		run("shiptime 4\n");
		assertTrue(log.toString().startsWith("[ShipTime] 4 light years to destination. \n"));
		// Exactly twice the figure logged for 1 light year.
		assertTrue(log.toString().contains("[ShipTime] 3.939477413095458 years to destination. "));
		// Empty output also rules out the server's "Unknown command" line.
		assertEquals("", printed);
	}

	@Test
	public void missingOrNonNumericDistanceIsHandledSilently() throws Exception {
		run("shiptime\nshiptime abc\n");
		// Joining both checks that neither line logged or printed anything.
		assertEquals("", log.toString() + printed);
		// Passes a null Command to show the return value is still true for a non-numeric distance.
		assertTrue(new MyPlugin().onCommand(new CommandSender() {}, null, "shiptime", new String[] {"abc"}));
	}

	@Test
	public void onlyTheShiptimeLabelInAnyCaseIsHandled() {
		MyPlugin plugin = new MyPlugin();
		assertTrue(plugin.onCommand(new CommandSender() {}, null, "ShipTime", new String[0]));
		// The server only routes registered labels, so only a direct call can test an unknown
		// label.
		assertFalse(plugin.onCommand(new CommandSender() {}, null, "fly", new String[0]));
	}

	@Test
	public void isNumericTakesWhatParseDoubleTakes() {
		MyPlugin plugin = new MyPlugin();
		// "NaN" and "1e3" pass because Double.parseDouble accepts them.
		for (String number : new String[] {"4", "2.5", "1e3", "NaN"}) {
			assertTrue(number, plugin.isNumeric(number));
		}
		assertFalse(plugin.isNumeric("abc"));
		// parseDouble throws on an empty string.
		assertFalse(plugin.isNumeric(""));
	}

	@Test
	public void millionLightYearsDoesNotOverflow() throws Exception {
		run("Steve: /shiptime 1000000\n");
		assertTrue(printed.contains(" 1969 years and 269 days to travel 1000000 light years, "));
	}

	@Test
	public void fractionalDistanceIsReportedAndTakenAsZero() throws Exception {
		run("Steve: /shiptime 2.5\n");
		// The conversion complaint goes to standard output, not the log, and comes before the chat
		// line.
		assertTrue(printed.startsWith("[ShipTime] We tried to convert '2.5' to a long number; it didn't end well.  \n"));
		assertTrue(printed.contains("[to Steve] <ShipTime> It will take your ship 0 years and 0 days to travel 0 light years, "));
	}
}
