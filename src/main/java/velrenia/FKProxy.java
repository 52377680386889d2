package velrenia;

import cami.CAMI;
import cami.FKCommand;
import cami.FKSocket;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * This class handle running FK services
 * 
 */
public class FKProxy extends FKSocket {

	/**
	 * Holds both the server address used at construction and the credentials, API name, version
	 * and model used later.
	 */
	private ConnectionSettings settings;

	public FKProxy(ConnectionSettings set) throws UnknownHostException {
		this.settings = set;
		setServer(set.getHost(), set.getPort());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cami.FKSocket#connect()
	 */
	@Override
	public synchronized void connect() throws IOException {
		// The socket must be open before the handshake; SC (user login) is sent first, then OC,
		// and each reply must carry the same code or the socket is closed and an IOException is
		// raised.
		super.connect();

		sendMessage(new FKCommand(CAMI.SC, settings.getUserName(), settings
				.getPassword()));
		FKCommand resp = getMessage();
		if (resp.getCode() != CAMI.SC) { // connection error
			sock.close();
			throw new IOException("Protocol error, expecting SC, got " + resp);
		}

		sendMessage(new FKCommand(CAMI.OC, settings.getAPIName(), settings
				.getVersion(), settings.getUserName(), 0));
		resp = getMessage();
		if (resp.getCode() != CAMI.OC) { // connection error
			sock.close();
			throw new IOException("Protocol error, expecting OC, got " + resp);
		}
	}

	/**
	 * Opens a local session in FK.
	 * 
	 * @param sessionName
	 * @param date
	 *            Creation date
	 * @return true once the session has been opened
	 * @throws IOException
	 *             if unable to send command to FK
	 */
	public synchronized boolean openSession(String sessionName, long date,
			String sessionFormalism) throws IOException {
		// The long date is cast to int, so only its low 32 bits are sent.
		sendMessage(new FKCommand(CAMI.OS, sessionName, (int) date,
				sessionFormalism));
		sendMessage(new FKCommand(CAMI.DI));
		sendMessage(new FKCommand(CAMI.CI, sessionName, 1));
		sendMessage(new FKCommand(CAMI.FI));

		// Wait for a QQ message
		FKCommand resp = getMessage();
		// Every message that arrives before QQ is read and discarded.
		while (resp.getCode() != CAMI.QQ) {
			resp = getMessage();
		}

		// Always true; any failure surfaces as an IOException instead.
		return true;
	}

	/**
	 * Runs a service.
	 * 
	 * @param s
	 *            service to run
	 * @return A result object corresponding to the results to display
	 * @throws IOException
	 */
	public synchronized Vector<ServiceResult> runService(Service s)
			throws IOException {

		sendMessage(new FKCommand(CAMI.DT));
		// The parent entry is sent ahead of the service itself unless the service name equals its
		// root.
		if (!s.getName().equals(s.getRoot())) {
			sendMessage(new FKCommand(CAMI.PQ, s.getRoot(), s.getParent(), 1));
		}
		sendMessage(new FKCommand(CAMI.PQ, s.getRoot(), s.getName(), 1));
		sendMessage(new FKCommand(CAMI.FT));

		return handleServiceResponse(s);
	}

	/**
	 * Waits for end of transmission and handle response
	 * 
	 * @return A vector containing the different results
	 * @throws IOException
	 */
	private Vector<ServiceResult> handleServiceResponse(Service s)
			throws IOException {
		Vector<ServiceResult> res = new Vector<ServiceResult>();
		// A new handler is created for each run, so its state starts fresh every time.
		IServiceHandler sh = s.getServiceHandler();
		FKCommand resp = getMessage();

		// FR ends the response; a DF request may arrive mid-stream and is answered with the model
		// before reading resumes.
		while (resp.getCode() != CAMI.FR) {
			switch (resp.getCode()) {
			case DF: // Send the model
				sendModel();
				break;
			default:
				sh.handleMessage(resp, res);
				break;
			}
			resp = getMessage();
		}
		return res;
	}

	/**
	 * Sends a CAMI formatted model
	 * 
	 * @throws IOException
	 */
	private void sendModel() throws IOException {
		// Model lines go out raw, unchanged, framed by DB and FB.
		sendMessage(new FKCommand(CAMI.DB));
		for (String s : settings.getModel().translate()) {
			sendRawMessage(s);
		}
		sendMessage(new FKCommand(CAMI.FB));
	}

	/**
	 * Main for test purpose only
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			FKProxy fk = new FKProxy(new ConnectionSettings());
			fk.connect();
			fk.openSession("toto", 15, "AMI-Net");
			fk.runService(Service.SYNTAX_CHECKER);
			fk.runService(Service.STRUCTURAL_BOUNDS);
			fk.disconnect();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Performs the full handshake, then opens a session named after the model and dated with its
	 * creation date.
	 */
	public void connectSession() throws IOException {
		connect();
		openSession(settings.getModelName(), settings.getModel().getDate(),
				"AMI-Net");
	}
}
