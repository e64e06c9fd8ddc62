/*
 * Builds HTML for a KPI gauge in one of three forms, picked from device features: an applet tag
 * with parameters, a stack of layered background images, or a text number line inside PRE. The
 * image form also has a bar-chart view that generated script swaps in on click. Instance setters
 * only store state; toStringBuffer hands it to the widest of a chain of static
 * toStringBufferStatic overloads, each filling defaults for what it omits. Helpers map values onto
 * a half circle (0 degrees at the right extreme, 180 at the left), then to image names, bar pixels
 * and formatted labels. The static autoID counter is shared by every rendering without an id.
 */
package com.brivoza.webgui;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 
 * This class creates a gauge.  If the device supports images, the
 * gauge is shown with images and a needle, which gives users an
 * at-a-glance awareness of KPIs by letting them know whether a
 * number is good, bad, or somewhere in between.  Otherwise a
 * textual gauge is rendered.  Exactly how much information the
 * gauge shows depends on the settings for the object.
 * 
 * The developer can also choose to have the gauge show multiple
 * comparisons to the actual result, either single values or ranges.
 * 
 * Gauges have two scales: 1) a system-wide scale that has the same
 * leftExtreme and rightExtreme values for all users, and 2) a 
 * personal scale that overrides the system-wide extremes when set.
 * 
 * Server-side applets:
 * If useApplet is set and the device supports server-side applets,
 * the gauge is displayed as a Java applet.
 */
public class WebGauge extends WebGUIObject
{
  //Private Constants used in formatting the gauge
  private static final int SELECT_WIDTH     = 85;
  /**
   * Bounds for convertDoubleToDegrees and for rounded comparison degrees. They let a needle or
   * marker sit six degrees past either end of the half circle, so a value beyond an extreme is
   * drawn just outside the scale rather than on top of it. For example, a value far above the
   * right extreme clamps to -6 and produces the image name "needle-6.gif".
   */
  private static final double MAX_DEGREES   = 186.0,  //The maximum gauge line can go
                              MIN_DEGREES   = -6.0;   //The minimum gauge line can go
  /**
   * Used when both extremes are the same, or in the image gauge when they format to the same text.
   * The left one is lowered and the right one raised by this amount so the degree and text-line
   * math has a nonzero span. Extremes 5 and 5 become 4.9999 and 5.0001.
   */
  private static final double EQUAL_EXTREME_OFFSET = 0.0001;
  /**
   * Appended to the left and right extreme labels of the textual gauge when the extremes are
   * exactly equal, so a reader can tell which end is which although both show the same number.
   */
  private static final String LEFT_OF_EQUAL   = " --",
                              RIGHT_OF_EQUAL  = " ++";
  
  //Private Static Variables
  private static int appletIDCounter = 0;
  /**
   * Shared by every gauge that renders without an explicit id. The value is used, then
   * incremented, and reset to 0 once it passes 100000, so after "webgauge100000" the next
   * generated id is "webgauge0" again.
   */
  private static int autoID = 0;
  
  //Color Codes
  public static final String HEX_COLOR_CODE_GRAY    = "#C1C1C1";
  /**
   * Each code must be "#" followed by six hex digits: the image gauge strips the first character
   * to build image names, and the colour mixer parses fixed substring positions.
   */
  public static final String HEX_COLOR_CODE_GREEN   = "#00A651";
  public static final String HEX_COLOR_CODE_RED     = "#ED1C24";
  public static final String HEX_COLOR_CODE_YELLOW  = "#FFF200";
  /**
   * Maps list colours from the left extreme to the right one. The applet placeholder lookup
   * compares maps with array equals, which is reference identity, so only these exact constant
   * arrays select a named placeholder image; copies with equal content do not.
   */
  public static final String[] COLOR_MAP_GRAYS  = {HEX_COLOR_CODE_GRAY};
  public static final String[] COLOR_MAP_GR  = {HEX_COLOR_CODE_GREEN, HEX_COLOR_CODE_RED};
  public static final String[] COLOR_MAP_GYR = {HEX_COLOR_CODE_GREEN, HEX_COLOR_CODE_YELLOW, HEX_COLOR_CODE_RED};
  public static final String[] COLOR_MAP_GRG = {HEX_COLOR_CODE_GREEN, HEX_COLOR_CODE_RED, HEX_COLOR_CODE_GREEN};
  public static final String[] COLOR_MAP_RG  = {HEX_COLOR_CODE_RED, HEX_COLOR_CODE_GREEN};
  public static final String[] COLOR_MAP_RGR = {HEX_COLOR_CODE_RED, HEX_COLOR_CODE_GREEN, HEX_COLOR_CODE_RED};
  public static final String[] COLOR_MAP_RYG = {HEX_COLOR_CODE_RED, HEX_COLOR_CODE_YELLOW, HEX_COLOR_CODE_GREEN};
  
  //Member Variables
  private String appletID = null,  //Used to control swing applets
                 leadingDecoration = null,
                 trailingDecoration = null,
                 hexColorCodeMap[] = null;
  /**
   * toStringBufferStatic turns a divisionCount of 0 into 1. decimalPlacesCount sets both the
   * minimum and maximum fraction digits of every formatter, so 3 renders 5 as "5.000". The two
   * comparison indexes pick which comparison the triangles and the two bars show first.
   */
  private int divisionCount = 0, 
              decimalPlacesCount = 3,
              primaryComparisonIndex = 0,
              secondaryComparisonIndex = 0;
  /**
   * A null Double means unset. The getters for the system extremes and the value report unset as
   * -1. The personal extremes stay null when unset, so renderers can tell that no personal scale
   * exists and draw the extra extreme lines only when one is set.
   */
  private Double leftExtreme = null,
                 rightExtreme = null,
                 personalLeftExtreme = null,
                 personalRightExtreme = null,
                 value = null,
                 comparisonValues[] = null,
                 comparisonEndRangeValues[] = null;
  /**
   * Parallel to comparisonValues and comparisonEndRangeValues. Renderers loop over the labels'
   * length and index the value arrays with the same index, so the value array must be at least as
   * long. A null end-range entry marks a single value rather than a range.
   */
  private String comparisonValueLabels[] = null;
  /**
   * Rendering reads both flags only through toStringBuffer; the static overloads take them as
   * parameters instead.
   */
  private boolean autoHideOsDrawnControls = false,
                  useApplet = false;
      
  /**
   * Leaves everything unset. A render before any setter therefore uses -1 for both extremes and
   * the value, and the renderers treat that as equal extremes and widen them by
   * EQUAL_EXTREME_OFFSET.
   */
  public WebGauge()
  {
  }
  
  /**
   * Constructor allows for easy creating of simple gauges.
   * 
   * @param divisionCount - int
   * @param hexColorCodeMap - String[]
   * @param leftExtreme - double
   * @param rightExtreme - double
   * @param value - double
   * @param decimalPlacesCount - int
   */
  public WebGauge(
    int divisionCount,
    String[] hexColorCodeMap,
    double leftExtreme,
    double rightExtreme,
    double value,
    int decimalPlacesCount)
  {
    // Nulls for labels, values and end ranges mean no comparison markers, selects or bars. A null
    // applet id makes the renderers generate one from autoID.
    this(divisionCount,
          hexColorCodeMap,
           leftExtreme,
            rightExtreme,
             value,
             null, null, null,
              decimalPlacesCount,
               null);
  }
  
  /**
   * Constructor allows for easy creating of simple gauges.
   * 
   * @param divisionCount - int
   * @param hexColorCodeMap - String[]
   * @param leftExtreme - double
   * @param rightExtreme - double
   * @param value - double
   * @param comparisonValueLabels - String[]
   * @param comparisonValues - double[]
   * @param comparisonEndRangeValues - double[]
   * @param decimalPlacesCount - int
   * @param swingAppletID - String
   */
  public WebGauge(
    int divisionCount,
    String[] hexColorCodeMap,
    double leftExtreme,
    double rightExtreme,
    double value,
    String[] comparisonValueLabels,
    Double[] comparisonValues,
    Double[] comparisonEndRangeValues,
    int decimalPlacesCount,
    String swingAppletID)
  {
    // The setters store the array references they are given, so the gauge and the caller share the
    // arrays. Later edits by the caller show up in the next rendering, and entries a renderer
    // nulls in the end-range array are visible to the caller.
    setDivisionCount(divisionCount);
    setHexColorCodeMap(hexColorCodeMap);
    //
    setLeftExtreme(leftExtreme);
    // The primitive arguments select the double overloads, which box each extreme, so both
    // extremes are non-null after this constructor.
    setRightExtreme(rightExtreme);
    //
    setValue(value);
    //
    setComparisonValueLabels(comparisonValueLabels);
    setComparisonValues(comparisonValues);
    setComparisonEndRangeValues(comparisonEndRangeValues);
    setDecimalPlacesCount(decimalPlacesCount);
    setAppletID(swingAppletID);
  }
  
  public String getAppletID()
  {
    return appletID;
  }
  
  public void setAppletID(String appletID)
  {
    this.appletID = appletID;
  }
  
  public String[] getComparisonValueLabels()
  {
    return comparisonValueLabels;
  }
  
  public void setComparisonValueLabels(String[] comparisonValueLabels)
  {
    this.comparisonValueLabels = comparisonValueLabels;
  }
  
  public Double[] getComparisonValues()
  {
    return comparisonValues;
  }
  
  public void setComparisonValues(Double[] comparisonValues)
  {
    this.comparisonValues = comparisonValues;
  }
  
  public Double[] getComparisonEndRangeValues()
  {
    return comparisonEndRangeValues;
  }
  
  public void setComparisonEndRangeValues(Double[] comparisonEndRangeValues)
  {
    this.comparisonEndRangeValues = comparisonEndRangeValues;
  }
  
  public int getPrimaryComparisonIndex()
  {
    return primaryComparisonIndex;
  }
  
  public void setPrimaryComparisonIndex(int primaryComparisonIndex)
  {
    this.primaryComparisonIndex = primaryComparisonIndex;
  }
  
  public int getSecondaryComparisonIndex()
  {
    return secondaryComparisonIndex;
  }
  
  public void setSecondaryComparisonIndex(int secondaryComparisonIndex)
  {
    this.secondaryComparisonIndex = secondaryComparisonIndex;
  }
  
  public int getDecimalPlacesCount()
  {
    return decimalPlacesCount;
  }
  
  public void setDecimalPlacesCount(int decimalPlacesCount)
  {
    this.decimalPlacesCount = decimalPlacesCount;
  }
  
  public int getDivisionCount()
  {
    return divisionCount;
  }
  
  public void setDivisionCount(int divisionCount)
  {
    this.divisionCount = divisionCount;
  }
  
  public String[] getHexColorCodeMap()
  {
    return hexColorCodeMap;
  }
  
  public void setHexColorCodeMap(String[] hexColorCodeMap)
  {
    this.hexColorCodeMap = hexColorCodeMap;
  }
  
  /**
   * Returns -1 when unset; to callers, an explicitly set -1 looks the same.
   */
  public double getLeftExtreme()
  {
    if (leftExtreme == null)
      return -1;
    else
      return leftExtreme.doubleValue();
  }
  
  /**
   * Passing null unsets the extreme, and getLeftExtreme then reports -1.
   */
  public void setLeftExtreme(Double leftExtreme)
  {
    this.leftExtreme = leftExtreme;
  }
  
  /**
   * Convenience method to set the left extreme of the gauge.
   *
   * @param leftExtreme - double
   */
  public void setLeftExtreme(double leftExtreme)
  {
    this.leftExtreme = new Double(leftExtreme);
  }
  
  public double getRightExtreme()
  {
    if (rightExtreme == null)
      return -1;
    else
      return rightExtreme.doubleValue();
  }
  
  public void setRightExtreme(Double rightExtreme)
  {
    this.rightExtreme = rightExtreme;
  }
  
  /**
   * Convenience method to set the right extreme of the gauge.
   * 
   * @param rightExtreme - double
   */
  public void setRightExtreme(double rightExtreme)
  {
    this.rightExtreme = new Double(rightExtreme);
  }
  
  /**
   * Null means the system-wide left extreme is used. When set, the renderers use it as the scale
   * end and mark the system extreme as a separate line.
   */
  public Double getPersonalLeftExtreme()
  {
    return personalLeftExtreme;
  }
  
  public void setPersonalLeftExtreme(Double personalLeftExtreme)
  {
    this.personalLeftExtreme = personalLeftExtreme;
  }
  
  /**
   * Convenience method to set the personalLeftExtreme.
   * 
   * @param personalLeftExtreme - double
   */
  public void setPersonalLeftExtreme(double personalLeftExtreme)
  {
    this.personalLeftExtreme = new Double(personalLeftExtreme);
  }
  
  public Double getPersonalRightExtreme()
  {
    return personalRightExtreme;
  }
  
  public void setPersonalRightExtreme(Double personalRightExtreme)
  {
    this.personalRightExtreme = personalRightExtreme;
  }
  
  /**
   * Convenience method to set the personalRightExtreme.
   * 
   * @param personalRightExtreme - double
   */
  public void setPersonalRightExtreme(double personalRightExtreme)
  {
    this.personalRightExtreme = new Double(personalRightExtreme);
  }
  
  /**
   * As with the extremes, an unset value reads as -1 and is drawn at that position.
   */
  public double getValue()
  {
    if (value == null)
      return -1;
    else
      return value.doubleValue();
  }
  
  public void setValue(Double value)
  {
    this.value = value;
  }
  
  /**
   * Convenience method to set the value of the gauge.
   * 
   * @param value - double
   */
  public void setValue(double value)
  {
    this.value = new Double(value);
  }
  
  public String getLeadingDecoration()
  {
    return leadingDecoration;
  }
  
  public void setLeadingDecoration(String leadingDecoration)
  {
    this.leadingDecoration = leadingDecoration;
  }
  
  public String getTrailingDecoration()
  {
    return trailingDecoration;
  }
  
  public void setTrailingDecoration(String trailingDecoration)
  {
    this.trailingDecoration = trailingDecoration;
  }
  
  public boolean isOsDrawnControlsAutoHidden()
  {
    return autoHideOsDrawnControls;
  }
  
  /**
   * Sets if the server-side applet version of the gauge
   * should be used.
   * 
   * @param useApplet - boolean
   */
  public void setUseApplet(boolean useApplet)
  {
    this.useApplet = useApplet;
  }
  
  /**
   * Gets if the the server-side applet version of the gauge
   * should be used.
   * 
   * @return boolean
   */
  public boolean isUseApplet()
  {
    return useApplet;
  }
  
  /**
   * If this flag is set to true the gauge declares its OS-drawn
   * controls so they are automatically hidden, to get around Z-order
   * issues.
   * 
   * @param autoHideOsDrawnControls - boolean
   */
  public void setOsDrawnControlsAutoHidden(boolean autoHideOsDrawnControls)
  {
    this.autoHideOsDrawnControls = autoHideOsDrawnControls;
  }
  
  /**
   * @see com.brivoza.webgui.WebGUIObject#toStringBuffer(GUIEnvironment)
   */ 
  @Override
  public StringBuffer toStringBuffer(GUIEnvironment guiEnv)
  {
    // Passes every piece of instance state, including personal extremes, decorations and both
    // flags, straight to the widest static overload, so instance and static rendering share one
    // code path.
    return toStringBufferStatic(guiEnv, 
                                getDivisionCount(), 
                                 getHexColorCodeMap(), 
                                  getLeftExtreme(), 
                                   getRightExtreme(),
                                    getPersonalLeftExtreme(),
                                     getPersonalRightExtreme(),
                                      getValue(), 
                                       getComparisonValueLabels(), 
                                        getComparisonValues(),
                                         getComparisonEndRangeValues(),
                                          getDecimalPlacesCount(),
                                           getPrimaryComparisonIndex(),
                                            getSecondaryComparisonIndex(),
                                             getAppletID(),
                                              getLeadingDecoration(),
                                               getTrailingDecoration(),
                                                isOsDrawnControlsAutoHidden(),
                                                 isUseApplet());
  }
  
