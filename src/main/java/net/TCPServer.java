package net;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

/**
 * Une classe représentant un serveur TCP. Ce serveur utilise un sous classe pour
 * définir le traitement de la connection d'un nouveau client. <br>
 * Le serveur est lancé en appelant {@link #startServer startServer(int)}. <br>
 * Pour chaque connection d'un client, un thread est lancé. Ce thread appelle l'implémentation
 * {@link #handleClient handleClient(Socket)} concrète de l'utilisateur pour traiter la connection
 * du client. La méthode devrait être terminée lorsque la communication est établie.
 * 
 */
public abstract class TCPServer implements Cloneable, Runnable {
	

	Thread thread = null;
	private volatile Thread blinker;

	/**
	 * Si le serveur a été crée en fournissant un port précis,
	 * sa socket en écoute
	 */
	private ServerSocket serveur = null;
	/**
	 * Socket créée en sous-thread à l'acceptation d'un nouveau client
	 */
	private Socket client = null;

	static int compteurClient=0;
	protected int numeroClient=0;
	private static final boolean DEBUG = true;
	private int port;

	
	/**
	 * Définit le port d'écoute du serveur. Démarrage du serveur. 
	 * Le serveur attendra indéfiniment les connections des client sur ce port.
	 * Si le port spécifé est zéro, un port est choisi arbitrairement et  peut
	 * être ensuite récupéré par
	 * <pre>
	 * System.out.println(“Port mis en écoute :”+this.getPort());
	 * </pre>
	 *  
	 * @param port Port sur lequel le serveur sera en écoute
	 * @throws IOException Si une exception est levée lors de la création du serveur. 
	 * En particulier, si le port indiqué est déjà utilisé.
	 */
	public synchronized void startServer(int port) throws IOException {
		if (thread == null) {
			if (port==0) serveur = new ServerSocket(0);
			else serveur = new ServerSocket(port);
			thread = new Thread(this);
			thread.start();
			this.port=serveur.getLocalPort();
		}
	}
	
	/**
	 * Arrête le serveur.
	 */
	public synchronized void stopServer() throws IOException {
		    if (serveur != null) {
		    	thread.interrupt();
		    	blinker=null;
		    	serveur.close();
		    }
	}
	
	/**
	 * Thread de traitement du serveur
	 */
	public void run() {
	    if (serveur != null) {
	  	  Thread thisThread = Thread.currentThread();
	  	  blinker = thisThread;
	       while (blinker == thisThread) {
	          try {
					if (DEBUG) System.err.println("TCPServer accepting connections on port"+serveur.getLocalPort());
					
	                Socket socketClient= serveur.accept();
	      
	                TCPServer nouvelleSocket = (TCPServer) this.clone();

	                // pour que la nouvelle socket ait qu'un seul client
	                nouvelleSocket.serveur = null;
	                nouvelleSocket.client = socketClient;

	                compteurClient++;
	                nouvelleSocket.numeroClient=compteurClient;
	                System.out.println(nouvelleSocket.numeroClient);
	              
	                nouvelleSocket.thread = new Thread(nouvelleSocket);
	                nouvelleSocket.thread.start();
	          } catch (SocketException e) {
	        	  	if (serveur.isClosed()) if (DEBUG) System.err.println("Server wait thread ending on demand");
	          		} catch (Exception e) {
	                System.out.println(e);
	          } 
	       }
	    } else {
	        handleClient(client);
	        try {
	            client.close();
	        } catch (IOException e) { }
	        System.out.println("Fin d'un Thread de traitement de client couche TCP");
	    }
	}

	/**
	 * Cette méthode doit être implémentée par quiconque étend la classe serveur. 
	 * Elle est responsable du traitement de la connection d'un client. Cette méthode
	 * est supposée ne rendre la main que lorsque la communication va se terminer.
	 * @param client La socket créée en acceptant la demande de connection d'un nouveau client.
	 */
	public abstract void handleClient(Socket client);
	
	/**
	 * @return Le port de la connection serveur
	 */
	public int getPort() {
		return port;
	}
}
