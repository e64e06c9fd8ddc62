package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

/**
 * Holds the single component that currently has focus, or null when none does.
 */
public class VTFocusManager {

   private static E1Logger sE1Logger = JdeLog.getE1Logger(VTFocusManager.class.getName());
   
   protected VTComponent mCurrentFocus = null;
   private boolean mFocusOverrideBySysFunc = false;
   
   public VTFocusManager() {
      mCurrentFocus = null;
   }
   
   /**
    * Makes the given control the current focus. When asyncFocus is true,
    * the previous control loses focus and the new control gets focus.
    * 
    * @param control the control to focus
    * @param asyncFocus whether to fire the focus change on the controls
    */
   public void setFocus(VTComponent control,boolean asyncFocus) {
      if (control == null ) 
      {
         sE1Logger.warn(JdeLogComponent.RUNTIME, 
               "VTFocusManager.setFocus failed: the control is null.", null, null,null);
         return;
      }
      // Setting focus to the current control does nothing and fires no events.
      if (control == mCurrentFocus)
         return;
      VTComponent previousControl = mCurrentFocus;
      mCurrentFocus = control;      
      // When asyncFocus is false, the focus changes silently and neither control is notified.
      if(asyncFocus)
      {
         if (previousControl != null)
          previousControl.onLoseFocus();
         control.onGetFocus();
      }
   }
   
   /**
    * Notifies the current control, if any, before clearing it. Calling it with no focus is a
    * no-op.
    */
   public void forceRemoveFocus() { 
      if (mCurrentFocus != null) {
         mCurrentFocus.onLoseFocus();
      }
      mCurrentFocus = null;
      
   }
   
   public VTComponent getCurrentFocusedControl()
   {
      return mCurrentFocus;
   }

   /**
    * Only stored and returned here.
    */
   public void setFocusOverrideBySysFunc(boolean focusOverrideBySysFunc) {
      this.mFocusOverrideBySysFunc = focusOverrideBySysFunc;
   }

   public boolean getFocusOverrideBySysFunc() {
      return mFocusOverrideBySysFunc;
   }
   
}
