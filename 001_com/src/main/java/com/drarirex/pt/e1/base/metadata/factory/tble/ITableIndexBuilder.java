/*
 * Creates an index and its columns for TableDirector to fill; fetchResult returns the finished
 * index.
 */
package com.drarirex.pt.e1.base.metadata.factory.tble;

import com.drarirex.pt.e1.base.metadata.tble.ITableIndex;
import com.drarirex.pt.e1.base.metadata.tble.ITableIndexCol;

public interface ITableIndexBuilder {
  ITableIndex buildIndex ();

  ITableIndexCol buildIndexCol ();

  ITableIndex fetchResult ();
}
