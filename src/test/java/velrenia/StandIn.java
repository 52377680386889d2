package velrenia;

import java.awt.event.ActionEvent;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Runs the verification server stand-in (stubs/VerificationServer.java) as its own process on a
 * free loopback port, for tests. Its output goes to target/stand-in-PORT.log.
 */
public class StandIn implements Closeable {

	private final Process process;
	private final int port;

	private StandIn(Process process, int port) {
		this.process = process;
		this.port = port;
	}

	/** Starts the stand-in from the project root and waits until it accepts connections. */
	public static StandIn start() throws IOException, InterruptedException {
		int port;
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		File log = new File("target", "stand-in-" + port + ".log");
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/VerificationServer.java", Integer.toString(port))
				.redirectErrorStream(true).redirectOutput(log).start();
		for (int i = 0; i < 600 && p.isAlive(); i++) {
			try (Socket probe = new Socket(InetAddress.getLoopbackAddress(), port)) {
				return new StandIn(p, port);
			} catch (IOException notYet) {
				Thread.sleep(100);
			}
		}
		p.destroy();
		throw new IOException("the verification server stand-in did not start, see " + log);
	}

	public int getPort() {
		return port;
	}

	/** Points the settings at the stand-in through the settings form (then OK), with this password. */
	public void setUp(ConnectionSettings settings, String password) {
		ConnectionSettings.ConfPanel form = settings.new ConfPanel();
		form.fhost.setText("127.0.0.1");
		form.fport.setText(Integer.toString(port));
		form.fpass.setText(password);
		form.actionPerformed(new ActionEvent(form.ok, ActionEvent.ACTION_PERFORMED, "OK"));
	}

	public void setUp(ConnectionSettings settings) {
		setUp(settings, settings.getPassword());
	}

	public void close() {
		process.destroy();
	}
}
