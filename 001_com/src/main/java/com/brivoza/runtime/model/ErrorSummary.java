package com.brivoza.runtime.model;

import com.brivoza.runtime.interfac.IErrorQueue;

import java.io.Serializable;

/**
 * Counts the errors and warnings of a form together with those of the sub forms added to it.
 */
public class ErrorSummary implements Serializable
{
  private int mErrorCount = 0;
  private int mWarningCount = 0;

  /**
   * A null queue leaves both counts at zero.
   */
  public ErrorSummary(IErrorQueue queue)
  {
    add(queue);
  }

  private void add(IErrorQueue queue)
  {
    if (queue != null)
    {
      mErrorCount += queue.getErrorCount();
      mWarningCount += queue.getWarningCount();
    }
  }

  /**
   * Adds the errors of a sub form; the title names the sub form in messages.
   */
  public void addSubFormErrors(String title, IErrorQueue queue)
  {
    // The title is not kept; only the two counts of the queue are added.
    add(queue);
  }

  public int getErrorCount()
  {
    return mErrorCount;
  }

  public int getWarningCount()
  {
    return mWarningCount;
  }
}
