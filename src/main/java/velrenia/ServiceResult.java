package velrenia;

/**
 * This class describes a result for a given service
 * 
 */
public class ServiceResult {

	/*
	 * bindings between diagram and result.
	 * 0 if no diagram is attached
	 */
	protected int macaoNum = 0; 
	String result;
	protected Level level;
	private static final Level defaultLevel = Level.STATISTIC;

	public ServiceResult(String desc) {
		// Id 0 means no diagram is attached.
		this(0, desc, defaultLevel);
	}

	/**
	 * Creates a result without description
	 */
	public ServiceResult(int id) {
		this(id, "", defaultLevel);
	}

	/**
	 * Creates a result
	 * 
	 * @param id
	 *            id in Macao of the given diagram to display
	 * @param desc
	 *            text to display
	 * @param l
	 *            level of this result
	 */
	public ServiceResult(int id, String desc, Level l) {
		macaoNum = id;
		result = desc;
		level = l;
	}

	/**
	 * @return the macaoNum
	 */
	public int getMacaoNum() {
		return macaoNum;
	}

	@Override
	public String toString() {
		// A newline is always appended, so text already ending in "\n" such as "a\n" is returned
		// as "a\n\n".
		return result + "\n";
	}

	/**
	 * Retrieve a description of this result
	 */
	public String getDescription() {
		return toString();
	}


	public Level getLevel() {
		return level;
	}
}
