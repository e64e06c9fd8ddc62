package com.brivoza.system.bsfn;

/**
 * The user session of the business function running on the current thread. The business logic
 * container sets it around each call, and the lookups that need the caller's session read it.
 */
public final class ThreadLocalUserSession
{
    /**
     * Holds one session per thread; a pooled thread keeps its session until it is cleared.
     */
    private static final ThreadLocal sUserSession = new ThreadLocal();

    private ThreadLocalUserSession()
    {
    }

    /**
     * @return the session of this thread, or null
     */
    public static IUserSession getUserSession()
    {
        return (IUserSession) sUserSession.get();
    }

    /**
     * @param session the session of this thread; null clears it
     */
    public static void setUserSession(IUserSession session)
    {
        if (session == null)
        {
            // remove() drops this thread's entry instead of keeping it with a null value.
            sUserSession.remove();
        }
        else
        {
            sUserSession.set(session);
        }
    }
}
