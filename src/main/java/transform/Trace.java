/*
 * Keeps a map each way, so both lookups are single hash lookups; adding a target again for a new
 * source makes getSource return the newest source.
 */
package transform;

import java.util.HashMap;

public class Trace<Source, Target> implements ITrace<Source,Target> 
{
	
	HashMap<Source,Target> srcMap = new HashMap<Source,Target>() ;
	HashMap<Target,Source> targetMap = new HashMap<Target,Source>() ;
	
	
	public void addTrace(Source s, Target t)
	{
		srcMap.put(s, t) ;
		targetMap.put(t, s) ;
	}

	public Source getSource( Target t )
	{
		return targetMap.get(t) ;
	}
	
	public Target getTarget( Source s )
	{
		return srcMap.get(s) ;
	}

	
}
