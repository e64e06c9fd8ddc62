/*
 * Serializable value holder that keeps an event string, a bsfn name string and an mErRow row
 * number. The constructor sets all three and there are no setters, so an instance does not change
 * after construction.
 */
package com.brivoza.runtime.vtcomponent.form;

import java.io.Serializable;

public class FormActionContext implements Serializable
{
   private String mEvent;
   private String mBsfnName;
   private int mErRow;

   public FormActionContext(String event, String bsfnName, int erRow)
   {
      mEvent = event;
      mBsfnName = bsfnName;
      mErRow = erRow;
   }

   public String getEvent()
   {
      return mEvent;
   }

   public String getBsfnName()
   {
      return mBsfnName;
   }

   public int getErRow()
   {
      return mErRow;
   }

}
