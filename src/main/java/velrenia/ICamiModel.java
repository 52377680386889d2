package velrenia;

import java.util.Collection;

/**
 * This interface describe the methods that should be offered by a Cami model
 * 
 */
public interface ICamiModel {

	/**
	 * Translate the model into CAMI commands
	 * 
	 * @return a collection of String containing formatted raw messages
	 */
	public Collection<String> translate();

	/**
	 * Retrieve the name of the model
	 * 
	 * @return project name
	 */
	public String getName();

	/**
	 * Retrieves the model creation date
	 * 
	 * @return date at which the model was created
	 */
	public long getDate();

}
