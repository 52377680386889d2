package ipn.elementary;

/**
 * Place of a UnitaryType. Its index is its position in the type's place list.
 */
public class Place {
	private final String name;
	private final int index;

	public Place(String name, int index) {
		this.name = name;
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public int getIndex() {
		return index;
	}

	public String toString() {
		return "\tplace " + name + ";\n";
	}
}
