package com.brivoza.base.spec;

/**
 * the Reader of serialized specs. 
 */
public interface ISerializedSpecReader {
  
  /**
   * returns asked spec
   * @param specKey the key for spec
   * @param specType spec type from spec classes
   * @return the requested spec
   */
  public Object getSpecForWebJiti(String specKey, SpecType specType);

}
