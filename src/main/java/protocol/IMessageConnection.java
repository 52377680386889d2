package protocol;

import java.io.IOException;

/**
 * Minimal interface to provide high level message passing connection.
 *
 */
public interface IMessageConnection<MessageType> {

	/**
	 * @returns Next message on query
	 * @throws IOException 
	 */
	MessageType getMessage() throws IOException;
	
	/**
	 * Writes a message to the connected peer
	 * @param m the message to be send
	 * @throws IOException 
	 */
	void sendMessage(MessageType m) throws IOException;
}
