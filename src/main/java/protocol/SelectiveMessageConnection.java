package protocol;

import java.io.IOException;
import java.util.Collection;

/**
 * Handler for low-level message exchange to a connected peer. Every message from peer
 * is read in a dedicated thread and can be queried upon type by the main thread.
 * 
 *
 */
public class SelectiveMessageConnection implements Runnable, ISelectiveMessageConnection {

	private IMessageConnection<Message> mc_;
	
	private Boolean msgSetMutex;
	private boolean msgIsSet = false;
	private boolean readerEnded = false;
	private Message lastMessage;
	
	private Thread handler;

	SelectiveMessageConnection(IMessageConnection<Message> mc) {
		mc_ = mc;
		msgSetMutex = new Boolean(true);
		msgIsSet = false;
		lastMessage = null;
		handler = null;
	}
	
	/*
	 * (non-Javadoc)
	 *  @see protocol.ISelectiveMessageConnection#getMessageByType(Collection)
	 */
	public Message getMessageByType(Collection<MsgType> t) throws InterruptedException { 
		synchronized(msgSetMutex) {
			while(true) {
				if(msgIsSet && t.contains(lastMessage.head)) {
					msgIsSet = false;
					msgSetMutex.notifyAll(); // I am right, the message slot for me is free
					// now I can read
					return lastMessage;
				}
				else if (readerEnded) throw new InterruptedException("connection closed, no more messages");
				else msgSetMutex.wait();  // not right now, wait just without reading TODO add time out !
			}		
		}
	}
	
	/**
	 * blocks until next message is available in internal message queue
	 */
	public void waitForMessages() throws IOException, InterruptedException {
			Message m = mc_.getMessage();
			synchronized(msgSetMutex) {
				while(msgIsSet) {	// as long as the previous message is not accepted
					msgSetMutex.wait(); 
				}
				/* Here I have access to the message object, the message slot is free */
				lastMessage = m;
				msgIsSet = true;	
				msgSetMutex.notifyAll(); // the message slot is now filled
			}
	}

	/**
	 * Start dedicated reader on this connection
	 */
	public void startHandler() {
		if (handler == null) {
			handler = new Thread(this);
			handler.setDaemon(true);
			handler.start();
		}
	}
	
	/* 
	 * (non-Javadoc)
	 * special thread loop just reading messages as soon as they are coming from peer
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		try{
			while(true){
				waitForMessages();  // this is a blocking call on real TCP message reading
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		synchronized(msgSetMutex) {
			readerEnded = true;
			msgSetMutex.notifyAll(); // wakes the callers of getMessageByType
		}
	}

	/* 
	 * (non-Javadoc)
	 * @see protocol.ISelectiveMessageConnection#sendMessage(protocol.Message)
	 */
	public void sendMessage(Message m) throws IOException {
		mc_.sendMessage(m);
	}

}
