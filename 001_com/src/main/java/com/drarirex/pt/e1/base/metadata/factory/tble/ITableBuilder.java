/*
 * Contract that TableDirector drives: buildTable creates the target, buildColumn supplies each
 * empty column, and getIndexBuilder with addTableIndex handles indices.
 */
package com.drarirex.pt.e1.base.metadata.factory.tble;

import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.tble.ITable;
import com.drarirex.pt.e1.base.metadata.tble.ITableColumn;
import com.drarirex.pt.e1.base.metadata.tble.ITableIndex;

public interface ITableBuilder extends Builder {

    ITable buildTable (ITable tble);

    ITableColumn buildColumn ();

    ITableIndexBuilder getIndexBuilder ();

    void addTableIndex(ITableIndex index);

}