  /**
   * 
   * Returns a StringBuffer representing a gauge. Either an image 
   * representing the gauge or a textual gauge.
   * 
   * @param guiEnv - GUIEnvironment
   * @param divisionCount - int
   * @param hexColorCodeMap - String[]
   * @param leftExtreme - double
   * @param rightExtreme - double
   * @param value - double
   * @param comparisonValueLabels - String[]
   * @param comparisonValues - double[]
   * @param comparisonEndRangeValues - double[]
   * @param digits - int
   * @param primaryComparisonIndex - int
   * @param secondaryComparisonIndex - int
   * @param swingAppletID - String
   * @return StringBuffer
   */
  public static StringBuffer toStringBufferStatic(
    GUIEnvironment guiEnv,
    int divisionCount,
    String[] hexColorCodeMap,
    double leftExtreme,
    double rightExtreme,
    double value,
    String[] comparisonValueLabels,
    Double comparisonValues[],
    Double comparisonEndRangeValues[],
    int digits,
    int primaryComparisonIndex,
    int secondaryComparisonIndex,
    String swingAppletID)
  {
    // Narrowest overload. Each overload down the chain adds one more group of parameters and fixes
    // the rest; this one nulls the personal extremes.
    return toStringBufferStatic(guiEnv,
                                 divisionCount,
                                  hexColorCodeMap,
                                   leftExtreme,
                                    rightExtreme,
                                     null,
                                      null,
                                       value,
                                        comparisonValueLabels,
                                         comparisonValues,
                                          comparisonEndRangeValues,
                                           digits,
                                            primaryComparisonIndex,
                                             secondaryComparisonIndex,
                                              swingAppletID);
  }
  
  /**
   * 
   * Returns a StringBuffer representing a gauge. Either an image 
   * representing the gauge or a textual gauge.
   * 
   * @param guiEnv - GUIEnvironment
   * @param divisionCount - int
   * @param hexColorCodeMap - String[]
   * @param leftExtreme - double
   * @param rightExtreme - double
   * @param personalLeftExtreme - Double
   * @param personalRightExtreme - Double
   * @param value - double
   * @param comparisonValueLabels - String[]
   * @param comparisonValues - double[]
   * @param comparisonEndRangeValues - double[]
   * @param digits - int
   * @param primaryComparisonIndex - int
   * @param secondaryComparisonIndex - int
   * @param swingAppletID - String
   * @return StringBuffer
   */
  public static StringBuffer toStringBufferStatic(
    GUIEnvironment guiEnv,
    int divisionCount,
    String[] hexColorCodeMap,
    double leftExtreme,
    double rightExtreme,
    Double personalLeftExtreme,
    Double personalRightExtreme,
    double value,
    String[] comparisonValueLabels,
    Double comparisonValues[],
    Double comparisonEndRangeValues[],
    int digits,
    int primaryComparisonIndex,
    int secondaryComparisonIndex,
    String swingAppletID)
  {
    // Adds personal extremes. Label prefix and suffix are left null, so labels carry no
    // decoration.
    return toStringBufferStatic(guiEnv,
                                 divisionCount,
                                  hexColorCodeMap,
                                   leftExtreme,
                                    rightExtreme,
                                     personalLeftExtreme,
                                      personalRightExtreme,
                                       value,
                                        comparisonValueLabels,
                                         comparisonValues,
                                          comparisonEndRangeValues,
                                           digits,
                                            primaryComparisonIndex,
                                             secondaryComparisonIndex,
                                              swingAppletID,
                                               null, null);
  }
  
  /**
   * This method has leading and trailing decorations.<p>
   * 
   * Returns a StringBuffer representing a gauge. Either an image 
   * representing the gauge or a textual gauge.<p>
   * 
   * @param guiEnv - GUIEnvironment
   * @param divisionCount int
   * @param hexColorCodeMap - String[]
   * @param leftExtreme - double
   * @param rightExtreme - double
   * @param personalLeftExtreme - Double
   * @param personalRightExtreme - Double
   * @param value - double
   * @param comparisonValueLabels - String[]
   * @param comparisonValues - double[]
   * @param comparisonEndRangeValues - double[]
   * @param digits - int
   * @param primaryComparisonIndex - int
   * @param secondaryComparisonIndex - int
   * @param swingAppletID - String
   * @param prefix - String
   * @param suffix - String
   * @return StringBuffer
   */
  public static StringBuffer toStringBufferStatic(
    GUIEnvironment guiEnv,
    int divisionCount,
    String[] hexColorCodeMap,
    double leftExtreme,
    double rightExtreme,
    Double personalLeftExtreme,
    Double personalRightExtreme,
    double value,
    String[] comparisonValueLabels,
    Double comparisonValues[],
    Double comparisonEndRangeValues[],
    int digits,
    int primaryComparisonIndex,
    int secondaryComparisonIndex,
    String swingAppletID,
    String prefix,
    String suffix)
  {
    // Adds decorations; auto-hiding of OS-drawn controls is off.
    return toStringBufferStatic(guiEnv,
                                 divisionCount,
                                  hexColorCodeMap,
                                   leftExtreme,
                                    rightExtreme,
                                     personalLeftExtreme,
                                      personalRightExtreme,
                                       value,
                                        comparisonValueLabels,
                                         comparisonValues,
                                          comparisonEndRangeValues,
                                           digits,
                                            primaryComparisonIndex,
                                             secondaryComparisonIndex,
                                              swingAppletID,
                                               prefix, suffix,
                                                false); //no auto-hide
  }
  
  /**
   * This method has leading and trailing decorations, and an option to 
   * auto-hide OS-drawn controls.<p>
   * 
   * Returns a StringBuffer representing a gauge. Either an image 
   * representing the gauge or a textual gauge.<p>
   * 
   * @param guiEnv - GUIEnvironment
   * @param divisionCount int
   * @param hexColorCodeMap - String[]
   * @param leftExtreme - double
   * @param rightExtreme - double
   * @param personalLeftExtreme - Double
   * @param personalRightExtreme - Double
   * @param value - double
   * @param comparisonValueLabels - String[]
   * @param comparisonValues - double[]
   * @param comparisonEndRangeValues - double[]
   * @param digits - int
   * @param primaryComparisonIndex - int
   * @param secondaryComparisonIndex - int
   * @param swingAppletID - String
   * @param prefix - String
   * @param suffix - String
   * @param autoHide - boolean
   * @return StringBuffer
   */
  public static StringBuffer toStringBufferStatic(
    GUIEnvironment guiEnv,
    int divisionCount,
    String[] hexColorCodeMap,
    double leftExtreme,
    double rightExtreme,
    Double personalLeftExtreme,
    Double personalRightExtreme,
    double value,
    String[] comparisonValueLabels,
    Double comparisonValues[],
    Double comparisonEndRangeValues[],
    int digits,
    int primaryComparisonIndex,
    int secondaryComparisonIndex,
    String swingAppletID,
    String prefix,
    String suffix,
    boolean autoHide)
  {
    // Adds auto-hide. The applet form is never requested from here, so callers of this overload
    // get the image or text gauge.
    return toStringBufferStatic(guiEnv,
      divisionCount,
       hexColorCodeMap,
        leftExtreme,
         rightExtreme,
          personalLeftExtreme,
           personalRightExtreme,
            value,
             comparisonValueLabels,
              comparisonValues,
               comparisonEndRangeValues,
                digits,
                 primaryComparisonIndex,
                  secondaryComparisonIndex,
                   swingAppletID,
                    prefix, suffix,
                     autoHide,
                      false); //not swing applet
  }
  
  /**
   * This method has leading and trailing decorations, and an option to 
   * auto-hide OS-drawn controls.<p>
   * 
   * Returns a StringBuffer representing a gauge. Either an applet, an
   * image representing the gauge or a textual gauge.<p>
   * 
   * @param guiEnv - GUIEnvironment
   * @param divisionCount int
   * @param hexColorCodeMap - String[]
   * @param leftExtreme - double
   * @param rightExtreme - double
   * @param personalLeftExtreme - Double
   * @param personalRightExtreme - Double
   * @param value - double
   * @param comparisonValueLabels - String[]
   * @param comparisonValues - double[]
   * @param comparisonEndRangeValues - double[]
   * @param digits - int
   * @param primaryComparisonIndex - int
   * @param secondaryComparisonIndex - int
   * @param swingAppletID - String
   * @param prefix - String
   * @param suffix - String
   * @param autoHide - boolean
   * @param useApplet - boolean
   * @return StringBuffer
   */
  public static StringBuffer toStringBufferStatic(
    GUIEnvironment guiEnv,
    int divisionCount,
    String[] hexColorCodeMap,
    double leftExtreme,
    double rightExtreme,
    Double personalLeftExtreme,
    Double personalRightExtreme,
    double value,
    String[] comparisonValueLabels,
    Double comparisonValues[],
    Double comparisonEndRangeValues[],
    int digits,
    int primaryComparisonIndex,
    int secondaryComparisonIndex,
    String swingAppletID,
    String prefix,
    String suffix,
    boolean autoHide,
    boolean useApplet)
  {
    // guiEnv is the only required argument. The rest are defaulted or tolerated as null below, but
    // every render path asks guiEnv for device features, URLs, locale and text resources.
    if (null == guiEnv)
      throw new IllegalArgumentException("GUI Enviroment Cannot be NULL");
      
    //Put defaults in if division count or color map are not set
    int localDivisionCount = Math.abs(divisionCount);
    // A negative count is taken by magnitude and zero becomes one, so -4 gives 4 and 0 gives 1. No
    // upper limit is applied here; the image path caps the count at 6 for the sector picture and
    // the label layout.
    if (localDivisionCount == 0)
      localDivisionCount = 1;
    //
    String[] localColorCodeMap = hexColorCodeMap;
    // A null or empty map falls back to red-yellow-green, so the render helpers can index the map
    // and read its length without checks.
    if (localColorCodeMap == null || localColorCodeMap.length < 1)
      localColorCodeMap = WebGauge.COLOR_MAP_RYG;
    //
    int renderHorizontalWidth = 30;
    //
    StringBuffer sb = new StringBuffer(500);
    //
    if (useApplet && guiEnv.isDeviceFeatureSupported(GUIEnvironment.DEVICE_APPLETS))
    {
      // Chosen only when the caller asked for the applet and the device supports applets.
      // Otherwise a device with dynamic options gets the layered image gauge, and any other device
      // gets the text gauge. The text gauge is also embedded inside the applet tag as its fallback
      // content.
      appendAppletGauge(guiEnv,
                         sb,
                          localDivisionCount,
                           localColorCodeMap,
                            leftExtreme,
                             rightExtreme,
                              personalLeftExtreme,
                               personalRightExtreme,
                                value,
                                 comparisonValueLabels,
                                  comparisonValues,
                                   comparisonEndRangeValues,
                                    digits,
                                     primaryComparisonIndex,
                                      secondaryComparisonIndex,
                                       swingAppletID,
                                        renderHorizontalWidth,
                                         prefix, suffix, autoHide);
    }
    else if (guiEnv.isDeviceFeatureSupported(GUIEnvironment.DEVICE_DYNAMIC_OPTIONS))
    {
      appendGraphicalGauge(guiEnv,
                            sb,
                             localDivisionCount,
                              localColorCodeMap,
                               leftExtreme,
                                rightExtreme,
                                 personalLeftExtreme,
                                  personalRightExtreme,
                                   value,
                                    comparisonValueLabels,
                                     comparisonValues,
                                      comparisonEndRangeValues,
                                       digits,
                                        primaryComparisonIndex,
                                         secondaryComparisonIndex,
                                          swingAppletID,
                                           renderHorizontalWidth,
                                            prefix, suffix, autoHide);
    }
    else
    {
      //
      //Render Textual Gauge
      //
      double tempLeftExtreme = leftExtreme, 
             tempRightExtreme = rightExtreme;
      // Personal extremes replace the system ones for the whole text scale; the text gauge has no
      // separate mark for the system extremes.
      if (personalLeftExtreme != null)
        tempLeftExtreme = personalLeftExtreme.doubleValue();
      if (personalRightExtreme != null)
        tempRightExtreme = personalRightExtreme.doubleValue();
      //
      appendColorBanding(sb,
                          guiEnv,
                           renderHorizontalWidth,
                            localDivisionCount,
                             localColorCodeMap);
      // PRE keeps the column alignment of the number lines. The gauge text is built in its own
      // buffer and escaped as a whole, because it contains caller labels and formatted numbers
      // that may hold markup characters.
      sb.append("\n<PRE>\n");
      StringBuffer textGauge = new StringBuffer();
      appendTextGauge(textGauge,
                       guiEnv,
                        renderHorizontalWidth,
                         localDivisionCount,
                          digits,
                           tempLeftExtreme,
                            tempRightExtreme,
                             value,
                              comparisonValueLabels,
                               comparisonValues,
                                comparisonEndRangeValues);
      sb.append(escapeHtml(textGauge.toString()));
      sb.append("</PRE>\n");
    }
    //
    return sb;
  }
  
