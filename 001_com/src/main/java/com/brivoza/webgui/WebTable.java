package com.brivoza.webgui;

import java.util.Vector;

/**
 * Generates an HTML table from rows of WebCell objects. Rows of grid cells alternate their
 * background color, starting with the second grid row.
 */
public class WebTable
  extends WebGUIObject {

  /**
   * Each element must be a Vector of WebCell objects; toStringBuffer casts both levels, so
   * anything else fails only when the table is rendered.
   */
  private Vector mRows = new Vector();
  private int mTableAlign = ALIGN_DEFAULT;
  private String mTableWidth = null;
  private String mTableSummary = null;

  /**
   * Constructor for WebTable. Use the addRow method to add table rows.
   */
  public WebTable() {
  }

  /**
   * Adds a row: a Vector of WebCell objects, rendered left to right.
   */
  public void addRow( Vector theCells ) {
    mRows.addElement( theCells );
  }

  /**
   * Returns the rows: a Vector of row Vectors holding WebCell objects.
   */
  public Vector getRows() {
    return mRows;
  }

  public int getTableAlign() {
    return mTableAlign;
  }

  public void setTableAlign( int theAlign ) {
    mTableAlign = theAlign;
  }

  public String getTableWidth() {
    return mTableWidth;
  }

  public void setTableWidth( String theWidth ) {
    mTableWidth = theWidth;
  }

  public void setTableWidth( int theWidth ) {
    mTableWidth = String.valueOf( theWidth );
  }

  public void setTableSummary( String theSummary ) {
    mTableSummary = theSummary;
  }

  /**
   * Produce the HTML string represented by this object.
   */
  public StringBuffer toStringBuffer( GUIEnvironment env ) {
    if ( null == env ) {
      throw new IllegalArgumentException( "GUI Enviroment Cannot be NULL" );
    }
    StringBuffer retMe = new StringBuffer( GUIEnvironment.STRINGBUFFER_LARGE );
    retMe.append( "<TABLE BORDER=0 CELLSPACING=1 CELLPADDING=2" );
    if ( null != mTableWidth ) {
      retMe.append( " WIDTH=\"" ).append( mTableWidth ).append( "\"" );
    }
    // In right-to-left mode left and right swap, so the table keeps to the reading side;
    // ALIGN_DEFAULT or any unknown value writes no ALIGN attribute.
    switch ( mTableAlign ) {
      case ALIGN_LEFT:
        retMe.append( env.isRtlActive() ? " ALIGN=right" : " ALIGN=left" );
        break;
      case ALIGN_CENTER:
        retMe.append( " ALIGN=center" );
        break;
      case ALIGN_RIGHT:
        retMe.append( env.isRtlActive() ? " ALIGN=left" : " ALIGN=right" );
        break;
      default:
        break;
    }
    if ( null != mTableSummary ) {
      retMe.append( " SUMMARY=\"" ).append( mTableSummary ).append( "\"" );
    }
    retMe.append( ">\n" );
    // Counts only rows holding at least one grid cell, so header rows in between keep the stripes
    // even: grid rows 0, 2, 4 plain, 1, 3 alternate.
    int gridRow = 0;
    for ( int i = 0; i < mRows.size(); i++ ) {
      Vector row = (Vector) mRows.elementAt( i );
      boolean gridCells = false;
      retMe.append( "<TR>" );
      for ( int j = 0; j < row.size(); j++ ) {
        WebCell cell = (WebCell) row.elementAt( j );
        if ( WebCell.GRID_CELL == cell.getCellType() ) {
          // The flag is stored on the cell itself, so a cell shared by several rows keeps the
          // value of the last row rendered.
          cell.setAlternateColor( 1 == gridRow % 2 );
          gridCells = true;
        }
        retMe.append( cell.toStringBuffer( env ) );
      }
      retMe.append( "</TR>\n" );
      if ( gridCells ) {
        gridRow++;
      }
    }
    retMe.append( "</TABLE>\n" );
    return retMe;
  }
}
