package velrenia;

/**
 * Indicates the level of a result
 * 
 */
public enum Level {
	/**
	 * STATISTIC is the default level for ServiceResult's shorter constructors.
	 */
	STATISTIC, WARNING, ERROR
};
