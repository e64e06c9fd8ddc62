package com.brivoza.base.maf;

import com.brivoza.jas.JASProperty;
import com.brivoza.maflet.maf.MafletMafComponentInstance;
import com.drarirex.e1.container.MafletSession;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * This class is used to track MAF Components and their access to MAF Windows.  The MAF Window is described
 * by the MAFWindow object.<br><br>
 *
 * First, the session holds one tracker per "launcher" ID.<br>
 * The second tracking level is a "MAF Window", identified by its window name, such as "MAFWorkBench1",<br>
 * "MAFWorkBench2", etc.<br><br>
 *
 * Finally, the tracker collects a list of MAF components per MAF Window.  MAF components are separate<br>
 * applications that run concurrent to each other in the same MAF Window.<br><br>
 */
public final class MAFWindowTracker implements Externalizable {
	
	//--------------------------------------------------------------------------
	// Static Variables
	//--------------------------------------------------------------------------
	
	private static final String SESSION_KEY_WINTRACKER = "JDE_MAF_WINDOWS_TRACKER_MAP";

	/**
	 * Session attribute holding the LogoutOnBrowserClose JAS setting as a Boolean. It is written
	 * once, when the session's tracker map is first created.
	 */
	private static final String SESSION_KEY_LOGOUT_ON_BROWSERCL = "jdeLogoutOnBrowserClose";


	//--------------------------------------------------------------------------
	// Static Methods
	//--------------------------------------------------------------------------
	

	/**
	 * Use this method to retrieve the MAFWindowTracker for the current session and the specified launcher ID
	 * @param inHttpSession use the http servlet session passed to retrieve a MAFMafletSession
	 * @param aLauncherID launcher ID requesting the tracker, such as "PSFT_TE_V3_SW" or a custom value.
	 * @return MAFWindowTracker for the specified session and launcher ID; should not be null.
	 */
	public static MAFWindowTracker getMAFWindowTracker( final HttpSession inHttpSession, final String aLauncherID ) {
		// Wraps the servlet session so that the synchronized MafletSession overload does the
		// lookup and creates the tracker when needed.
		return getMAFWindowTracker( new MAFMafletSession( inHttpSession ), aLauncherID );
	}


	/**
	 * Use this method to retrieve the MAFWindowTracker for the current session and the specified launcher ID
	 * @param inMafletSession use a MafletSession for MAF compatible sessions
	 * @param aLauncherID launcher ID requesting the tracker, such as "PSFT_TE_V3_SW" or a custom value.
	 * @return MAFWindowTracker for the specified session and launcher ID; should not be null.
	 */
	public synchronized static MAFWindowTracker getMAFWindowTracker( final MafletSession inMafletSession, final String aLauncherID ) {
		// This method is static synchronized, so the check-then-create of the map and of each
		// tracker below runs under the class lock. Concurrent first requests therefore share one
		// map, and one tracker per launcher.
		HashMap tracker = (HashMap)inMafletSession.getAttribute( SESSION_KEY_WINTRACKER );
		if( tracker == null ) {
			tracker = new HashMap( 5 );
			inMafletSession.setAttribute( SESSION_KEY_WINTRACKER, tracker );

			// The logout flag is cached only when the map is first created, so a later change to
			// the JAS property does not reach an existing session. The property defaults to
			// "TRUE", and any value other than a case-insensitive "TRUE" turns the flag off.
			boolean browserCLEnabled = false;
			String onBrowserClose = JASProperty.getProperty( "ERPINTERACTIVITY", "LogoutOnBrowserClose", "TRUE" );
			if ( onBrowserClose.equalsIgnoreCase( "TRUE" ) ) {
				browserCLEnabled = true;
			}

			inMafletSession.setAttribute( SESSION_KEY_LOGOUT_ON_BROWSERCL, new Boolean( browserCLEnabled ) );
		}

		// A launcher ID seen for the first time gets an empty tracker. A null ID is a usable
		// HashMap key.
		MAFWindowTracker windowTracker = (MAFWindowTracker)tracker.get( aLauncherID );
		if( windowTracker == null ) {
			windowTracker = new MAFWindowTracker();
			tracker.put( aLauncherID, windowTracker );
		}

		return windowTracker;
	}


