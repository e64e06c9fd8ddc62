package com.drarirex.pt.e1.base.metadata.dataAccess;

import com.drarirex.pt.e1.base.metadata.types.JdeSpecLocation;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;

/**
 * A connection to a spec repository.
 */
public interface JDESpecRepository
{
  /**
   * Generic access for any type of spec.
   * @param specType The E1 specification type.
   */
  public SpecAccessBase getSpecAccess(final JdeSpecType specType) throws JDESpecException;

  /**
   * Method to obtain the JDESpecLocation of this JDESpecRepository.
   */
  public JdeSpecLocation getLocation();

  /**
   * Close the underlying spec repository connection.
   */
  public void close();
}
