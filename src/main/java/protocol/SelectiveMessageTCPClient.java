package protocol;

import java.io.IOException;
import java.util.Collection;

/**
 * Nearly the same as TCPClientMessage except it provides a mechanism to obtain messages
 * by their type. Incoming messages are read by a dedicated handler thread started on connection.
 *
 */
public class SelectiveMessageTCPClient extends TCPClientMessage implements ISelectiveMessageConnection {
		
	private SelectiveMessageConnection smc;
	
	/* (non-Javadoc)
	 * @see protocol.TCPClientMessage#connect()
	 */
	@Override
	public void connect() throws IOException {
		super.connect();
		smc = new SelectiveMessageConnection(this);
		smc.startHandler();
	}

	/*
	 * (non-Javadoc)
	 *  @see protocol.ISelectiveMessageConnection#getMessageByType(Collection)
	 */
	public Message getMessageByType(Collection<MsgType> t) throws InterruptedException { 
		return smc.getMessageByType(t);
	}	
}