  /**
   * Appends an applet version of the gauge to the string buffer,
   * with a textual gauge as the applet's alternate content.
   * 
   * @param guiEnv - GUIEnvironment
   * @param sb - StringBuffer
   */
  private static void appendAppletGauge(
    GUIEnvironment guiEnv,
    StringBuffer sb,
    int divisionCount,
    String[] hexColorCodeMap,
    double leftExtreme,
    double rightExtreme,
    Double personalLeftExtreme,
    Double personalRightExtreme,
    double value,
    String[] comparisonValueLabels,
    Double[] comparisonValues,
    Double[] comparisonEndRangeValues,
    int digits,
    int primaryComparisonIndex,
    int secondaryComparisonIndex,
    String swingAppletID,
    int renderHorizontalWidth,
    String prefix,
    String suffix,
    boolean useAutoHide)
  {
    //
    //Applet ID Management
    //
    String localApplet1ID = swingAppletID;
    // Without a caller id, one is generated as "webgauge" plus the shared counter, for example
    // "webgauge0" for the first generated gauge. The same id names the applet element and is
    // passed to declareOSDrawnControl.
    if (swingAppletID == null)
    {
      localApplet1ID = "webgauge" + autoID++;
      if (autoID > 100000)
        autoID = 0;
    }
    //
    //Render Applet
    //
    if (useAutoHide)
    {
      // With auto-hide, the applet id is passed to declareOSDrawnControl in a script block. The
      // applet is then wrapped in a 350 by 110 table whose background shows a placeholder image
      // matching the colour map.
      sb.append("<script>\ndeclareOSDrawnControl(\"").append(localApplet1ID).append("\");\n</script>");
      //
      //Background Image
      //
      String img = "";
      // This method runs only when applets are supported, so this check holds here and img is set.
      // The blank placeholder covers any map that is not one of the constant arrays, including
      // copies with equal content.
      if (guiEnv.isDeviceFeatureSupported(GUIEnvironment.DEVICE_APPLETS))
      {
        if (COLOR_MAP_GR.equals(hexColorCodeMap))
          img = "images/gauge-placeholder-gr.gif";
        else if (COLOR_MAP_GRG.equals(hexColorCodeMap))
          img = "images/gauge-placeholder-grg.gif";
        else if (COLOR_MAP_GYR.equals(hexColorCodeMap))
          img = "images/gauge-placeholder-gyr.gif";
        else if (COLOR_MAP_RG.equals(hexColorCodeMap))
          img = "images/gauge-placeholder-rg.gif";
        else if (COLOR_MAP_RGR.equals(hexColorCodeMap))
          img = "images/gauge-placeholder-rgr.gif";
        else if (COLOR_MAP_RYG.equals(hexColorCodeMap))
          img = "images/gauge-placeholder-ryg.gif";
        else
          img = "images/gauge-placeholder-blank.gif"; //not one of the predefined color maps
      }
      //
      //Build Table
      //
      sb.append("<table width=350 height=110 cellpadding=0 cellspacing=0 style=\"background-image: url('")
        .append(guiEnv.createWebGUIImageUrl(img)).append("');\"><tr><td>");
    }
    //
    sb.append("<applet width=350 height=110 archive=\"")
      .append(guiEnv.createWebGUIImageUrl("applets/applets.jar"))
      .append("\" code=\"com.brivoza.webgui.applets.JDEKpiGraphApplet.class\"");
    //
    //Applet1 ID
    //
    sb.append(" id=\"").append(localApplet1ID);
    //
    sb.append("\" MAYSCRIPT>\n");
    //
    //KPI Graph Applet
    //
    sb.append("<PARAM NAME=\"showgauge\" VALUE=\"true\">\n");
    // Colours are sent as a count plus one indexed parameter per entry. A three-colour map gives
    // colorMapLength 3 and colorMapCode0 to colorMapCode2, in left-to-right order.
    sb.append("<PARAM NAME=\"showbackgroundimage\" VALUE=\"false\">\n");
    //Color Map
    sb.append("<PARAM NAME=\"colorMapLength\" VALUE=\"").append(hexColorCodeMap.length).append("\">\n");
    for (int index = 0; index < hexColorCodeMap.length; index++)
      sb.append("<PARAM NAME=\"colorMapCode").append(index).append("\" VALUE=\"")
        .append(hexColorCodeMap[index]).append("\">\n");
    //
    //Background and foreground colors
    //
    sb.append("<PARAM NAME=\"background\" VALUE=\"#FFFFFF\">\n");
    sb.append("<PARAM NAME=\"foreground\" VALUE=\"#222222\">\n");
    //
    sb.append("<PARAM NAME=\"arclength\" VALUE=\"60\">\n");
    //Extremes
    if (personalLeftExtreme == null)
      sb.append("<PARAM NAME=\"leftextreme\" VALUE=\"").append(leftExtreme).append("\">\n");
    else
    {
      // With a personal scale, the personal value becomes the applet's extreme and the system
      // value is passed separately as defaultlow, or defaulthigh on the right. This matches how
      // the image gauge draws the system extreme as an extra line.
      sb.append("<PARAM NAME=\"leftextreme\" VALUE=\"").append(personalLeftExtreme).append("\">\n");
      sb.append("<PARAM NAME=\"defaultlow\" VALUE=\"").append(leftExtreme).append("\">");
    }
    if (personalRightExtreme == null)
      sb.append("<PARAM NAME=\"rightextreme\" VALUE=\"").append(rightExtreme).append("\">\n");
    else
    {
      sb.append("<PARAM NAME=\"rightextreme\" VALUE=\"").append(personalRightExtreme).append("\">\n");
      sb.append("<PARAM NAME=\"defaulthigh\" VALUE=\"").append(rightExtreme).append("\">");
    }
    //
    sb.append("<PARAM NAME=\"decimalplaces\" VALUE=\"").append(digits).append("\">\n");
    //
    sb.append("<PARAM NAME=\"divisions\" VALUE=\"").append(divisionCount).append("\">\n");
    // Numbers are appended through StringBuffer.append, so they use Java's locale-independent
    // toString form (for example 2.5E7). The image and text gauges use a locale formatter instead.
    sb.append("<PARAM NAME=\"needlevalue\" VALUE=\"").append(value).append("\">\n");
    sb.append("<PARAM NAME=\"displaylabels\" VALUE=\"true\">\n");
    sb.append("<PARAM NAME=\"fontsize\" VALUE=\"10\">\n");
    // Prefix and suffix are HTML-escaped because they land inside a double-quoted attribute value;
    // a null decoration leaves the value empty.
    sb.append("<PARAM NAME=\"labelprefix\" VALUE=\"");
    if (prefix != null)
      sb.append(escapeHtml(prefix));
    sb.append("\">\n");
    sb.append("<PARAM NAME=\"labelsuffix\" VALUE=\"");
    if (suffix != null)
      sb.append(escapeHtml(suffix));
    sb.append("\">\n");
    //
    //Strings
    //
    sb.append("<PARAM NAME=\"kpivaluelabel\" VALUE=\"");
    // Resource strings are appended as returned, with no escaping.
    sb.append(guiEnv.getLanguageResourceString(GUIEnvironment.RES_VALUE_LABEL));
    sb.append("\">\n");
    sb.append("<PARAM NAME=\"kpivaluetitle\" VALUE=\"");
    sb.append(guiEnv.getLanguageResourceString(GUIEnvironment.RES_VALUE_TITLE));
    sb.append("\">\n");
    sb.append("<PARAM NAME=\"comparisonvaluetitle\" VALUE=\"");
    sb.append(guiEnv.getLanguageResourceString(GUIEnvironment.RES_COMPARISON_LABEL));
    sb.append("\">\n");
    sb.append("<PARAM NAME=\"nonecomparisonvalue\" VALUE=\"");
    sb.append(guiEnv.getLanguageResourceString(GUIEnvironment.RES_NONE_TITLE));
    sb.append("\">\n");
    //
    sb.append("<PARAM NAME=\"intrillionsdescriptor\" VALUE=\"");
    sb.append(guiEnv.getLanguageResourceString(GUIEnvironment.RES_NUMBERS_IN_TRILLIONS));
    sb.append("\">\n");
    //
    sb.append("<PARAM NAME=\"inbillionsdescriptor\" VALUE=\"");
    sb.append(guiEnv.getLanguageResourceString(GUIEnvironment.RES_NUMBERS_IN_BILLIONS));
    sb.append("\">\n");
    //
    sb.append("<PARAM NAME=\"inmillionsdescriptor\" VALUE=\"");
    sb.append(guiEnv.getLanguageResourceString(GUIEnvironment.RES_NUMBERS_IN_MILLIONS));
    sb.append("\">\n");
    //
    sb.append("<PARAM NAME=\"inthousandsdescriptor\" VALUE=\"");
    sb.append(guiEnv.getLanguageResourceString(GUIEnvironment.RES_NUMBERS_IN_THOUSANDS));
    sb.append("\">\n");
    //
    //Comparison Text Labels an Values
    //
    if (comparisonValueLabels != null)
    {
      // The count comes from the labels. For each index the label, start value and, when present,
      // end value are written as comparisonsName, comparisonsValueStart and comparisonsValueEnd
      // with that index, so comparisonValues must be at least as long as the labels.
      sb.append("<PARAM NAME=\"comparisonsCount\" VALUE=\"").append(comparisonValueLabels.length).append("\">\n");
      for (int index = 0; index < comparisonValueLabels.length; index++)
      {
        sb.append("<PARAM NAME=\"comparisonsName");
        sb.append(index);
        sb.append("\" VALUE=\"");
        sb.append(escapeHtml(comparisonValueLabels[index]));
        sb.append("\">\n");
        //
        sb.append("<PARAM NAME=\"comparisonsValueStart");
        sb.append(index);
        sb.append("\" VALUE=\"");
        sb.append(comparisonValues[index]);
        sb.append("\">\n");
        //
        if (comparisonEndRangeValues != null && comparisonEndRangeValues[index] != null)
        {
          sb.append("<PARAM NAME=\"comparisonsValueEnd");
          sb.append(index);
          sb.append("\" VALUE=\"");
          sb.append(comparisonEndRangeValues[index]);
          sb.append("\">\n");
        }
      }
    }
    else
    {
      //
      //Nulled Comparisons
      //
      sb.append("<PARAM NAME=\"comparisonsCount\" VALUE=\"0\">\n");
    }
    //
    //Comparison Controls
    //
    sb.append("<PARAM NAME=\"defaultComparison1\" VALUE=\"").append(primaryComparisonIndex).append("\">\n");
    // The primary and secondary indexes are written as given; no range check is made on this path.
    sb.append("<PARAM NAME=\"defaultComparison2\" VALUE=\"").append(secondaryComparisonIndex).append("\">\n");
    //
    //Color-Banding
    //
    double tempLeftExtreme = leftExtreme, 
           tempRightExtreme = rightExtreme;
    // Fallback content inside the applet element: the colour band and the text gauge, built as on
    // the text-only path, with the personal extremes replacing the system ones.
    if (personalLeftExtreme != null)
      tempLeftExtreme = personalLeftExtreme.doubleValue();
    if (personalRightExtreme != null)
      tempRightExtreme = personalRightExtreme.doubleValue();
    //
    appendColorBanding(sb,
                        guiEnv,
                         renderHorizontalWidth,
                          divisionCount,
                           hexColorCodeMap);
    sb.append("\n<PRE>\n");
    StringBuffer textGauge = new StringBuffer();
    appendTextGauge(textGauge,
                     guiEnv,
                      renderHorizontalWidth,
                       divisionCount,
                        digits,
                         tempLeftExtreme,
                          tempRightExtreme,
                           value,
                            comparisonValueLabels,
                             comparisonValues,
                              comparisonEndRangeValues);
    sb.append(escapeHtml(textGauge.toString()));
    sb.append("</PRE>\n");
    sb.append("</applet>\n");
    //
    //Finish Applet Table for AutoHide
    //
    if (useAutoHide)
    {
      // Closes the placeholder table that is opened only in the auto-hide branch, so the two
      // conditions must stay in step.
      sb.append("</td></tr></table>\n");
    }
  }
  