	/**
	 * Destroys the MAFWindowTracker for the current session and the specified launcher ID
	 * @param inMafletSession use a MafletSession for MAF compatible sessions
	 * @param aLauncherID launcher ID requesting the tracker, such as "PSFT_TE_V3_SW" or a custom value.
	 */
	public static void destroyMAFWindowTracker( final MafletSession inMafletSession, final String aLauncherID ) {
		final HashMap tracker = (HashMap)inMafletSession.getAttribute( SESSION_KEY_WINTRACKER );
		// Only this launcher's tracker is dropped; trackers of other launchers in the session
		// stay. Expects getMAFWindowTracker to have created the session map first.
		tracker.remove( aLauncherID );
	}


	/**
	 * Retrieve a count of objects being tracked in the current session
	 * @param inMafletSession use a MafletSession for MAF compatible sessions
	 * @return count of 0 and upwards of all objects in the current session
	 */
	public static int getSessionWinCount( final MafletSession inMafletSession ) {
		int winCount = 0;
		final HashMap launchers = (HashMap)inMafletSession.getAttribute( SESSION_KEY_WINTRACKER );
		// Locks the map while iterating and sums over all launchers of the session. For example,
		// launchers with 2 and 3 open windows give 5.
		synchronized ( launchers ) {
			Iterator itrLaunchers = launchers.values().iterator();
			while ( itrLaunchers.hasNext() ) {
				MAFWindowTracker mafWinTracker = (MAFWindowTracker)itrLaunchers.next();
				winCount += mafWinTracker.windowCount();
			}
		}

		return winCount;
	}


	/**
	 * Retrieve the number of MAF Windows active for the specified MafletSession and the specified launcher type
	 * @param inMafletSession valid MafletSession possessing a MAFWindowTracker map
	 * @param aLauncherID identifies the launcher type, such as "PSFT_TE_V3_SW", etc.
	 * @return MafletSession windowCount for specified launcher type.
	 */
	public static int getLauncherWinCount( final MafletSession inMafletSession, final String aLauncherID ) {
		int winCount = 0;
		final HashMap launchers = (HashMap)inMafletSession.getAttribute( SESSION_KEY_WINTRACKER );
		
		// A launcher with no tracker yet counts as 0 windows. The session map itself must already
		// exist.
		final MAFWindowTracker tracker = (MAFWindowTracker)launchers.get( aLauncherID );
		if( null != tracker ) {
			winCount = tracker.windowCount();
		}

		return winCount;
	}

    
   /* 
    *  Returns the LogoutOnBrowserClose JAS property value cached in the session.
    */
    public static boolean isLogoutEnabled( final MafletSession inMafletSession ) {
    	// Reads the flag stored by getMAFWindowTracker, so that method must have run for this
    	// session first.
    	return ((Boolean)inMafletSession.getAttribute( SESSION_KEY_LOGOUT_ON_BROWSERCL )).booleanValue();
	}
    

	//--------------------------------------------------------------------------
	// Constants
	//--------------------------------------------------------------------------

	private static final String mWELCOME_WINDOW = "WelcomePage";


	//--------------------------------------------------------------------------
	// Public Constants
	//--------------------------------------------------------------------------
	public static final String WELCOME_WINDOW = mWELCOME_WINDOW;


	//--------------------------------------------------------------------------
	// Member Variables
	//--------------------------------------------------------------------------

	private ArrayList mOpenWindows = new ArrayList( 50 );


	//--------------------------------------------------------------------------
	// Construction
	//--------------------------------------------------------------------------
	
	/*
	 * this class is instantiated from:
	 * 		static method MAFWindowTracker.getMAFWindowTracker()
	 */
	MAFWindowTracker() {
		// no action required
	}


	//--------------------------------------------------------------------------
	// Public Methods
	//--------------------------------------------------------------------------

