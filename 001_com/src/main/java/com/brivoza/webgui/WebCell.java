package com.brivoza.webgui;

/**
 * This is an adjunct WebGUI class that represents a cell in a grid control.
 *
 */
public class WebCell
  extends WebGUIObject {

  private StringBuffer mTheContent = null;
  /**
   * -1 means no explicit alignment. Only header cells then get a default, chosen by text
   * direction.
   */
  private int mCellAlign = ALIGN_DEFAULT;
  private int mCellVerticalAlign = VALIGN_DEFAULT;
  /**
   * 0 is GRID_CELL, so a cell built with the default constructor renders as a plain grid cell.
   */
  private int mCellType = GRID_CELL;
  /**
   * Both spans are always written, so the defaults of 1 produce COLSPAN=1 ROWSPAN=1.
   */
  private int mColumnSpan = 1;
  private int mRowSpan = 1;
  private String mWidth = null;

  private boolean mIsAlternateColor = false;

  public final static int GRID_CELL = 0;
  public final static int HEAD_CELL = 1;
  public final static int CONTROL_CELL = 2;

  /**
   * Default constructor
   */
  public WebCell() {
  }

  /**
   * Complete constructor
   *
   * @param theCellType is the type of cell in the grid
   * @param theContent  is a stringbuffer representing the content of this cell
   */
  public WebCell( int theCellType, StringBuffer theContent ) {
    setCellType( theCellType );
    setContent( theContent );
  }

  /**
   * Complete constructor
   *
   * @param theCellType is the type of cell in the grid
   * @param theContent  is a string representing the content of this cell
   */
  public WebCell( int theCellType, String theContent ) {
    setCellType( theCellType );
    setContent( theContent );
  }

  /**
   * This method sets whether this cell is in alternate color in odd rows
   *
   * @param theColor is the coloring for this cell
   */
  public void setAlternateColor( boolean theColor ) {
    mIsAlternateColor = theColor;
  }

  /**
   * This method gets whether this cell is in alternate color in odd rows
   *
   * @return boolean true if this should be in alternate color
   */
  public boolean isAlternateColor() {
    return mIsAlternateColor;
  }

  /**
   * This method builds a stringbuffer containing the HTML for this cell
   *
   * @param theEnvironment is the WebGUIEnvironment related to this cell
   * @return StringBuffer
   */
  public StringBuffer toStringBuffer( GUIEnvironment theEnvironment ) {
    // Check the environment
    GUIEnvironment env = theEnvironment;
    if ( null == env ) {
      throw new IllegalArgumentException( "GUI Enviroment Cannot be NULL" );
    }
    // Device feature 2 is CSS support
    boolean isDevCSS = env.isDeviceFeatureSupported( GUIEnvironment.DEVICE_CSS_LEVEL_1 );
    StringBuffer retMe = new StringBuffer( 286 );

    retMe.append( "<TD " );
    if ( null != mWidth ) {
      retMe.append( " WIDTH=\"" );
      retMe.append( mWidth );
      retMe.append( "\" " );
    }
    // put in col and row spans
    retMe.append( " COLSPAN=" );
    retMe.append( mColumnSpan );
    retMe.append( " ROWSPAN=" );
    retMe.append( mRowSpan );
    retMe.append( " " );
    // Set the alignment type
    appendCellAlign( mCellAlign, retMe, mCellType, env.isRtlActive() );
    // Set the vertical alignment type
    appendCellVerticalAlign( mCellVerticalAlign, retMe, mCellType );
    // Set the cell type
    appendCellStyles( mCellType, isDevCSS, isAlternateColor(), retMe, env );
    retMe.append( ">" );
    // Do we need to set the font type to bold?
    if ( GRID_CELL != mCellType ) {
      retMe.append( "<b>" );
    }
    // Remember If CSS is supported?
    if ( HEAD_CELL == mCellType ) {
      if ( isDevCSS ) {
        retMe.append( "<span class=GridHeaderText>" );
      } else {
        retMe.append( "<font size=-1>" );
      }
    }
    // Add the content and if none, add a non-breaking space
    if ( null == mTheContent || 0 == mTheContent.length() ) {
      retMe.append( "&nbsp;" );
    } else {
      retMe.append( mTheContent );
    }
    // Remember If CSS is supported?
    if ( HEAD_CELL == mCellType ) {
      if ( isDevCSS ) {
        retMe.append( "</span>" );
      } else {
        retMe.append( "</font>" );
      }
    }
    // Close out the bold
    if ( GRID_CELL != mCellType ) {
      retMe.append( "</b>" );
    }
    // Close out the cell
    retMe.append( "</TD>" );

    return retMe;
  }

  /**
   * This method adds the HTML code for the align type
   *
   * @param theAlign     is the type of alignment for the cell (0 left, 1 center, 2 right, 3 justify)
   * @param theBuf       is the StringBuffer where the HTML code will be appended
   * @param theCellType  is the type of cell; unset HEADER cells are aligned by text direction
   * @param isRtl        is true if right-to-left is active
   */
  private static void appendCellAlign( int theAlign, StringBuffer theBuf,
                                       int theCellType, boolean isRtl ) {
    // Values outside 0 to 3 add nothing for grid and control cells. For header cells they follow
    // the reading direction.
    switch ( theAlign ) {
      case ALIGN_LEFT:
        theBuf.append( " align=left " );
        break;
      case ALIGN_CENTER:
        theBuf.append( " align=center " );
        break;
      case ALIGN_RIGHT:
        theBuf.append( " align=right " );
        break;
      case ALIGN_JUSTIFY:
        theBuf.append( " align=justify " );
        break;
      default:
        if ( HEAD_CELL == theCellType ) {
          if ( isRtl ) {
            theBuf.append( " align=right " );
          } else {
            theBuf.append( " align=left " );
          }
        }
        break;
    }
  }

  /**
   * This method adds the HTML code for the vertical align type
   *
   * @param theVertAlign is the type of alignment for the cell (0 top, 2 bottom)
   * @param theBuf       is the StringBuffer where the HTML code will be appended
   * @param theCellType  is the type of cell
   */
  private static void appendCellVerticalAlign( int theVertAlign, StringBuffer theBuf,
                                               int theCellType ) {
    // Only 0 and 2 have cases. Any other value, including 1, adds nothing, except that header
    // cells then get bottom.
    switch ( theVertAlign ) {
      case VALIGN_TOP:
        theBuf.append( " valign=top " );
        break;
      case VALIGN_BOTTOM:
        theBuf.append( " valign=bottom " );
        break;
      default:
        if ( HEAD_CELL == theCellType ) {
          theBuf.append( " valign=bottom " );
        }
        break;
    }
  }

  /**
   * This method appends CSS styles and old style formatting
   *
   * @param theCellStyle   is the type of cell
   * @param theDevCSS      is true if the device supports CSS
   * @param theIsAltColor  is true if the alternate color is used
   * @param theStrBuffer   is the StringBuffer where the HTML code will be appended
   * @param theEnvironment is the environment for this cell
   */
  private static void appendCellStyles( int theCellStyle, boolean theDevCSS,
                                        boolean theIsAltColor, StringBuffer theStrBuffer,
                                        GUIEnvironment theEnvironment ) {
    // Any cell type other than HEAD_CELL or CONTROL_CELL, unknown values included, is styled as a
    // grid cell.
    switch ( theCellStyle ) {
      case HEAD_CELL:
        if ( theDevCSS ) {
          if ( theEnvironment.isRtlActive() ) {
            theStrBuffer.append( "class=GridHeaderCell_rtl" );
          } else {
            theStrBuffer.append( "class=GridHeaderCell" );
          }
        } else {
          theStrBuffer.append( " bgcolor=" );
          theStrBuffer.append( theEnvironment.getHexColorValue( GUIEnvironment.COLOR_TABLE_HEADER ) );
        }
        break;

      case CONTROL_CELL:
        if ( theDevCSS ) {
          if ( theEnvironment.isRtlActive() ) {
            theStrBuffer.append( "class=QBECell_rtl" );
          } else {
            theStrBuffer.append( "class=QBECell" );
          }
        } else {
          theStrBuffer.append( " bgcolor=" );
          theStrBuffer.append( theEnvironment.getHexColorValue( GUIEnvironment.COLOR_TABLE_CONTROL ) );
        }
        break;

      default:
        if ( theDevCSS ) {
          // The alternate-row class takes precedence over the right-to-left grid class.
          if ( theIsAltColor ) {
            theStrBuffer.append( "class=GridCellAlt" );
          } else {
            if ( theEnvironment.isRtlActive() ) {
              theStrBuffer.append( "class=GridCell_rtl" );
            } else {
              theStrBuffer.append( "class=GridCell" );
            }
          }
        } else {
          theStrBuffer.append( " bgcolor=" );
          theStrBuffer.append( theEnvironment.getHexColorValue( GUIEnvironment.COLOR_TABLE_CELL ) );
        }
        break;
    }
  }

  /**
   * This method returns the horizontal alignment for this cell
   *
   * @return int
   */
  public int getCellAlign() {
    return mCellAlign;
  }

  /**
   * This method sets the cell alignment for this cell
   *
   * @param theCellAlign is the alignment type
   */
  public void setCellAlign( int theCellAlign ) {
    mCellAlign = theCellAlign;
  }

  /**
   * This method returns the vertical alignment for this cell
   *
   * @return int
   */
  public int getCellVerticalAlign() {
    return mCellVerticalAlign;
  }

  /**
   * This method sets the vertical cell alignment for this cell
   *
   * @param theCellVerticalAlign is the alignment type
   */
  public void setCellVerticalAlign( int theCellVerticalAlign ) {
    mCellVerticalAlign = theCellVerticalAlign;
  }

  /**
   * This method returns the type of Cell this object represents
   *
   * @return int
   */
  public int getCellType() {
    return mCellType;
  }

  /**
   * This method set the type of cell this represents
   *
   * @param theCellType is the type of cell
   */
  public void setCellType( int theCellType ) {
    mCellType = theCellType;
  }

  /**
   * This method gets the number of columns this cell spans
   *
   * @return int
   */
  public int getColumnSpan() {
    return mColumnSpan;
  }

  /**
   * This method sets the number of columns this cell spans
   *
   * @param theSpan is the count of columns
   */
  public void setColumnSpan( int theSpan ) {
    mColumnSpan = theSpan;
  }

  /**
   * This method gets the number of rows this cell spans
   *
   * @return int
   */
  public int getRowSpan() {
    return mRowSpan;
  }

  /**
   * This method sets the number of rows this cell spans
   *
   * @param theSpan is the count of rows
   */
  public void setRowSpan( int theSpan ) {
    mRowSpan = theSpan;
  }

  /**
   * This method sets the content of this cell
   *
   * @param theContent is the content of this cell
   */
  public void setContent( StringBuffer theContent ) {
    // Stores the caller's buffer itself, so later changes to that buffer appear in the rendered
    // cell.
    mTheContent = theContent;
  }

  /**
   * This method sets the content of this cell
   *
   * @param theContent is the content of this cell
   */
  public void setContent( String theContent ) {
    // A null string throws NullPointerException from the StringBuffer constructor.
    mTheContent = new StringBuffer( theContent );
  }

  /**
   * This method returns the content of this cell
   *
   * @return StringBuffer representing this cell
   */
  public StringBuffer getContent() {
    if ( null == mTheContent ) {
      // Returns a new empty buffer when no content is set, so appending to the result does not
      // change this cell.
      return new StringBuffer();
    }
    return mTheContent;
  }

  /**
   * This method sets an optional width for this cell
   *
   * @param theWidth is the HTML width spec for this cell
   */
  public void setWidth( String theWidth ) {
    mWidth = theWidth;
  }

  /**
   * This method sets an optional pixel width for this cell
   *
   * @param theWidth is the HTML width spec for this cell
   */
  public void setWidth( int theWidth ) {
    // Stores the number as plain text, e.g. 120 becomes WIDTH="120", which is read as pixels.
    mWidth = new StringBuffer().append( theWidth ).toString();
  }

  /**
   * This method gets an optional width for this cell
   *
   * @return String representing HTML width spec
   */
  public String getWidth() {
    return mWidth;
  }
}
