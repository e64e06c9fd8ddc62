/*
 * Copies a snapshot of one Thread's name, string form, group name, priority, and alive and daemon
 * flags into a Serializable bean, so the values can be passed on without holding the Thread
 * itself. The other constructor builds an empty bean that callers fill through the setters.
 */
package com.brivoza.mgmt;

import java.io.Serializable;

public class ThreadInfoBean implements Serializable
{
    private String name = null;
    private String toString = null;
    private String groupName = null;
    private int priority = 0;
    private boolean isAlive = false;
    private boolean isDaemon = false;
    
    /**
     * The class serial ID
     */
    private static final long serialVersionUID = 1L;

    public ThreadInfoBean() {}
    
    public ThreadInfoBean(Thread thread) throws Exception
    {
        this.name     = thread.getName();
        this.toString = thread.toString();
        // Thread.getThreadGroup returns null once the thread has ended, so the group name is null
        // in that case.
        this.groupName = (thread.getThreadGroup() != null) ? thread.getThreadGroup().getName() : null;
        this.priority = thread.getPriority();
        this.isAlive  = thread.isAlive();
        this.isDaemon = thread.isDaemon();
    }
    
    public boolean isDaemon()
    {
        return isDaemon;
    }
    
    public void setDaemon(boolean isDaemon)
    {
        this.isDaemon = isDaemon;
    }
    
    public boolean isAlive()
    {
        return isAlive;
    }
    
    public void setAlive(boolean isAlive)
    {
        this.isAlive = isAlive;
    }
    
    /**
     * The accessors are named getThreadPriority and setThreadPriority, so bean tools see a
     * threadPriority property rather than priority.
     */
    public int getThreadPriority()
    {
        return priority;
    }
    
    public void setThreadPriority(int priority)
    {
        this.priority = priority;
    }
    
    public String getThreadName()
    {
        return name;
    }
    
    public void setThreadName(String name)
    {
        this.name = name;
    }
    
    public String getThreadGroupName()
    {
        return groupName;
    }
    
    public void setThreadGroupName(String threadGroup)
    {
        this.groupName = threadGroup;
    }
    
    
}
