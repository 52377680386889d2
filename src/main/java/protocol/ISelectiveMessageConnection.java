package protocol;

import java.io.IOException;
import java.util.Collection;

/**
 * Minimal interface to provide high level selective message passing connection.
 *
 */
public interface ISelectiveMessageConnection {

	/**
	 * @returns Next type message requested 
	 * @throws InterruptedException 
	 */
	Message getMessageByType(Collection<MsgType> t) throws InterruptedException;
	
	/**
	 * Writes a message to the connected peer
	 * @param m the message to be send
	 * @throws IOException 
	 */
	void sendMessage(Message m) throws IOException;
}
