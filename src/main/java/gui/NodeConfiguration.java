package gui;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**For each node, this class contains:
 *	<li> address
 *	<li> ports used by services
 *	<li> local deployment path
 */
public class NodeConfiguration implements Serializable  {
	
	/**
	 * Written by Java serialization inside the vector saved by Configuration, so changing these
	 * fields changes the file format.
	 */
	InetAddress ip = null;
	/**
	 * Each new node starts with consecutive ports 1664 to 1667 and path "/tmp/dmc/".
	 */
	int smPort = 1664;
	int nssPort = 1665;
	int fmPort = 1666;
	int amPort = 1667;
	String localPath = "/tmp/dmc/" ;
	
	public NodeConfiguration(InetAddress a) {
		this.ip = a;
	}


	/**
	 * Equal only to an InetAddress equal to ip; another NodeConfiguration never compares equal.
	 */
	public boolean equals(Object o) {
		if (o instanceof InetAddress)
			return o.equals(ip);
		return false;
	}
	
	public String toString(){
		// localPath is not included.
		return "Configuration :"+
		" smPort="+smPort+
		" host "+ip+
		" nssPort="+nssPort+
		" fmPort="+fmPort+
		" amPort="+amPort;
		
	}

	
	
	
	/**
	 * @param host
	 * @throws UnknownHostException 
	 */
	public void setHostName(String host) throws UnknownHostException {
		// If resolution throws, ip keeps its previous value.
		this.ip = InetAddress.getByName(host);
	}


	/**
	 * 
	 * @return Activity Manager service socket
	 */
	public int getAmPort() {
		return amPort;
	}


	/**
	 * @return Firing Manager service socket
	 */
	public int getFmPort() {
		return fmPort;
	}


	/**
	 * @return New state stack manager service socket
	 */
	public int getNssPort() {
		return nssPort;
	}


	/**
	 * @return State Manager service socket
	 */
	public int getSmPort() {
		return smPort;
	}


	/**
	 * sets activity manager service socket
	 * @param amPort
	 */
	public void setAmPort(int amPort) {
		this.amPort = amPort;
	}


	/**
	 * sets firing manager service socket
	 * @param fmPort
	 */
	public void setFmPort(int fmPort) {
		this.fmPort = fmPort;
	}


	/**
	 * sets NSS manager service socket
	 * @param nssPort
	 */
	public void setNssPort(int nssPort) {
		this.nssPort = nssPort;
	}


	/**
	 * sets State manager service socket
	 * @param smPort
	 */
	public void setSmPort(int smPort) {
		this.smPort = smPort;
	}


	/**
	 * @return IP address
	 */
	public InetAddress getIP() {
		return ip;
	}

	/**
	 * @return Local path used for deploying and persistence operations
	 */
	public String getLocalPath() {
		return localPath;
	}

	/**
	 * @param localPath local path used for deploying and persistence operations
	 */
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
}
