/*
 * Builds the colors and image URLs for the web GUI's selectable themes. The public
 * getStyleSheetInfo maps a StyleSheetEnum value to one of twenty private builder methods, and any
 * value it does not match goes to the Blue builder. Each builder constructs a new StyleSheetInfo
 * from seven string arguments plus two integers. The strings are colors, border, page and top
 * background entries and a heading image URL, with an empty string where a theme has none. It then
 * calls setters for tree bullets, required-field markers and sort arrows, and in some themes for
 * further colors. Image paths become URLs through the WebAppEnvironment the caller passes in, and
 * no state is kept between calls.
 */
package com.brivoza.webgui.stylesheet;

import com.brivoza.webgui.WebAppEnvironment;
import com.brivoza.webgui.enumformat.StyleSheetEnum;

/**
 * Holds only static methods and no fields, so nothing is cached. Every lookup builds a fresh
 * object and asks the environment again for each image URL it needs.
 */
public class StyleSheetInfoFactory
{
   /**
    * Private and empty, so the class cannot be instantiated from outside; callers go through the
    * static getStyleSheetInfo.
    */
   private StyleSheetInfoFactory()
   {
   }

   /**
    * Returns style sheet info for the Baby Blue style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getBabyBlueStyleSheet(final WebAppEnvironment environment)
   {
      // Constructor arguments follow the same order in every builder: main background color,
      // default background, border color, border background, page background, top background image
      // URL, heading image URL, then two integers. Baby Blue leaves border and page background
      // empty. Its integers are 200 and 41, the pair used by seventeen of the twenty builders.
      StyleSheetInfo styleSheetInfo =
         new StyleSheetInfo("#6666AA", "#F5F5F5", "#3D3F54", "",      // borderbackgroundcolor
                            "", // pagebgnd
                            environment.createWebGUIImageUrl("images/topbg-babyblue.jpg").toString(), // topbgnd
                            environment.createWebGUIImageUrl("images/jdelogo-ondark.gif").toString(), // defaultheadingimageurl
                            200, 41);
      // This call and the five after it form a tail that every builder except Blue repeats with
      // exactly the same image files. Each passes the toString form of the URL the environment
      // returns.
      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif").toString());
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif").toString());
      // Required-field markers are set as a plain and a dark image through two separate setters.
      // Every builder sets both.
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif").toString());
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif").toString());
      // Sort arrows also come as a plain and a dark pair. They are set by every builder, Blue
      // included, though Blue points the dark one at a different file.
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif").toString());
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdescarrow-dark.gif").toString());

      // The object is local to this call, so the caller receives the only reference to it.
      return styleSheetInfo;
   }

   /**
    * Returns style sheet info for the Blue style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getBlueStyleSheet(final WebAppEnvironment environment)
   {
      // Blue is the most fully specified theme and also the fallback in getStyleSheetInfo, so any
      // unrecognized selection ends up here. Its top background and heading image are files no
      // other builder uses. Its trailing integers are 410 and 30 rather than 200 and 41.
      StyleSheetInfo styleSheetInfo = new StyleSheetInfo("#4A598C",         // mainbgcolor
                                                         "#EBF1F5",         // defbg
                                                         "#4A71AD",         // bordercolor
                                                         "", // borderbackgroundcolor
                                                         "", // pagebgnd
                                        environment.createWebGUIImageUrl("images/title-banner.jpg").toString(), // topbgnd
                                        environment.createWebGUIImageUrl("images/fndsscorp.gif").toString(), // defaultheadingimageurl
                                        410, 30);
      // Only the Blue builder sets a top-links offset. The other themes never call this setter.
      styleSheetInfo.setTopLinksOffset(25);

      // stylesheet image urls
      styleSheetInfo.setPageBackgroundImageURL(environment.createWebGUIImageUrl("images/bodybg.png"));
      // Unlike every other builder, Blue passes the value returned by createWebGUIImageUrl
      // straight to the setters without calling toString on it first.
      styleSheetInfo.setButtonBackgroundImageURL(environment.createWebGUIImageUrl("images/btn-bg.gif"));
      styleSheetInfo.setDisabledButtonBackgroundImageURL(environment.createWebGUIImageUrl("images/dis-btn-bg.gif"));
      // This is the only image path in the class written with a leading slash. The others are
      // relative like images/x.gif, so how it resolves depends on createWebGUIImageUrl.
      styleSheetInfo.setComponentTitleBackgroundImageURL(environment.createWebGUIImageUrl("/share/images/hbg-bar.gif"));
      // Batch and other tree bullet icons, the button, disabled button and component title
      // backgrounds, and the virtual grid cell image are set only by this builder.
      styleSheetInfo.setTreeBulletBatchImageURL(environment.createWebGUIImageUrl("images/icon-batch.gif"));
      styleSheetInfo.setTreeBulletOtherImageURL(environment.createWebGUIImageUrl("images/icon-others.gif"));
      // Tree bullet, required marker and sort arrow images from here on match the common tail of
      // the other builders, except for the file used for the dark sort arrow.
      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif"));
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif"));
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif"));
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif"));
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif"));
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdesarrow.png"));
      // The virtual grid cell background is the last image set here; no other theme provides one.
      styleSheetInfo.setVirtualGridCellBackImageURL(environment.createWebGUIImageUrl("images/virtual-gridcell-back.gif"));

      // stylesheet color codes
      styleSheetInfo.setMainColorTextColorCode("#FFFFFF"); // main bg fonts
      // Blue sets the full range of text and area colors: page, top, border, tabs, five navigation
      // levels, table parts, links and buttons. The other themes set at most a handful of these,
      // and most set none.
      styleSheetInfo.setPageTextColorCode("#333333");
      styleSheetInfo.setTopTextColorCode("#FFFFFF");
      // Reads the main color back from the object just constructed instead of repeating a literal.
      // It must therefore come after the constructor call, and the heading text color follows
      // whatever getMainColorCode reports.
      styleSheetInfo.setTopHeadingTextColorCode(styleSheetInfo.getMainColorCode());
      styleSheetInfo.setBorderColorCode("#A3BED8");
      styleSheetInfo.setBorderTextColorCode("#FFFFFF");
      // Active and inactive tab colors, each with a text color, are set only in Blue.
      styleSheetInfo.setActiveTabColorCode("#B0CDE6");
      styleSheetInfo.setActiveTabTextColorCode("#3C3C3C");
      styleSheetInfo.setInactiveTabColorCode("#D9E3EC");
      styleSheetInfo.setInactiveTabTextColorCode("#3E5576");
      // Navigation levels 1 to 5 each get a fill color and a text color as a pair. Outside Blue,
      // only levels 1 and 5 are ever set, and only by some themes.
      styleSheetInfo.setNav1ColorCode("#C9DAEB");
      styleSheetInfo.setNav1TextColorCode("#000000");
      styleSheetInfo.setNav2ColorCode("#4A71AD");
      styleSheetInfo.setNav2TextColorCode("#FFFFFF");
      styleSheetInfo.setNav3ColorCode("#EAEFF5");
      styleSheetInfo.setNav3TextColorCode("#000000");
      styleSheetInfo.setNav4ColorCode("#FFFFFF");
      styleSheetInfo.setNav4TextColorCode("#000000");
      styleSheetInfo.setNav5ColorCode("#F7F7F9");
      styleSheetInfo.setNav5TextColorCode("#000000");
      // Table colors come in fill and text pairs for the control bar, header, cell, alternate
      // cell, selected header and selected row. No other builder sets any of them.
      styleSheetInfo.setTableControlColorCode("#EDF6FF");
      styleSheetInfo.setTableControlTextColorCode("#000000");
      styleSheetInfo.setTableHeaderColorCode("#CFE0F1");
      styleSheetInfo.setTableHeaderTextColorCode("#343434");
      styleSheetInfo.setTableCellColorCode("#F2F2F5");
      styleSheetInfo.setTableCellTextColorCode("#000000");
      // The alternate cell color, #D3DCE8, differs from the plain cell color, #F2F2F5, so
      // consecutive table rows can be told apart.
      styleSheetInfo.setTableCellAltColorCode("#D3DCE8");
      styleSheetInfo.setTableCellAltTextColorCode("#000000");
      styleSheetInfo.setTableSelectedHeaderColorCode("#939CBA");
      styleSheetInfo.setTableSelectedHeaderTextColorCode("#000000");
      styleSheetInfo.setTableSelectedColorCode("#C9CEDD");
      styleSheetInfo.setTableSelectedTextColorCode("#000000");
      // Link and visited link share the same color, #2B7C92. Hover has its own color plus a
      // separate on-dark hover color.
      styleSheetInfo.setLinkColorCode("#2B7C92");
      styleSheetInfo.setLinkVisitedColorCode("#2B7C92");
      styleSheetInfo.setLinkHoverColorCode("#CC0033");
      styleSheetInfo.setLinkHoverOnDarkColorCode("#FCFC5B");
      // Button fill and button text colors close the Blue color block; no other theme sets them.
      styleSheetInfo.setButtonColorCode("#FCFEFE");
      styleSheetInfo.setButtonTextColorCode("#586072");

      // The returned object is the same kind of fresh instance as in every other builder, with
      // more of its setters called.
      return styleSheetInfo;
   }

   /**
    * Returns style sheet info for the Circuit style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getCircuitStyleSheet(final WebAppEnvironment environment)
   {
      // Circuit shares its main background, #0D3C64, with Rush but differs in default background,
      // border color and top image. It makes no color setter calls after the constructor.
      StyleSheetInfo styleSheetInfo = new StyleSheetInfo("#0D3C64",         // mainbgcolor
                                                         "#FFFFFF",         // defbg
                                                         "#384450",         // bordercolor
                                                         "", // borderbackgroundcolor
                                                         "", // pagebgnd
                                        environment.createWebGUIImageUrl("images/topbg-circuit.jpg").toString(), // topbgnd
                                        environment.createWebGUIImageUrl("images/jdelogo-ondark.gif").toString(), // defaultheadingimageurl
                                        200, 41);

      // Circuit adds nothing beyond the constructor values except the common six-image tail.
      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif").toString());
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif").toString());
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif").toString());
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif").toString());
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif").toString());
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdescarrow-dark.gif").toString());

      return styleSheetInfo;
   }

   /**
    * Returns style sheet info for the Cityscape style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getCityscapeStyleSheet(final WebAppEnvironment environment)
   {
      // Cityscape, like Circuit, relies on the constructor values plus the common image tail and
      // sets no extra colors.
      StyleSheetInfo styleSheetInfo = new StyleSheetInfo("#6A1F02",         // mainbgcolor   maroon
                                                         "#F2F0E6",         // defbg
                                                         "#6B2404",         // bordercolor
                                                         "", // borderbackgroundcolor
                                                         "", // pagebgnd
                                        environment.createWebGUIImageUrl("images/topbg-cityscape.jpg").toString(), // topbgnd
                                        environment.createWebGUIImageUrl("images/jdelogo-ondark.gif").toString(), // defaultheadingimageurl
                                        200, 41);

      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif").toString());
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif").toString());
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif").toString());
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif").toString());
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif").toString());
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdescarrow-dark.gif").toString());

      return styleSheetInfo;
   }

   /**
    * Returns style sheet info for the Corporate style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getCorporateStyleSheet(final WebAppEnvironment environment)
   {
      // Corporate passes an empty top background, so this theme has no top image URL. It uses the
      // on-fair heading logo, which Engineering and Purple also use.
      StyleSheetInfo styleSheetInfo = new StyleSheetInfo("#735E9E",         // mainbgcolor
                                                         "#FFFFFF",         // defbg
                                                         "#DFD3E1",         // bordercolor
                                                         "", // borderbackgroundcolor
                                                         "", // pagebgnd
                                        "", // topbgnd
                                        environment.createWebGUIImageUrl("images/jdelogo-onfair.gif").toString(), // defaultheadingimageurl
                                        200, 41);

      // The active tree bullet here is still the on-dark file, even though this theme's heading
      // logo is the on-fair one.
      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif").toString());
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif").toString());
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif").toString());
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif").toString());
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif").toString());
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdescarrow-dark.gif").toString());

      // stylesheet color codes
      styleSheetInfo.setMainColorTextColorCode("#FFFFFF"); // main bg fonts
      // Corporate overrides page, top and border text colors and navigation level 1 after setting
      // white main text.
      styleSheetInfo.setPageTextColorCode("#000000");
      styleSheetInfo.setTopTextColorCode("#000000");
      // The border color set here, #B7ABCE, is a separate value from the constructor's third
      // argument, #DFD3E1. This class passes both to the object and never reconciles them.
      styleSheetInfo.setBorderColorCode("#B7ABCE");
      styleSheetInfo.setBorderTextColorCode("#FFFFFF");
      styleSheetInfo.setNav1ColorCode("#D6CEE6");
      styleSheetInfo.setNav1TextColorCode("#000000");

      return styleSheetInfo;
   }

   /**
    * Returns style sheet info for the Engineering style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getEngineeringStyleSheet(final WebAppEnvironment environment)
   {
      // Engineering follows Corporate's pattern: an empty top background, the on-fair heading
      // logo, and a color block that adds navigation level 5 to Corporate's set.
      StyleSheetInfo styleSheetInfo = new StyleSheetInfo("#77625D",         // mainbgcolor
                                                         "#FFFFFF",         // defbg
                                                         "#DECAA9",         // bordercolor
                                                         "", // borderbackgroundcolor
                                                         "", // pagebgnd
                                        "", // topbgnd
                                        environment.createWebGUIImageUrl("images/jdelogo-onfair.gif").toString(), // defaultheadingimageurl
                                        200, 41);

      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif").toString());
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif").toString());
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif").toString());
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif").toString());
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif").toString());
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdescarrow-dark.gif").toString());

      // stylesheet color codes
      styleSheetInfo.setMainColorTextColorCode("#FFFFFF"); // main bg fonts
      styleSheetInfo.setPageTextColorCode("#000000");
      styleSheetInfo.setTopTextColorCode("#000000");
      // As in Corporate, this border color, #877969, differs from the constructor's border
      // argument, #DECAA9.
      styleSheetInfo.setBorderColorCode("#877969");
      styleSheetInfo.setBorderTextColorCode("#FFFFFF");
      styleSheetInfo.setNav1ColorCode("#E1D0C9");
      styleSheetInfo.setNav1TextColorCode("#000000");
      // Level 5 navigation colors are set in Engineering, Finance and Science besides Blue.
      styleSheetInfo.setNav5ColorCode("#EBDDCD");
      styleSheetInfo.setNav5TextColorCode("#000000");

      return styleSheetInfo;
   }

   /**
    * Returns style sheet info for the Finance style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getFinanceStyleSheet(final WebAppEnvironment environment)
   {
      // Finance and Financial are different enum values with different builders. Finance has an
      // empty top background and sets colors below; Financial has a top image and sets no colors.
      StyleSheetInfo styleSheetInfo = new StyleSheetInfo("#908767",         // mainbgcolor
                                                         "#FFFFFF",         // defbg
                                                         "#364F65",         // bordercolor
                                                         "", // borderbackgroundcolor
                                                         "", // pagebgnd
                                        "", // topbgnd
                                        environment.createWebGUIImageUrl("images/jdelogo-ondark.gif").toString(), // defaultheadingimageurl
                                        200, 41);

      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif").toString());
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif").toString());
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif").toString());
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif").toString());
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif").toString());
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdescarrow-dark.gif").toString());

      // stylesheet color codes
      styleSheetInfo.setMainColorTextColorCode("#EFEFEF"); // main bg fonts
      // Finance sets main text to #EFEFEF, whereas Blue, Corporate, Engineering and Rush use
      // #FFFFFF.
      styleSheetInfo.setPageTextColorCode("#000000");
      styleSheetInfo.setTopTextColorCode("#FFFFFF");
      // The border color here, #B3B3B3, is lighter than the constructor's border argument,
      // #364F65, and is stored through its own setter.
      styleSheetInfo.setBorderColorCode("#B3B3B3");
      styleSheetInfo.setBorderTextColorCode("#FFFFFF");
      styleSheetInfo.setNav1ColorCode("#BCBDBF");
      styleSheetInfo.setNav1TextColorCode("#000000");
      styleSheetInfo.setNav5ColorCode("#EEEEEE");
      styleSheetInfo.setNav5TextColorCode("#000000");

      return styleSheetInfo;
   }

   /**
    * Returns style sheet info for the Financial style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getFinancialStyleSheet(final WebAppEnvironment environment)
   {
      // Financial uses a top background image and the on-dark logo, and sets no color codes after
      // construction.
      StyleSheetInfo styleSheetInfo = new StyleSheetInfo("#728C63",         // mainbgcolor
                                                         "#ECF2E9",         // defbg
                                                         "#445739",         // bordercolor
                                                         "", // borderbackgroundcolor
                                                         "", // pagebgnd
                                        environment.createWebGUIImageUrl("images/topbg-financial.jpg").toString(), // topbgnd
                                        environment.createWebGUIImageUrl("images/jdelogo-ondark.gif").toString(), // defaultheadingimageurl
                                        200, 41);

      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif").toString());
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif").toString());
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif").toString());
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif").toString());
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif").toString());
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdescarrow-dark.gif").toString());

      return styleSheetInfo;
   }

   /**
    * Returns style sheet info for the Fun1 style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getFun1StyleSheet(final WebAppEnvironment environment)
   {
      // Fun1 is one of two builders that fill the fifth argument with a page background image. It
      // uses its own logo instead of a jdelogo file, and its integers are 61 and 48.
      StyleSheetInfo styleSheetInfo = new StyleSheetInfo("#8F7764",         // mainbgcolor
                                                         "#EDE0D0",         // defbg
                                                         "#4D4640",         // bordercolor
                                                         "", // borderbackgroundcolor
                                        environment.createWebGUIImageUrl("images/pagebg-fun1.jpg").toString(), // pagebgnd
                                        environment.createWebGUIImageUrl("images/topbg-fun1.jpg").toString(), // topbgnd
                                        environment.createWebGUIImageUrl("images/logo-fun1.gif").toString(), // defaultheadingimageurl
                                        61, 48);

      // Even with its own logo and backgrounds, Fun1 keeps the same six tree, marker and arrow
      // images as the other themes.
      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif").toString());
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif").toString());
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif").toString());
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif").toString());
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif").toString());
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdescarrow-dark.gif").toString());

      return styleSheetInfo;
   }

   /**
    * Returns style sheet info for the Fun2 style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getFun2StyleSheet(final WebAppEnvironment environment)
   {
      // Like Fun1, this builder fills the page background and uses its own logo, here with
      // integers 156 and 48.
      StyleSheetInfo styleSheetInfo = new StyleSheetInfo("#E0811A",         // mainbgcolor
                                                         "#FEF9D8",         // defbg
                                                         "#FCF2CE",         // bordercolor
                                                         "", // borderbackgroundcolor
                                        environment.createWebGUIImageUrl("images/pagebg-fun2.jpg").toString(), // pagebgnd
                                        environment.createWebGUIImageUrl("images/topbg-fun2.jpg").toString(), // topbgnd
                                        environment.createWebGUIImageUrl("images/logo-fun2.gif").toString(), // defaultheadingimageurl
                                        156, 48);

      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif").toString());
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif").toString());
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif").toString());
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif").toString());
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif").toString());
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdescarrow-dark.gif").toString());

      return styleSheetInfo;
   }

   /**
    * Returns style sheet info for the Gray style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getGrayStyleSheet(final WebAppEnvironment environment)
   {
      // Gray takes its top background from the topbg-platinum file, so the image file name does
      // not follow the enum value's name.
      StyleSheetInfo styleSheetInfo = new StyleSheetInfo("#666666",         // mainbgcolor
                                                         "#FEFAF4",         // defbg
                                                         "#585858",         // bordercolor
                                                         "", // borderbackgroundcolor
                                                         "", // pagebgnd
                                        environment.createWebGUIImageUrl("images/topbg-platinum.jpg").toString(), // topbgnd
                                        environment.createWebGUIImageUrl("images/jdelogo-ondark.gif").toString(), // defaultheadingimageurl
                                        200, 41);

      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif").toString());
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif").toString());
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif").toString());
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif").toString());
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif").toString());
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdescarrow-dark.gif").toString());

      return styleSheetInfo;
   }

   /**
    * Returns style sheet info for the Purple style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getPurpleStyleSheet(final WebAppEnvironment environment)
   {
      // Purple and Slate are the only builders that put an image URL, rather than an empty string,
      // in the fourth argument, the border background. Purple uses left-nav-fade-purple.gif.
      StyleSheetInfo styleSheetInfo = new StyleSheetInfo("#725DA9",         // mainbgcolor
                                                         "#FFFFFF",         // defbg
                                                         "#CCC2DF",         // bordercolor
                                                         environment.createWebGUIImageUrl("images/left-nav-fade-purple.gif").toString(), // border background
                                                         "", // pagebgnd
                                        environment.createWebGUIImageUrl("images/topbg-purple.jpg").toString(), // topbgnd
                                        environment.createWebGUIImageUrl("images/jdelogo-onfair.gif").toString(), // defaultheadingimageurl
                                        200, 41);

      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif").toString());
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif").toString());
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif").toString());
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif").toString());
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif").toString());
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdescarrow-dark.gif").toString());

      return styleSheetInfo;
   }

   /**
    * Returns style sheet info for the Rush style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getRushStyleSheet(final WebAppEnvironment environment)
   {
      // Rush shares its main background with Circuit but has its own default background, border
      // color and top image.
      StyleSheetInfo styleSheetInfo = new StyleSheetInfo("#0D3C64",         // mainbgcolor
                                                         "#F9FCFD",         // defbg
                                                         "#1A4357",         // bordercolor
                                                         "", // borderbackgroundcolor
                                                         "", // pagebgnd
                                        environment.createWebGUIImageUrl("images/topbg-rush.jpg").toString(), // topbgnd
                                        environment.createWebGUIImageUrl("images/jdelogo-ondark.gif").toString(), // defaultheadingimageurl
                                        200, 41);

      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif").toString());
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif").toString());
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif").toString());
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif").toString());
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif").toString());
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdescarrow-dark.gif").toString());

      // stylesheet color codes
      styleSheetInfo.setMainColorTextColorCode("#FFFFFF"); // main bg fonts
      // Rush sets only the main, page and top text colors and never calls the border or navigation
      // setters.
      styleSheetInfo.setPageTextColorCode("#000000");
      styleSheetInfo.setTopTextColorCode("#FFFFFF");

      return styleSheetInfo;
   }

   /**
    * Returns style sheet info for the Science style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getScienceStyleSheet(final WebAppEnvironment environment)
   {
      // Science passes an empty top background and the on-dark heading logo.
      StyleSheetInfo styleSheetInfo = new StyleSheetInfo("#4B768B",         // mainbgcolor
                                                         "#FFFFFF",         // defbg
                                                         "#003365",         // bordercolor
                                                         "", // borderbackgroundcolor
                                                         "", // pagebgnd
                                        "", // topbgnd
                                        environment.createWebGUIImageUrl("images/jdelogo-ondark.gif").toString(), // defaultheadingimageurl
                                        200, 41);

      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif").toString());
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif").toString());
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif").toString());
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif").toString());
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif").toString());
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdescarrow-dark.gif").toString());

      // stylesheet color codes
      styleSheetInfo.setPageTextColorCode("#000000");
      // Science is the only builder with a color block that leaves main text color unset. It uses
      // #FECC34 for top text and reuses its constructor border value, #003365, as the level 1
      // navigation text color.
      styleSheetInfo.setTopTextColorCode("#FECC34");
      styleSheetInfo.setBorderColorCode("#8EA3A4");
      styleSheetInfo.setBorderTextColorCode("#000000");
      styleSheetInfo.setNav1ColorCode("#C7D8E0");
      styleSheetInfo.setNav1TextColorCode("#003365");
      // Level 5 navigation here is a grey fill, #DADFDF, with black text, alongside the
      // blue-tinted level 1.
      styleSheetInfo.setNav5ColorCode("#DADFDF");
      styleSheetInfo.setNav5TextColorCode("#000000");

      return styleSheetInfo;
   }

   /**
    * Returns style sheet info for the Slate style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getSlateStyleSheet(final WebAppEnvironment environment)
   {
      // Slate fills the border background with left-nav-fade.gif, the plain counterpart of the
      // file Purple uses.
      StyleSheetInfo styleSheetInfo = new StyleSheetInfo("#585969",         // mainbgcolor
                                                         "#FFFFFF",         // defbg
                                                         "#4E515A",         // bordercolor
                                                         environment.createWebGUIImageUrl("images/left-nav-fade.gif").toString(), // border background
                                                         "", // pagebgnd
                                        environment.createWebGUIImageUrl("images/topbg-slate.jpg").toString(), // topbgnd
                                        environment.createWebGUIImageUrl("images/jdelogo-ondark.gif").toString(), // defaultheadingimageurl
                                        200, 41);

      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif").toString());
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif").toString());
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif").toString());
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif").toString());
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif").toString());
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdescarrow-dark.gif").toString());

      return styleSheetInfo;
   }

   /**
    * Returns style sheet info for the Solar style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getSolarStyleSheet(final WebAppEnvironment environment)
   {
      // Solar uses its own top image with the on-dark logo and only the common image tail.
      StyleSheetInfo styleSheetInfo = new StyleSheetInfo("#BE6D00",         // mainbgcolor
                                                         "#F7EFE5",         // defbg
                                                         "#502805",         // bordercolor
                                                         "", // borderbackgroundcolor
                                                         "", // pagebgnd
                                        environment.createWebGUIImageUrl("images/topbg-solar.jpg").toString(), // topbgnd
                                        environment.createWebGUIImageUrl("images/jdelogo-ondark.gif").toString(), // defaultheadingimageurl
                                        200, 41);

      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif").toString());
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif").toString());
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif").toString());
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif").toString());
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif").toString());
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdescarrow-dark.gif").toString());

      return styleSheetInfo;
   }

   /**
    * Returns style sheet info for the Springtime style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getSpringtimeStyleSheet(final WebAppEnvironment environment)
   {
      // Springtime sets nothing beyond the constructor values and the common image tail.
      StyleSheetInfo styleSheetInfo = new StyleSheetInfo("#218C7B",         // mainbgcolor   green
                                                         "#FFFFFF",         // defbg
                                                         "#088C74",         // bordercolor
                                                         "", // borderbackgroundcolor
                                                         "", // pagebgnd
                                        environment.createWebGUIImageUrl("images/topbg-springtime.jpg").toString(), // topbgnd
                                        environment.createWebGUIImageUrl("images/jdelogo-ondark.gif").toString(), // defaultheadingimageurl
                                        200, 41);

      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif").toString());
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif").toString());
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif").toString());
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif").toString());
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif").toString());
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdescarrow-dark.gif").toString());

      return styleSheetInfo;
   }

   /**
    * Returns style sheet info for the Techno style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getTechnoStyleSheet(final WebAppEnvironment environment)
   {
      // Techno sets nothing beyond the constructor values and the common image tail.
      StyleSheetInfo styleSheetInfo = new StyleSheetInfo("#006363",         // mainbgcolor
                                                         "#FFFFFF",         // defbg
                                                         "#1C6B68",         // bordercolor
                                                         "", // borderbackgroundcolor
                                                         "", // pagebgnd
                                        environment.createWebGUIImageUrl("images/topbg-techno.jpg").toString(), // topbgnd
                                        environment.createWebGUIImageUrl("images/jdelogo-ondark.gif").toString(), // defaultheadingimageurl
                                        200, 41);

      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif").toString());
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif").toString());
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif").toString());
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif").toString());
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif").toString());
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdescarrow-dark.gif").toString());

      return styleSheetInfo;
   }

   /**
    * Returns style sheet info for the Light Blue style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getLighBlueStyleSheet(final WebAppEnvironment environment)
   {
      // Reached through LIGHT_BLUE under the method name getLighBlueStyleSheet. Its border color
      // equals its default background, #FFFFFF. It has no top image and uses the on-white heading
      // logo, the only builder to do so.
      StyleSheetInfo styleSheetInfo = new StyleSheetInfo("#004A80",         // mainbgcolor
                                                         "#FFFFFF",         // defbg
                                                         "#FFFFFF",         // bordercolor
                                                         "", // borderbackgroundcolor
                                                         "", // pagebgnd
                                               "", // topbgnd
                                        environment.createWebGUIImageUrl("images/jdelogo-onwhite.gif").toString(), // defaultheadingimageurl
                                        200, 41);

      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif").toString());
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif").toString());
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif").toString());
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif").toString());
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif").toString());
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdescarrow-dark.gif").toString());

      return styleSheetInfo;
   }

   /**
    * Returns style sheet info for the Clouds style sheet.
    *
    * @param environment
    * @return the style sheet info
    */
   private static StyleSheetInfo getCloudsStyleSheet(final WebAppEnvironment environment)
   {
      // Clouds shares the main background #4B768B with Science but adds a top image and is the
      // only builder using the on-medium logo.
      StyleSheetInfo styleSheetInfo = new StyleSheetInfo("#4B768B",     // mainbgcolor
                                                         "#FFFFFF",     // defbg
                                                         "#C8D8E0",     // bordercolor
                                                         "", // borderbackgroundcolor
                                                         "", // pagebgnd
                                        environment.createWebGUIImageUrl("images/topbg-clouds.jpg").toString(), // topbgnd
                                        environment.createWebGUIImageUrl("images/jdelogo-onmedium.gif").toString(), // defaultheadingimageurl
                                        200, 41);

      // Clouds sets only navigation level 1 colors on top of the common image tail, placing these
      // two calls before the image setters.
      styleSheetInfo.setNav1ColorCode("#7A95B0");
      styleSheetInfo.setNav1TextColorCode("#FFFFFF");
      styleSheetInfo.setTreeBulletImageURL(environment.createWebGUIImageUrl("images/treebullet.gif").toString());
      styleSheetInfo.setTreeBulletActiveImageURL(environment.createWebGUIImageUrl("images/treebullet-ondark.gif").toString());
      styleSheetInfo.setReqdIndImageURL(environment.createWebGUIImageUrl("images/required.gif").toString());
      styleSheetInfo.setReqdIndDarkImageURL(environment.createWebGUIImageUrl("images/required-dark.gif").toString());
      styleSheetInfo.setAscDescArrowImageURL(environment.createWebGUIImageUrl("images/ascdescarrow.gif").toString());
      styleSheetInfo.setAscDescArrowDarkImageURL(environment.createWebGUIImageUrl("images/ascdescarrow-dark.gif").toString());

      // As with every builder, the new object is handed back without being stored anywhere in this
      // class.
      return styleSheetInfo;
   }


