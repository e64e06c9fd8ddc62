/*
 * Each color getter returns its field when isSet finds it non-null and non-empty; otherwise it
 * works out a value on the spot from other getters. These fallbacks chain: an inactive tab's text
 * color follows the inactive tab color, which in turn follows the main and page background colors.
 * Nothing is cached, so a setter or a new main color takes effect on the next call, and setters
 * may be called in any order. The page and top background colors fall back to white and to the
 * main color. Image URLs, the logo size and the font are returned as stored or fixed.
 */
package com.brivoza.webgui.stylesheet;

/**
 * The settings of one style sheet: its main, page and top background colors, background and
 * logo images, and the colors of each part (tabs, borders, buttons, tables, links, navigation
 * levels). A color that is not set is worked out from the main and page colors, with text colors
 * black or white to contrast with their background. Colors are "#RRGGBB" strings.
 */
public class StyleSheetInfo
{
   /**
    * Used as the fallback for the page background, table cells and hover on dark backgrounds. It
    * is also the second color for the table header, control, alternate cell and selected colors.
    */
   private static final String WHITE = "#FFFFFF";

   /**
    * Never replaced by a default: getMainColorCode returns it as it is. Most derived colors start
    * from it, so whatever is stored here, null or empty included, is passed on to StyleSheetUtil.
    */
   private String mainColorCode;
   /**
    * May be null or empty. The getter then answers white, and every color derived from the page
    * background uses white too.
    */
   private String pageBackgroundColorCode;
   private String topBackgroundColorCode;
   /**
    * Image URLs are kept as passed, empty strings included. Unlike the two background colors, they
    * have no fallback.
    */
   private String leftNavBackgroundImageURL;
   private String pageBackgroundImageURL;
   private String topBackgroundImageURL;
   private String logoImageURL;
   /**
    * Logo size in pixels, stored as given with no range check.
    */
   private int logoImageWidth;
   private int logoImageHeight;
   /**
    * Starts at 0. The constructors leave it there; only setTopLinksOffset changes it.
    */
   private int topLinksOffset = 0;
   /**
    * Null in any override field from here down means its getter works the color out. Setting a
    * field back to null or to an empty string restores that fallback.
    */
   private String mainColorTextColorCode = null;
   private String pageTextColorCode = null;
   private String topTextColorCode = null;
   private String topHeadingTextColorCode = null;
   private String borderColorCode = null;
   private String borderTextColorCode = null;
   private String activeTabColorCode = null;
   private String activeTabTextColorCode = null;
   private String inactiveTabColorCode = null;
   private String inactiveTabTextColorCode = null;
   private String buttonColorCode = null;
   private String buttonTextColorCode = null;
   private String tableHeaderColorCode = null;
   private String tableHeaderTextColorCode = null;
   private String tableControlColorCode = null;
   private String tableControlTextColorCode = null;
   private String tableCellColorCode = null;
   private String tableCellTextColorCode = null;
   private String tableCellAltColorCode = null;
   private String tableCellAltTextColorCode = null;
   private String tableSelectedColorCode = null;
   private String tableSelectedTextColorCode = null;
   private String tableSelectedHeaderColorCode = null;
   private String tableSelectedHeaderTextColorCode = null;
   private String linkColorCode = null;
   private String linkVisitedColorCode = null;
   private String linkHoverColorCode = null;
   private String linkHoverOnDarkColorCode = null;
   private String nav1ColorCode = null;
   private String nav1TextColorCode = null;
   private String nav2ColorCode = null;
   private String nav2TextColorCode = null;
   private String nav3ColorCode = null;
   private String nav3TextColorCode = null;
   private String nav4ColorCode = null;
   private String nav4TextColorCode = null;
   private String nav5ColorCode = null;
   private String nav5TextColorCode = null;
   /**
    * The tree and image URL fields from here down are null until set and have no fallback.
    */
   private String treeBulletImageURL = null;
   private String treeBulletActiveImageURL = null;
   private String treeBulletBatchImageURL = null;
   private String treeBulletOtherImageURL = null;
   private String ascDescArrowImageURL = null;
   private String ascDescArrowDarkImageURL = null;
   private String reqdIndImageURL = null;
   private String reqdIndDarkImageURL = null;
   private String buttonBackgroundImageURL = null;
   private String disabledButtonBackgroundImageURL = null;
   private String componentTitleBackgroundImageURL = null;
   private String virtualGridCellBackImageURL = null;

