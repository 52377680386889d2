package fensarex.structure.state;

public class UniqueArrayHelper {

	private static java.util.WeakHashMap<Array,java.lang.ref.WeakReference<Array>> unique = 
		new java.util.WeakHashMap<Array,java.lang.ref.WeakReference<Array>>();
	
	
	/**
	 * Returns the array of the first stored entry equal in content to val, or val itself the first
	 * time. Values are weak references, so entries can be dropped once unused.
	 */
	public static int[] unique(int[] val){
		Array key = new Array(val);
		java.lang.ref.WeakReference<Array> ref = unique.get(key);
		if(ref == null){
			unique.put(key, new java.lang.ref.WeakReference<Array>(key));
			return key.tab;
		}else{
			return ref.get().tab;
		}
	}
	
	public static String getStats(){
		return "Currently storing "+unique.size()+" unique int arrays.\n";
	}
}
