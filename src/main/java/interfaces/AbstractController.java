package interfaces;

public abstract class AbstractController implements IController
{
    protected IModelFactory mf_;  ///< model factory
    protected IFiringManager fm_; ///< firing manager
    protected IStateManager sm_;  ///< state manager
    protected IActivityMonitor am_; ///< activity monitor component
    protected IStateSet nss_; ///< new state generator
    protected StatAggregator stats_; ///< side-effect to get statistics from components


    /**
     * Abstract methods to overload by higher level classes.
     * They are invoked by initialize().
     */
    protected abstract IStateManager createStateManager();
    protected abstract IStateSet createStateSet();
    protected abstract IFiringManager createFiringManager();



    /**
     * Only stores the factory and a fresh aggregator; the component fields stay null until a
     * subclass calls initialize().
     */
    protected AbstractController(IModelFactory mf)
    {
        mf_ = mf;
        stats_ = new StatAggregator();
    }


    /**
     * The state set must be built first: the default createActivityMonitor() returns nss_, so
     * building it later would leave am_ null.
     */
    protected void initialize()
    {
        nss_ = createStateSet();
        sm_ = createStateManager();
        fm_ = createFiringManager();
        am_ = createActivityMonitor();
    }


    protected IActivityMonitor createActivityMonitor()
    {
        // generic state set acts also as the activity monitor
        return nss_;
    }


    /**
     * The initial state is processed before generation starts. An interrupt while waiting is
     * printed and the thread's interrupt flag set again, so the caller can see that generation may
     * be unfinished.
     */
    public void generateStateSet()
    {
        fm_.processInitialState();
        fm_.startGeneration();
        // wait until state generation is finished
        try {
			am_.waitUntilInactive();
		}
		catch (InterruptedException e) {
			System.err.println("State generation interrupted. " + e + "\n");
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
    }


    public String getStatistics()
    {
        // Cleared first so repeated calls do not pile up figures from earlier calls.
        stats_.clear();
        // gather factory stats
        mf_.getStats(stats_);
        //gather statistics from all components.
        fm_.getStats(stats_);
        sm_.getStats(stats_);
        nss_.getStats(stats_);
        // and finally return them as a nice string to the caller.
        return stats_.toString();
    }


    public void close()
    {
        fm_.close();
        sm_.close();
        nss_.close();
        // With the default monitor am_ is nss_, so close() reaches that object twice.
        am_.close();
    }
}
