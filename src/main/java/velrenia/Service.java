package velrenia;

/**
 * This enumeration uses symbolic names bound namely to a root concept
 * behavioral/structural, a parent concept, and a formalism
 * 
 */
public enum Service {
	/**
	 * Arguments are root, parent, name in that order; the third string is what runService sends as
	 * the service name.
	 */
	SYNTAX_CHECKER("AMI-Net", "AMI-Net", "Petri net syntax checker"), STRUCTURAL_BOUNDS(
			"AMI-Net", "Structural properties", "Compute structural bounds"), IS_STRUCTURALLY_BOUNDED(
			"AMI-Net", "Structural properties", "Is the net structurally bounded?"), PLACE_INVARIANTS(
			"AMI-Net", "Structural properties", "P-invariants"), TRANS_INVARIANTS(
			"AMI-Net", "Structural properties", "T-invariants"), LTL_DEADLOCKS(
			"AMI-Net", "Behavioral Properties",
			"Does the system have deadlocks"), MIN_SYPHON("AMI-Net",
			"Structural properties", "Minimal syphon"), MIN_TRAPS("AMI-Net",
			"Structural properties", "Minimal traps"), BOOL_CONDITIONS(
			"AMI-Net", "Behavioral Properties",
			"Boolean conditions over place marking");

	private final String root;
	private final String parent;
	private final String name;

	/**
	 * Service names must stay distinct from their root for the parent entry to be sent.
	 */
	private Service(String root, String parent, String name) {
		this.root = root;
		this.parent = parent;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getParent() {
		return parent;
	}

	public String getRoot() {
		return root;
	}

	/**
	 * Retrieves the associated service handler
	 * 
	 * @return the appropriate service handler for this service, or a default
	 *         one if none has been created yet.
	 */
	public IServiceHandler getServiceHandler() {
		// Returns a new instance on every call; services without a dedicated handler get
		// DefaultServiceHandler.
		switch (this) {
		case SYNTAX_CHECKER:
			return new SyntaxCheckerServiceHandler();
		case STRUCTURAL_BOUNDS:
			return new BoundsServiceHandler();
		default:
			return new DefaultServiceHandler();
		}
	}

}
