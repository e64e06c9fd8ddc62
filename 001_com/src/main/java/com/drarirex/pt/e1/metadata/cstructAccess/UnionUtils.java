package com.drarirex.pt.e1.metadata.cstructAccess;

public class UnionUtils
{
  /**
   * When calculating a size of a union, callers should pass each structured field of the union
   * to this method.
   *
   * @param struct The structured field to be added.
   * @param unionSize the current size of the union.
   * @throws NullPointerException if unionSize is null.
   */
  public static void addStructToUnionCalculation(Class struct, int[] unionSize)
  {
    // A union takes the largest member size and the largest member alignment, e.g. [8,4] and
    // [12,2] give [12,4]. unionSize must have at least two elements.
    int[] size = MDObjBbImpl.getStructureSizes(struct);

    //index 0 is size and index 1 is alignment.
    unionSize[0] = Math.max(unionSize[0], size[0]);
    unionSize[1] = Math.max(unionSize[1], size[1]);
  }
}
