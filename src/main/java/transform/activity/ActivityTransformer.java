package transform.activity;

import org.eclipse.uml2.uml.Activity;

import transform.Configuration;

/**
 * This is a helper interface to implement different transformations on activities
 */
public interface ActivityTransformer {
	/**
	 * Builds the transformation output for one activity, using settings from conf.
	 */
	public void handleActivity(Activity act, Configuration conf);
}
