/*
 * A key pairing an event id with the control it fired on, with equals and hashCode so keys can be
 * matched in hashed collections. resolveErrorEventKey builds one from a control string through
 * ControlResolver.
 */
package com.brivoza.runtime.base;

import com.brivoza.runtime.interfac.IForm;

import java.io.Serializable;

public class ErrorEventKey implements Serializable
{
        static final long serialVersionUID = 901833407688L;
        /**
         * Both fields are transient, so a deserialized key has event 0 and a null control.
         */
        private transient int mEvent;
        private transient Object mEventControl;

        public ErrorEventKey()
        {
        }

        public ErrorEventKey(int event, Object control)
        {
                mEvent = event;
                mEventControl = control;
        }

        public void setEvent(int nEvent)
        {
                mEvent = nEvent;
        }
        public int getEvent()
        {
                return mEvent;
        }

        public void setEventControl(Object control)
        {
                mEventControl = control;
        }
        public Object getEventControl()
        {
                return mEventControl;
        }

        /**
         * Equal when the event ids match and the controls are both null or equal by the control's
         * own equals.
         */
        public boolean equals(Object obj)
        {
                if (obj instanceof ErrorEventKey)
                {
                        if (mEvent == ((ErrorEventKey) obj).getEvent() &&
                                (mEventControl == null
                                        ? ((ErrorEventKey) obj).getEventControl() == null
                                        : mEventControl.equals(((ErrorEventKey) obj).getEventControl())))
                        {
                                return true;
                        }
                        else
                        {
                                return false;
                        }
                }
                return false;
        }

        /**
         * Implement Java object hash code.
         */
        public int hashCode()
        {
                // Agrees with equals, since it uses the same two fields. For example, event 5 with
                // a null control gives 37*17+5 = 632.
                int value = 17;
                if (mEventControl != null)
                {
                        value = 37 * value + mEventControl.hashCode();
                }
                return 37 * value + mEvent;
        }


      /**
       * The event id is parsed from the suffix the same way ControlResolver parses it; "45_1567"
       * gives event 1567 paired with a grid row location.
       */
      public static ErrorEventKey resolveErrorEventKey(IForm formElem, String eventControl, int rowNumber)
      {
           Object objEventControl = ControlResolver.resolveControl(
               formElem,
               eventControl,
               rowNumber);

           //Figure out portion of name between the _ and the id
           int idx = eventControl.lastIndexOf('_');
           int ijavaId = Integer.parseInt(eventControl.substring(idx + 1));

           //create objects
           return new ErrorEventKey(ijavaId, objEventControl);
      }

}
