package com.brivoza.jdbc.base;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Counter;
import com.brivoza.jdbc.util.StopWatch;

import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Base for driver objects that can be closed: it tracks closed state, chains posted warnings,
 * names itself for logging, and closes its registered dependents when it is closed itself.
 */
public class JDBCHandle {

  /**
   * The next id for each handle type.
   *
   */
  private static final Map nextIds = new HashMap();

  /**
   * The string form of this object.
   *
   */
  private String asString;

  /**
   * A value indicating whether this handle is closed.
   *
   */
  private boolean closed = false;

  /**
   * The object used to guarantee atomicity when checking the closed status.
   *
   */
  private Object closedStatusLock = new Object();

  /**
   * The handle on which this handle is dependent. Null indicates no dependency.
   *
   */
  private JDBCHandle dependentOn = null;

  /**
   * The set of handles depending on this handle.
   *
   */
  private LinkedList dependents = new LinkedList();

  /**
   * The first warning issued to this handle. Null indicates no warnings.
   *
   */
  private SQLWarning warnings = null;

  /**
   * The object used to guarantee atomicity when accessing warnings.
   *
   */
  private Object warningsLock = new Object();
  
  /**
   * Get the time taken.
   */
  private StopWatch sw = null; 

  /**
   * The E1Logger.
   *
   */
  private static final E1Logger sE1Logger =
    JdeLog.getE1Logger(JDBCHandle.class.getName());

  
  
  /**
   * Creates a new instance of JDBCHandle.
   *
   * @param name Common name, for formatting.
   */
  public JDBCHandle(String name) {
    this(name, null, null);
  }


  /**
   * Creates a new instance of JDBCHandle.
   *
   * @param name Common name, for formatting.
   * @param qualifier Additional information, for formatting.
   */
  public JDBCHandle(String name, String qualifier) {
      this(name, qualifier, null);
  }


  /**
   * Creates a new instance of JDBCHandle.
   *
   * @param name Common name, for formatting.
   * @param dependentOn Handle on which this handle depends.
   */
  public JDBCHandle(String name, JDBCHandle dependentOn) {
      this(name, null, dependentOn);
  }


  /**
   * Creates a new instance of JDBCHandle.
   *
   * @param name Common name, for formatting.
   * @param qualifier Additional information, for formatting.
   * @param dependentOn Handle on which this handle depends.
   */
  public JDBCHandle(String name, String qualifier, JDBCHandle dependentOn) {
	// Starts timing at construction; close() stops it and reports the open-to-close time as a
	// performance message.
	sw = new StopWatch();
  	sw.start();
    
	Counter counter = null;
    
    //////////////////////////////////////////////////////////////
    // Generate a name for the handle, for logging purposes.
    //////////////////////////////////////////////////////////////
    synchronized (nextIds) {
      // Keyed by the runtime class, so each subclass keeps its own numbering sequence. The map
      // access is synchronized so two handles of a new type cannot each create a separate counter.
      Class type = getClass();
      counter = (Counter) nextIds.get(type);
      if (counter == null) {
        counter = new Counter();
        nextIds.put(type, counter);
      }
    }

    // Produces "[name.N]", or "[name.qualifier.N]" when a qualifier is given. N is the next value
    // of this type's counter.
    StringBuffer buffer = new StringBuffer(30);
    buffer.append('[');
    buffer.append(name);

    if (qualifier != null) {
      buffer.append('.');
      buffer.append(qualifier);
    }

    buffer.append('.');
    buffer.append(counter.increment());
    buffer.append(']');
    asString = buffer.toString();

    if (sE1Logger.isApp()) {
      logState("open");
    }

    // asString must be built before this point, because the parent's log output and the dependency
    // message both print this handle.
    this.dependentOn = dependentOn;

    if (dependentOn != null) {
      // Registration lets the parent close this handle when the parent closes. It is undone in
      // close().
      dependentOn.registerDependent(this);

      if (sE1Logger.isApp()) {
        logState("dependent on " + dependentOn);
      }
    }
  }


  /**
   * Gets the string form of this object.
   *
   * @return Object string form.
   */
  public String toString() {
    return asString;
  }


  /**
   * Logs an event with the state of this object.
   *
   * @param message Message.
   */
  protected void logState(String message) {
    if (sE1Logger.isApp()) {
        StringBuffer buffer = new StringBuffer(286);
        buffer.append(this);
        buffer.append(" - ");
        buffer.append(message);
        buffer.append(".");
        sE1Logger.app(JdeLogComponent.JDBC, buffer.toString(), null, null, null);
      }
  }


  /**
   * Logs a property change.
   *
   * @param property Property.
   * @param from Original state.
   * @param to New state.
   */
  protected void logPropertyChange(String property, Object from, Object to) {
	if (sE1Logger.isApp()) {
        StringBuffer buffer = new StringBuffer(286);
        buffer.append(this);
        buffer.append(" - ");
        buffer.append(property);
        buffer.append(" changed from ");
        buffer.append(from);
        buffer.append(" to ");
        buffer.append(to);
        buffer.append(".");
        sE1Logger.app(JdeLogComponent.JDBC, buffer.toString(), null, null, null);
      }
  }