   /**
    * accepts a StyleSheetEnum and returns the corresponding StyleSheetInfo
    * @param styleSheet
    * @param environment
    * @return the style sheet info, the Blue one for unknown values
    */
   public static final StyleSheetInfo getStyleSheetInfo(final StyleSheetEnum styleSheet,
                                                        final WebAppEnvironment environment)
   {

      // Starts as null, but every branch, including the final else, assigns a freshly built
      // object.
      StyleSheetInfo styleSheetInfo = null;

      // equals is called on the argument, so a null styleSheet throws NullPointerException here
      // rather than reaching the Blue default. The branches are tested in a fixed order and the
      // first match wins. Adding a theme needs both a builder and a branch placed before the final
      // else; otherwise it silently gets Blue.
      if ( styleSheet.equals(StyleSheetEnum.BABY_BLUE) )
      {
         // Every branch forwards the same environment, which the builders use only to turn image
         // paths into URLs.
         styleSheetInfo = getBabyBlueStyleSheet(environment);
      }
      else if ( styleSheet.equals(StyleSheetEnum.BLUE) )
      {
         // BLUE has its own branch even though the final else calls the same builder, so it
         // reaches Blue directly rather than through the fallback.
         styleSheetInfo = getBlueStyleSheet(environment);
      }
      else if ( styleSheet.equals(StyleSheetEnum.CIRCUIT) )
      {
         styleSheetInfo = getCircuitStyleSheet(environment);
      }
      else if ( styleSheet.equals(StyleSheetEnum.CITYSCAPE) )
      {
         styleSheetInfo = getCityscapeStyleSheet(environment);
      }
      else if ( styleSheet.equals(StyleSheetEnum.CORPORATE) )
      {
         styleSheetInfo = getCorporateStyleSheet(environment);
      }
      else if ( styleSheet.equals(StyleSheetEnum.ENGINEERING) )
      {
         styleSheetInfo = getEngineeringStyleSheet(environment);
      }
      else if ( styleSheet.equals(StyleSheetEnum.FINANCE) )
      {
         // FINANCE and FINANCIAL are tested separately and lead to different builders with
         // different colors.
         styleSheetInfo = getFinanceStyleSheet(environment);
      }
      else if ( styleSheet.equals(StyleSheetEnum.FINANCIAL) )
      {
         styleSheetInfo = getFinancialStyleSheet(environment);
      }
      else if ( styleSheet.equals(StyleSheetEnum.FUN_1) )
      {
         styleSheetInfo = getFun1StyleSheet(environment);
      }
      else if ( styleSheet.equals(StyleSheetEnum.FUN_2) )
      {
         styleSheetInfo = getFun2StyleSheet(environment);
      }
      else if ( styleSheet.equals(StyleSheetEnum.GRAY) )
      {
         styleSheetInfo = getGrayStyleSheet(environment);
      }
      else if ( styleSheet.equals(StyleSheetEnum.PURPLE) )
      {
         styleSheetInfo = getPurpleStyleSheet(environment);
      }
      else if ( styleSheet.equals(StyleSheetEnum.RUSH) )
      {
         styleSheetInfo = getRushStyleSheet(environment);
      }
      else if ( styleSheet.equals(StyleSheetEnum.SCIENCE) )
      {
         styleSheetInfo = getScienceStyleSheet(environment);
      }
      else if ( styleSheet.equals(StyleSheetEnum.SLATE) )
      {
         styleSheetInfo = getSlateStyleSheet(environment);
      }
      else if ( styleSheet.equals(StyleSheetEnum.SOLAR) )
      {
         styleSheetInfo = getSolarStyleSheet(environment);
      }
      else if ( styleSheet.equals(StyleSheetEnum.SPRINGTIME) )
      {
         styleSheetInfo = getSpringtimeStyleSheet(environment);
      }
      else if ( styleSheet.equals(StyleSheetEnum.TECHNO) )
      {
         styleSheetInfo = getTechnoStyleSheet(environment);
      }
      else if ( styleSheet.equals(StyleSheetEnum.LIGHT_BLUE) )
      {
         // The builder is called by its name as declared, getLighBlueStyleSheet, for the
         // LIGHT_BLUE value.
         styleSheetInfo = getLighBlueStyleSheet(environment);
      }
      else if ( styleSheet.equals(StyleSheetEnum.CLOUDS) )
      {
         styleSheetInfo  = getCloudsStyleSheet(environment);
      }
      else                                                  // default to blue style sheet
      {
         // Any non-null value not matched above, such as a StyleSheetEnum value without a branch,
         // gets the Blue theme instead of an error.
         styleSheetInfo = getBlueStyleSheet(environment);
      }

      // A new StyleSheetInfo is returned on each call, even for the same value. A caller that
      // changes the returned object does not affect what other callers receive.
      return styleSheetInfo;
   }

}
