package dhash;

import interfaces.IState;
import interfaces.IStateManager;
import interfaces.StatAggregator;

import java.io.IOException;
import java.util.Iterator;

import protocol.Message;
import protocol.MsgType;
import protocol.TCPClientMessage;

/**
 * State manager connecting to network located state manager in raw TCP.
 * This is the client of {@link StateManagerService}
 * @see StateManagerService
 *
 */
public class StateManagerProxy extends TCPClientMessage implements IStateManager {

	private int nbSent=0;
	
	
	public Iterator<IState> elements() {
		return null;
	}

	public synchronized void processState(IState s) {
		try {
			sendMessage(new Message(MsgType.PROCESS_STATE,s));
			nbSent++;
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Adds local statistics (that is statistics regarding the local proxy and concerning the values sent)
	 */
	public void getStats(StatAggregator stats) {
		stats.agregate("\n"+"SM proxy to host="+servAdr.getHostName()+":"+servPort+" sent="+nbSent);
	}
	
	/**
	 * Adds distant statistics (that is statistic regarding the values received by the server side state manager)
	 * @param stats
	 */
	public void getDistantStats(StatAggregator stats) {
		try {
			sendMessage(new Message(MsgType.STATS_REQ));
			 Message m=getMessage();
			 assert m.head==MsgType.STATS_RESP;
			 stats.agregate(m.data.get(0));
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
	
	public void close() {
		disconnect();

	}

}
