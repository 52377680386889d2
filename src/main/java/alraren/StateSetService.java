package alraren;

import interfaces.IStateSet;
import interfaces.StatAggregator;

import java.io.IOException;

import protocol.Message;
import protocol.MsgType;
import protocol.TCPServeurMessage;

/**
 * An interface to remotely access statistics of NewStateStack instance. It is a
 * thread which deals with requests through a TCP connection.
 *
 */

public class StateSetService extends TCPServeurMessage implements Cloneable {

	/**
	 * The NewStateStack object we interact with
	 */
	private IStateSet concreteNSS_;


	public StateSetService(IStateSet nss) {
		concreteNSS_ = nss;
	}

	/**
	 * The thread life cycle, which interact with the NewStateStack
	 */
	public void gereClient(){

		Message msg;
		try {
			// Runs until getMessage or sendMessage throws IOException; that exception is the only
			// way out of the loop.
			while(true){
				msg = getMessage();
				// Heads other than these two get no reply.
				switch (msg.head){
				case IS_EMPTY_REQ :
					if (concreteNSS_.isEmpty())
						sendMessage(new Message(MsgType.ACK_OK));
					else
						sendMessage(new Message(MsgType.ACK_NOK));
					break;
				case STATS_REQ:
					// A new aggregator for each request, filled by getStats before it is sent.
					StatAggregator statistics = new StatAggregator();
					concreteNSS_.getStats(statistics);
					sendMessage(new Message(MsgType.STATS_RESP, statistics));
					break;
				}
			}
		} catch (IOException e) {
			//getMessage() will usually throw IOExceptions
		}

	}

}
