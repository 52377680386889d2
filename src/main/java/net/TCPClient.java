package net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Une classe représentant un client TCP. <br>
 * Le client se connecte à un serveur spécifié en appelant {@link #setServer setServer(String, int)}. <br>
 * La communication a lieu à travers un socket (classe {@link java.net.Socket java.net.Socket}) crée
 * à partir de cette méthode. <br>
 * Note: l'utilisateur le la classe TCPClient ne devrait pas close la socket.
 *
 * @see  TCPServer
 */
public class TCPClient {

	/**
	 * Debug trace switch
	 */
	private static final boolean DEBUG = true;

	/**
	 * Adresse du serveur
	 */
	protected InetAddress servAdr;
	
	/**
	 * Port du serveur
	 */
	protected int servPort;
	
	/**
	 * Socket seule reliant le client et le serveur
	 */
	protected Socket sock;

	/**
	 * Constructeur. Le serveur par défaut est "localhost"
	 */
	public TCPClient() {
		try {
			servAdr = InetAddress.getByName("localhost");
		} catch (UnknownHostException e) {
			if (DEBUG){ e.printStackTrace();};
			
		}
	};
	
	/**
	 * Spécifie le serveur pour la prochaine connection
	 * @param servAdr adresse IP
	 * @param port port d'écoute
	 */
	public void setServer(InetAddress servAdr,int port) {
		this.servAdr = servAdr;
		this.servPort = port;
	}

	/**
	 * Spécifie le serveur auquel se connecter.
	 * @param hote Nom du serveur (ou adresse IP). Par exemple, "127.0.0.1".
	 * @param port Port d'écoute
	 * @throws UnknownHostException Levée par la méthode java.net.InetAddress.getByName(String).
	 */
	public void setServer(String hote,int port) throws UnknownHostException {
		this.servAdr = InetAddress.getByName(hote);
		this.servPort = port;
	}

	/**
	 * Tente une connection TCP au serveur indiqué précédemment. La méthode ne se termine que lorsque
	 * la connection est établie, ou que l'ensemble des tentatives échouent, ou que le thread est
	 * interrompu entre deux tentatives (l'interruption reste marquée).
	 * @throws IOException Si une exception est levée par le constructeur java.net.Socket(String, int)
	 */
	public void connect() throws IOException {
	    if (sock != null) sock.close(); // socket d'une connection précédente
	    int t = 1; // tentative N° 1
	    while (true) {
	        try {
	        	sock = new Socket(servAdr, servPort);
	    		if (DEBUG) System.err.println("Client connected to "+servAdr.getHostAddress()+":"+servPort);
	            break;
	        } catch (IOException e) {
	    		if (DEBUG) System.err.println("Try "+t+" :Error connecting to "+servAdr.getHostAddress()+":"+servPort);
	            if (t == 3)
	            	throw e;
	            try {
	                Thread.sleep(1000*t);
	            } catch (InterruptedException e1) {
	    			if (DEBUG){ e1.printStackTrace();};
		            Thread.currentThread().interrupt();
		            throw e;
				}
	            t++;
	        }
	    }
	}
	
	/**
	 * Elément de debug.
	 * 
	 */
	public String toString() {
		if (sock!=null && sock.isConnected() && !sock.isClosed()) 
			return "TCP client connected to host="+servAdr.getHostName()+":"+servPort;
		else return "Disconnected TCP client";
	}

	/**
	 * Ferme la connection avec le serveur.
	 */
	public void disconnect() {
		try{
		if (sock!=null) sock.close();
		} catch (IOException e) {
			if (DEBUG){ e.printStackTrace();};
			
		}
	}
}