  /**
   * Appends a graphical gauge to the string buffer.
   * 
   * @param guiEnv - GUIEnvironment
   * @param sb - StringBuffer
   * @param digits - int
   */
  private static void appendGraphicalGauge(
    GUIEnvironment guiEnv,
    StringBuffer sb,
    int divisionCount,
    String[] hexColorCodeMap,
    double leftExtreme,
    double rightExtreme,
    Double personalLeftExtreme,
    Double personalRightExtreme,
    double value,
    String[] comparisonValueLabels,
    Double[] comparisonValues,
    Double[] comparisonEndRangeValues,
    int digits,
    int primaryComparisonIndex,
    int secondaryComparisonIndex,
    String swingAppletID,
    int renderHorizontalWidth,
    String prefix,
    String suffix,
    boolean useAutoHide)
  {
    //
    //Applet ID Management
    //
    String localApplet1ID = swingAppletID;
    // Same id scheme as the applet path, sharing autoID. The id is suffixed to every element id
    // and script function name below, so two gauges on one page need different ids.
    if (swingAppletID == null)
    {
      localApplet1ID = "webgauge" + autoID++;
      if (autoID > 100000)
        autoID = 0;
    }
    //
    //Script to hide OS-Drawn Controls
    //
    sb.append("<script>\n");
    // Declares the three select elements this method can emit: the ids "select", "selectbar1" and
    // "selectbar2", each followed by the gauge id.
    if (useAutoHide)
    {
      sb.append("declareOSDrawnControl(\"select").append(localApplet1ID).append("\");\n");
      sb.append("declareOSDrawnControl(\"selectbar1").append(localApplet1ID).append("\");\n");
      sb.append("declareOSDrawnControl(\"selectbar2").append(localApplet1ID).append("\");\n");
    }
    // showGauge<id>(flag) swaps the two 350 by 110 tables: true shows the gauge table and hides
    // the bars table, false does the reverse. Clicking the gauge calls it with false and clicking
    // the chart calls it with true, so each click toggles the view.
    sb.append("function showGauge").append(localApplet1ID).append("(showGaugeFlag)\n");
    sb.append("{\n");
    sb.append("  if (showGaugeFlag)\n");
    sb.append("  {\n");
    sb.append("    document.getElementById(\"bars").append(localApplet1ID).append("\").style.display = \"none\"\n");
    sb.append("    document.getElementById(\"gauge").append(localApplet1ID).append("\").style.display = \"block\";\n");
    sb.append("  }\n");
    sb.append("  else\n");
    sb.append("  {\n");
    sb.append("    document.getElementById(\"gauge").append(localApplet1ID).append("\").style.display = \"none\";\n");
    sb.append("    document.getElementById(\"bars").append(localApplet1ID).append("\").style.display = \"block\";\n");
    sb.append("  }\n");
    sb.append("}\n");
    sb.append("</script>");
    //
    //Formatter
    //
    NumberFormat formatter = null;
    // Without a resource locale, the JVM default locale is used. Equal minimum and maximum
    // fraction digits give fixed decimals: with digits 2, 5 formats as "5.00" and 1.234 as "1.23".
    Locale locale = guiEnv.getResourceBundleLocale();
    if (locale == null)
      formatter = NumberFormat.getNumberInstance();
    else
      formatter = NumberFormat.getNumberInstance(locale);
    formatter.setMaximumFractionDigits(digits);
    formatter.setMinimumFractionDigits(digits);
    //
    //Determine Extreme Values
    //
    double tempLeftExtreme = leftExtreme, 
           personalLeftExtremeInGaugeDegrees = 0, 
           tempRightExtreme = rightExtreme,
           personalRightExtremeInGaugeDegrees = 0;
    // When set, personal extremes become the scale ends for every degree conversion and label
    // below.
    if (personalLeftExtreme != null)
      tempLeftExtreme = personalLeftExtreme.doubleValue();
    if (personalRightExtreme != null)
      tempRightExtreme = personalRightExtreme.doubleValue();
    //
    //Are the Far-Left and Far-Right Extreme Differences Too Small to See?
    //
    boolean equalExtremes = false;
    // Extremes are compared after formatting, because extremes that differ only beyond the shown
    // digits would give identical end labels. With digits 0, 10.2 and 10.4 both show "10". They
    // are widened by EQUAL_EXTREME_OFFSET, and equalExtremes makes the labels add " ++" or " --".
    if (formatValue(formatter, tempLeftExtreme).equals(formatValue(formatter, tempRightExtreme)))
    {
      tempLeftExtreme = tempLeftExtreme - EQUAL_EXTREME_OFFSET;
      tempRightExtreme = tempRightExtreme + EQUAL_EXTREME_OFFSET;
      equalExtremes = true;
    }
    //Convert Extreme to Degrees
    if (personalLeftExtreme != null)
      personalLeftExtremeInGaugeDegrees = convertDoubleToDegrees(leftExtreme, tempLeftExtreme, tempRightExtreme);
    if (personalRightExtreme != null)
      personalRightExtremeInGaugeDegrees = convertDoubleToDegrees(rightExtreme, tempLeftExtreme, tempRightExtreme);
    //
    //Convert Values to Degrees and Other Needed Calcs
    //
    double scoreKpiDegrees = convertDoubleToDegrees(value, tempLeftExtreme, tempRightExtreme);
    // One unit (trillions, billions, millions or none) is chosen for the value and both extremes,
    // and every label and the legend use it.
    char unitsFormatting = getUnitsFormatting(value, tempLeftExtreme, tempRightExtreme);
    // Rows are comparisons and columns are triangle layers, with every row padded to the same
    // length. Both arrays are null when comparisonValues is null, so the code below reads them
    // only when labels exist; values are assumed to come with labels.
    String gtriangleImgNames[][] = getComparisonImageArray(comparisonValues, comparisonEndRangeValues, tempLeftExtreme, tempRightExtreme);
    int barChartDegrees[][] = getComparisonBarChartData(comparisonValues, comparisonEndRangeValues, tempLeftExtreme, tempRightExtreme);
    //
    //Comparison Selection Box Options
    //
    StringBuffer options1 = new StringBuffer(),
                 options2 = new StringBuffer();
    //
    //Gauge Header
    //
    sb.append("<table dir=\"ltr\" style=\"display: block;\" id=\"gauge")
      .append(localApplet1ID)
        .append("\" cellpadding=0 cellspacing=0 width=")
          .append(350)
            .append(" height=")
              .append(110)
                .append(">\n");
    sb.append("<tr>\n");
    //
    //Gauge Cell
    //
    sb.append("<td width=").append(240).append(">");
    //
    //Gauge
    //
    final String TABLE_STYLE_GAUGE = "width: 240px; height: 110px; ";
    final String TABLE_START_GAUGE = "<table cellpadding=0 cellspacing=0 style=\"";
    // The gauge face is a stack of nested 240 by 110 tables, each with one background image:
    // colouring, sectors, optional extreme lines, needle, one layer per triangle slot, then the
    // label table. A click on the outer layer switches to the bar view.
    sb.append("<table cellpadding=0 cellspacing=0 onclick=\"showGauge")
      .append(localApplet1ID)
        .append("(false)\" style=\"")
        .append(TABLE_STYLE_GAUGE);
    sb.append("background-image: url('");
    //
    StringBuffer imageGaugeColoringPic = new StringBuffer("images/gauge/coloring");
    // The colouring image name is the map's codes joined without their "#". A map of three colours
    // yields "images/gauge/coloring" followed by eighteen hex digits and ".gif", so each custom
    // map needs a matching image.
    if (hexColorCodeMap != null)
      for (int index = 0; index < hexColorCodeMap.length; index++)
        imageGaugeColoringPic.append(hexColorCodeMap[index].substring(1)); //skip pound sign
    imageGaugeColoringPic.append(".gif");
    //
    sb.append(guiEnv.createWebGUIImageUrl(imageGaugeColoringPic.toString()));
    sb.append("');\">");
    sb.append("<tr><td>\n");
    //Sectors
    sb.append(TABLE_START_GAUGE);
    sb.append(TABLE_STYLE_GAUGE);
    sb.append("background-image: url('");
    //
    StringBuffer imageGaugeSectorPic = new StringBuffer();
    imageGaugeSectorPic.append("images/gauge/sectors");
    // The sector image count is clamped to 0..6, so 8 divisions use "sectors6.gif". After
    // toStringBufferStatic the count is at least 1.
    if (divisionCount > 6)
      imageGaugeSectorPic.append(6);
    else if (divisionCount < 0)
      imageGaugeSectorPic.append(0);
    else
      imageGaugeSectorPic.append(divisionCount);
    imageGaugeSectorPic.append(".gif");
    //
    sb.append(guiEnv.createWebGUIImageUrl(imageGaugeSectorPic.toString()));
    sb.append("');\">");
    sb.append("<tr><td>\n");
    //Left Extreme Line
    if (personalLeftExtreme != null)
    {
      // Each optional extreme line opens a table that stays open until its matching close after
      // the labels. The image name carries the rounded degree, so 90 gives
      // "images/gauge/line090.gif".
      sb.append("<table cellpadding=0 cellspacing=0 style=\"");
      sb.append(TABLE_STYLE_GAUGE);
      sb.append("background-image: url('");
      //
      StringBuffer imageLinePic = new StringBuffer("images/gauge/line");
      imageLinePic.append(convertDegreesToImageNameString(personalLeftExtremeInGaugeDegrees));
      imageLinePic.append(".gif");
      //
      sb.append(guiEnv.createWebGUIImageUrl(imageLinePic.toString()));
      sb.append("');\"><tr><td>\n");
    }
    //Right Extreme Line
    if (personalRightExtreme != null)
    {
      sb.append("<table cellpadding=0 cellspacing=0 style=\"");
      sb.append(TABLE_STYLE_GAUGE);
      sb.append("background-image: url('");
      //
      StringBuffer imageLinePic = new StringBuffer("images/gauge/line");
      imageLinePic.append(convertDegreesToImageNameString(personalRightExtremeInGaugeDegrees));
      imageLinePic.append(".gif");
      //
      sb.append(guiEnv.createWebGUIImageUrl(imageLinePic.toString()));
      sb.append("');\"><tr><td>\n");
    }
    //Needle
    sb.append("<table cellpadding=0 cellspacing=0 style=\"");
    sb.append(TABLE_STYLE_GAUGE);
    sb.append("background-image: url('");
    //
    StringBuffer imageNeedlePic = new StringBuffer("images/gauge/needle");
    // The needle name rounds to an even degree and pads to three digits: 135 becomes
    // "needle134.gif", and a value clamped past the right end becomes "needle-6.gif".
    imageNeedlePic.append(convertDegreesToImageNameString(scoreKpiDegrees));
    imageNeedlePic.append(".gif");
    //
    sb.append(guiEnv.createWebGUIImageUrl(imageNeedlePic.toString()));
    sb.append("');\"><tr><td>\n");
    //Gauge Triangles
    if (comparisonValueLabels != null)
    {
      // Adds one layer per triangle slot, with element id "comp" + gauge id + slot so
      // changeComparison can replace its background. Slots beyond a comparison's own images hold
      // spacer images.
      for (int index = 0; index < gtriangleImgNames[0].length; index++)
      {
        sb.append("<table id=\"comp" + localApplet1ID + index + "\" cellpadding=0 cellspacing=0 style=\"");
        sb.append(TABLE_STYLE_GAUGE);
        sb.append("background-image: url('");
        //Which Triangle to Show
        StringBuffer comparePic = new StringBuffer();
        // An out-of-range primary index shows a spacer in every slot instead of reading past the
        // array.
        if (primaryComparisonIndex < comparisonValueLabels.length && primaryComparisonIndex >= 0)
          comparePic.append(gtriangleImgNames[primaryComparisonIndex][index]);
        else
          comparePic.append("images/spacer.gif"); //primary comparison index out of range
        //
        sb.append(guiEnv.createWebGUIImageUrl(comparePic.toString()));
        sb.append("');\"><tr><td>\n");
      }
    }
    //
    //Labels
    //
    appendGaugeLabels(guiEnv,
                       sb,
                        TABLE_STYLE_GAUGE,
                         divisionCount,
                          tempLeftExtreme,
                           tempRightExtreme,
                            formatter,
                             prefix, suffix,
                              unitsFormatting,
                               equalExtremes, 0,
                                6);
    //Close Open Tables
    //Gauge Triangles
    if (comparisonValueLabels != null)
    {
      // Tables close in reverse order of opening: triangles, needle, right line, left line,
      // sectors, face. Each optional close uses the same condition as its open, which keeps the
      // HTML nesting balanced.
      for (int index = 0; index < gtriangleImgNames[0].length; index++)
      {
        sb.append("</td></tr></table>\n");
      }
    }
    //Needle
    sb.append("</td></tr></table>\n");
    //Right Extreme Line
    if (personalRightExtreme != null)
      sb.append("</td></tr></table>\n");
    //Left Extreme Line
    if (personalLeftExtreme != null)
      sb.append("</td></tr></table>\n");
    //Sectors
    sb.append("</td></tr></table>\n");
    //Gauge
    sb.append("</td></tr></table>\n");
    //Seperate Cell
    sb.append("</td>\n<td bgcolor=\"#E6E6E6\" width=").append(1).append(">");
    // A 1 pixel grey column and a 9 pixel gap separate the 240 pixel face from the 100 pixel text
    // column, filling the 350 pixel width.
    sb.append(WebSpacer.toStringBufferStatic(guiEnv, 1, 110));
    sb.append("</td>\n<td width=").append(9).append(">");
    sb.append(WebSpacer.toStringBufferStatic(guiEnv, 9, 110));
    sb.append("</td>\n");
    //Little Print Area
    sb.append("<td ");
    // Only this text column follows right-to-left; both outer tables carry dir="ltr", so the scale
    // runs from the left extreme.
    if (guiEnv.isRtlActive() == true)
      sb.append("dir=\"rtl\" ");
    sb.append("width=").append(100).append(">");
    sb.append("<div class=littleprint>");
    sb.append(guiEnv.getLanguageResourceString(GUIEnvironment.RES_VALUE_LABEL));
    sb.append("</div>");
    sb.append("<div class=littleprint>");
    sb.append("&nbsp;&nbsp;&nbsp;");
    // The value label uses the same unit as the scale but no extreme markers. With unit 'M' and
    // digits 1, 2500000 shows as "2.5", and the millions legend appears under the face labels.
    sb.append(getGaugeLabel(value, formatter, prefix, suffix, unitsFormatting, false, 0));
    sb.append("</div>");
    //
    //Comparison Script
    //
    if (comparisonValueLabels != null)
    {
      sb.append("<script>\n");
      // changeComparison<id>(index) holds one case per comparison, each resetting every triangle
      // layer to that comparison's images. The select passes selectedIndex, which matches the
      // comparison index because options are emitted in the same order.
      sb.append("function changeComparison").append(localApplet1ID).append("(index)\n");
      sb.append("{\n");
      sb.append("  switch (index)\n");
      sb.append("  {\n");
      for (int index = 0; index < comparisonValueLabels.length; index++)
      {
        sb.append("    case ").append(index).append(":\n");
        sb.append("    {\n");
        for (int indexGuage = 0; indexGuage < gtriangleImgNames[0].length; indexGuage++)
        {
          sb.append("      document.getElementById(\"comp").append(localApplet1ID).append(indexGuage)
            .append("\").style.backgroundImage = \"url('")
              .append(guiEnv.createWebGUIImageUrl(gtriangleImgNames[index][indexGuage]))
                .append("')\";\n");
        }
        sb.append("      break;\n");
        sb.append("    }\n");
      }
      sb.append("  }\n");
      sb.append("}\n");
      sb.append("</script>\n");
      //
      sb.append("<div class=littleprint>");
      sb.append(guiEnv.getLanguageResourceString(GUIEnvironment.RES_COMPARISON_LABEL));
      sb.append("</div>");
      sb.append("<div class=littleprint style=\"width: ")
        .append(100)
          .append("px; overflow: hidden; text-overflow: ellipsis; white-space: nowrap;\" nowrap>")
            .append("&nbsp;&nbsp;&nbsp;");
      // The select is kept at SELECT_WIDTH pixels. It loses its width style on mouse-over so long
      // labels can be read, and gets it back on blur.
      sb.append("<select class=littleprint id=\"select").append(localApplet1ID)
        .append("\" onchange=\"changeComparison")
          .append(localApplet1ID).append("(this.selectedIndex)")
            .append("\" style=\"width: ").append(SELECT_WIDTH)
              .append("px\" onmouseover=\"this.style.width='';\" onblur=\"this.style.width='")
                .append(SELECT_WIDTH).append("px';\">\n");
      // One pass builds two option lists with identical text: options1 preselects the primary
      // index and options2 the secondary. options1 fills the gauge select and the first bar
      // select; options2 fills the second bar select.
      for (int index = 0; index < comparisonValueLabels.length; index++)
      {
        options1.append("<option");
        options2.append("<option");
        if (primaryComparisonIndex == index)
          options1.append(" selected");
        if (secondaryComparisonIndex == index)
          options2.append(" selected");
        options1.append(">");
        options2.append(">");
        options1.append(escapeHtml(comparisonValueLabels[index]));
        options2.append(escapeHtml(comparisonValueLabels[index]));
        options1.append(" = ");
        options2.append(" = ");
        boolean singleOptionValue = true;
        // A range whose ends look the same after formatting is shown as one value, and its end is
        // nulled in the caller's array. Triangles and bar heights were computed earlier in this
        // call, so this time they still show it as a range. With digits 1, 4.01 and 4.04 both show
        // "4.0".
        if (comparisonEndRangeValues != null && comparisonEndRangeValues[index] != null)
        {
          Double firstPoint = comparisonValues[index];
          Double secondPoint = comparisonEndRangeValues[index];
          if (formatValue(formatter, firstPoint).equals(formatValue(formatter, secondPoint)))
            comparisonEndRangeValues[index] = null; //equal when formatted, so treat it as a single value
          else
          {
            // A true range is written as "label = { start, end }", with each end formatted and
            // decorated like the value label, for example "{ 10.0, 20.0 }".
            options1.append("{ ");
            options2.append("{ ");
            options1.append(getGaugeLabel(comparisonValues[index], formatter,
                             prefix, suffix, unitsFormatting, false, 0));
            options2.append(getGaugeLabel(comparisonValues[index], formatter,
                             prefix, suffix, unitsFormatting, false, 0));
            options1.append(", ");
            options2.append(", ");
            options1.append(getGaugeLabel(comparisonEndRangeValues[index], formatter, 
                             prefix, suffix, unitsFormatting, false, 0));
            options2.append(getGaugeLabel(comparisonEndRangeValues[index], formatter, 
                             prefix, suffix, unitsFormatting, false, 0));
            options1.append(" }");
            options2.append(" }");
            singleOptionValue = false; 
          }
        }
        if (singleOptionValue)
        {
          options1.append(getGaugeLabel(comparisonValues[index], formatter, 
                           prefix, suffix, unitsFormatting, false, 0));
          options2.append(getGaugeLabel(comparisonValues[index], formatter, 
                           prefix, suffix, unitsFormatting, false, 0));
        }
        options1.append("</option>\n");
        options2.append("</option>\n");
      }
      // Only options1 is emitted here; options2 is kept for the second bar select in the bar view.
      sb.append(options1);
      sb.append("</select>");
      sb.append("</div>\n");
    }
    // Closes the outer gauge table. The bar view is a second table of the same size that starts
    // hidden.
    sb.append("</td></tr></table>\n");
    //
    //Bar Chart
    //
    sb.append("<table dir=\"ltr\" style=\"display: none;\" id=\"bars")
      .append(localApplet1ID)
        .append("\" cellpadding=0 cellspacing=0 width=")
          .append(350)
            .append(" height=")
              .append(110)
                .append(">\n");
    // The bar view mirrors the gauge layout: a 240 pixel chart cell with layered images, the same
    // separators, and a 100 pixel text column with its own selects.
    sb.append("<tr>\n");
    //
    //Graphical Bar Chart Cell
    //
    sb.append("<td width=").append(240).append(">");
    //
    //Graphical Bar Chart
    //
    final String TABLE_STYLE_GRAPH = "width: 240px; height: 110px; ";
    final String TABLE_START_GRAPH = "<table cellpadding=0 cellspacing=0 style=\"";
    // A click on the chart calls showGauge<id>(true) to bring the gauge back.
    sb.append("<table cellpadding=0 cellspacing=0 onclick=\"showGauge")
      .append(localApplet1ID)
        .append("(true)\" style=\"")
        .append(TABLE_STYLE_GRAPH);
    sb.append("background-image: url('");
    //
    StringBuffer imageGraphColoringPic = new StringBuffer("images/gauge/barscoloring");
    if (hexColorCodeMap != null)
      for (int index = 0; index < hexColorCodeMap.length; index++)
        imageGraphColoringPic.append(hexColorCodeMap[index].substring(1)); //skip pound sign
    imageGraphColoringPic.append(".gif");
    //
    sb.append(guiEnv.createWebGUIImageUrl(imageGraphColoringPic.toString()));
    sb.append("');\">");
    sb.append("<tr><td>\n");
    //Graph
    sb.append(TABLE_START_GRAPH);
    sb.append(TABLE_STYLE_GRAPH);
    sb.append("background-image: url('");
    sb.append(guiEnv.createWebGUIImageUrl("images/gauge/bars.gif"));
    sb.append("');\">");
    sb.append("<tr><td>\n");
    //Left Extreme Line
    if (personalLeftExtreme != null)
    {
      // Extreme lines in the bar view reuse the gauge's degree values with a "barline" image
      // prefix, for example "images/gauge/barline090.gif".
      sb.append(TABLE_START_GRAPH);
      sb.append(TABLE_STYLE_GRAPH);
      sb.append("background-image: url('");
      //
      StringBuffer imageLinePic = new StringBuffer("images/gauge/barline");
      imageLinePic.append(convertDegreesToImageNameString(personalLeftExtremeInGaugeDegrees));
      imageLinePic.append(".gif");
      //
      sb.append(guiEnv.createWebGUIImageUrl(imageLinePic.toString()));
      sb.append("');\">");
      sb.append("<tr><td>\n");
    }
    //Right Extreme Line
    if (personalRightExtreme != null)
    {
      sb.append(TABLE_START_GRAPH);
      sb.append(TABLE_STYLE_GRAPH);
      sb.append("background-image: url('");
      //
      StringBuffer imageLinePic = new StringBuffer("images/gauge/barline");
      imageLinePic.append(convertDegreesToImageNameString(personalRightExtremeInGaugeDegrees));
      imageLinePic.append(".gif");
      //
      sb.append(guiEnv.createWebGUIImageUrl(imageLinePic.toString()));
      sb.append("');\">");
      sb.append("<tr><td>\n");
    }
    //
    //Labels
    //
    String trillions = guiEnv.getLanguageResourceString(GUIEnvironment.RES_NUMBERS_IN_TRILLIONS),
           billions = guiEnv.getLanguageResourceString(GUIEnvironment.RES_NUMBERS_IN_BILLIONS),
           millions = guiEnv.getLanguageResourceString(GUIEnvironment.RES_NUMBERS_IN_MILLIONS);
    //Bot-Aligned
    sb.append(TABLE_START_GRAPH);
    sb.append(TABLE_STYLE_GRAPH);
    sb.append("');\">\n");
    // Builds the left axis column, 62 pixels wide, with labels at 0, 60, 120 and 180 degrees, so
    // the right extreme is at the top and the left one at the bottom. With extremes 0 and 90 the
    // labels read 90, 60, 30 and 0, separated by spacer rows of 10, 16 and 9 pixels.
    sb.append("<tr><td width=62>");
    sb.append("<table cellpadding=0 cellspacing=0>\n");
    // The upper two labels use direction 1 and the lower two use -1; these add " ++" or " --" only
    // when equalExtremes is set.
    String labelFormat = getGaugeLabel(convertDegreesToDouble(0, tempLeftExtreme, tempRightExtreme), formatter, prefix, suffix, unitsFormatting, equalExtremes, 1);
    sb.append("<tr>");
    appendCroppedCell(sb, 1, 62, 15, "right", "top", labelFormat, labelFormat);
    sb.append("</tr>\n<tr>");
      sb.append("<td width=62 height=10></td>\n");
    sb.append("</tr>\n<tr>");
    labelFormat = getGaugeLabel(convertDegreesToDouble(60, tempLeftExtreme, tempRightExtreme), formatter, prefix, suffix, unitsFormatting, equalExtremes, 1);
    appendCroppedCell(sb, 1, 62, 15, "right", "middle", labelFormat, labelFormat);
    sb.append("</tr>\n<tr>");
      sb.append("<td width=62 height=16></td>\n");
    sb.append("</tr>\n<tr>");
    labelFormat = getGaugeLabel(convertDegreesToDouble(120, tempLeftExtreme, tempRightExtreme), formatter, prefix, suffix, unitsFormatting, equalExtremes, -1);
    appendCroppedCell(sb, 1, 62, 15, "right", "middle", labelFormat, labelFormat);
    sb.append("</tr>\n<tr>");
      sb.append("<td width=62 height=9></td>\n");
    sb.append("</tr>\n<tr>");
    labelFormat = getGaugeLabel(convertDegreesToDouble(180, tempLeftExtreme, tempRightExtreme), formatter, prefix, suffix, unitsFormatting, equalExtremes, -1);
    appendCroppedCell(sb, 1, 62, 15, "right", "bottom", labelFormat, labelFormat);
    sb.append("</tr>\n<tr>");
    // The last row of the axis holds the units legend, which is empty when no unit applies.
    labelFormat = getUnitsLegend(unitsFormatting, trillions, billions, millions);
    appendCroppedCell(sb, 1, 62, 15, "right", "bottom", labelFormat, labelFormat);
    sb.append("</tr>\n");
    sb.append("</table>");
    sb.append("</td><td>");
    //
    //Bars
    //
    sb.append("<table cellpadding=0 cellspacing=0>\n");
    //Bars
    sb.append("<tr>\n");
      // The value bar is a 1 pixel marker whose spacer height is the needle position in pixels
      // minus 2. At 135 degrees, 4 + 90*135/180 = 71.5 truncates to 71 pixels, so the spacer is
      // 69.
      sb.append("<td width=23 height=97>&nbsp;</td>\n");
      sb.append("<td width=27 height=97 valign=top>");
        appendBar(guiEnv, sb, localApplet1ID, 0,
                   convertDegreesToBarChartPixels(scoreKpiDegrees)-2, 1, "#AAAAAA");
      sb.append("</td>\n");
      sb.append("<td width=19 height=97>&nbsp;</td>\n");
      sb.append("<td width=27 height=97 valign=top>");
        // Each comparison bar reads its row of spacer height and bar height by comparison index;
        // the primary index is used directly here.
        if (comparisonValueLabels != null)
          appendBar(guiEnv, sb, localApplet1ID, 1, 
                     barChartDegrees[primaryComparisonIndex][0], 
                      barChartDegrees[primaryComparisonIndex][1], "#CCCCCC");
      sb.append("</td>\n");
      sb.append("<td width=19 height=97>&nbsp;</td>\n");
      sb.append("<td width=27 height=97 valign=top>");
        // The second comparison bar and its label appear only with at least two comparisons.
        if (comparisonValueLabels != null && comparisonValueLabels.length > 1)
          appendBar(guiEnv, sb, localApplet1ID, 2, 
                     barChartDegrees[secondaryComparisonIndex][0], 
                      barChartDegrees[secondaryComparisonIndex][1], "#EEEEEE");
      sb.append("</td>\n");
    sb.append("</tr>\n");
    //Bar Labels
    sb.append("<tr>\n");
      sb.append("<td width=14 height=13></td>\n");
      // The value column's title comes from the language resources and serves as its own tooltip,
      // unescaped.
      String kpi = guiEnv.getLanguageResourceString(GUIEnvironment.RES_VALUE_TITLE);
      appendCroppedCell(sb, 1, 27, 13, "center", "top", kpi, kpi);
      sb.append("<td width=19 height=13></td>\n");
      // The comparison label spans carry ids "barcomplabel1" or "barcomplabel2" plus the gauge id,
      // so changeBarComparison can replace their contents. The label is escaped for both the title
      // and the text, and the tooltip argument is empty.
      if (comparisonValueLabels != null)
        appendCroppedCell(sb, 1, 27, 13, "center", "top", "<span id=\"barcomplabel1" + localApplet1ID + "\"><span title=\"" +
                           escapeHtml(comparisonValueLabels[primaryComparisonIndex]) + "\">" +
                            escapeHtml(comparisonValueLabels[primaryComparisonIndex]) + "</span></span>", "");
      else
        sb.append("<td width=27 height=13></td>\n");
      sb.append("<td width=19 height=13></td>\n");
      if (comparisonValueLabels != null && comparisonValueLabels.length > 1)
        appendCroppedCell(sb, 1, 27, 13, "center", "top", "<span id=\"barcomplabel2" + localApplet1ID + "\"><span title=\"" +
                           escapeHtml(comparisonValueLabels[secondaryComparisonIndex]) + "\">" +
                            escapeHtml(comparisonValueLabels[secondaryComparisonIndex]) + "</span></span>", "");
      else
        sb.append("<td width=27 height=13></td>\n");
    sb.append("</tr>\n");
    sb.append("</table>\n");
    sb.append("</td></tr></table>\n");
    //Close Open Tables
    if (personalRightExtreme != null)
      sb.append("</td></tr></table>");
    if (personalLeftExtreme != null)
      sb.append("</td></tr></table>");
    sb.append("</td></tr></table>");
    sb.append("</td></tr></table>");
    //Seperate Cell
    sb.append("</td>\n<td bgcolor=\"#E6E6E6\" width=").append(1).append(">");
    sb.append(WebSpacer.toStringBufferStatic(guiEnv, 1, 110));
    sb.append("</td>\n<td width=").append(9).append(">");
    sb.append(WebSpacer.toStringBufferStatic(guiEnv, 9, 110));
    sb.append("</td>\n");
    //Little Print Area
    sb.append("<td ");
    if (guiEnv.isRtlActive() == true)
      sb.append("dir=\"rtl\" ");
    sb.append("width=").append(100).append(">");
    sb.append("<div class=littleprint>");
    sb.append(guiEnv.getLanguageResourceString(GUIEnvironment.RES_VALUE_LABEL));
    sb.append("</div>");
    sb.append("<div class=littleprint>");
    sb.append("&nbsp;&nbsp;&nbsp;");
    sb.append(getGaugeLabel(value, formatter, prefix, suffix, unitsFormatting, false, 0));
    sb.append("</div>");
    //
    //Comparison Script
    //
    if (comparisonValueLabels != null)
    {
      sb.append("<script>\n");
      // changeBarComparison<id>(index, compNum) updates one bar. compNum, 1 or 2, builds the ids
      // of the label span, spacer image and bar image. The case for index sets that comparison's
      // label and both heights.
      sb.append("function changeBarComparison").append(localApplet1ID).append("(index, compNum)\n");
      sb.append("{\n");
      sb.append("  switch (index)\n");
      sb.append("  {\n");
      for (int index = 0; index < comparisonValueLabels.length; index++)
      {
        sb.append("    case ").append(index).append(":\n");
        sb.append("    {\n");
        sb.append("      document.getElementById(\"barcomplabel\"+compNum+\"").append(localApplet1ID).append("\").innerHTML = ");
          // The label ends up as HTML inside a double-quoted script string. escapeHtml turns
          // quotes into &quot; so they cannot close the literal. escapeScriptString handles
          // backslashes and line breaks, which escapeHtml leaves untouched.
          String scriptLabel = escapeScriptString(escapeHtml(comparisonValueLabels[index]));
          // Quotes around the title are written as backslash-quote so they survive inside the
          // double-quoted script literal. A label a"b becomes a&quot;b after escapeHtml, and
          // escapeScriptString leaves it unchanged.
          String concate = "<span title=\\\"" + scriptLabel + "\\\">" +
                            scriptLabel + "</span>";
          sb.append("\"").append(concate).append("\";\n");
        // Heights come from the same rows used for the initial bars, so choosing an index redraws
        // exactly what the page would show for it at load.
        sb.append("      document.getElementById(\"spacer\"+compNum+\"").append(localApplet1ID).append("\").height = ")
          .append(barChartDegrees[index][0])
            .append(";\n");
        sb.append("      document.getElementById(\"bar\"+compNum+\"").append(localApplet1ID).append("\").height = ")
          .append(barChartDegrees[index][1])
            .append(";\n");
        sb.append("      break;\n");
        sb.append("    }\n");
      }
      sb.append("  }\n");
      sb.append("}\n");
      sb.append("</script>\n");
      //
      sb.append("<div class=littleprint>");
      sb.append(guiEnv.getLanguageResourceString(GUIEnvironment.RES_COMPARISON_LABEL));
      sb.append("</div>");
      sb.append("<div class=littleprint style=\"width: ")
        .append(100)
          .append("px; overflow: hidden; text-overflow: ellipsis; white-space: nowrap;\" nowrap>")
            .append("&nbsp;&nbsp;&nbsp;");
      sb.append("<select class=littleprint id=\"selectbar1").append(localApplet1ID)
        .append("\" onchange=\"changeBarComparison")
          .append(localApplet1ID).append("(this.selectedIndex, 1)")
            .append("\" style=\"width: ").append(SELECT_WIDTH)
              .append("px\" onmouseover=\"this.style.width='';\" onblur=\"this.style.width='")
                .append(SELECT_WIDTH).append("px';\">\n");
      // The first bar select reuses options1, so it starts on the primary comparison like the
      // gauge select; the selects do not update each other.
      sb.append(options1);
      sb.append("</select>");
      sb.append("</div>\n");
      //
      if (comparisonValueLabels.length > 1)
      {
        // The second select starts on the secondary comparison through options2.
        sb.append("<div class=littleprint>");
          sb.append(guiEnv.getLanguageResourceString(GUIEnvironment.RES_COMPARISON_LABEL));
        sb.append("</div>");
        sb.append("<div class=littleprint style=\"width: ")
          .append(100)
            .append("px; overflow: hidden; text-overflow: ellipsis; white-space: nowrap;\" nowrap>")
              .append("&nbsp;&nbsp;&nbsp;");
        sb.append("<select class=littleprint id=\"selectbar2").append(localApplet1ID)
          .append("\" onchange=\"changeBarComparison")
            .append(localApplet1ID).append("(this.selectedIndex, 2)")
              .append("\" style=\"width: ").append(SELECT_WIDTH)
                .append("px\" onmouseover=\"this.style.width='';\" onblur=\"this.style.width='")
                  .append(SELECT_WIDTH).append("px';\">\n");
        sb.append(options2);
        sb.append("</select>");
        sb.append("</div>\n");
      }
    }
    sb.append("</td></tr></table>\n");
  }
  