   /**
    * The default (blue) style sheet.
    */
   public StyleSheetInfo()
   {
      // Passes a set page color and a set top color, so both getters return these values rather
      // than white or the main color. The four image URLs are empty and the logo is 0 by 0.
      this("#4A598C", "#EBF1F5", "#4A71AD", "", "", "", "", 0, 0);
   }

   /**
    * @param mainColorCode the main color
    * @param pageBackgroundColorCode the page background color, or "" for white
    * @param topBackgroundColorCode the color of the top of the page, or "" for the main color
    * @param leftNavBackgroundImageURL the background image of the left navigation, or ""
    * @param pageBackgroundImageURL the page background image, or ""
    * @param topBackgroundImageURL the background image of the top of the page, or ""
    * @param logoImageURL the logo image, or ""
    * @param logoImageWidth the logo width in pixels
    * @param logoImageHeight the logo height in pixels
    */
   public StyleSheetInfo(String mainColorCode, String pageBackgroundColorCode, String topBackgroundColorCode,
                         String leftNavBackgroundImageURL, String pageBackgroundImageURL,
                         String topBackgroundImageURL, String logoImageURL, int logoImageWidth, int logoImageHeight)
   {
      // Stores each argument as given. Empty strings are kept, and the background getters treat
      // them as unset.
      this.mainColorCode = mainColorCode;
      this.pageBackgroundColorCode = pageBackgroundColorCode;
      this.topBackgroundColorCode = topBackgroundColorCode;
      this.leftNavBackgroundImageURL = leftNavBackgroundImageURL;
      this.pageBackgroundImageURL = pageBackgroundImageURL;
      this.topBackgroundImageURL = topBackgroundImageURL;
      this.logoImageURL = logoImageURL;
      this.logoImageWidth = logoImageWidth;
      this.logoImageHeight = logoImageHeight;
   }

   /**
    * True only for a non-null, non-empty string. A string of blanks counts as set and would be
    * returned as a color.
    */
   private static boolean isSet(String s)
   {
      return null != s && s.length() > 0;
   }

   public String getMainColorCode() { return mainColorCode; }

   /**
    * Example: built with "" or null as the page color, this returns "#FFFFFF"; the default
    * constructor gives "#EBF1F5".
    */
   public String getPageBackgroundColorCode() { return isSet(pageBackgroundColorCode) ? pageBackgroundColorCode : WHITE; }

   /**
    * Falls back to the main color. With the top color unset, the derived top text color therefore
    * equals the main color's derived text color.
    */
   public String getTopBackgroundColorCode() { return isSet(topBackgroundColorCode) ? topBackgroundColorCode : getMainColorCode(); }

   public String getLeftNavBackgroundImageURL() { return leftNavBackgroundImageURL; }

   public String getPageBackgroundImageURL() { return pageBackgroundImageURL; }

   /**
    * Among the constructor's image URLs, only this one has a setter here. The others and the logo
    * size stay as constructed.
    */
   public void setPageBackgroundImageURL(String url) { pageBackgroundImageURL = url; }

   public String getTopBackgroundImageURL() { return topBackgroundImageURL; }

   public String getLogoImageURL() { return logoImageURL; }

   public int getLogoImageWidth() { return logoImageWidth; }

   public int getLogoImageHeight() { return logoImageHeight; }

   /**
    * The offset in pixels of the links at the top of the page.
    */
   public int getTopLinksOffset() { return topLinksOffset; }

   /**
    * Any int is accepted, negative values included.
    */
   public void setTopLinksOffset(int offset) { topLinksOffset = offset; }

   /**
    * Fixed values with no field or setter, the same for every style sheet.
    */
   public String getFontFamily() { return "Arial, Helvetica, sans-serif"; }

   public String getFontSizeMain() { return "8pt"; }

   /**
    * Text-color getters like this one take their background through that background's own getter.
    * Overriding a background, for example with setButtonColorCode, therefore also changes the
    * derived text color, while overriding a text color leaves the background alone.
    */
   public String getMainColorTextColorCode() { return isSet(mainColorTextColorCode) ? mainColorTextColorCode : StyleSheetUtil.getTextColorForBackground(getMainColorCode()); }

