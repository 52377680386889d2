/*
 * Tests for the host-table configuration screen and its window, which all share the static
 * configuration set by Configuration.setConf. Each test installs a fresh configuration first,
 * builds the panel or window on top of it, and finds the Swing parts it needs with a recursive
 * search of the component tree. Two of the tests open real windows and are skipped where no
 * display exists.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigurationGUITest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A port edited in the host table is written by the save and read back by loadConfiguration. */
	@Test
	public void editedPortIsSavedAndReadBack() throws Exception {
		// The panel reads the static configuration, so it has to be replaced before the panel is
		// built, or hosts left by another test would add rows.
		Configuration.setConf(new Configuration());
		HostTablePanel panel = new HostTablePanel();
		panel.getConf().addHostIP("localhost");
		// The same host is added twice on purpose, so the table gets two rows and the second row
		// can change on its own.
		panel.getConf().addHostIP("localhost");
		panel.updateConfiguration();
		JTable table = find(panel, JTable.class);
		assertEquals(2, table.getRowCount());
		// Column 2 holds the port: row 1 is set to 24000 while row 0 keeps its unchanged port,
		// 1664 as read back below.
		table.setValueAt("24000", 1, 2);
		String file = new File(tmp.getRoot(), "cluster.dmc").getPath();
		panel.getConf().saveConfiguration(file);
		Configuration back = new Configuration();
		back.loadConfiguration(file);
		assertEquals(2, back.getNbNodes());
		assertEquals(1664, back.getSMPort(0));
		assertEquals(24000, back.getSMPort(1));
	}

	/** Text that is no number, typed in a port cell, keeps the old port and ends the edit (needs a display). */
	@Test
	public void nonNumericPortKeepsOldPort() throws Exception {
		// The test needs a real display because the invalid edit is driven through the cell
		// editor's text field.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		Configuration.setConf(new Configuration());
		HostTablePanel panel = new HostTablePanel();
		panel.getConf().addHostIP("localhost");
		panel.updateConfiguration();
		final JTable table = find(panel, JTable.class);
		// A dialog shown during the edit would block the event thread inside invokeAndWait. This
		// thread closes the first showing JDialog it finds, polling every 50 ms for up to 200
		// rounds (about 10 s), and then ends.
		Thread closer = new Thread() {
			public void run() {
				for (int i = 0; i < 200; i++) {
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && w.isShowing()) {
							w.dispose();
							return;
						}
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		// As a daemon, the thread cannot keep the JVM alive if no dialog ever appears.
		closer.setDaemon(true);
		closer.start();
		// The edit runs on the event thread, as Swing requires, and invokeAndWait makes the
		// assertions wait until the edit has been stopped.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				table.editCellAt(0, 2);
				((JTextField) table.getEditorComponent()).setText("port");
				table.getCellEditor().stopCellEditing();
			}
		});
		// The editor must have closed even though the text was rejected, and the stored port must
		// still be the old one.
		assertFalse(table.isEditing());
		assertEquals(1664, panel.getConf().getSMPort(0));
	}

	/** The window shows the ports of the local node above the host table (needs a display). */
	@Test
	public void windowShowsLocalNodePorts() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		Configuration c = new Configuration();
		c.addHostIP("localhost");
		c.getNodeConf(0).setSmPort(24000);
		Configuration.setConf(c);
		// A one-element array lets the Runnable pass back the window it built on the event thread.
		final ConfigurationGUI[] window = new ConfigurationGUI[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				window[0] = new ConfigurationGUI();
				window[0].setVisible(true);
			}
		});
		try {
			NodeConfigPanel ports = find(window[0], NodeConfigPanel.class);
			assertTrue(ports.isShowing());
			assertEquals("24000", find(ports, JTextField.class).getText());
		} finally {
			// The window is disposed even when an assertion fails, so no frame outlives the test.
			window[0].dispose();
		}
	}

	/**
	 * Depth-first search in component order. A child is tested before its own children, so the
	 * first match found is the shallowest one on the leftmost branch. Returns null when nothing
	 * matches.
	 */
	private static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
