package gui;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * Configuration  container. It has an associated local ID. This ID is the
 * index of the host on which ConfigurationGUI is launched in the hostConfs
 * vector.
 *
 */
public class Configuration 
{
	/**
	 * Shared instance, created on the first getConf call; setConf may replace it.
	 */
	static Configuration inst_ = null;
	/**
	 *  Configurations of the hosts
	 */
	Vector<NodeConfiguration> hostConfs = new Vector<NodeConfiguration>();
	
	/**
	 *  The index of this host in hostConfs and the ID of this configuration 
	 *  
	 */
	private int localId = 0;
	public static Configuration getConf()
	{
		if(inst_ == null)
			inst_ = new Configuration();
		return inst_;
	}

	/**
	 * @return a string representation of this configuration
	 */
	public String asString()
	{
		StringBuffer buf = new StringBuffer();
		int counter =0;
		// Each host line starts with its position, which is the id passed to getNodeConf and the
		// port getters, e.g. "0 : ..." then "1 : ...".
		buf.append("Configuration :  localId="+localId+" nbNodes="+hostConfs.size()+"\n ");

		for (NodeConfiguration n : hostConfs)
			buf.append(counter++ +" : "+n+"\n");
	
		return buf.toString();
		
	}
	
	/** Load host configurations form a previously saved GUIConfiguration file
	 * @param file_name Relative or absolute name of the persistent configuration
	 * @throws IOException
	 */
	public void loadConfiguration(String file_name) throws IOException
	{
		
		ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file_name));
		try{
			// Reads in the order saveConfiguration writes: the int localId first, then the vector.
			this.localId = ois.readInt();
    	this.hostConfs= (Vector<NodeConfiguration>) ois.readObject();
    }
		catch(ClassNotFoundException e)
		{
			// Class lookup failures are reported as IOException so callers handle a single type.
			throw new IOException("Bad file save format !");
		} finally {
			ois.close();
		}
	}

	 /**
	 * @param file_name Relative or absolute name of the file to place saved datas
	 * @throws IOException
	 */
	public void saveConfiguration(String file_name) throws IOException
	{
		ObjectOutputStream oos = new ObjectOutputStream (new FileOutputStream (file_name));
		try {
    // Order must match loadConfiguration: localId, then hostConfs.
    oos.writeInt(this.localId);
    oos.writeObject(this.hostConfs);
		} finally {
			oos.close();
		}
	} 
	
	public InetAddress getHostIP(int id)
	{
		return  this.hostConfs.get(id).ip;
	}
	
	/** Add an ip if not already present in the ipHostConf 
	 * @param host_name name of the host to be added
	 * @return the index in vector hostConfs of the added host
	 * @throws UnknownHostException
	 */
	public int addHostIP(String host_name) throws UnknownHostException
	{
		// Resolves the name, which may query DNS; an unresolvable name throws before anything is
		// added.
		InetAddress h = InetAddress.getByName(host_name);
		if (!hostConfs.contains(h)){
			// The entry for this machine's own address becomes the local node.
			if (h.equals(InetAddress.getLocalHost())){
				localId = hostConfs.size();
			}
			NodeConfiguration c = new NodeConfiguration(h);
			hostConfs.add(c);
			// Index of the entry just appended.
			return hostConfs.size() -1;
		}else{
			return hostConfs.indexOf(h);
		}
	}

	/**
	 * @return Port of the fake State Manager of the local host (listening port)
	 */
	public int getSMPort( )
	{
		if (localId<0) return 0;
		// Needs localId below the vector size, otherwise Vector.get throws
		// ArrayIndexOutOfBoundsException; the same holds for the other local port getters.
		return hostConfs.get(localId).smPort;
	}

	/**
	 * @return the id of the local host in the hostConfs vector
	 */
	public int getLocalId( )
	{
		return localId;
	}
	/**
	 * @return Total number of hosts stored 
	 */
	public int getNbNodes( )
	{
		return hostConfs.size();
	}

	/**
	 * @return  Port of the State stack service of the local host
	 */
	public int getNSSPort( )
	{
		if (localId<0) return 0;
		return hostConfs.get(localId).nssPort;
	}

	/**
	 * @return Port of the fake Firing Manager of the local host
	 */
	public int getFMPort( )
	{
		if (localId<0) return 0;
		return hostConfs.get(localId).fmPort;
	}


	/**
	 * @return Port of the fake Activity Manager of the local host
	 */
	public int getAMPort( )
	{
		if (localId<0) return 0;
		return hostConfs.get(localId).amPort;
	}

	/**
	 * @return Port of the fake State Manager of the specified host#id
	 * @param id id of the host to get port from
	 */
	public int getSMPort(int id)
	{
		return hostConfs.get(id).smPort;
	}

	/**
	 * @return Port of the fake Firing Manager of the specified host#id
	 * @param id id of the host to get port from
	 */
	public int getFMPort(int id)
	{
		return hostConfs.get(id).fmPort;
	}

	/**
	 * @return  Port of the fake Activity Manager of the specifed host#id
	 * @param id id of the host to get port from
	 */
	public int getAMPort(int id)
	{
		return hostConfs.get(id).amPort;
	}

	/**
	 * @return  Port of the fake NSS of the specifed host#id
	 * @param id id of the host to get port from
	 */
	public int getNSSPort(int id)
	{
		return hostConfs.get(id).nssPort;
	}

	/**
	 * @return  nodeconfiguration of the specifed host#id
	 * @param i id of the host
	 */
	public NodeConfiguration getNodeConf(int i)
	{
		return hostConfs.get(i);
	}
	
	static public void setConf(Configuration c){
		inst_ = c;
	}
	/**
	 * No range check: i must index hostConfs before the local port getters are called.
	 */
	public void setLocalNode(int i) {
		this.localId = i;
	}
}
