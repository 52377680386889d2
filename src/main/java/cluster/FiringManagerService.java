package cluster;

import interfaces.IFiringManager;
import interfaces.StatAggregator;

import java.io.IOException;

import protocol.Message;
import protocol.MsgType;
import protocol.TCPServeurMessage;

/**
 * This is the server side class responsible for providing server facilities for the FiringManager, that is 
 * the management of various states generation and sending states to associated StateManagers
 * <p> Accepted commands are :
 * <ul>
 * <li> {@link protocol.MsgType#STATS_REQ} : get a copy of the server FiringManager statistics</li>
 * <li> {@link protocol.MsgType#PROCESS_INITIAL_REQ} : ask the server to generate its part of the initial state </li>
 * <li> {@link protocol.MsgType#START_GEN_REQ} : ask the server to start its generation threads (FiringManagerThreads)</li>
 * </ul>  
 * This is the server side class for {@link FiringManagerProxy}
 *
 */
public class FiringManagerService extends TCPServeurMessage {

	/**
	 * Reference to the concrete FiringManager 
	 */
	private IFiringManager concreteFM_;
	
	/**
	 * Constructs a new FiringManagerService communicating with the given cluster interface
	 * @param fm
	 */
	public FiringManagerService(IFiringManager fm)
	{
		concreteFM_=fm;
	}

	@Override
	public void gereClient() {
		try{
		while (true)
		{		
			Message m;
			m = getMessage();
			switch (m.head) {
			case STATS_REQ :
				StatAggregator s=new StatAggregator();
				concreteFM_.getStats(s);
				 sendMessage(new Message(MsgType.STATS_RESP,s));
				break;
			case START_GEN_REQ:
				concreteFM_.startGeneration();
				break;
			case PROCESS_INITIAL_REQ:
				concreteFM_.processInitialState();
				break;		
			}
			
		}
		}
		catch (IOException e)
		{
			return;
		}

	}

}
