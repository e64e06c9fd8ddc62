package com.brivoza.database.services.spec;

/**
 * Keeps the state of the spec map in this server: whether its specs are in step with the
 * deployed package, being discovered, or being deployed.
 */
public class SpecMapControler
{
	/**
	 * Created once when the class loads; the private constructor keeps it the only instance.
	 */
	private static final SpecMapControler SINGLETON = new SpecMapControler();

	private SpecMapControlerState mState = new SpecMapControlerState();

	private SpecMapControler()
	{
	}

	public static SpecMapControler getSingleton()
	{
		return SINGLETON;
	}

	public SpecMapInfo getState()
	{
		// Hands out the state object itself, so callers all see and change the same state.
		return mState;
	}
}
