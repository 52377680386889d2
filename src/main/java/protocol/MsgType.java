package protocol;

/**
 * A minimal set of possible message types exchanged between client and server
 *
 */
public enum MsgType {
	ACK_OK,
	ACK_ERROR,
	ACK_NOK,
	
	PROCESS_STATE,
	
	ELEMENTS_REQ,
	ELEMENTS_RESP,
	
	IS_EMPTY_REQ,
	IS_EMPTY_RESP,
	
	WAIT_UNTIL_ACTIVE,
	WAIT_UNTIL_INACTIVE,
	IS_ACTIVE_REQ,
	
	STATS_REQ,
	STATS_RESP,
	
	START_GEN_REQ,
	PROCESS_INITIAL_REQ,
	QUIT,
}