	/**
	 * Convenient method describes the status of a specified MAFWindow
	 * @param aWindowName name of the window to check if active or not.
	 * @return true if the requested window is active at the moment; false when not in range or not active
	 */
	public boolean isActive( final String aWindowName ) {
		// Probe window used only for the lookup by equality. The stored window at that index, not
		// the probe, is asked for its state.
		MAFWindow openWin = new MAFWindow( aWindowName );
		
		int winIdx;
		synchronized ( mOpenWindows ) {
			winIdx = mOpenWindows.indexOf( openWin );
			if ( winIdx != -1 ) {
				openWin = (MAFWindow)mOpenWindows.get( winIdx );
				return openWin.isActive();
			} else {
				return false;
			}
		}
	} // End method isActive
	
	
	/**
	 * Provide a method to look up a MAFWindow by name and then perform some action on the window member.
	 * For example, a request handler can quickly check if the window is already created and then perform some action
	 * on that window, such as resetting the window name, returning an error on failure, etc.
	 *
	 * @param aWindowName String name of window to look for in window collection.
	 * @return boolean state of whether window name is found in the current collection
	 */
	public boolean isOpen( final String aWindowName ) {
		final MAFWindow mliteWin = new MAFWindow( aWindowName );
		
		synchronized ( mOpenWindows ) {
			return mOpenWindows.contains( mliteWin );
		}
	}
	
	
	/**
	 * Provide a dynamic list of MAFWindows
	 * @return ArrayList is a copy of the open windows array list.
	 */
	public List getOpenWindowsList() {
		synchronized ( mOpenWindows ) {
			// Returns a shallow copy: callers may change the list freely, but the MAFWindow
			// objects in it are the ones this tracker holds.
			return (ArrayList)mOpenWindows.clone();
		}
	}


	/**
	 * This method provides a static array that can be used to iterate across the open windows.
	 */
	public MAFWindow[] getOpenWindowsArray() {
		synchronized ( mOpenWindows ) {
			// Snapshot taken under the lock, so callers can iterate without holding it and do not
			// see later opens or closes.
			return (MAFWindow[])mOpenWindows.toArray( new MAFWindow[mOpenWindows.size()] );
		}
	}


	public void closeWindow( final String aWin4Close ) {
		// A null name is ignored. Otherwise the first window equal to the probe is removed, and
		// nothing happens when none matches.
		if( aWin4Close != null) {
			synchronized ( mOpenWindows ) {
				mOpenWindows.remove( new MAFWindow( aWin4Close ) );
			}
		}
	}
	
	
	public MAFWindow openWindow( final String aWindowName ) {
		return openWindow( aWindowName, null );
	}


	/**
	 * Provide a method to declare that a window is opened (loaded for the first time) by the end-user.<br><br>
	 * A duplicate window name is not added; the existing window is returned instead.
	 *
	 * @param aWindowName String this is the name of the window to add; duplicate windows are not allowed.
	 * @return MAFWindow to indicate open window for caller; the existing window if the name is already open; null if aWindowName is null
	 */
	public MAFWindow openWindow( final String aWindowName, final String aTitle ) {
		// A null name never opens a window.
		if( null == aWindowName ) {
			return null;
		}
		
		MAFWindow mWin;
		
		synchronized( mOpenWindows ) {
			// The search by name and the add run under one lock, so two requests opening the same
			// name cannot both add it.
			final MAFWindow[] aryMafWins = (MAFWindow[])mOpenWindows.toArray( new MAFWindow[mOpenWindows.size()] );
			
			mWin = findMAFWindow( aryMafWins, aWindowName );
			if( null == mWin ) {
				mWin = new MAFWindow( aWindowName, aTitle );
				
				mOpenWindows.add( mWin );
			}			
		} // mOpenWindows SYNC
		
		return mWin;
	} // End openWindow
	
	
	/**
	 * Provide a count of the open windows in this application
	 * @return int positive count of total open windows in the application.
	 */
	public int windowCount() {
		return mOpenWindows.size();
	}
	
	
	/**
	 * Convenient method to get the window currently referenced by the object
	 * provided; will return null when no match found.
	 *
	 * @param aObject is an Object that denotes the requestor; all calls must have the same result!!! (warning: declaring the wrong object may result in login errors and other weirdness.....)
	 * @return String denotes the window name where object last seen on.
	 */
	public String getTargetForComponentInstance( final Object aObject ) {
	    // Only active windows count: a window that still holds the component but is inactive gives
	    // null.
	    MAFWindow mafWindow = getActiveWindowForComponentInstance(aObject);
	    return mafWindow == null ? null : mafWindow.getWindowName();
	}
	
