package com.brivoza.jas.net;

import com.brivoza.base.spec.PObject;

/**
 * ServerRequestEvent contains the data the client will send to 
 * the <code>AppServer</code> and the data the client will receive 
 * from the <code>AppServer</code>
 */
public class ServerRequestEvent{
	/** The <b>Request</b> data. */
	private Object  data       = null;
  /** The <b>Request</b> source data. */
	private Object  sourceData = null;
  private String  command    = null;
  /**
   * -1 marks an event made by the data-only constructor, which sets no job ID.
   */
  private int     id = -1;
  private boolean async = false;
  private PObject pObj = null;
  /**
   * Creates <code>ServerRequestEvent</code> for a specific job.
   *
   * @param id the job ID
   * @param command the job command
   * @param sourceData the job source data
   */
  public ServerRequestEvent(int id,String command, Object sourceData) {
    this.id = id;
    this.command = command;
    this.sourceData = sourceData;
  }
  
  /**
   * command stays null with this constructor.
   */
  public ServerRequestEvent(int id,Object sourceData) {
    this.id = id;
    this.sourceData = sourceData;
  }
  /**
   * Creates <code>ServerRequestEvent</code>.
   *
   * @param data the <code>ServerRequestEvent</code> data
   */
  public ServerRequestEvent(Object data) {
   // Only data is set here: id stays -1, and command and sourceData stay null.
   this.data = data;
  }
  
  public Object getSourceData(){
    return sourceData;
  }
  public String getCommand(){
    return command;
  }
  public int getID() {
  	return id;
  }
  public Object getData() {
  	return data;
  }
  public void setData(Object data) {
    this.data = data;
  }
  /**
   * Sets the asynchronous flag
   *
   * @param async true indicates this object is used for an asynchronous
   *             operation
   */
  public void setAsync(boolean async){
    // The flag defaults to false, meaning a synchronous request.
    this.async = async;
  }
 /**
  * Returns true if this object expects and asynchronous response. Otherwise
  * it is a synchronous request and response object
  **/
  public boolean isAsync(){
    return async;
  }
  public void setPObject(PObject pObj){
      this.pObj = pObj;
  }
  public PObject getPObject(){
      return pObj;
  }
}
