package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

/**
 * This abstract class defines methods that build RDARecords.
 */
public abstract class RDARecordBuilder
{
  /** This is the {@link IRDARecord} that the builder produces. */
  private IRDARecord mRDARecord;

  /** 
   * Returns the object that was constructed. 
   * 
   * @return the IRDARecord object that was constructed from the directors.
   */
  public IRDARecord fetchResult()
  {
    // Returns null until a subclass has called setRDARecord. This method never builds anything
    // itself.
    return mRDARecord;
  }

  /** 
   * This method constructs a new RDARecord.  It is left unimplemented here, and is designed
   * to be implemented by subclasses.  Sub classes implementing this method should return the 
   * new RDARecord with all default values. 
   * 
   * @return an IRDARecord which can be modified by its setters.
   */
  public abstract IRDARecord buildRDARecord();

  /**
   * Sets the RDARecord for the builder.
   * 
   * @param newRDARecord IRDARecord
   */
  protected void setRDARecord ( IRDARecord newRDARecord )
  {
    // Rejecting null means fetchResult cannot return null once a record has been set.
    if (newRDARecord == null)
      throw new IllegalArgumentException("RDARec cannot be null.");

    mRDARecord = newRDARecord;
  }
}