	/**
	 * Find the MAF Window associated with the MAF Component.<br><br>
	 * @param aObject Object must be of type MafletMafComponentInstance or String
	 * @return MAFWindow that references the component's window; null when not found
	 * @throws IllegalArgumentException indicates corrupt parameter type.
	 */
	public MAFWindow getWindowForComponentInstance( final Object aObject ) throws IllegalArgumentException {
		// Returns the first window, in open order, where the component is present, whether or not
		// that window is active.
		final String uniqueId = instToString( aObject );
		final MAFWindow windows[] = getOpenWindowsArray();
		return getWindowForComponentInstanceInternal(windows, uniqueId);
	}

	/**
	 * Find the active MAF Window associated with the MAF Component.<br><br>
	 * @param aObject Object must be of type MafletMafComponentInstance or String
	 * @return MAFWindow that references the component's window that is active; null when not found or not active
	 * @throws IllegalArgumentException indicates corrupt parameter type.
	 */
	public MAFWindow getActiveWindowForComponentInstance( final Object aObject ) throws IllegalArgumentException {
		final String uniqueId = instToString( aObject );
		final MAFWindow activeWindow = getWindowForComponentInstance(aObject);
		// If we find a MAFWindow that has this component, but MAFWindowTracker thinks that
		// the MAFWindow is not Active (e.g. completely navigated off), then we consider
		// it equivalent to null.
		if(activeWindow != null && activeWindow.isActive()) {
		    return activeWindow;
		}
		
		return null;
	}


	/**
	 * Convenient method to retrieve the active target window for a given uniqueId
	 * @return String containing the target found, or NULL when not found.
	 * @throws IllegalArgumentException if aObject is not a MafletMafComponentInstance nor `a String`
	 */
	public String getTargetForActiveComponentInstance( final Object aObject ) throws IllegalArgumentException {
		// Unlike getWindowForComponentInstance, this matches only a window where the component is
		// current, not just present. The first such window wins.
		final String uniqueId = instToString( aObject );
		
		final MAFWindow openWins[] = getOpenWindowsArray();
		for( int i = 0; i < openWins.length; i++ ) {
			if( openWins[i].isCurrent( uniqueId ) ) {
				return openWins[i].getWindowName();
			}
		}
		
		return null;
	}
	
	
	/**
	 * Checks the current saved access vs the requested windowName to determine if an update occurs.<br>
	 * Nothing is updated when the window is not found or the component is already the last accessed one.
	 *
	 * @param aObject is the component instance or unique ID to search on; null performs no update.
	 * @param aWindowName is the window of where the uniqueID was last in use.
	 */
	public synchronized void accessComponentInstance( final Object aObject, final String aWindowName ) throws IllegalArgumentException {
		// Throws IllegalArgumentException for any type other than null, MafletMafComponentInstance
		// or String. A null ID updates nothing.
		final String uniqueID = instToString( aObject );

		if( null != uniqueID ) {
			final MAFWindow[] windows = getOpenWindowsArray();
			final MAFWindow win = findMAFWindow( windows, aWindowName );

			if( null == win ) {
				// no action required
				return;
			}

			final String lastAccessed = win.getLastAccessed();
			if( null != lastAccessed ) {
				// no update required
				if( lastAccessed.equals( uniqueID ) ) {
					return;
				}
			}

			// When an "InactiveApps" window is open, the component is first taken out of it. The
			// component focused until now in the target window is then moved there before the new
			// access is recorded. Without that window, only the access is recorded.
			final MAFWindow inaWin = findMAFWindow( windows, "InactiveApps" );
			if( null != inaWin ) {
				inaWin.remove( uniqueID );
				
				// saves last focused component
				win.moveLastToInactiveWinMap( inaWin );
			}

			win.access( uniqueID );
			
			return;
		}
	}

	
	/**
	 * Convenient method to retrieve an MAFWindow object for the given name; sometimes called<br>
	 * to determine if a look up even succeeds, or if the window exists; fragile use.
	 *
	 * @return null is returned when no match found.  Do not assume a name match will find a MAFWindow
	 */
	public MAFWindow getMAFWindow( final String aWindowName ) {
		// Searches a snapshot by exact, case-sensitive name. Windows with no name never match.
		final MAFWindow[] mWins = getOpenWindowsArray();
		return findMAFWindow( mWins, aWindowName );
	}


