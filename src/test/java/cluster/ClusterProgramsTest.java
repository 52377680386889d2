/*
 * Each test writes the node configuration into the temporary folder, then starts the programs as
 * child JVMs whose working directory is that folder and whose stdout and stderr go to name.out and
 * name.err there. The tests poll those files for marker text, send a newline on stdin to let a
 * program go on, then require exit code 0 within a minute. Every started process is kept in
 * started and the server field holds the in-process server, so stopAll can clean up whatever a
 * test left running, even after a failed assertion.
 */
package cluster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import activity.ActivityListenerProxy;

import basic.IntegerActivityMonitor;

import gui.Configuration;
import gui.NodeConfiguration;

import interfaces.StatAggregator;

import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import protocol.Message;
import protocol.MsgType;
import protocol.SelectiveMessageTCPClient;
import protocol.TCPServeurMessage;

/**
 * The cluster programs, each node in a process of its own (Configuration is one per JVM), run in a
 * temporary folder holding the .dmc file they read, with free loopback ports. Each generates the
 * simple model (500000 states). The selective message client of the transport runs in this JVM.
 */
public class ClusterProgramsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Filled by start, so that stopAll can kill every child process even when a test fails midway.
	 */
	private final List<Process> started = new ArrayList<Process>();
	/**
	 * Set only by selectiveClientOf; it stays null in the tests that start processes.
	 */
	private TCPServeurMessage server;

	@After
	public void stopAll() throws IOException {
		for (Process p : started)
			p.destroyForcibly();
		if (server != null)
			server.stopServer();
	}

	@Test
	public void masterWithTwoPeers() throws Exception {
		// Written before any process starts, because the children read their configuration from
		// their working directory.
		writeDmc("default.dmc", 2);
		Process peer0 = start("peer0", "cluster.PeerController", "0");
		Process peer1 = start("peer1", "cluster.PeerController", "1");
		// Both peers must print "slave node" before the master starts.
		waitFor("peer0", "slave node");
		waitFor("peer1", "slave node");
		Process master = start("master", "cluster.MasterController");
		String out = waitFor("master", "Finished");
		assertTrue(out, out.contains("Elapsed :"));
		// Two report lines of stored=250000 mean the 500000 states were split evenly over the two
		// peers.
		assertEquals(out, 2, count(out, "stored=250000"));
		// Adds up every Processed=N in the master's output.
		assertEquals(out, 2500000, sum(out, "Processed=(\\d+)"));
		// the master's own proxies, each listed once
		assertEquals(out, 2, count(out, " sent=0"));
		// The newline lets each peer go on past its wait for a key, after which it must exit with
		// code 0.
		press(peer0);
		press(peer1);
		ends(peer0);
		ends(peer1);
		ends(master);
		assertTrue(read("peer0.out").contains("Locally finished"));
	}

	@Test
	public void twoDistributedHashTableNodes() throws Exception {
		writeDmc("local.dmc", 2);
		Process node0 = start("node0", "simple.SimpleModelTest", "0");
		Process node1 = start("node1", "simple.SimpleModelTest", "1");
		waitFor("node0", "node ready");
		waitFor("node1", "node ready");
		press(node1);
		press(node0);
		ends(node0);
		ends(node1);
		// The stored=N values of both nodes' outputs are added, so the two nodes together must
		// hold all 500000 states.
		assertEquals(500000, sum(read("node0.out") + read("node1.out"), "stored=(\\d+)"));
	}

	@Test
	public void peerWatchedByMonitor() throws Exception {
		writeDmc("local.dmc", 1);
		Process peer = start("peer", "activity.PeerTest", "0");
		waitFor("peer", "press any key");
		Process monitor = start("monitor", "activity.MonitorTest");
		// The monitor logs on stderr, so its markers are looked for in monitor.err.
		waitForErr("monitor", "Client connected");
		press(peer);
		String out = waitFor("peer", "Locally finished");
		assertTrue(out, out.contains("stored=500000"));
		String err = waitForErr("monitor", "active=0");
		// The first active=1 the monitor logged must come before the last active=0 it logged.
		assertTrue(err, err.indexOf("active=1") < err.lastIndexOf("active=0"));
		press(peer);
		ends(peer);
		ends(monitor);
	}

	/** A monitor's proxy whose relay loop ended with its connection still closes its socket. */
	@Test
	public void activityProxyClosesAfterItsRelayEnded() throws Exception {
		// Port 0 lets the system pick a free loopback port; the backlog of one is enough for the
		// single proxy.
		try (final ServerSocket node = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			new Thread() {
				public void run() {
					try (Socket s = node.accept()) {
						new ObjectOutputStream(s.getOutputStream()).flush(); // then the node goes away
					} catch (IOException e) {
					}
				}
			}.start();
			// The anonymous subclass only adds closed(), which reads the proxy's sock field.
			var proxy = new ActivityListenerProxy(new IntegerActivityMonitor()) {
				boolean closed() {
					return sock.isClosed();
				}
			};
			proxy.setServer(InetAddress.getLoopbackAddress(), node.getLocalPort());
			proxy.connect();
			StatAggregator stats = new StatAggregator();
			// Polls about every 100 ms, for at most about ten seconds; stats is cleared before
			// each getStats, so only the latest report is searched.
			for (int i = 0; i < 100 && !stats.toString().contains("no active relay thread"); i++) {
				Thread.sleep(100);
				stats.clear();
				proxy.getStats(stats);
			}
			proxy.close();
			assertTrue(proxy.closed());
		}
	}

	/** A selective client sends a request while its reader thread waits, and gets the reply by type. */
	@Test(timeout = 20000)
	public void selectiveClientSendsWhileItsReaderWaits() throws Exception {
		// The handler reads one message and answers it with ACK_OK.
		SelectiveMessageTCPClient client = selectiveClientOf(new TCPServeurMessage() {
			public void gereClient() {
				try {
					getMessage();
					sendMessage(new Message(MsgType.ACK_OK));
				} catch (IOException e) {
				}
			}
		});
		Thread.sleep(500); // the reader thread is blocked reading by now
		client.sendMessage(new Message(MsgType.IS_ACTIVE_REQ));
		// head is the message type; only a reply of type ACK_OK ends the wait.
		assertEquals(MsgType.ACK_OK, client.getMessageByType(EnumSet.of(MsgType.ACK_OK)).head);
	}

	/** A wait for a message by type ends when the peer closes the connection. */
	@Test(timeout = 20000, expected = InterruptedException.class)
	public void selectiveClientWaitEndsWhenPeerCloses() throws Exception {
		// The handler returns at once without replying, so the client's wait can end only because
		// the connection closes.
		selectiveClientOf(new TCPServeurMessage() {
			public void gereClient() {
			}
		}).getMessageByType(EnumSet.of(MsgType.ACK_OK));
	}

	/**
	 * Storing the server in the field lets stopAll stop it; startServer(0) takes a free port and
	 * getPort reports the one chosen.
	 */
	private SelectiveMessageTCPClient selectiveClientOf(TCPServeurMessage s) throws IOException {
		server = s;
		server.startServer(0);
		SelectiveMessageTCPClient client = new SelectiveMessageTCPClient();
		client.setServer(InetAddress.getLoopbackAddress(), server.getPort());
		client.connect();
		return client;
	}

	/** One localhost row per node, each with four free ports. */
	private void writeDmc(String name, int nodes) throws IOException {
		Configuration c = new Configuration();
		// All 4 × nodes sockets stay open together, so no port is handed out twice; with nodes = 2
		// there are eight, and node 1 gets the ports of free[4] to free[7].
		ServerSocket[] free = new ServerSocket[4 * nodes];
		for (int i = 0; i < free.length; i++)
			free[i] = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		for (int i = 0; i < nodes; i++) {
			c.addHostIP("localhost");
			NodeConfiguration n = c.getNodeConf(i);
			n.setSmPort(free[4 * i].getLocalPort());
			n.setNssPort(free[4 * i + 1].getLocalPort());
			n.setFmPort(free[4 * i + 2].getLocalPort());
			n.setAmPort(free[4 * i + 3].getLocalPort());
		}
		// Closed just before saving, so the child programs can bind these ports.
		for (ServerSocket s : free)
			s.close();
		c.saveConfiguration(new File(tmp.getRoot(), name).getPath());
	}

	private Process start(String name, String main, String... args) throws IOException {
		List<String> cmd = new ArrayList<String>();
		// The children run with the same Java installation and class path as this test JVM.
		cmd.add(System.getProperty("java.home") + "/bin/java");
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add(main);
		for (String a : args)
			cmd.add(a);
		Process p = new ProcessBuilder(cmd).directory(tmp.getRoot())
				.redirectOutput(new File(tmp.getRoot(), name + ".out"))
				.redirectError(new File(tmp.getRoot(), name + ".err")).start();
		started.add(p);
		return p;
	}

	private String read(String file) throws IOException {
		File f = new File(tmp.getRoot(), file);
		// A file the child has not created yet reads as "", so polling can start before the
		// process has written anything.
		return f.exists() ? new String(Files.readAllBytes(f.toPath())) : "";
	}

	private String waitFor(String name, String text) throws Exception {
		return waitIn(name + ".out", text);
	}

	private String waitForErr(String name, String text) throws Exception {
		return waitIn(name + ".err", text);
	}

	private String waitIn(String file, String text) throws Exception {
		// 1200 tries at 100 ms apart give a process about two minutes; the whole file is returned
		// so callers can assert on other text in it.
		for (int i = 0; i < 1200; i++) {
			String s = read(file);
			if (s.contains(text))
				return s;
			Thread.sleep(100);
		}
		fail("no \"" + text + "\" in " + file + ":\n" + read(file));
		// fail throws, so this return is never reached; it is there only because the method must
		// return a value.
		return null;
	}

	private static void press(Process p) throws IOException {
		p.getOutputStream().write('\n');
		// The flush sends the newline to the child at once rather than leaving it in the stream's
		// buffer.
		p.getOutputStream().flush();
	}

	private static void ends(Process p) throws InterruptedException {
		// waitFor with a timeout returns false while the process is still running.
		assertTrue("still running", p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
	}

	private static int count(String s, String part) {
		// With limit -1 trailing empty pieces are kept, so an occurrence at the very end also
		// counts: "a x b x" split on "x" gives three pieces, hence 2 occurrences.
		return s.split(Pattern.quote(part), -1).length - 1;
	}

	private static int sum(String s, String regex) {
		int total = 0;
		Matcher m = Pattern.compile(regex).matcher(s);
		while (m.find())
			total += Integer.parseInt(m.group(1));
		return total;
	}
}
