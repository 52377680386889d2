package activity;

import interfaces.IActivityListener;
import interfaces.IActivityMonitor;
import interfaces.StatAggregator;

import java.io.IOException;

import protocol.Message;
import protocol.MsgType;
import protocol.TCPClientMessage;

/**
 * Provides an access to an {@link ActivityListenerService} wherever
 * {@link IActivityMonitor} is to be used.<br>
 * <p>
 * uses the proxy pattern : connects to a remote {@link ActivityListenerService}
 * and give access to a requested {@link IActivityListener} running in another
 * JVM.
 * 
 */
public class ActivityListenerProxy extends TCPClientMessage implements Runnable, IActivityMonitor {
	private static final boolean DEBUG = true;

	private IActivityListener am; // the listener to be notified in its own
	// context at the advent of an
	// event on the network

	private volatile Thread t;

	/**
	 * @param listener
	 *            the listener notified of remote activity changes
	 */
	public ActivityListenerProxy(IActivityListener listener) {
		// The listener is called from the relay thread, not from the thread that built this proxy.
		am = listener;
	}

	/**
	 * connects to a remote instance of {@link ActivityListenerService}<br>
	 * <p>
	 * effectively starts in a new thread the query/notify loop
	 */
	@Override
	public void connect() throws IOException {
		super.connect();
		// The relay thread starts only after the socket connect succeeds. If connect throws, no
		// thread exists and t stays null.
		t = new Thread(this);
		t.start();
	}

	/**
	 * executed within the relay thread: alternately waits for remote activity
	 * and inactivity and notifies the local listener.
	 */
	public void run() {
		try {
			// Each wait is one request/ack round trip, so the listener always gets alternating
			// notifications, starting with activity.
			while (true) {
				waitUntilActive();
				notifyActivity();
				waitUntilInactive();
				notifyInactivity();
			}
		} catch (InterruptedException e) {
			System.err.println("ActivityListenerProxy thread quitting");
			// Clearing t makes getStats report that no relay thread is running.
			t = null;
			return;
		}
	}

	public void waitUntilActive() throws InterruptedException {
		try {
			sendMessage(new Message(MsgType.WAIT_UNTIL_ACTIVE));
			Message m = getMessage(); // blocks until ok
			// The reply is only checked by assert. With assertions off, any reply ends the wait.
			assert (m.head == MsgType.ACK_OK);
		} catch (IOException e) {
			// IO errors become InterruptedException, so a lost connection ends the relay loop in
			// run().
			throw new InterruptedException("IO error " + e);
		}
	}

	public void waitUntilInactive() throws InterruptedException {
		try {
			sendMessage(new Message(MsgType.WAIT_UNTIL_INACTIVE));
			Message m = getMessage(); // blocks until ok
			assert (m.head == MsgType.ACK_OK);
		} catch (IOException e) {
			throw new InterruptedException("IO error " + e);
		}
	}

	public boolean isActive() {
		try {
			sendMessage(new Message(MsgType.IS_ACTIVE_REQ));
			Message m = getMessage();
			if (m.head == MsgType.ACK_OK)
				return true;
			else if (m.head == MsgType.ACK_NOK)
				return false;
			else
				assert (false); // received neither ack nor nak ...
		} catch (IOException e) {
			System.err.println("Proxy failed due to disconnected error");
			e.printStackTrace();
		}
		// An IO error or an unexpected reply is reported as inactive.
		return false;
	}

	public void notifyActivity() {
		am.notifyActivity();
	}

	public void notifyInactivity() {
		am.notifyInactivity();
	}

	public void getStats(StatAggregator stats) {
		StringBuffer ret = new StringBuffer("\n ActivityListenerProxy :" + super.toString());
		Thread relay = t;
		if (relay != null)
			ret.append(" relay thread:" + relay.getState());
		else
			ret.append("no active relay thread");
		stats.agregate(ret);
	}

	public void close() {
		// t is null if connect failed or the loop has already ended: then there is nothing to interrupt.
		Thread relay = t;
		if (relay != null)
			relay.interrupt();
		disconnect();
	}
}
