package dhash;

import interfaces.IState;
import interfaces.IStateManager;
import interfaces.StatAggregator;

import java.io.IOException;

import protocol.Message;
import protocol.MsgType;
import protocol.TCPServeurMessage;

/**
 * This is the server side class responsible for providing server facilities for the StateManager, that is 
 * browsing, state explotation, and modification of a stored StateSet.
 * <p> Accepted commands are :
 * <ul>
 * <li> {@link protocol.MsgType#STATS_REQ} : get a copy of the server StateManager statistics</li>
 * <li> {@link protocol.MsgType#PROCESS_STATE} : ask the server to process a new state </li>
 * </ul>
 * This is the server side class for {@link StateManagerProxy}
 * <p> Sequence diagram for elements command is 
 * <center>
 * <pre>
 * Client            Sender             Server           Receiver           
 * AasynchElementRequest -> ELEMENTS_REQ   -> AsynchElementRequest 
 * <- ELEMENTS_RESP  <-   AsynchElementRequest 
 * 
 * Diagram for process_state command is 
 * Prod-process-state -> Sender -> Receiver
 * </pre>
 * </center>
 * @see CallBack
 *
 */
public class StateManagerService extends TCPServeurMessage implements Cloneable{

	
	/**
	 * Reference to the concrete StateManager 
	 */
	private IStateManager concreteSM_;
	
	/**
	 * Constructs a new StateManagerService communicating with the given cluster interface
	 * @param sm
	 */
	public StateManagerService(IStateManager sm)
	{
		concreteSM_=sm;
	}


	
	@Override
	public void gereClient() {
		try{
		while (true)
		{		
			Message m;

			m = getMessage();

			
			switch (m.head) {
			case QUIT:
				stopServer();
				return;
			case STATS_REQ :
				StatAggregator s=new StatAggregator();
				concreteSM_.getStats(s);
				 sendMessage(new Message(MsgType.STATS_RESP,s));
				break;
			case ELEMENTS_REQ:
				try
				{
				CallBack<IStateManager> cb=(CallBack<IStateManager>)m.data.get(0);
				cb.callBack(concreteSM_);
				 sendMessage(new Message(MsgType.ELEMENTS_RESP,cb));
				}
				catch (java.lang.ClassCastException e)
				{
					System.err.println("Expected a callback in cast ! Terminating !");
					e.printStackTrace();
					return;
				}
				
				break;
			case PROCESS_STATE:
				concreteSM_.processState((IState)m.data.get(0));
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