   public void setMainColorTextColorCode(String code) { mainColorTextColorCode = code; }

   public String getPageTextColorCode() { return isSet(pageTextColorCode) ? pageTextColorCode : StyleSheetUtil.getTextColorForBackground(getPageBackgroundColorCode()); }

   public void setPageTextColorCode(String code) { pageTextColorCode = code; }

   public String getTopTextColorCode() { return isSet(topTextColorCode) ? topTextColorCode : StyleSheetUtil.getTextColorForBackground(getTopBackgroundColorCode()); }

   public void setTopTextColorCode(String code) { topTextColorCode = code; }

   /**
    * Falls back one step further than the others: to the top text color, which may itself be
    * derived from the top color and then from the main color.
    */
   public String getTopHeadingTextColorCode() { return isSet(topHeadingTextColorCode) ? topHeadingTextColorCode : getTopTextColorCode(); }

   public void setTopHeadingTextColorCode(String code) { topHeadingTextColorCode = code; }

   /**
    * The border, active tab, button and link colors all fall back to the main color unchanged.
    */
   public String getBorderColorCode() { return isSet(borderColorCode) ? borderColorCode : getMainColorCode(); }

   public void setBorderColorCode(String code) { borderColorCode = code; }

   public String getBorderTextColorCode() { return isSet(borderTextColorCode) ? borderTextColorCode : StyleSheetUtil.getTextColorForBackground(getBorderColorCode()); }

   public void setBorderTextColorCode(String code) { borderTextColorCode = code; }

   public String getActiveTabColorCode() { return isSet(activeTabColorCode) ? activeTabColorCode : getMainColorCode(); }

   public void setActiveTabColorCode(String code) { activeTabColorCode = code; }

   public String getActiveTabTextColorCode() { return isSet(activeTabTextColorCode) ? activeTabTextColorCode : StyleSheetUtil.getTextColorForBackground(getActiveTabColorCode()); }

   public void setActiveTabTextColorCode(String code) { activeTabTextColorCode = code; }

   /**
    * Pairs the main color with the page background, not with white, using 50 as the third
    * argument, so setting the page color shifts this color and its text color.
    */
   public String getInactiveTabColorCode() { return isSet(inactiveTabColorCode) ? inactiveTabColorCode : StyleSheetUtil.getPercentColor(getMainColorCode(), getPageBackgroundColorCode(), 50); }

   public void setInactiveTabColorCode(String code) { inactiveTabColorCode = code; }

   public String getInactiveTabTextColorCode() { return isSet(inactiveTabTextColorCode) ? inactiveTabTextColorCode : StyleSheetUtil.getTextColorForBackground(getInactiveTabColorCode()); }

   public void setInactiveTabTextColorCode(String code) { inactiveTabTextColorCode = code; }

   public String getButtonColorCode() { return isSet(buttonColorCode) ? buttonColorCode : getMainColorCode(); }

   public void setButtonColorCode(String code) { buttonColorCode = code; }

   public String getButtonTextColorCode() { return isSet(buttonTextColorCode) ? buttonTextColorCode : StyleSheetUtil.getTextColorForBackground(getButtonColorCode()); }

   public void setButtonTextColorCode(String code) { buttonTextColorCode = code; }

   /**
    * The table header, control, alternate cell and selected colors pair the main color with WHITE,
    * not with the page color, so they do not move when the page color changes. They differ only in
    * the third argument: 25, 75, 92 and 60.
    */
   public String getTableHeaderColorCode() { return isSet(tableHeaderColorCode) ? tableHeaderColorCode : StyleSheetUtil.getPercentColor(getMainColorCode(), WHITE, 25); }

   public void setTableHeaderColorCode(String code) { tableHeaderColorCode = code; }

   public String getTableHeaderTextColorCode() { return isSet(tableHeaderTextColorCode) ? tableHeaderTextColorCode : StyleSheetUtil.getTextColorForBackground(getTableHeaderColorCode()); }

   public void setTableHeaderTextColorCode(String code) { tableHeaderTextColorCode = code; }

   public String getTableControlColorCode() { return isSet(tableControlColorCode) ? tableControlColorCode : StyleSheetUtil.getPercentColor(getMainColorCode(), WHITE, 75); }

   public void setTableControlColorCode(String code) { tableControlColorCode = code; }

