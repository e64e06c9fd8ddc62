package com.brivoza.runtime.virtual;

import com.brivoza.runtime.virtual.input.FormInputProcessor;
import com.drarirex.e1.container.MafletRequest;

/**
* Tracks the HTML page ID that is posted back with each request, so that
* posts from a stale page (for example after the browser Back button) can
* be detected, and a busy flag that guards the critical section.
*/

public class VTClientStatusInfo {
  String mHTMLPageID =null;
  boolean mIsBusy = false;
  /**
   * Set at construction and on every lock release.
   */
  private long mLastCriticalLockReleaseTime = 0;
  
  /**
   * Return values for checkRequestAndUpdateHTMLPageID
   * Legends:
   *  - 1: Invalid Post. This means probably the user used a BACK button
   *       and posted the page again.
   *  - 2: Valid Non Silent Post.
   *  - 4: Valid Silent Post.
   */
  public static final int INVALID_POST = 1;
  public static final int VALID_NORMAL_POST = 2;
  public static final int SILENT_POST = 4;
  
  public static final String HTMLPAGE_ID_KEY = "pgIDKey";
  public static final String VTCLIENT_STATUS_KEY = "ClientInfoKey";

  public VTClientStatusInfo() {
    // The first page must post "0" to count as a normal post.
    mHTMLPageID = "0";
    mIsBusy = false;
    setLastCriticalLockReleaseTime();
  }

  /**
   * Checks whether the post carries the current page ID; if it does, a new
   * page ID is issued. Posts with an old page ID are invalid unless the edit
   * mode or back/restore attribute is set. Posts without a page ID are
   * silent posts when the request is one.
   * 
   * We will only process the post if it is not an invalid post.
   * 
   */
  public int checkRequestAndUpdateHTMLPageID(MafletRequest mafletRequest) {
    int retVal = VALID_NORMAL_POST;
    String tempHTMLPageID = mafletRequest.getParameter(HTMLPAGE_ID_KEY);
    if ( tempHTMLPageID != null ) {
      if (tempHTMLPageID.equals(mHTMLPageID) ) {
        // A matching ID is replaced by the current time in milliseconds, so posting the same page
        // again is rejected.
        mHTMLPageID = Long.toString(System.currentTimeMillis());
      }
      else if ( "true".equals(mafletRequest.getAttribute("EditModeInvoked")) 
          || "true".equals(mafletRequest.getAttribute("BackOrRestoreClicked"))) {
        // this is a valid post. The user is doing a browser 'back' in the 
        // edit module or 'restore'.
      }else {
        // Stale page ID: invalid post.
        retVal = INVALID_POST;
      }
    }else {
      // Allow Silient posts.
      if ( FormInputProcessor.isSilentPost(mafletRequest)) {
        retVal = SILENT_POST;
      }
    }  
    
    return retVal;
  }
  
  /**
   * Returns true only to the caller that changes the flag from false. That caller must call
   * releaseCriticalSectionLock.
   */
  public boolean requestCriticalSectionLock() { 
    if (mIsBusy == false) { 
        mIsBusy = true; 
        return true; 
    }else {
      return false;
    }
  }
  
  public boolean getCriticalSectionLockState() { 
    return mIsBusy; 
  }
  
  public void releaseCriticalSectionLock() { 
    // The release time is recorded before the flag is cleared.
    setLastCriticalLockReleaseTime();
    mIsBusy = false;
  }

  public String getHTMLPageID() {
    return mHTMLPageID;
  }
  
  private void setLastCriticalLockReleaseTime () {
    mLastCriticalLockReleaseTime =  System.currentTimeMillis();
  }
  
  public long getLastCriticalLockReleaseTime() {
    return mLastCriticalLockReleaseTime;
  }
}
