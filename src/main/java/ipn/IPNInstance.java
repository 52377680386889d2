/*
 * A named sub-net of a given type, with a position index. Instances order by name and then by type
 * name; the index plays no part in ordering.
 */
package ipn;

/**
 * A class to represent a sub-net within the model.
 */
public class IPNInstance implements Comparable<IPNInstance>
{
	private String name;
	private IPNType type;
	private int index;
	
	public IPNInstance(String name, IPNType type, int index)
	{
		this.name = name;
		this.type = type;
		this.index = index;
	}
	
	
	public String getName()
	{
		return name;
	}
	
	public IPNType getType()
	{
		return type;
	}
	
	public int getIndex()
	{
		return index;
	}
	
	public int compareTo(IPNInstance o)
	{
		// Example: two instances both named "a", of types T and U, are ordered by comparing "T"
		// with "U".
		int c = name.compareTo(o.name);
		if (c == 0)
			c = type.getName().compareTo(o.type.getName());
		return c;
	}
	
	public int hashCode()
	{
		return name.hashCode()^type.hashCode();
	}
	
}
