package fensarex.structure.state;

public class UniqueArrayHelper {

	private static java.util.HashMap<Array,Array> unique = 
		new java.util.HashMap<Array,Array>();
	
	
	/**
	 * Returns the array of the first stored entry equal in content to val, or val itself the first
	 * time. Entries are kept for good, as a returned array would not keep a weak entry alive.
	 */
	public static int[] unique(int[] val){
		Array key = new Array(val);
		Array ref = unique.get(key);
		if(ref == null){
			unique.put(key, key);
			return key.tab;
		}else{
			return ref.tab;
		}
	}
	
	public static String getStats(){
		return "Currently storing "+unique.size()+" unique int arrays.\n";
	}
}
