package dhash;

import java.io.Serializable;

/** 
 * This interface is used by the StateManager for callbacks between the server (StateManagerService) and the client (StateManagerProxy) 
 * This is a generalisation for asynchronous communications, it holds a a reference toward the caller (the client) 
 * and is passed to a concrete State manager by the DistributedStateManager server. 
 * This object can be thought as an address of the client and permits callback event if messages are asynchronous. 
 * 
 * @param <T> : the type of the concreteSM_
 *
 */
public interface CallBack<T> extends Serializable{

	/**
	 * This function should be called when the asynchronous request is fullfilled.
	 */
	public void callBack(T concreteSM_);
	
}
