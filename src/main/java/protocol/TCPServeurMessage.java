package protocol;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import net.TCPServer;

/**
 * Definition of an adapter to manage message exchange over TCP. The object streams
 * are opened in handleClient(), which then delegates to gereClient().
 * 
 * Should be implemented by any user to be able to refine the client handling 
 * for a specific implementation
 *
 */
public abstract class TCPServeurMessage extends TCPServer implements IMessageConnection<Message> {

	private ObjectOutputStream out;
	private ObjectInputStream in;
	private Socket client_;

	/**
	 * Ouvre les flux objets sur la socket du client puis délègue le traitement
	 * de la communication à gereClient().
	 * 
	 * @param client
	 *            La socket créée en acceptant la demande de connection d'un
	 *            nouveau client.
	 */
	public void handleClient(Socket client) {
		try {
		    client_ = client;
			out = new ObjectOutputStream(client.getOutputStream());
			in = new ObjectInputStream(new BufferedInputStream(client.getInputStream()));
			this.gereClient();
		} catch (IOException e) {
			System.out.println(e);
			System.out.println("Terminaison anormale de la connexion couche communication par Message. Ce Thread de traitement d'un client va se terminer.");
		}
	}
	
	
	/**
	 * This methods should be implemented by anybody deriving from those class. It describes the behaviour
	 * of the server for one connected client.
	 */
	public abstract void gereClient();

	/* 
	 * (non-Javadoc)
	 *  @see protocol.IMessageConnection#getMessage()
	 */
	public Message getMessage() throws IOException {
		try {
			Message m = (Message) in.readObject();
			if (m.head == MsgType.QUIT) { // peer quits: close the client socket
				this.client_.close();
			}
			return m;
		} catch (ClassNotFoundException e) {
			throw new IOException(e.toString());
		}
	}

	/* 
	 * (non-Javadoc)
	 *  @see protocol.IMessageConnection#sendMessage(Object)
	 */
	public void sendMessage(Message m) throws IOException {
		out.writeObject(m);
	}
}