	/**
	 * Provide a method to retrieve a new MAFWindow with unique name.
	 * @return MAFWindow is a valid window with a newly name, and unaltered.
	 */
	public MAFWindow getNewMAFWindow() {
		return getNewMAFWindow( null );
	} // End getNewMAFWindow
	
	
	public MAFWindow getNewMAFWindow( final Object aObject ) {
		return getNewMAFWindow( aObject, null );
	}
	

	/**
	 * Provide a method to retrieve a new MAFWindow with unique name.
	 * @return MAFWindow is a valid window with a newly name, and unaltered.
	 */
	public MAFWindow getNewMAFWindow( final Object aObject, final String aTitle ) throws IllegalArgumentException {
		final String component = instToString( aObject );

		// The name comes from the current time, e.g. "mafran1700000000123". A second window
		// created in the same millisecond becomes "mafran1700000000123A", then "...AA".
		String mWinName = "mafran" + System.currentTimeMillis();

		MAFWindow mafWin = new MAFWindow( mWinName, aTitle );

		// The component is recorded before the window is added to the list, so it is already
		// present when other callers can see the window. A null aObject gives a null component ID
		// here.
		mafWin.access( component );
		
		synchronized ( mOpenWindows ) {
			// append a suffix until the window name is unique
			while( mOpenWindows.contains( mafWin ) ) {
				mWinName = mafWin.getWindowName();
				mWinName += "A";
				mafWin.setWindowName( mWinName );
			}

			// The name check and the add share one lock, so the generated name stays unique among
			// open windows.
			mOpenWindows.add( mafWin );
		}

		return mafWin;
	} // End method getNewMAFWindow

	
	//--------------------------------------------------------------------------
	// Implement Externalizable Interface
	//--------------------------------------------------------------------------

	public synchronized void writeExternal( final ObjectOutput out ) throws IOException {
		// Writes the whole window list as a single object; readExternal must read exactly one
		// object back.
		out.writeObject( mOpenWindows );
	}


	
	public synchronized void readExternal( final ObjectInput in ) throws IOException, ClassNotFoundException {
		// Replaces the list with the deserialized one rather than merging into it.
		mOpenWindows = (ArrayList)in.readObject();
	}

	
	//--------------------------------------------------------------------------
	// Private Methods
	//--------------------------------------------------------------------------
	
	/**
	 * Returns the first open window in which the given component is present; null when none.
	 */
	private MAFWindow getWindowForComponentInstanceInternal(MAFWindow[] windows, String uniqueId) {
		for( int i = 0; i < windows.length; i++ ) {
			MAFWindow win = windows[i];

			if ( win.isPresent( uniqueId )) {
				return win;
			}
		}

		return null;
    }
	
	
	/**
	 * Returns the first window whose name equals aWindowName exactly. Windows with a null name are
	 * skipped, and a null aWindowName matches nothing.
	 */
	private MAFWindow findMAFWindow( final MAFWindow mArr[], final String aWindowName ) {
		for( int i = 0; i < mArr.length; i++ ) {
			final MAFWindow wndw = mArr[i];

			String mName = wndw.getWindowName();
			if( null != mName ) {
				if( mName.equals( aWindowName ) ) {
					return wndw;
				}
			}
		}

		return null;
	} // End method findMAFWindow
	
	
	/**
	 * Turns the caller's key into a component unique ID: null stays null, a component gives its
	 * unique ID, and a String is used as is. Any other type throws.
	 */
	private String instToString( final Object aObject ) throws IllegalArgumentException {
		String uniqueId;

		if( null == aObject ) {
			uniqueId = null;
		} else if( aObject instanceof MafletMafComponentInstance ) {
			MafletMafComponentInstance component = (MafletMafComponentInstance)aObject;
			uniqueId = component.getUniqueId();
		} else if( aObject instanceof String ) {
			 // a unique ID passed directly as a string
			 uniqueId = (String)aObject;
		} else {

			throw new IllegalArgumentException( "Object must be null, MafletMafComponentInstance, or String." );
		}

		return uniqueId;
	} // End instToString


} // End MAFWindowTracker