   public String getTableControlTextColorCode() { return isSet(tableControlTextColorCode) ? tableControlTextColorCode : StyleSheetUtil.getTextColorForBackground(getTableControlColorCode()); }

   public void setTableControlTextColorCode(String code) { tableControlTextColorCode = code; }

   /**
    * Plain WHITE by default, not derived from the main color.
    */
   public String getTableCellColorCode() { return isSet(tableCellColorCode) ? tableCellColorCode : WHITE; }

   public void setTableCellColorCode(String code) { tableCellColorCode = code; }

   public String getTableCellTextColorCode() { return isSet(tableCellTextColorCode) ? tableCellTextColorCode : StyleSheetUtil.getTextColorForBackground(getTableCellColorCode()); }

   public void setTableCellTextColorCode(String code) { tableCellTextColorCode = code; }

   public String getTableCellAltColorCode() { return isSet(tableCellAltColorCode) ? tableCellAltColorCode : StyleSheetUtil.getPercentColor(getMainColorCode(), WHITE, 92); }

   public void setTableCellAltColorCode(String code) { tableCellAltColorCode = code; }

   public String getTableCellAltTextColorCode() { return isSet(tableCellAltTextColorCode) ? tableCellAltTextColorCode : StyleSheetUtil.getTextColorForBackground(getTableCellAltColorCode()); }

   public void setTableCellAltTextColorCode(String code) { tableCellAltTextColorCode = code; }

   public String getTableSelectedColorCode() { return isSet(tableSelectedColorCode) ? tableSelectedColorCode : StyleSheetUtil.getPercentColor(getMainColorCode(), WHITE, 60); }

   public void setTableSelectedColorCode(String code) { tableSelectedColorCode = code; }

   public String getTableSelectedTextColorCode() { return isSet(tableSelectedTextColorCode) ? tableSelectedTextColorCode : StyleSheetUtil.getTextColorForBackground(getTableSelectedColorCode()); }

   public void setTableSelectedTextColorCode(String code) { tableSelectedTextColorCode = code; }

   /**
    * Passes null instead of a second color, as getLinkHoverColorCode does; the result depends on
    * how StyleSheetUtil handles that.
    */
   public String getTableSelectedHeaderColorCode() { return isSet(tableSelectedHeaderColorCode) ? tableSelectedHeaderColorCode : StyleSheetUtil.getPercentColor(getMainColorCode(), null, 25); }

   public void setTableSelectedHeaderColorCode(String code) { tableSelectedHeaderColorCode = code; }

   public String getTableSelectedHeaderTextColorCode() { return isSet(tableSelectedHeaderTextColorCode) ? tableSelectedHeaderTextColorCode : StyleSheetUtil.getTextColorForBackground(getTableSelectedHeaderColorCode()); }

   public void setTableSelectedHeaderTextColorCode(String code) { tableSelectedHeaderTextColorCode = code; }

   public String getLinkColorCode() { return isSet(linkColorCode) ? linkColorCode : getMainColorCode(); }

   public void setLinkColorCode(String code) { linkColorCode = code; }

   /**
    * Visited links pair the main color with the page background at 25, while plain links use the
    * main color itself.
    */
   public String getLinkVisitedColorCode() { return isSet(linkVisitedColorCode) ? linkVisitedColorCode : StyleSheetUtil.getPercentColor(getMainColorCode(), getPageBackgroundColorCode(), 25); }

   public void setLinkVisitedColorCode(String code) { linkVisitedColorCode = code; }

   public String getLinkHoverColorCode() { return isSet(linkHoverColorCode) ? linkHoverColorCode : StyleSheetUtil.getPercentColor(getMainColorCode(), null, 40); }

   public void setLinkHoverColorCode(String code) { linkHoverColorCode = code; }

   /**
    * Plain white by default, not derived from any other color.
    */
   public String getLinkHoverOnDarkColorCode() { return isSet(linkHoverOnDarkColorCode) ? linkHoverOnDarkColorCode : WHITE; }

   public void setLinkHoverOnDarkColorCode(String code) { linkHoverOnDarkColorCode = code; }

   /**
    * The five navigation levels pair the main color with the page background, with third arguments
    * 0, 20, 40, 60 and 80: a step of 20 per level. Each level's text color is derived from that
    * level's own color.
    */
   public String getNav1ColorCode() { return isSet(nav1ColorCode) ? nav1ColorCode : StyleSheetUtil.getPercentColor(getMainColorCode(), getPageBackgroundColorCode(), 0); }