  /**
   * Returns a textual gauge where colors code bands should come before
   * the StringBuffer containing the gauge text.<p>
   * 
   * @param guiEnv - GUIEnvironment
   * @return String
   */
  public String getTextualGauge(GUIEnvironment guiEnv, int width, boolean useXmpTags)
  {
    // Instance-level text form, without the toStringBufferStatic defaults: the stored division
    // count and colour map are used as they are. With useXmpTags the colour map must therefore be
    // non-null for the banding.
    StringBuffer sb = new StringBuffer();
    //
    //Color-Banding
    //
    if (useXmpTags)
    {
      // In right-to-left mode, the banding and the PRE block are wrapped in a left-to-right table
      // so the number lines read from the left extreme.
      if (guiEnv.isRtlActive() == true)
        sb.append("<table dir=\"ltr\" cellpadding=0 cellspacing=0><tr><td>");
      appendColorBanding(sb,
                          guiEnv,
                           width,
                            getDivisionCount(),
                             getHexColorCodeMap());
    }
    //
    //Textual Gauge
    //
    if (useXmpTags)
      sb.append("<PRE>\n");
    //
    double tempLeftExtreme = getLeftExtreme(),
           tempRightExtreme = getRightExtreme();
    if (getPersonalLeftExtreme() != null)
      tempLeftExtreme = getPersonalLeftExtreme().doubleValue();
    if (getPersonalRightExtreme() != null)
      tempRightExtreme = getPersonalRightExtreme().doubleValue();
    //
    StringBuffer textGauge = new StringBuffer();
    appendTextGauge(textGauge,
                     guiEnv,
                      width,
                       getDivisionCount(),
                        getDecimalPlacesCount(),
                         tempLeftExtreme, 
                          tempRightExtreme, 
                           getValue(),
                            getComparisonValueLabels(),
                             getComparisonValues(),
                              getComparisonEndRangeValues());
    // Escaped only when wrapped in markup; without useXmpTags the plain text is returned for
    // non-HTML use.
    if (useXmpTags)
      sb.append(escapeHtml(textGauge.toString()));
    else
      sb.append(textGauge);
    if (useXmpTags)
    {
      sb.append("</PRE>");
      if (guiEnv.isRtlActive() == true)
        sb.append("</td></tr></table>");
    }
    //
    return sb.toString();
  }
  
  /**
   * Appends an HTML table that represents the color banding.
   * 
   * @param sb - StringBuffer
   * @param gui - GUIEnvironment
   */
  private static void appendColorBanding(
    StringBuffer sb, 
    GUIEnvironment gui,
    int widthInCharacters, 
    int divisionCount, 
    String[] hexColorCodeMap)
  {
    // Table width is 7.5 pixels per text character, so the default 30 characters give 225 pixels.
    // Each map entry becomes one cell holding a 2 by 2 spacer, in left-to-right order.
    sb.append("<table width=\"")
      .append((int)(widthInCharacters * 7.5F))
        .append("\" cellpadding=0 cellspacing=0><tr>");
    for (int index = 0; index < hexColorCodeMap.length; index++)
    {
      sb.append("<td style=\"background-color: ")
        .append(hexColorCodeMap[index])
          .append(";\"><img width=2 height=2 src=\"")
            .append(gui.createWebGUIImageUrl("images/spacer.gif"))
              .append("\" alt=\"\"></td>");
    }
    sb.append("</tr></table>");
  }
  
