package protocol;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import net.TCPClient;

/**
 * TCP client with Object input and output streams for message exchange
 * 
 *
 */
public class TCPClientMessage  extends TCPClient implements IMessageConnection<Message> {

	private ObjectInputStream in;
	private ObjectOutputStream out;
		
	/** (non-Javadoc)
	 * @see net.TCPClient#connect()
	 */
	@Override
	public synchronized void connect() throws IOException {
		super.connect();
		out = new ObjectOutputStream(sock.getOutputStream());
		in = new ObjectInputStream(new BufferedInputStream(sock.getInputStream()));
	}

	/** (non-Javadoc)
	 * Not synchronized: a reader blocked here must not keep sendMessage from the monitor.
	 * @see protocol.IMessageConnection#getMessage()
	 */
	public Message getMessage() throws IOException {
		try {
			Message m = (Message) in.readObject();
			if (m.head == MsgType.QUIT) { // peer quits: close our side too
				this.disconnect();
			}
			return m;
		} catch (ClassNotFoundException e) {
			throw new IOException("Protocol Message layer error :" + e);
		} 
	}

	/** (non-Javadoc)
	 * @see protocol.IMessageConnection#sendMessage(Object)
	 */
	public synchronized void sendMessage(Message m) throws IOException {
		out.writeObject(m);
	}

	/** (non-Javadoc)
	 * @see net.TCPClient#disconnect()
	 */
	@Override
	public void disconnect() {
		try{
			if (out != null) { // no streams before a successful connect
				sendMessage(new Message(MsgType.QUIT));
				out.flush(); 
			}
		} catch (IOException e) {
			e.printStackTrace();
		} 
		super.disconnect();
	}
}
