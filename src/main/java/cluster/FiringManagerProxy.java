/*
 * Sends firing-manager commands as messages over its one TCP connection. Start and initial-state
 * requests expect no reply. A statistics request waits for a single reply on the same connection.
 */
package cluster;

import interfaces.IFiringManager;
import interfaces.StatAggregator;

import java.io.IOException;

import protocol.Message;
import protocol.MsgType;
import protocol.TCPClientMessage;

/**
 * Firing Manager connecting to network located firing manager in raw TCP.
 * This the client of {@link FiringManagerService}
 */
public class FiringManagerProxy extends TCPClientMessage implements
		IFiringManager {

	public void processInitialState() {
		try {
			// No reply is read. An I/O error is only printed, so the caller goes on as if the
			// request were sent.
			sendMessage(new Message(MsgType.PROCESS_INITIAL_REQ));
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void startGeneration() {
		try {
			sendMessage(new Message(MsgType.START_GEN_REQ));
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void getStats(StatAggregator s) {
		try {
			sendMessage(new Message(MsgType.STATS_REQ));
			 // Blocks until the service answers on this connection.
			 Message m=getMessage();
			 // Checked only when assertions are enabled.
			 assert m.head==MsgType.STATS_RESP;
			 // The first data element of the reply is merged into the caller's aggregator.
			 s.agregate(m.data.get(0));
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void close() {
		disconnect();

	}

}