  /**
   * Appends a textual gauge to the string builder.
   * 
   * @param sb - StringBuffer
   * @param gui - GUIEnvironment
   */
  private static void appendTextGauge(
    StringBuffer sb, 
    GUIEnvironment gui,
    int width, 
    int divisionCount,
    int digits, 
    double leftExtreme, 
    double rightExtreme, 
    double value,
    String[] comparisonValueLabels,
    Double comparisonValues[],
    Double comparisonEndRangeValues[])
  {
    //
    //Formatter
    //
    NumberFormat formatter = null;
    Locale locale = gui.getResourceBundleLocale();
    if (locale == null)
      formatter = NumberFormat.getNumberInstance();
    else
      formatter = NumberFormat.getNumberInstance(locale);
    // Same fixed-decimal formatter as the image gauge, built separately because this method is
    // also reached from getTextualGauge.
    formatter.setMaximumFractionDigits(digits);
    formatter.setMinimumFractionDigits(digits);
    //
    //Extremes and Flip
    //
    String labelForLeftExtreme = formatValue(formatter, leftExtreme);
    String labelForRightExtreme = formatValue(formatter, rightExtreme);
    boolean flipExtremes = false, 
            extremesEqual = false;
    // Tests exact equality here, not formatted equality. Equal extremes get the " --" and " ++"
    // label suffixes and are widened by EQUAL_EXTREME_OFFSET. A left extreme above the right one
    // flips the direction used to place the overflow markers.
    if (leftExtreme == rightExtreme)
    {
      labelForLeftExtreme = labelForLeftExtreme + LEFT_OF_EQUAL;
      labelForRightExtreme = labelForRightExtreme + RIGHT_OF_EQUAL;
      leftExtreme = leftExtreme - EQUAL_EXTREME_OFFSET;
      rightExtreme = rightExtreme + EQUAL_EXTREME_OFFSET;
      extremesEqual = true;
    }
    else if (leftExtreme > rightExtreme)
      flipExtremes = true;
    //
    //Top Line
    //
    sb.append("\n ");
    // The line begins with a newline and one space so the left label sits over the first bar
    // character, past the overflow column each number line starts with.
    sb.append(labelForLeftExtreme);
    //
    //Just Two-Lined Behavior
    //
    int spaceLeft = width-labelForRightExtreme.length()-labelForLeftExtreme.length();
    if (spaceLeft < 2)
    {
      sb.append("\n");
      spaceLeft = width/2;
    }
    //
    for (int index = 0; index < spaceLeft; index++)
      sb.append(" ");
    sb.append(labelForRightExtreme);
    sb.append("\n");
    //
    //Gauge
    //
    getTextNumberLine(sb, width, !flipExtremes, divisionCount, leftExtreme, rightExtreme, null, null);
    sb.append("\n");
    //
    getTextNumberLine(sb, width, !flipExtremes, divisionCount, leftExtreme, rightExtreme, new Double(value), null);
    sb.append(" ").append(gui.getLanguageResourceString(GUIEnvironment.RES_VALUE_TITLE)).append(" = ")
      .append(formatValue(formatter, value));
    //
    //Comparisons
    //
    Double comparisonValueStart = null, 
           comparisonValueEnd = null;
    if (comparisonValueLabels != null)
    {
      for (int index = 0; index < comparisonValueLabels.length; index++)
      {
        // Each comparison line is marked over its value or across its range and then labelled.
        // Labels are written raw here; the whole text is escaped later only by callers that wrap
        // it in PRE.
        comparisonValueStart = comparisonValues[index];
        comparisonValueEnd = null;
        String formattedComparisonStart = formatValue(formatter, comparisonValueStart),
               formattedComparisonEnd = null;
        if (comparisonEndRangeValues != null && comparisonEndRangeValues[index] != null)
        {
          comparisonValueEnd = comparisonEndRangeValues[index];
          formattedComparisonEnd = formatValue(formatter, comparisonValueEnd);
          if (formattedComparisonStart.equals(formattedComparisonEnd))
          {
            comparisonEndRangeValues[index] = null; //the caller's array is cleared too, so later renderings see a single value
            comparisonValueEnd = null;
            formattedComparisonEnd = null;
          }
        }
        sb.append("\n");
        getTextNumberLine(sb, width, !flipExtremes, divisionCount, leftExtreme, rightExtreme, comparisonValueStart, comparisonValueEnd);
        sb.append(" ");
        sb.append(comparisonValueLabels[index]);
        if (comparisonValueEnd != null)
          sb.append(" = { ");
        else
          sb.append(" = ");
        sb.append(formattedComparisonStart);
        if (comparisonValueEnd != null)
        {
          sb.append(", ");
          sb.append(formattedComparisonEnd);
          sb.append(" }");
        }
      }
    }
  }
  
  /**
   * Returns a formatted number as String.
   * 
   * @param formatter NumberFormat
   * @param value Double
   * @return String
   */
  private static String formatValue(NumberFormat formatter, Double value)
  {
    String returnValue = null;
    try
      {
      // NumberFormat.format(Object) accepts any Number; on any exception the value's own toString
      // is used instead.
      returnValue = formatter.format(value);
      }
    catch (Exception e)
      {
      returnValue = value.toString();
      }
    
    return returnValue;
  }
  
  /**
   * Returns a formatted number as String.
   * 
   * @param formatter NumberFormat
   * @param value double
   * @return String
   */
  private static String formatValue(NumberFormat formatter, double value)
  {
    String returnValue = null;
    try
      {
      // For a primitive, formatting falls back to string concatenation on any exception.
      returnValue = formatter.format(value);
      }
    catch (Exception e)
      {
      returnValue = "" + value;
      }
    
    return returnValue;
  }
  
