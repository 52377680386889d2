package ipn;

/**
 * A transition with the path of the instance that owns it.
 */
public class ResolvedTrans
{
	private final String path;
	private final IPNTransition trans;

	public ResolvedTrans(String path, IPNTransition trans)
	{
		this.path = path;
		this.trans = trans;
	}

	public String getPath()
	{
		return path;
	}

	public IPNTransition getTrans()
	{
		return trans;
	}
}