   public void setNav1ColorCode(String code) { nav1ColorCode = code; }

   public String getNav1TextColorCode() { return isSet(nav1TextColorCode) ? nav1TextColorCode : StyleSheetUtil.getTextColorForBackground(getNav1ColorCode()); }

   public void setNav1TextColorCode(String code) { nav1TextColorCode = code; }

   public String getNav2ColorCode() { return isSet(nav2ColorCode) ? nav2ColorCode : StyleSheetUtil.getPercentColor(getMainColorCode(), getPageBackgroundColorCode(), 20); }

   public void setNav2ColorCode(String code) { nav2ColorCode = code; }

   public String getNav2TextColorCode() { return isSet(nav2TextColorCode) ? nav2TextColorCode : StyleSheetUtil.getTextColorForBackground(getNav2ColorCode()); }

   public void setNav2TextColorCode(String code) { nav2TextColorCode = code; }

   public String getNav3ColorCode() { return isSet(nav3ColorCode) ? nav3ColorCode : StyleSheetUtil.getPercentColor(getMainColorCode(), getPageBackgroundColorCode(), 40); }

   public void setNav3ColorCode(String code) { nav3ColorCode = code; }

   public String getNav3TextColorCode() { return isSet(nav3TextColorCode) ? nav3TextColorCode : StyleSheetUtil.getTextColorForBackground(getNav3ColorCode()); }

   public void setNav3TextColorCode(String code) { nav3TextColorCode = code; }

   public String getNav4ColorCode() { return isSet(nav4ColorCode) ? nav4ColorCode : StyleSheetUtil.getPercentColor(getMainColorCode(), getPageBackgroundColorCode(), 60); }

   public void setNav4ColorCode(String code) { nav4ColorCode = code; }

   public String getNav4TextColorCode() { return isSet(nav4TextColorCode) ? nav4TextColorCode : StyleSheetUtil.getTextColorForBackground(getNav4ColorCode()); }

   public void setNav4TextColorCode(String code) { nav4TextColorCode = code; }

   public String getNav5ColorCode() { return isSet(nav5ColorCode) ? nav5ColorCode : StyleSheetUtil.getPercentColor(getMainColorCode(), getPageBackgroundColorCode(), 80); }

   public void setNav5ColorCode(String code) { nav5ColorCode = code; }

   public String getNav5TextColorCode() { return isSet(nav5TextColorCode) ? nav5TextColorCode : StyleSheetUtil.getTextColorForBackground(getNav5ColorCode()); }

   public void setNav5TextColorCode(String code) { nav5TextColorCode = code; }

   /**
    * Returned as stored, null when never set, with no fallback to a default image.
    */
   public String getTreeBulletImageURL() { return treeBulletImageURL; }

   public void setTreeBulletImageURL(String url) { treeBulletImageURL = url; }

   public String getTreeBulletActiveImageURL() { return treeBulletActiveImageURL; }

   public void setTreeBulletActiveImageURL(String url) { treeBulletActiveImageURL = url; }


   /**
    * From here on, each setter stores its URL as given, with no isSet check; null and an empty
    * string are kept as they are.
    */
   public void setTreeBulletBatchImageURL(String url) { treeBulletBatchImageURL = url; }


   public void setTreeBulletOtherImageURL(String url) { treeBulletOtherImageURL = url; }


   public void setAscDescArrowImageURL(String url) { ascDescArrowImageURL = url; }


   public void setAscDescArrowDarkImageURL(String url) { ascDescArrowDarkImageURL = url; }


   public void setReqdIndImageURL(String url) { reqdIndImageURL = url; }


   public void setReqdIndDarkImageURL(String url) { reqdIndDarkImageURL = url; }


   public void setButtonBackgroundImageURL(String url) { buttonBackgroundImageURL = url; }


   public void setDisabledButtonBackgroundImageURL(String url) { disabledButtonBackgroundImageURL = url; }


   public void setComponentTitleBackgroundImageURL(String url) { componentTitleBackgroundImageURL = url; }


   public void setVirtualGridCellBackImageURL(String url) { virtualGridCellBackImageURL = url; }
}
