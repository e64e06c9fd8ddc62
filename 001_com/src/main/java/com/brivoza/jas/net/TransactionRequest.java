package com.brivoza.jas.net;

import com.brivoza.jas.transaction.Transaction;
import com.brivoza.jas.transaction.TransactionID;

import java.io.Serializable;

/**
 * TransactionRequest objects encapsulate the clients request for a 
 * new Transaction or other transaction operation.
 *
 **/
public class TransactionRequest implements Serializable{
  /**
   *  the application name associated with this request
   */
  protected String appName;
  /**
   *  the transaction being requested
   */
  protected TransactionID transID;
  /**
   *  the commit mode (AUTO_COMMIT, MANUAL_COMMIT)
   */
  public static final short AUTO_COMMIT = 0;
  /**
   * commitMode is public, so it can be changed directly after construction.
   */
  public static final short MANUAL_COMMIT = 1;
  public short commitMode = AUTO_COMMIT;

  /**
   *  request types
   */

  protected int requestType;
  /**
   * Request types:
   */
  public static final int CREATE   = 0x01;
  /**
   * These are bit flags combined in requestType. Their setters keep COMMIT and ROLLBACK mutually
   * exclusive.
   */
  public static final int COMMIT   = 0x02;
  public static final int ROLLBACK = 0x04;
  public static final int END      = 0x10;
  /**
   * Constructs a new create request. Transactions use manual commit if
   * isManualCommit is true, auto commit otherwise.
   **/
  public TransactionRequest(String envDescr, boolean isManualCommit){
    super();
    // A create request starts with only the CREATE bit set.
    this.requestType = CREATE;
    this.commitMode = isManualCommit ? MANUAL_COMMIT : AUTO_COMMIT;
    this.appName = envDescr;
  }
  /**
   *  Constructs a new request associated with the specified <code>Transaction</code>. This
   *  constuctor is generally used for request operations other than Create.
   **/
  public TransactionRequest(Transaction transaction){
    super();
    // requestType stays 0 and commitMode stays AUTO_COMMIT, so every is* test is false until a
    // setter runs. A null transaction throws here.
    this.transID = transaction.getID();
  }
  /**
   *  Returns true if this request specifies creation of a new Transaction.
   **/
  public boolean isCreate(){
    return (requestType & CREATE) == CREATE;
  }
  /**
   *  Returns true if this request specifies termination of a Transaction.
   **/
  public boolean isEnd(){
    return (requestType & END) == END;
  }
  /**
   *  Returns true if this request specifies a commit operation for a Transaction.
   **/
  public boolean isCommit(){
    return (requestType & COMMIT) == COMMIT;
  }
  /**
   *  Returns true if this request specifies a rollback operation for a Transaction.
   **/
  public boolean isRollback(){
    return (requestType & ROLLBACK) == ROLLBACK;
  }
  public void setCreate(boolean state){
    // Setting CREATE replaces every other flag; for example, COMMIT|END (0x12) becomes 0x01.
    // Clearing CREATE leaves the other bits alone.
    requestType = state ? CREATE : requestType & (~CREATE);
  }
  public void setCommit(boolean state){
    requestType = state ? requestType | COMMIT : requestType & (~COMMIT);
    // ROLLBACK is cleared even when state is false, so both bits are never set together.
    requestType &= (~ROLLBACK);
  }
  public void setRollback(boolean state){
    requestType = state ? requestType | ROLLBACK : requestType & (~ROLLBACK);
    // COMMIT is likewise cleared whatever state is.
    requestType &= (~COMMIT);
  }
  public void setEnd(boolean state){
    requestType = state ? requestType | END  : requestType & (~END);
  }
  public String getAppName(){
    return appName;
  }
  public TransactionID getTransactionID(){
    return transID;
  }
  public short getCommitMode() {
    return(commitMode);
  }
  public boolean isManualCommit() {
    return(commitMode == MANUAL_COMMIT);
  }
}