  /**
   * Logs a property change.
   *
   * @param property Property.
   * @param from Original state.
   * @param to New state.
   */
  protected void logPropertyChange(String property, boolean from, boolean to) {
	logPropertyChange(property,
                      from ? Boolean.TRUE : Boolean.FALSE,
                      to ? Boolean.TRUE : Boolean.FALSE);
  }


  /**
   * Logs a property change.
   *
   * @param property Property.
   * @param from Original state.
   * @param to New state.
   */
  protected void logPropertyChange(String property, int from, int to) {
    logPropertyChange(property, new Integer(from), new Integer(to));
  }


  /**
   * Closes the handle.
   *
   * @throws SQLException on SQL error.
   */
  public void close() throws SQLException {
	synchronized (closedStatusLock) {
      if (!closed) {

        if (sE1Logger.isApp()) {
          logState("closing");
        }

        // A failure while closing dependents is held back, so this handle is still deregistered
        // and marked closed before the exception is rethrown.
        SQLException caught = null;

        try {
          closeDependents();
        }
        catch (SQLException e) {
          caught = e;
        }

        if (dependentOn != null) {
          dependentOn.deregisterDependent(this);
        }

        // Set inside the lock after the dependents are handled. A second close() call does nothing
        // and does not report the timing again.
        closed = true;

        if (sE1Logger.isApp()) {
          logState("closed");
        }
        
        
        sw.stop();
        JDBCLog.performanceInfo(this.toString()+":  " + sw.getElapsedTime() +" ms");
        
        
        if (caught != null) {
          throw caught;
        }
      }
    }
  }


  /**
   * Is this handle closed?
   *
   * @return Closed status.
   */
  public boolean isClosed() {
	boolean retval = false;
    // Locking on the same object as close() makes a close in another thread visible here.
    synchronized (closedStatusLock) {
      retval = closed;
    }

    return retval;
  }


  /**
   * Checks to see that this handle is open.
   *
   * @throws SQLException on SQL error.
   */
  public void checkOpen() throws SQLException {
	synchronized (closedStatusLock) {
      if (closed) {
        throw new JDBCException(JDBCErrorCode.HANDLE_IS_CLOSED, this);
      }
    }
  }


  /**
   * Clears all warnings reported for this handle.
   */
  public void clearWarnings() {
	synchronized (warningsLock) {
      warnings = null;
    }
  }


  /**
   * Retrieves the first warning reported by this handle.
   *
   * @return Warning.
   */
  public SQLWarning getWarnings() {
	SQLWarning retval = null;
    synchronized (warningsLock) {
      retval = warnings;
    }
    
    return retval;
  }


  /**
   * Posts a warning for this handle.
   *
   * @param warning Warning to post.
   */
  public void postWarning(SQLWarning warning) {
	synchronized (warningsLock) {
      // The first warning is the head of the chain. SQLWarning.setNextWarning appends later ones
      // at the end of that chain, so getWarnings() returns them all in posting order.
      if (warnings == null) {
        warnings = warning;
      }
      else {
        warnings.setNextWarning(warning);
      }
    }
  }


  /**
   * Registers a dependent to this handle. When this object is closed, all
   * dependents are also closed. Dependents are automatically deregistered when
   * they are closed.
   *
   * @param dependent Dependent to close.
   */
  protected void registerDependent(JDBCHandle dependent) {
	// Rejects null up front, so closeDependents never has to handle a null entry.
	if (dependent == null) {
      throw new NullPointerException("dependent");
    }

    synchronized (dependents) {
      dependents.add(dependent);
    }
  }


  /**
   * Deregisters a dependent to this handle. When this object is closed, all
   * dependents are also closed. Dependents are automatically deregistered when
   * they are closed.
   *
   * @param dependent Dependent to deregister.
   */
  protected void deregisterDependent(JDBCHandle dependent) {
	if (dependent == null) {
      throw new NullPointerException("dependent");
    }

    synchronized (dependents) {
      dependents.remove(dependent);
    }
  }


  /**
   * Closes all dependent handles.
   *
   * @throws SQLException The first error encountered closing a dependent. Any
   * later errors are logged.
   */
  protected void closeDependents() throws SQLException {
	List clonedDependents;
	synchronized (dependents) {
      // Iterates over a copy because each dependent's close() calls deregisterDependent, which
      // removes it from the live list during the loop. The lock is released before the
      // dependents are closed, so that call does not wait on it.
      clonedDependents = (List) dependents.clone();
    }
      SQLException caughtException = null;
      Iterator iterator = clonedDependents.iterator();
      
      while (iterator.hasNext()) {
        JDBCHandle dependent = (JDBCHandle) iterator.next();

        try {
          dependent.close();
        }
        catch (SQLException e) {
          // Every dependent is attempted even if one fails. Only the first failure is rethrown;
          // the rest are only logged.
          if (caughtException == null) {
            caughtException = e;
          }


          sE1Logger.severe(JdeLogComponent.JDBC, "Error while closing dependent handle " +
                                           dependent, null, null, e);
        }
      }

      if (caughtException != null) {
        throw caughtException;
      }
  }
}
