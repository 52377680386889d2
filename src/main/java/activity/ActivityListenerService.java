/*
 * Serves an IActivityMonitor over TCP so that a remote ActivityListenerProxy can follow this
 * node's activity: gereClient reads requests in a loop and answers each with an acknowledgement.
 * Wait requests block this handler until the monitor reaches the state, and the state query
 * answers ACK_OK or ACK_NOK.
 */
package activity;

import interfaces.IActivityMonitor;

import protocol.Message;
import protocol.MsgType;
import protocol.TCPServeurMessage;

/**
 * implements the service side of active delegation.
 * 
 */
public class ActivityListenerService extends TCPServeurMessage {
	private static final boolean DEBUG = true;

	private IActivityMonitor concreteAL;

	public ActivityListenerService(IActivityMonitor al) {
		concreteAL = al;
	}

	@Override
	public void gereClient() {
		try {
			while (true) {
				Message m = getMessage();
				switch (m.head) {
					case WAIT_UNTIL_ACTIVE:
						// The ACK_OK goes out only after the wait returns, so the client's
						// blocking read ends exactly at the transition.
						concreteAL.waitUntilActive(); // asleep waiting on
						// the observable
						// AL instance
						sendMessage(new Message(MsgType.ACK_OK));
						break;
					case WAIT_UNTIL_INACTIVE:
						concreteAL.waitUntilInactive(); // asleep waiting on
						// the observable
						// AL instance
						sendMessage(new Message(MsgType.ACK_OK));
						break;
					case IS_ACTIVE_REQ:
						if (concreteAL.isActive()) {
							sendMessage(new Message(MsgType.ACK_OK));
						} else {
							sendMessage(new Message(MsgType.ACK_NOK));
						}
						break;
					// Unknown message types are logged and skipped, and the loop keeps reading.
					default:
						System.err.println("received strange message in ActivityListener gereClient()");
						break;
				}
			}
		} catch (NullPointerException e) {
			System.err.println("activity listener thread ended on demand");
		} catch (Exception e) {
			System.err.println("activity listener thread ended " + e);
		}
	}

}