  /**
   * Encodes text for use in HTML content and attribute values.
   * 
   * @param text String
   * @return String
   */
  private static String escapeHtml(String text)
  {
    // Null stays null. Each of the five characters becomes an entity, so "A&B<1>" becomes
    // "A&amp;B&lt;1&gt;"; both quote kinds are encoded, as are the brackets that start and end
    // tags.
    if (text == null)
      return null;
    StringBuffer escaped = new StringBuffer(text.length() + 16);
    for (int index = 0; index < text.length(); index++)
    {
      char c = text.charAt(index);
      switch (c)
      {
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '\"': escaped.append("&quot;"); break;
        case '\'': escaped.append("&#39;"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }
  
  /**
   * Encodes text for use inside a double-quoted script string.
   * 
   * @param text String
   * @return String
   */
  private static String escapeScriptString(String text)
  {
    // Only backslash, newline and carriage return are escaped. A double quote must already have
    // been turned into &quot; by escapeHtml. text must not be null.
    StringBuffer escaped = new StringBuffer(text.length() + 8);
    // A backslash is doubled and a line break becomes \n, so the text stays on one line inside the
    // generated script literal.
    for (int index = 0; index < text.length(); index++)
    {
      char c = text.charAt(index);
      switch (c)
      {
        case '\\': escaped.append("\\\\"); break;
        case '\n': escaped.append("\\n"); break;
        case '\r': escaped.append("\\r"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }
  
  /**
   * Appends a text number line for the gauge. Also adds a marker at the
   * passed value. If two values are passed, the whole range between them
   * is marked.
   * 
   * @param sb - StringBuffer
   * @param charactersForRender - int
   * @param algebraLessThanTarget - boolean
   * @param ranges - int
   * @param chopAtBeginning - double
   * @param chopAtEnd - double
   * @param startNumberForGraph - Double
   * @param endNumberForGraph - Double
   */
  private static void getTextNumberLine(
    StringBuffer sb, 
    int charactersForRender, 
    boolean algebraLessThanTarget, 
    int ranges, 
    double chopAtBeginning, 
    double chopAtEnd,
    Double startNumberForGraph,
    Double endNumberForGraph)
  {
    // Output is width + 2 characters: an overflow column, width body characters, then another
    // overflow column. A null start draws only the scale, a start alone marks one point, and a
    // start with an end marks every character whose slice overlaps the range.
    boolean showNumbers = true;
    double lowerNumberForGraph = -1, 
           upperNumberForGraph = -1;
    //
    //Start Number Default
    //
    if (startNumberForGraph == null)
      showNumbers = false;
    //
    //Swap Lower and Upper if Extremes Flipped
    //
    else if (startNumberForGraph != null && endNumberForGraph != null)
    {
      // Start and end are ordered according to the scale direction. valueInsideRange orders its
      // arguments again, so the tests below see the same range either way.
      if (algebraLessThanTarget == (startNumberForGraph.compareTo(endNumberForGraph) <0))
      {
        lowerNumberForGraph = startNumberForGraph.doubleValue();
        upperNumberForGraph = endNumberForGraph.doubleValue();
      }
      else
      {
        lowerNumberForGraph = endNumberForGraph.doubleValue();
        upperNumberForGraph = startNumberForGraph.doubleValue();
      }
    }
    //
    //Start Singular Number
    //
    else if (startNumberForGraph != null)
    {
      lowerNumberForGraph =  startNumberForGraph.doubleValue();
      upperNumberForGraph =  startNumberForGraph.doubleValue();
    }
    //
    double chopAmount = (chopAtEnd-chopAtBeginning)/(double)charactersForRender;
    double charTarget = Double.NEGATIVE_INFINITY; //bound checking in valueInsideRange
    if (showNumbers)
    {
      if (!algebraLessThanTarget)
        charTarget = Double.POSITIVE_INFINITY;
      // The leading column stands for everything beyond the left extreme: minus infinity up to it
      // on a normal scale, or from it up to plus infinity on a flipped one. A value outside the
      // scale shows an X in the margin, and a value exactly on the extreme marks both this column
      // and the first body character.
      if (valueInsideRange(lowerNumberForGraph, upperNumberForGraph, charTarget, chopAtBeginning))
      {
        sb.append("X");
      }
      else 
        sb.append(" ");
    }
    else
      sb.append(" ");
    //
    //Text String
    //
    double numOfLinesIn = (double)charactersForRender/(double)ranges;
    // Each body character covers (right - left)/width of the scale, a negative step when flipped.
    // With 0 to 100 and width 30, character i spans i*3.333 to (i+1)*3.333, so value 25 falls in
    // character 7. Slice ends are shared: with 0 to 30, value 10 marks characters 9 and 10.
    for (int index = 0; index < charactersForRender; index++)
    {
      // An X overrides brackets and ticks. numOfLinesIn is width/divisions; with 30 and 4 it is
      // 7.5, and the truncated remainder is 0 at characters 8, 15 and 23, which get "+". Character
      // 0 stays "[" because that test comes first.
      if (showNumbers && 
           valueInsideRange(lowerNumberForGraph, upperNumberForGraph, chopAmount*(double)index + chopAtBeginning, chopAmount*(double)(index+1) + chopAtBeginning))
      {
        sb.append("X");
      }
      else if (index == 0)
        sb.append("[");
      else if (index == charactersForRender-1)
        sb.append("]");
      else if (((int)(index % numOfLinesIn)) == 0)
        sb.append("+");
      else
        sb.append("-");
    }
    //
    //End Seperator
    //
    if (showNumbers)
    {
      // The trailing column covers the right extreme out to plus infinity on a normal scale, or
      // minus infinity up to it on a flipped one.
      charTarget = Double.POSITIVE_INFINITY; //bound checking in valueInsideRange
      if (!algebraLessThanTarget)
        charTarget = Double.NEGATIVE_INFINITY;
      if (valueInsideRange(lowerNumberForGraph, upperNumberForGraph, chopAtEnd, charTarget))
        sb.append("X");
      else
        sb.append(" ");
    }
    else
      sb.append(" ");
  }
  
  /**
   * Do the two ranges overlap?
   * 
   * @param firstRange - double
   * @param firstRangeSecondValue - double
   * @param secondRange - double
   * @param secondRangeSecondValue - double
   * @return boolean
   */
  private static boolean valueInsideRange(
    double firstRange,
    double firstRangeSecondValue,
    double secondRange,
    double secondRangeSecondValue)
  {
    //
    //Reduce Complexity Algorithm with MinMax
    //
    double  firstRangeMin = firstRange,
            firstRangeMax = firstRangeSecondValue;
    // Both ranges are reordered to min and max first, so callers may pass ends in either order.
    // Touching counts as overlap: 1..2 and 2..3 overlap, while 1..2 and 2.5..3 do not.
    if (firstRangeMin > firstRangeMax)
    {
      firstRangeMin = firstRangeSecondValue;
      firstRangeMax = firstRange;
    }
    //
    double  secondRangeMin = secondRange,
            secondRangeMax = secondRangeSecondValue;
    if (secondRangeMin > secondRangeMax)
    {
      secondRangeMin = secondRangeSecondValue;
      secondRangeMax = secondRange;
    }
    //
    //Does a Portion of the Ranges Overlap?
    //
    if (firstRangeMin < secondRangeMin && firstRangeMax < secondRangeMin)
      return false;
    else if (firstRangeMin > secondRangeMax && firstRangeMax > secondRangeMax)
      return false;

    // Reached when neither range lies wholly below or wholly above the other.
    return true;
  }
  
  /**
   * @param fraction - double
   * @param leftColor - String
   * @param rightColor - String
   * @return String
   */
  private static String getHexColorCodeAt(double fraction, String leftColor, String rightColor)
  {
    // Parses both colours from fixed positions of "#RRGGBB" strings and mixes each channel
    // linearly, with fraction weighting the left colour: 1 gives the left colour, 0 the right.
    // With #000000 and #FFFFFF at 0.25, each channel is 255*0.75 = 191.25, truncated to 191,
    // giving "#bfbfbf".
    int redLeft, greenLeft, blueLeft, 
        redRight, greenRight, blueRight;
    //Convert Hex to Int
    redLeft = Integer.decode("0x" + leftColor.substring(1, 3)).intValue();
    greenLeft = Integer.decode("0x" + leftColor.substring(3, 5)).intValue();
    blueLeft = Integer.decode("0x" + leftColor.substring(5, 7)).intValue();
    //
    redRight = Integer.decode("0x" + rightColor.substring(1, 3)).intValue();
    greenRight = Integer.decode("0x" + rightColor.substring(3, 5)).intValue();
    blueRight = Integer.decode("0x" + rightColor.substring(5, 7)).intValue();
    //
    //Calc Middle
    //
    int red, green, blue;
    red = (int)(redLeft*fraction + redRight*(1-fraction));
    green = (int)(greenLeft*fraction + greenRight*(1-fraction));
    blue = (int)(blueLeft*fraction + blueRight*(1-fraction));
    //
    //Convert Calculated Colors into Hex String
    //
    String redHex = Integer.toHexString(red);
    // Integer.toHexString drops leading zeros, so single-digit channels are padded back to two
    // digits below; 15 becomes "0f".
    String greenHex = Integer.toHexString(green);
    String blueHex = Integer.toHexString(blue);
    //
    return "#" + (redHex.length() == 1 ? "0" : "") + redHex +
                 (greenHex.length() == 1 ? "0" : "") + greenHex +
                 (blueHex.length() == 1 ? "0" : "") + blueHex;
  }

  /**
   * Converts a double to degrees for the graphical gauge. 0 degrees
   * is the right extreme and 180 degrees the left extreme. Bounds the
   * return of the function if the value is too far outside the extremes
   * to be represented by the gauge.
   * 
   * @param doublePoint (value) - double
   * @param leftExtreme - double
   * @param rightExtreme - double
   * @return double
   */
  private static double convertDoubleToDegrees(double doublePoint, double leftExtreme, double rightExtreme)
  {
    //Compute Degrees
    double degrees =  180*((doublePoint - rightExtreme)/(leftExtreme - rightExtreme));
    //Validate Degrees
    if (degrees > MAX_DEGREES)
      degrees = MAX_DEGREES;
    else if (degrees < MIN_DEGREES)
      degrees = MIN_DEGREES;

    // Linear map with 0 at the right extreme and 180 at the left: with extremes 0 and 100, value
    // 25 gives 135 and value 120 gives -36, clamped to -6. The extremes must differ, which is why
    // callers widen equal ones first.
    return degrees;
  }
  
  /**
   * Converts a degrees point to double value for the graphical gauge. 0 degrees
   * is the right extreme and 180 degrees the left extreme.
   * 
   * @param degrees - int
   * @param leftExtreme - double
   * @param rightExtreme - double
   * @return double
   */
  private static double convertDegreesToDouble(int degrees, double leftExtreme, double rightExtreme)
  {
    // Inverse of the degree mapping, without clamping. With extremes 0 and 100, 90 degrees gives
    // 100 + (-100*90)/180 = 50. Label layouts use it to find the value at each tick angle.
    return rightExtreme + ((leftExtreme - rightExtreme) * degrees)/180;
  }
  
  /**
   * Rounds a degree double value to the nearest int and lowers
   * it by one if it is odd.
   * 
   * @param degrees - double
   * @return int
   */
  private static int roundToEvenInt(double degrees)
  {
    // Rounds to the nearest integer, then moves an odd result down by one, so names carry only
    // even degrees. 135 gives 134, 134.6 rounds to 135 and then gives 134, and -3 gives -4 because
    // Java's remainder of -3 by 2 is -1.
    int degreesInt = (int)Math.round(degrees);
    if ((degreesInt%2) != 0)
      degreesInt = degreesInt-1;    
    //
    return degreesInt;
  }
  
  /**
   * Returns as a string the zero-padded degree number that is placed
   * in the needle, line, dot and range image names.
   * 
   * @param degrees - double
   * @return String
   */
  private static String convertDegreesToImageNameString(double degrees)
  {
    // Non-negative degrees are zero-padded to three digits: 4 gives "004", 36 gives "036" and 180
    // gives "180". Negatives keep their sign unpadded, so -6 gives "-6".
    int degreesInt = roundToEvenInt(degrees);
    //
    String returnInt = "";
    if (degreesInt < 0)
      returnInt = degreesInt + "";
    else
    {
      if (degreesInt < 10)
        returnInt = "00" + degreesInt;
      else if (degreesInt < 100)
        returnInt = "0" + degreesInt;
      else
        returnInt = "" + degreesInt;
    }
    //
    return returnInt;
  }
  
  /**
   * Gets an array containing the names of the gauge triangle images
   * that will be displayed on the gauge face.
   * 
   * @param comparisonValues - Double[]
   * @param leftExtreme - double
   * @param rightExtreme - double
   * @return String[][]
   */
  private static String[][] getComparisonImageArray(Double comparisonValues[], Double[] comparisonEndRangeValues, double leftExtreme, double rightExtreme)
  {
    // Returns null with no comparisons; otherwise one row per comparison value, each holding the
    // image names of that comparison's triangle layers.
    if (comparisonValues == null)
      return null;
    //
    Double localComparisonEndRangeValues[] = comparisonEndRangeValues;
    // A missing end-range array is treated as all single values.
    if (localComparisonEndRangeValues == null)
      localComparisonEndRangeValues = new Double[comparisonValues.length];
    //
    //Start and End Degrees of each comparison
    //
    double lowDegree[] = new double[comparisonValues.length],
           highDegree[] = new double[localComparisonEndRangeValues.length];
    final double initialMax = 360;
    double lowDegreeRounded = MIN_DEGREES,
           highDegreeRounded = MIN_DEGREES;
    //
    //ArrayList of Sorted Image Names
    //
    ArrayList imgNames[] = new ArrayList[comparisonValues.length];
    // For single values, highDegree keeps its default of 0; the point test below checks the end
    // value for null before the rounded degrees matter.
    for (int index = 0; index < comparisonValues.length; index++)
    {
      //
      //Set up Start and Degree
      //
      lowDegree[index] = convertDoubleToDegrees(comparisonValues[index].doubleValue(), leftExtreme, rightExtreme);
      double degreeMatchValue = initialMax;
      //
      //Check Comparison End Range?
      //
      if (localComparisonEndRangeValues[index] != null)
      {
        // Degrees run opposite to values, since the left extreme is 180, so the ends are swapped
        // when needed to keep the low degree below the high one.
        highDegree[index] = convertDoubleToDegrees(localComparisonEndRangeValues[index].doubleValue(), leftExtreme, rightExtreme);
        //
        //Make Sure High and Low are properly ordered
        //
        if (lowDegree[index] > highDegree[index])
        {
          double temp = lowDegree[index];
          lowDegree[index] = highDegree[index];
          highDegree[index] = temp;
        }
      }
      //
      //Set Degrees
      //
      lowDegreeRounded = roundToEvenInt(lowDegree[index]);
      // Rounded ends are held within -6..186, so range images never name a degree outside what the
      // needle can reach.
      if (lowDegreeRounded < MIN_DEGREES)
        lowDegreeRounded = MIN_DEGREES;
      highDegreeRounded = roundToEvenInt(highDegree[index]);
      if (highDegreeRounded > MAX_DEGREES)
        highDegreeRounded = MAX_DEGREES;
      // 
      ArrayList imgNamesForSingleValue = new ArrayList();
      //If a point
      if (localComparisonEndRangeValues[index] == null || lowDegreeRounded == highDegreeRounded)
      {
        // A single value, or a range that collapses to one even degree, gets one dot image named
        // from its degree; 90.4 gives "images/gauge/dot090.gif".
        imgNamesForSingleValue.add("images/gauge/dot" + convertDegreesToImageNameString(lowDegree[index]) + ".gif");
      }
      //
      //If a Range, one image per sector it touches
      //
      else 
      {
        // A range gets one clipped image per sector it touches. With rounded degrees 50 to 120,
        // the sectors -6..36 and 144..186 are skipped, and the others give "range050to072.gif",
        // "range072to108.gif" and "range108to120.gif".
        final int SECTOR_BOUNDARY_DEGREES[] = {-6, 36, 72, 108, 144, 186};
        for (int indexForImages = 0; indexForImages < SECTOR_BOUNDARY_DEGREES.length-1; indexForImages++)
        {
          String imageName = getRangeImageIfWithinRange(lowDegreeRounded, highDegreeRounded,
                                                         SECTOR_BOUNDARY_DEGREES[indexForImages], SECTOR_BOUNDARY_DEGREES[indexForImages+1]);
          if (imageName != null)
          {
            imgNamesForSingleValue.add(imageName);
          }
        }
      }
      imgNames[index] = imgNamesForSingleValue;
    }
    //
    //Out of the Array Lists of Images Create an Array of Triangles
    //
    int maxImages = 0;
    // Rows are padded with spacer images to the widest row, so every comparison has the same
    // number of slots and a switch between comparisons can set each slot's background. A dot
    // beside a three-sector range gives rows of three, with the dot row ending in two spacers.
    for (int index = 0; index < imgNames.length; index++)
    {
      int size = imgNames[index].size();
      if (size > maxImages)
        maxImages = size;
    }
    String returnArray[][] = new String[comparisonValues.length][maxImages];
    for (int index = 0; index < returnArray.length; index++)
    {
      ArrayList list = imgNames[index];
      for (int indexImages = 0; indexImages < maxImages; indexImages++)
      {
        if (indexImages < list.size())
          returnArray[index][indexImages] = list.get(indexImages).toString();
        else
          returnArray[index][indexImages] = "images/spacer.gif";
      }
    }
    //
    return returnArray;
  }
  
  /**
   * Returns the name of a image that represents a certain range of degrees in a pie-like
   * fraction.  Returns null if the range rangeLowDegree to rangeHighDegree does not
   * overlap the range lowDegree to highDegree.
   * 
   * @param rangeLowDegree - double
   * @param rangeHighDegree - double
   * @param lowDegree - double
   * @param highDegree - double
   * @return String
   */
  private static String getRangeImageIfWithinRange(double rangeLowDegree, double rangeHighDegree, double lowDegree, double highDegree)
  {
    // The first pair is the comparison range and the second is the sector. On overlap, the range
    // is clipped to the sector and both ends go into the name: range 50..120 against sector 36..72
    // gives "range050to072.gif".
    if (valueInsideRange(rangeLowDegree, rangeHighDegree, lowDegree, highDegree))
    {
      double lowDegreeFinal = rangeLowDegree, 
             highDegreeFinal = rangeHighDegree;
      if (rangeLowDegree < lowDegree)
        lowDegreeFinal = lowDegree;
      if (rangeHighDegree > highDegree)
        highDegreeFinal = highDegree;
      //
      return "images/gauge/range" + convertDegreesToImageNameString(lowDegreeFinal) + "to" + 
               convertDegreesToImageNameString(highDegreeFinal) + ".gif";
    }
    return null;
  }
  
  /**
   * Get the formatting speified by the units indicators (B, M, T).
   * 
   * @param value - double
   * @param leftExtreme - double
   * @param rightExtreme - double
   * @return char
   */
  private static char getUnitsFormatting(double value, double leftExtreme, double rightExtreme)
  {
    // The smallest magnitude among the value and both extremes sets the unit, so no label is
    // scaled below one unit. Value 5E9 with extremes 2E9 and 8E9 gives 'B', while any extreme
    // under a million in magnitude gives no unit.
    double valueForFormatting = Math.abs(value);
    if (valueForFormatting > Math.abs(leftExtreme))
      valueForFormatting = Math.abs(leftExtreme);
    if (valueForFormatting > Math.abs(rightExtreme))
      valueForFormatting = Math.abs(rightExtreme);
    //
    if (valueForFormatting >= 1E12)
      return 'T';
    else if (valueForFormatting >= 1E09)
      return 'B';
    else if (valueForFormatting >= 1E06)
      return 'M';
    else
      return ' ';
  }
  
  /**
   * Return the legend for the gauge labels that show them all in either
   * trillions, billions, millions or nothing.
   * 
   * @param formatting - char
   * @param unitsOnTrillions - String
   * @param unitsOnBillions - String
   * @param unitsOnMillions - String
   * @return String
   */
  private static String getUnitsLegend(char formatting,
                           String unitsOnTrillions, 
                            String unitsOnBillions, 
                             String unitsOnMillions)
  {
    // ' ' and any other char give an empty legend. Legend texts are wrapped in littleprint divs
    // without escaping.
    switch (formatting)
    {
      case 'B':
        return "<div class=\"littleprint\">" + unitsOnBillions + "</div>";
      case 'M':
        return "<div class=\"littleprint\">" + unitsOnMillions + "</div>";
      case 'T':
        return "<div class=\"littleprint\">" + unitsOnTrillions + "</div>";
      default:
        return "";
    }
  }
  
  /**
   * This method return a gauge label (formatted)
   * as a string.
   * 
   * @param value - double
   * @param formatter - NumberFormat
   * @param formatting - char
   * @param showExtremes - boolean
   * @param direction - int
   * @return String
   */
  private static String getGaugeLabel(double value, NumberFormat formatter, 
                           String prefixLabel, String suffixLabel,
                            char formatting,
                             boolean showExtremes, int direction)
  {
    // Near-zero values print as the literal "0.0": below 0.001 when showing extremes, below 1E-9
    // otherwise. Other values are divided by the chosen unit and formatted, so with unit 'M' and
    // digits 3, 2500000 gives "2.500".
    String labelPart1 = "", 
           labelPart2 = null;
    //
    if (Math.abs(value) < 0.001 && showExtremes)
      labelPart1 = "0.0";
    else if (Math.abs(value) < 0.000000001) //very, very small
      labelPart1 = "0.0";
    else
    {
      switch (formatting)
      {
        case 'B':
          value = value / 1E09;
          break;
        case 'M':
          value = value / 1E06;
          break;
        case 'T':
          value = value / 1E12;
          break;
      }
      //
      String tempLabel = value + "";
      // Values whose Java string uses scientific notation are split: the mantissa is formatted and
      // the exponent is kept as text, since NumberFormat rejects a String argument. With digits 3,
      // 0.0005 ("5.0E-4") gives "5.000E-4" when not showing extremes.
      if (tempLabel.indexOf('E') != -1)
      {
        String valuePart1 = "";
        valuePart1 = tempLabel.substring(0, tempLabel.indexOf('E'));
        value = new Double(valuePart1).doubleValue();
        String valuePart2 = tempLabel.substring(tempLabel.indexOf('E')+1, tempLabel.length());
        try
          {labelPart2 = formatter.format(valuePart2); }
        catch (Exception e)
          { labelPart2 = valuePart2; }
      }
      try
        {labelPart1 = formatter.format(value); }
      catch (Exception e)
        { labelPart1 = value + ""; }
    }
    //
    StringBuffer sb = new StringBuffer();
    // The escaped prefix and suffix wrap the number. In extremes mode a positive direction appends
    // " ++", a negative one appends " --", and zero appends nothing.
    if (prefixLabel != null)
      sb.append(escapeHtml(prefixLabel));
    if (labelPart2 == null)
      sb.append(labelPart1);
    else
      sb.append(labelPart1).append("E").append(labelPart2);
    if (suffixLabel != null)
      sb.append(escapeHtml(suffixLabel));
    if (showExtremes)
    {
      if (direction > 0)
        sb.append(" ++");
      else if (direction < 0)
        sb.append(" --");
    }
    //
    return sb.toString();
  }
  
  /**
   * Prints a cell that can be cropped and adjusted.
   * 
   * @param sb - StringBuffer
   * @param colspan - int
   * @param cellWidth - int
   * @param cellHeight - int
   * @param halign - String
   * @param valign - String
   * @param content - String
   * @param tooltip - String
   */
  private static void appendCroppedCell(StringBuffer sb, 
                            int colspan, int cellWidth, int cellHeight,
                             String halign, String valign,
                              String content, String tooltip)
  {
    // Places the content in a fixed-height, overflow-hidden box with an inner div cropped with an
    // ellipsis at cellWidth pixels. Content goes in as HTML, so callers pass already escaped text.
    // The tooltip's double quotes become single quotes so they cannot end the title attribute, and
    // the tooltip must not be null.
    sb.append("<td colspan=").append(colspan);
    sb.append("><div style=\"height=").append(cellHeight).append("px; overflow: hidden;\">")
      .append("<table cellpadding=0 cellspacing=0><tr><td align=").append(halign)
        .append(" valign=").append(valign)
          .append(" style=\"height: ").append(cellHeight).append("px;\">")
            .append("<div class=\"littleprint\" style=\"width: ")
              .append(cellWidth)
                .append("px; overflow: hidden; text-overflow: ellipsis; white-space: nowrap;\" nowrap title=\"")
                  .append(tooltip.replace('\"','\''))
                    .append("\">") //tooltip shows the full text when cropped
                      .append(content).append("</div></td></tr></table></div>");
    sb.append("</td>\n");
  }
  
  /**
   * Returns, for each comparison, the height of the spacer above the
   * bar and the height of the bar in the bar chart.
   * 
   * @param comparisonValues
   * @param comparisonEndRangeValues
   * @param leftExtreme
   * @param rightExtreme
   * @return int[][]
   */
  private static int[][] getComparisonBarChartData(
    Double comparisonValues[],
    Double[] comparisonEndRangeValues,
    double leftExtreme,
    double rightExtreme)
  {
    // Returns null without comparisons; otherwise, per comparison, the spacer height above the bar
    // and the bar height, both in pixels.
    if (comparisonValues == null)
      return null;
    //
    int comparisonBarChartData[][] = new int[comparisonValues.length][3];
    //
    for (int index = 0; index < comparisonValues.length; index++)
    {
      // With extremes 0 and 100, a value of 25 maps to 135 degrees and 71 pixels, so its row is
      // spacer 69 and height 1. A range 25..50 maps to 71 and 49 pixels, ordered to 49 and 71,
      // giving height 23 and spacer 47.
      int comparisonDegreesForBarChart = convertDegreesToBarChartPixels(
                                            convertDoubleToDegrees(
                                             comparisonValues[index].doubleValue(), 
                                              leftExtreme, rightExtreme));
      int height = 1;
      if (comparisonEndRangeValues != null && comparisonEndRangeValues[index] != null)
      {
        int comparisonEndRangeDegreesForBarChart = convertDegreesToBarChartPixels(
                                                    convertDoubleToDegrees(
                                                     comparisonEndRangeValues[index].doubleValue(), 
                                                      leftExtreme, rightExtreme));
        if (comparisonDegreesForBarChart != comparisonEndRangeDegreesForBarChart)
        {
          if (comparisonDegreesForBarChart > comparisonEndRangeDegreesForBarChart)
          {
            int temp = comparisonDegreesForBarChart;
            comparisonDegreesForBarChart = comparisonEndRangeDegreesForBarChart;
            comparisonEndRangeDegreesForBarChart = temp;
          }
          height = comparisonEndRangeDegreesForBarChart - comparisonDegreesForBarChart + 1;
        }
      }
      // The spacer is the position minus 2, matching the value bar, whose spacer is also its pixel
      // position minus 2.
      comparisonDegreesForBarChart = comparisonDegreesForBarChart-2;
      comparisonBarChartData[index] = new int[] {comparisonDegreesForBarChart, height};
    }
    //
    return comparisonBarChartData;
  }
  
  /**
   * Convert the 0-180 degrees to a pixel length.
   * 
   * @param degrees (-infinity to infinity) - double
   * @return int
   */
  private static int convertDegreesToBarChartPixels(double degrees)
  {
    // These local MIN_DEGREES and MAX_DEGREES hide the class constants and here are the pixel
    // offset and end, 4 and 94. The map is 4 + 90*degrees/180, truncated: 0 gives 4, 180 gives 94,
    // -6 gives 1 raised to 2, and 186 gives 97 lowered to 95.
    final int MIN_BAR_LENGTH = 2,
              MAX_BAR_LENGTH = 95;
    final double MIN_DEGREES = 4, 
                 MAX_DEGREES = 94;
    //
    int pixels = (int)( MIN_DEGREES + ((MAX_DEGREES-MIN_DEGREES)*degrees)/180);
    if (pixels > MAX_BAR_LENGTH)
      pixels = MAX_BAR_LENGTH;
    else if (pixels < MIN_BAR_LENGTH)
      pixels = MIN_BAR_LENGTH;
    //
    return pixels;
  }
  
  /**
   * Appends the html for one bar: a spacer image of the given height
   * followed by the bar itself.
   * 
   * @param guiEnvironment - GUIEnvironment
   * @param sb - StringBuffer
   * @param idPostfixForUniqueness - String
   * @param barNumber - int
   * @param spacerDegrees - int
   * @param barDegrees - int
   * @param barColor - String
   */
  private static void appendBar(GUIEnvironment guiEnvironment, 
                                 StringBuffer sb, 
                                  String idPostfixForUniqueness, 
                                   int barNumber, int spacerDegrees, int barDegrees, String barColor)
  {
    // changeBarComparison rewrites the ids built here: "spacer" or "bar", then the bar number (0
    // for the value, 1 and 2 for the comparisons), then the gauge id. The bar image is 23 pixels
    // wide inside a 1 pixel border, matching the 25 pixel spacer.
    sb.append("<table width=27 height=97 cellpadding=0 cellspacing=0><tr><td valign=top>")
      .append("<img id=\"spacer").append(barNumber).append(idPostfixForUniqueness)
        .append("\" src=\"")
          .append(guiEnvironment.createWebGUIImageUrl("images/spacer.gif"))
            .append("\" alt=\"\" width=25 height=")
              .append(spacerDegrees)
                .append(">")
      .append("<table bgcolor=\"")
        .append(barColor)
          .append("\" style=\"border: 1px solid Black;\" cellpadding=0 cellspacing=0><tr><td>")
      .append("<img id=\"bar").append(barNumber).append(idPostfixForUniqueness)
        .append("\" src=\"")
          .append(guiEnvironment.createWebGUIImageUrl("images/spacer.gif"))
            .append("\" alt=\"\" width=23 height=")
              .append(barDegrees)
                .append(">")
        .append("</td></tr></table>")
      .append("</td></tr></table>");
  }
  
  /**
   * Appends the HTML for labels on each section.
   * 
   * @param guiEnv:GUIEnvironment
   * @param sb:StringBuffer
   * @param tableStyle:String
   * @param divisionCount:int
   * @param tempLeftExtreme:double
   * @param tempRightExtreme:double
   * @param formatter:NumberFormat
   * @param prefixLabel:String
   * @param suffixLabel:String
   * @param unitsFormatting:char
   * @param equalExtremes:boolean
   * @param minDiv:int
   * @param maxDiv:int
   */
  private static void appendGaugeLabels(
    GUIEnvironment guiEnv,
    StringBuffer sb,
    String tableStyle,
    int divisionCount,
    double tempLeftExtreme,
    double tempRightExtreme,
    NumberFormat formatter,
    String prefixLabel,
    String suffixLabel,
    char unitsFormatting, 
    boolean equalExtremes,
    int minDiv, int maxDiv)
  {
    // Lays out the labels over the 240 by 110 face. Counts of 4 and 5 divisions get fixed tables;
    // any other count gets a seven-column layout after clamping into minDiv..maxDiv, which callers
    // pass as 0 and 6, so 8 divisions are labelled like 6.
    final String UNITS_TRILLIONS = guiEnv.getLanguageResourceString(GUIEnvironment.RES_NUMBERS_IN_TRILLIONS),
                 UNITS_BILLIONS = guiEnv.getLanguageResourceString(GUIEnvironment.RES_NUMBERS_IN_BILLIONS),
                 UNITS_MILLIONS = guiEnv.getLanguageResourceString(GUIEnvironment.RES_NUMBERS_IN_MILLIONS);
    //
    sb.append("<table cellpadding=0 cellspacing=0 style=\"");
    sb.append(tableStyle);
    sb.append("\">\n");
    String labelFormat = null;
    //
    //Different Styles
    //
    if (divisionCount == 4)
    {
      // Four divisions put labels at 180 (left extreme), 135, 90, 45 and 0 (right extreme)
      // degrees. Left-side labels use direction -1, right-side +1 and the top centre 0, so equal
      // extremes read " --" on the left and " ++" on the right.
      sb.append("<tr>\n");
        sb.append("<td width=57 height=3></td>\n");
        sb.append("<td width=21 height=3></td>\n");
        sb.append("<td width=84 height=3></td>\n");
        sb.append("<td width=21 height=3></td>\n");
        sb.append("<td width=57 height=3></td>\n");
      sb.append("</tr>\n");
      //
      sb.append("<tr>\n");
        labelFormat = getGaugeLabel(convertDegreesToDouble(90, tempLeftExtreme, tempRightExtreme), 
                                     formatter, prefixLabel, suffixLabel, unitsFormatting, equalExtremes, 0);
        appendCroppedCell(sb, 5, 240, 24, "center", "bottom", labelFormat, labelFormat);
      sb.append("</tr>\n");
      //
      sb.append("<tr>\n");
        labelFormat = getGaugeLabel(convertDegreesToDouble(135, tempLeftExtreme, tempRightExtreme), 
                                     formatter, prefixLabel, suffixLabel, unitsFormatting, equalExtremes, -1);
        appendCroppedCell(sb, 2, 78, 17, "right", "bottom", labelFormat, labelFormat);
        sb.append("<td></td>\n");
        labelFormat = getGaugeLabel(convertDegreesToDouble(45, tempLeftExtreme, tempRightExtreme), 
                                     formatter, prefixLabel, suffixLabel, unitsFormatting, equalExtremes, 1);
        appendCroppedCell(sb, 2, 78, 17, "left", "bottom", labelFormat, labelFormat);
      sb.append("</tr>\n");
      //
      sb.append("<tr>\n");
        labelFormat = getGaugeLabel(tempLeftExtreme, 
                                     formatter, prefixLabel, suffixLabel, unitsFormatting, equalExtremes, -1);
        appendCroppedCell(sb, 1, 57, 50, "right", "bottom", labelFormat, labelFormat);
        sb.append("<td colspan=3></td>\n");
        labelFormat = getGaugeLabel(tempRightExtreme, 
                                     formatter, prefixLabel, suffixLabel, unitsFormatting, equalExtremes, 1);
        appendCroppedCell(sb, 1, 57, 50, "left", "bottom", labelFormat, labelFormat);
      sb.append("</tr>\n");
      sb.append("<tr>\n<td colspan=5 height=16 align=right valign=middle>");
        sb.append(getUnitsLegend(unitsFormatting, UNITS_TRILLIONS, UNITS_BILLIONS, UNITS_MILLIONS));
        sb.append("</td>\n</tr>\n");
    }
    else if (divisionCount == 5)
    {
      // Five divisions put labels at 180, 144, 108, 72, 36 and 0 degrees, the tick angles of five
      // 36-degree sectors.
      sb.append("<tr>\n");
        sb.append("<td width=57 height=3></td>\n");
        sb.append("<td width=14 height=3></td>\n");
        sb.append("<td width=33 height=3></td>\n");
        sb.append("<td width=32 height=3></td>\n");
        sb.append("<td width=33 height=3></td>\n");
        sb.append("<td width=14 height=3></td>\n");
        sb.append("<td width=57 height=3></td>\n");
      sb.append("</tr>\n");
      //
      sb.append("<tr>\n");
        labelFormat = getGaugeLabel(convertDegreesToDouble(108, tempLeftExtreme, tempRightExtreme), 
                                     formatter, prefixLabel, suffixLabel, unitsFormatting, equalExtremes, -1);
        appendCroppedCell(sb, 3, 104, 25, "right", "bottom", labelFormat, labelFormat);
        sb.append("<td></td>\n");
        labelFormat = getGaugeLabel(convertDegreesToDouble(72, tempLeftExtreme, tempRightExtreme), 
                                     formatter, prefixLabel, suffixLabel, unitsFormatting, equalExtremes, 1);
        appendCroppedCell(sb, 3, 104, 25, "left", "bottom", labelFormat, labelFormat);
      sb.append("</tr>\n");
      //
      sb.append("<tr>\n");
        labelFormat = getGaugeLabel(convertDegreesToDouble(144, tempLeftExtreme, tempRightExtreme), 
                                     formatter, prefixLabel, suffixLabel, unitsFormatting, equalExtremes, -1);
        appendCroppedCell(sb, 2, 71, 26, "right", "bottom", labelFormat, labelFormat);
        sb.append("<td colspan=3></td>\n");
        labelFormat = getGaugeLabel(convertDegreesToDouble(36, tempLeftExtreme, tempRightExtreme), 
                                     formatter, prefixLabel, suffixLabel, unitsFormatting, equalExtremes, 1);
        appendCroppedCell(sb, 2, 71, 26, "left", "bottom", labelFormat, labelFormat);
      sb.append("</tr>\n");
      //
      sb.append("<tr>\n");
        labelFormat = getGaugeLabel(tempLeftExtreme, 
                                     formatter, prefixLabel, suffixLabel, unitsFormatting, equalExtremes, 1);
        appendCroppedCell(sb, 1, 57, 40, "right", "bottom", labelFormat, labelFormat);
        sb.append("<td colspan=5></td>\n"); 
        labelFormat = getGaugeLabel(tempRightExtreme, 
                                     formatter, prefixLabel, suffixLabel, unitsFormatting, equalExtremes, -1);
        appendCroppedCell(sb, 1, 57, 40, "left", "bottom", labelFormat, labelFormat);
      sb.append("</tr>\n");
      sb.append("<tr>\n<td colspan=7 height=16 align=right valign=middle>");
        sb.append(getUnitsLegend(unitsFormatting, UNITS_TRILLIONS, UNITS_BILLIONS, UNITS_MILLIONS));
        sb.append("</td>\n</tr>\n");
    }
    else
    {
      if (divisionCount < minDiv)
        divisionCount = minDiv;
      else if (divisionCount > maxDiv)
        divisionCount = maxDiv;
      //
      sb.append("<tr>\n");
        sb.append("<td width=57 height=11></td>\n");
        sb.append("<td width=10 height=11></td>\n");
        sb.append("<td width=24 height=11></td>\n");
        sb.append("<td width=58 height=11></td>\n");
        sb.append("<td width=24 height=11></td>\n");
        sb.append("<td width=10 height=11></td>\n");
        sb.append("<td width=57 height=11></td>\n");
      sb.append("</tr>\n");
      sb.append("<tr>\n");
        // Six divisions show 150, 120, 90, 60 and 30; three show 120 and 60; two show only 90; one
        // or zero show no inner labels. Empty cells keep the seven-column grid intact, and both
        // extremes are added in the last label row for every count.
        if (divisionCount == 6 || divisionCount == 3)
        {
          labelFormat = getGaugeLabel(convertDegreesToDouble(120, tempLeftExtreme, tempRightExtreme), 
                                       formatter, prefixLabel, suffixLabel, unitsFormatting, equalExtremes, -1);
          appendCroppedCell(sb, 3, 91, 24, "right", "bottom", labelFormat, labelFormat);
        }
        else
          sb.append("<td colspan=3 height=24 align=right valign=bottom></td>\n");
        if (divisionCount == 6 || divisionCount == 2)
        {
          labelFormat = getGaugeLabel(convertDegreesToDouble(90, tempLeftExtreme, tempRightExtreme), 
                                       formatter, prefixLabel, suffixLabel, unitsFormatting, equalExtremes, 0);
          appendCroppedCell(sb, 1, 58, 24, "center", "top", labelFormat, labelFormat);
        }
        else
          sb.append("<td height=24 align=center valign=top></td>");
        if (divisionCount == 6 || divisionCount == 3)
        {
          labelFormat = getGaugeLabel(convertDegreesToDouble(60, tempLeftExtreme, tempRightExtreme), 
                                       formatter, prefixLabel, suffixLabel, unitsFormatting, equalExtremes, 1);
          appendCroppedCell(sb, 3, 91, 24, "left", "bottom", labelFormat, labelFormat);
        }
        else
          sb.append("<td colspan=3 height=24 align=left valign=bottom></td>\n");
      sb.append("</tr>\n");
      sb.append("<tr>\n");
        if (divisionCount == 6)
        {
          labelFormat = getGaugeLabel(convertDegreesToDouble(150, tempLeftExtreme, tempRightExtreme), 
                                       formatter, prefixLabel, suffixLabel, unitsFormatting, equalExtremes, -1);
          appendCroppedCell(sb, 2, 67, 24, "right", "bottom", labelFormat, labelFormat);
        }
        else
          sb.append("<td colspan=2 height=24 align=right valign=bottom></td>\n");
        sb.append("<td colspan=3></td>\n");
        if (divisionCount == 6)
        {
          labelFormat = getGaugeLabel(convertDegreesToDouble(30, tempLeftExtreme, tempRightExtreme), 
                                       formatter, prefixLabel, suffixLabel, unitsFormatting, equalExtremes, 1);
          appendCroppedCell(sb, 2, 67, 24, "left", "bottom", labelFormat, labelFormat);
        }
        else
          sb.append("<td colspan=2 height=24 align=left valign=bottom></td>\n");
      sb.append("</tr>\n");
      sb.append("<tr>\n");
        labelFormat = getGaugeLabel(tempLeftExtreme, 
                                     formatter, prefixLabel, suffixLabel, unitsFormatting, equalExtremes, -1);
        appendCroppedCell(sb, 1, 57, 35, "right", "bottom", labelFormat, labelFormat);
        sb.append("<td colspan=5></td>\n"); 
        labelFormat = getGaugeLabel(tempRightExtreme, 
                                     formatter, prefixLabel, suffixLabel, unitsFormatting, equalExtremes, 1);
        appendCroppedCell(sb, 1, 57, 35, "left", "bottom", labelFormat, labelFormat);
      sb.append("</tr>\n");
      // The final row holds the units legend, right-aligned under the face.
      sb.append("<tr>\n<td colspan=7 height=16 align=right valign=middle>");
        sb.append(getUnitsLegend(unitsFormatting, UNITS_TRILLIONS, UNITS_BILLIONS, UNITS_MILLIONS));
        sb.append("</td>\n</tr>\n");
    }
    //
    sb.append("</table>\n");
  }
}
